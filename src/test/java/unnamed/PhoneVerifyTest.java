/*
 * Drives the app through Harness in two steps that JUnit runs in name order, so a_ runs first and
 * b_ must restart the program that a_ ended. The property standin.auth sets the whole sign-in
 * reply. Each step taps Accept on the terms screen. The first step then waits for the program to
 * end. The second checks the phone-number screen's alerts, reads the typed digits and expects an
 * SMS registration, with the settings store holding the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import Main.App;

/**
 * Job: when the sign-in gives no SMS address, Accept opens the phone-number screen, which registers
 * the typed number. An empty sign-in reply ends the program.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PhoneVerifyTest {
    /**
     * Runs once for both steps, so they share one started program.
     */
    @BeforeClass
    public static void start() throws Exception {
        Harness.start("en");
    }

    static void accept() throws Exception {
        Harness.waitForm("TermsScreen");
        Harness.tap(Harness.text("Accept"));
    }

    /** Presses Activate and returns the alert's text, closing it with OK. */
    static String activateAlert() throws Exception {
        Harness.command("Activate");
        java.lang.reflect.Field f = AlertDialog.class.getDeclaredField("text");
        f.setAccessible(true);
        // Reads the dialog's private text field by reflection; waitForm first waits until the
        // AlertDialog is the form on screen.
        String text = (String) f.get(Harness.waitForm("AlertDialog"));
        Harness.command("OK");
        return text;
    }

    @Test
    public void a_emptySignInReplyEndsTheProgram() throws Exception {
        // An empty value is the entire reply, so the sign-in answers nothing at all.
        System.setProperty("standin.auth", "");
        accept();
        Harness.waitFor("the end", new Harness.Check() {
            public boolean ok() {
                return Harness.ended();
            }
        });
    }

    @Test
    public void b_typedNumberRegisters() throws Exception {
        // A reply that starts with ** carries no SMS address, so Accept leads to the phone-number
        // screen instead of registering on its own.
        System.setProperty("standin.auth", "**Please type your number.");
        // Needed because the previous step ended the program.
        Harness.restart();
        accept();
        Harness.waitForm("PhoneVerifyScreen");
        Main.PhoneVerifyScreen screen = (Main.PhoneVerifyScreen) Harness.form();
        // Activate before a country is chosen gives this alert instead of sending anything.
        assertEquals("Select your country", activateAlert());

        Harness.keys("eg"); // type-ahead in the country list
        List countries = (List) Harness.find("CountryList");
        assertEquals("Egypt (+20)", countries.getItem(countries.getSelectedIndex()));
        // searchField is private, so it is read by reflection to check where the typed letters are
        // drawn.
        java.lang.reflect.Field f = countries.getClass().getDeclaredField("searchField");
        f.setAccessible(true);
        Component typed = (Component) f.get(countries); // drawn over the list's lower edge
        assertEquals(countries.getX(), typed.getX());
        assertTrue(typed.getY() > countries.getY() && typed.getY() < countries.getY() + countries.getHeight());
        Field number = (Field) Harness.find("PhoneInputField");
        // Four digits padded with spaces still give the invalid-number alert.
        Harness.type(number, "  1234 ");
        Harness.text("20"); // the dial code beside the number
        assertEquals("Please enter a valid mobile number.", activateAlert());

        // The field is filled anew, as the next assertion shows: only "100" is left of the old
        // text.
        Harness.type(number, "100");
        // "100" plus the digits 1 2 3 4 5 gives "10012345".
        Harness.keys("rty45"); // letter keys give digits: r t y = 1 2 3
        assertEquals("10012345", number.getText());
        assertTrue(commandEnabled(screen, "Activate"));
        Harness.command("Activate");
        Harness.waitForm("MainMenuScreen");
        // The SMS text is "66[4[" followed by the typed number.
        assertEquals("66[4[10012345", Harness.server.getSmsReceived().lastElement());
        // Record 1 of the settings store holds "1", and record 2 holds the number the app keeps in
        // App.phone.
        assertEquals("1", RecordStoreUtil.getRecord(1, RecordStoreUtil.settingsStore));
        assertEquals(App.phone, RecordStoreUtil.getRecord(2, RecordStoreUtil.settingsStore));
        assertFalse(App.phone.equals(""));
    }

    /**
     * Returns the enabled state of the first command whose text matches, or false when none
     * matches; each command is cast to BackCommand, so a command of another type throws
     * ClassCastException.
     */
    static boolean commandEnabled(Form2 f, String text) {
        for (int i = 0; i < f.commands.size(); i++) {
            BackCommand c = (BackCommand) f.commands.elementAt(i);
            if (c.getText().equals(text)) {
                return c.isEnabled();
            }
        }
        return false;
    }
}
