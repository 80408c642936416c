/*
 * Collects a country and a mobile number to activate the app. The constructor expands a built-in
 * country table into three parallel vectors and picks a default country from App.getPhone(). It
 * lays out a west column and a center panel holding a message, the country list, and dialCodeLabel
 * beside the number field. On Activate the choice and number are checked, the number is stored in
 * the settings record store and a request goes to App.serverAddress. Exit ends the MIDlet, and the
 * primary disclaimer command constructs a TermsScreen.
 */
package Main;

import java.util.Vector;

import unnamed.AlertDialog;
import unnamed.BackCommand;
import unnamed.BorderLayout;
import unnamed.Choice;
import unnamed.CommandListener2;
import unnamed.Encoder;
import unnamed.Engine;
import unnamed.Event;
import unnamed.Field;
import unnamed.Font;
import unnamed.Form2;
import unnamed.FlowLayout;
import unnamed.InfoMessage;
import unnamed.Panel;
import unnamed.Resources;
import unnamed.Spacer;
import unnamed.StringUtil;
import unnamed.TextField;

public final class PhoneVerifyScreen extends Form2 implements CommandListener2 {

    String phone = "";
    int lastMatchIndex = 0;
    /**
     * Members.
     */
    InfoMessage dialCodeLabel;
    private InfoMessage countryRow;
    BackCommand activateCommand;
    private Panel countryPanel;
    private Panel centerPanel;
    private Panel bottomPanel;
    private Field messageText;
    TextField phoneInput;
    Choice countryList;
    /**
     * countryNames, countryCodes and dialCodes are filled in step, so one index in countryList
     * addresses the same country in all three.
     */
    private Vector countryNames;
    private Vector countryCodes;
    Vector dialCodes;
    private int defaultCountryIndex = 0;
    private BackCommand exitCommand;
    private BackCommand disclaimerCommand;

    public PhoneVerifyScreen() {

        /*
         * Instantiations.
         */

        Engine.getInstance().initialize();
        bottomPanel = new Panel();
        activateCommand =
            new BackCommand(Resources.getInstance().getString("Activate", ""));
        new BackCommand(Resources.getInstance().getString("clear", ""));
        new BackCommand(" ");
        dialCodeLabel = new InfoMessage();
        // The height scales with screen width plus 10 pixels: a width of 240 gives 240*38/240 + 10
        // = 48, and 320 gives 50 + 10 = 60 after integer division.
        dialCodeLabel.setHeight((Engine.getInstance().getScreenWidth() * 38 / 240) + 10);
        exitCommand =
            new BackCommand(Resources.getInstance().getString("Exit", ""));
        disclaimerCommand = new BackCommand("disclaimer");
        // Exit and Activate are added as ordinary commands and the disclaimer becomes the primary
        // command; all three are handled in actionPerformed.
        addCommand(exitCommand);
        addCommand(activateCommand);
        setPrimaryCommand(disclaimerCommand);
        countryRow = new InfoMessage();
        // Each entry has the form name[]dial code[]third field, and entries are separated by
        // "///". The first entry is the "Select Country" placeholder, with dial code 0.
        String countriesAll =
            "Select Country []0[]0///Abkhazia[]99544[]289///Afghanistan []93[]412///Albania []355[]276///Algeria []213[]603///American Samoa []1684[]544///Andorra []376[]213///Angola []244[]631///Anguilla []1264[]365///Antarctica []672[]901///Antigua and Barbuda []1268[]344///Argentina []54[]722///Armenia []374[]283///Aruba []297[]363///Australia []61[]505///Austria []43[]232///Azerbaijan []994[]400///Bahamas []1242[]364///Bahrain []973[]426///Bangladesh []880[]470///Barbados []1246[]342///Belarus []375[]257///Belgium []32[]206///Belize []501[]702///Benin []229[]616///Bermuda []1441[]350///Bhutan []975[]402///Bolivia []591[]736///Bosnia and Herzegovina []387[]218///Botswana []267[]652///Brazil []55[]724///British Virgin Islands []1284[]348///Brunei []673[]528///Bulgaria []359[]284///Burkina Faso []226[]613///Burma (Myanmar) []95[]414///Burundi []257[]642///Cambodia []855[]456///Cameroon []237[]624///Canada []1[]302///Cape Verde []238[]625///Cayman Islands []1345[]346///Central African Republic []236[]623///Chad []235[]622///Chile []56[]730///China []86[]460///Colombia []57[]732///Comoros []269[]654///Cook Islands []682[]548///Costa Rica []506[]712///Croatia []385[]219///Cuba []53[]368///Cyprus []357[]280///Czech Republic []420[]230///Democratic Republic of the Congo []243[]630///Denmark []45[]238///Djibouti []253[]638///Dominica []1767[]366///Dominican Republic []1809[]370///East Timor[]670[]514///Ecuador []593[]740///Egypt []20[]602///El Salvador []503[]706///Equatorial Guinea []240[]627///Eritrea []291[]657///Estonia []372[]248///Ethiopia []251[]636///Faroe Islands []298[]288///Fiji []679[]542///Finland []358[]244///France []33[]208///French Polynesia []689[]547///Gabon []241[]628///Gambia []220[]607///Georgia []995[]282///Germany []49[]262///Ghana []233[]620///Gibraltar []350[]266///Greece []30[]202///Greenland []299[]290///Grenada []1473[]352/// Guadeloupe (France)[]590[]340///Guam []1671[]310///Guatemala []502[]704///Guinea []224[]611///Guinea-Bissau []245[]632///Guyana []592[]738///Haiti []509[]372///Holy See (Vatican City) []379[]225///Honduras []504[]708///Hong Kong []852[]454///Hungary []36[]216///Iceland []354[]274///India []91[]404///Indonesia []62[]510///Iran []98[]432///Iraq []964[]418///Ireland []353[]272///Isle of Man []44[]234///Israel []972[]425///Italy []39[]222///Ivory Coast []225[]612///Jamaica []1876[]338///Japan []81[]440///Jersey (United Kingdom)[]44[]234///Jordan []962[]416///Kazakhstan []7[]401///Kenya []254[]639///Kiribati []686[]545///Kosovo[]381[]212///Kuwait []965[]419///Kyrgyzstan []996[]437///Laos []856[]457///Latvia []371[]247///Lebanon []961[]415///Lesotho []266[]651///Liberia []231[]618///Libya []218[]606///Liechtenstein []423[]295///Lithuania []370[]246///Luxembourg []352[]270///Macau []853[]455///Macedonia []389[]389///Madagascar []261[]646///Malawi []265[]650///Malaysia []60[]502///Maldives []960[]472///Mali []223[]610///Malta []356[]278///Martinique[]596[]340///Mauritania []222[]609///Mauritius []230[]617///Mexico []52[]334///Micronesia []691[]550///Moldova []373[]259///Monaco []377[]212///Mongolia []976[]428///Montenegro []382[]297///Morocco []212[]604///Mozambique []258[]643///Myanmar[]95[]414///Namibia []264[]649///Nauru []674[]536///Nepal []977[]429///Netherlands []31[]204///Netherlands Antilles []599[]362///New Caledonia []687[]546///New Zealand []64[]530///Nicaragua []505[]710///Niger []227[]614///Nigeria []234[]621///Niue []683[]555///Norfolk Island []672[]505///North Korea []850[]467///Norway []47[]242///Oman []968[]422///Pakistan []92[]410///Palau []680[]552///Palestinian Authority []970[]425///Panama []507[]714///Papua New Guinea []675[]537///Paraguay []595[]744///Peru []51[]716///Philippines []63[]515///Poland []48[]260///Portugal []351[]268///Puerto Rico []1[]330///Qatar []974[]427///R\u00e9union[]262[]647///Romania []40[]226///Russia []7[]250///Rwanda []250[]635///Saint Kitts and Nevis []1869[]356///Saint Lucia []1758[]358///Saint Pierre and Miquelon []508[]308///Saint Vincent and the Grenadines []1784[]360///Samoa []685[]549///San Marino []378[]292///Sao Tome and Principe []239[]626///Saudi Arabia []966[]420///Senegal []221[]608///Serbia []381[]220///Seychelles []248[]633///Sierra Leone []232[]619///Singapore []65[]525///Slovakia []421[]231///Slovenia []386[]293///Solomon Islands []677[]540///Somalia []252[]637///South Africa []27[]655///South Ossetia[]995[]250///South Korea []82[]450///South Sudan[]249[]659///Spain []34[]214///Sri Lanka []94[]413///Sudan []249[]634///Suriname []597[]746///Swaziland []268[]653///Sweden []46[]240///Switzerland []41[]228///Syria []963[]417///Taiwan []886[]466///Tajikistan []992[]436///Tanzania []255[]640///Thailand []66[]520///Togo []228[]615///Tonga []676[]539///Trinidad and Tobago []1868[]374///Tunisia []216[]605///Turkey []90[]286///Turkmenistan []993[]438///Turks and Caicos Islands []1649[]376///Tuvalu []688[]641///Uganda []256[]641///Ukraine []380[]255///United Arab Emirates []971[]424///United Kingdom []44[]234///United States []1[]310///Uruguay []598[]748///Uzbekistan []998[]434///Vanuatu []678[]541///Venezuela []58[]734///Vietnam []84[]452///Yemen []967[]421///Zambia []260[]645///Zimbabwe []263[]648";
        countryNames = new Vector();
        countryCodes = new Vector();
        dialCodes = new Vector();
        String[] countries =
            StringUtil.split(countriesAll, "///");
        for (int i = 0; i < countries.length; i++) {
            // fields[0] is the name, fields[1] the dial code and fields[2] the third value, so
            // every entry must carry all three parts.
            String[] fields = StringUtil.split(countries[i], "[]");
            // Every entry except the placeholder shows its dial code: "Afghanistan " becomes
            // "Afghanistan (+93)", while a name written without a trailing space, like "Kosovo",
            // comes out as "Kosovo(+381)".
            if (i != 0) {
                countryNames.addElement(fields[0] + "(+" + fields[1] + ")");
            } else {
                countryNames.addElement(fields[0]);
            } // end if-else
            // The placeholder also stores its dial code and third field, which keeps its index 0
            // aligned with countryList.
            dialCodes.addElement(fields[1]);
            countryCodes.addElement(fields[2]);

            // The default is the entry with the longest dial code that prefixes App.getPhone();
            // of equally long ones the last wins. A phone starting "1684" gives American Samoa,
            // "1202" United States, "7" Russia.
            if (App.getPhone().startsWith(fields[1]) && fields[1].length() >= ((String) dialCodes.elementAt(defaultCountryIndex)).length()) {
                defaultCountryIndex = i;
            } // end if
        } // next i
        countryRow.setLabel("+");
        countryPanel = new Panel();
        centerPanel = new Panel(new FlowLayout(2));
        setTitle(Resources.getInstance().getString("VerifyPhoneNbr", ""));
        Spacer spacer = new Spacer();
        spacer.setGap(4);
        messageText = new Field();
        messageText.setContent(Resources
            .getInstance().getString("RegHalaDispl", ""));
        // The message is a borderless, unpadded, non-focusable and read-only field, so it shows as
        // plain text and focus passes over it.
        messageText.getStyle().setBorder(null);
        messageText.getStyle().setPadding(0, 0, 0, 0);
        messageText.setFocusable(false);
        messageText.setEditable(false);
        // The small font keeps the registration text compact in the center panel.
        messageText.getStyle().setFont(Font.getFont(javax.microedition.lcdui.Font.FACE_SYSTEM, javax.microedition.lcdui.Font.STYLE_PLAIN, javax.microedition.lcdui.Font.SIZE_SMALL));
        phoneInput =
            new PhoneInputField(this);
        phoneInput.setFocusable(true);
        phoneInput.setAllowedValues(new String[] {
            "123"
        });
        // The lcdui PHONENUMBER input mode asks the device for a phone-number keypad.
        phoneInput.setInputMode(javax.microedition.lcdui.TextField.PHONENUMBER);
        /*
         * Layout settings.
         */
        setLayout(new BorderLayout());
        countryPanel.setLayout(new BorderLayout());
        countryPanel.addComponent(
            "North",
            countryRow);
        // The form uses BorderLayout, with countryPanel on the west and centerPanel in the center.
        // centerPanel's FlowLayout holds the message, the country list and the phone row in the
        // order they are appended.
        addComponent("West", countryPanel);
        addComponent("Center", centerPanel);
        centerPanel.append(messageText);
        countryList =
            new CountryList(
                this, countryNames);
        // The preselected index is the one chosen in the loop. When no dial code prefixed the
        // phone it stays 0, the placeholder, so the user must pick a country before Activate
        // passes.
        countryList.setSelectedIndex(defaultCountryIndex);
        centerPanel.append(countryList);
        // The country list's margin is zeroed in its normal, focused and selected states, so its
        // position does not shift when focus or selection changes.
        countryList.getStyle().setMargin(0, 0, 0, 0);
        countryList.getFocusedStyle().setMargin(0, 0, 0, 0);
        countryList.getSelectedStyle().setMargin(0, 0, 0, 0);
        bottomPanel.setLayout(new BorderLayout());
        Panel phonePanel = new Panel(new BorderLayout());
        centerPanel.append(phonePanel);
        dialCodeLabel.setText("TextField");
        dialCodeLabel.setFocusable(false);
        phonePanel.addComponent("West", dialCodeLabel);
        phonePanel.addComponent("Center", phoneInput);
        phonePanel.getStyle().setPadding(0, 0, 0, 0);
        bottomPanel.getStyle().setMargin(0, 5, 0, 0);
        // The number field matches dialCodeLabel's width and accepts at most 10 characters.
        phoneInput.setWidth(dialCodeLabel.getWidth());
        // Together with the trimmed minimum of 5 checked on Activate, an accepted number has 5 to
        // 10 characters.
        phoneInput.setMaxSize(10);
        phoneInput
            .setListener(new PhoneInputListener(this));
        countryList
            .setListener(new CountryFocusListener(this));
        countryList
            .setListener(new CountrySelectListener(this));
        // This refresh lays the form out first, so countryRow's padding and margin come from
        // dialCodeLabel's laid-out preferred width. A width of 100 gives padding 60 and margin 59.
        refresh();
        countryRow.getStyle().setPadding(
            (dialCodeLabel.getPreferredWidth() * 6) / 10,
            0,
            6,
            6);
        countryRow
            .getStyle().setMargin(
                (dialCodeLabel.getPreferredWidth() * 59) / 100,
                0,
                0,
                0);
        // The second refresh and revalidate lay the form out again with countryRow's new padding
        // and margin.
        refresh();
        revalidate();
        setCommandListener(this);
    } // end method

    /**
     * Commands other than Activate, Exit and the disclaimer are ignored.
     */
    public final void actionPerformed(Event event) {
        BackCommand command = event.getCommand();
        if (command == activateCommand) {
            // Index 0 is the placeholder entry, so Activate first requires a real country and then
            // a trimmed number of at least 5 characters. Either failure shows an alert and returns
            // with nothing saved or sent.
            if (countryList.getSelectedIndex() == 0) {
                AlertDialog.show("abwab", Resources.getInstance().getString(
                    "selectcountry", ""), Resources.getInstance().getString(
                    "ok", ""), null);
                return;
            } // end if
            if (phoneInput.getText().trim().length() < 5) {
                AlertDialog.show("abwab", Resources.getInstance().getString(
                    "validMO", ""), Resources.getInstance().getString("ok", ""),
                    null);
                return;
            } // end if
            // Both commands are disabled before saving and sending, so neither can be chosen again
            // while the request runs. They are re-enabled only if sendRequest returns false, which
            // lets the user retry; otherwise they stay disabled.
            activateCommand.setEnabled(false);
            exitCommand.setEnabled(false);
            App.enteredPhone = phoneInput.getText().trim();
            // The trimmed number is kept in App.enteredPhone and written as record 2 of
            // Encoder.SETTINGS_STORE before the request, so it stays stored even when sending
            // fails.
            Encoder.saveRecord(App.enteredPhone.getBytes(), 2,
                Encoder.SETTINGS_STORE);
            // The request text is "66[4[" followed by App.getSenderId(), sent to App.serverAddress
            // with an empty third argument.
            if (!(App.sendRequest("66[4["
                + App.getSenderId(),
                App.serverAddress,
                ""))) {
                activateCommand.setEnabled(true);
                exitCommand.setEnabled(true);
                return;
            }// end if
        } else if (command == exitCommand) {
            // Exit calls notifyDestroyed directly, ending the MIDlet without a confirmation.
            App.midlet.notifyDestroyed();
        } else if (command == disclaimerCommand) {
            // The TermsScreen is constructed with no reference kept here.
            new TermsScreen();
        }// end if-else
    } // end method
} // end class
