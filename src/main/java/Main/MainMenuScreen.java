package Main;

import unnamed.AlertDialog;
import unnamed.BackCommand;
import unnamed.BorderLayout;
import unnamed.CommandListener2;
import unnamed.Engine;
import unnamed.Event;
import unnamed.Form2;
import unnamed.GridLayout;
import unnamed.HtmlView;
import unnamed.Image2;
import unnamed.RecordStoreUtil;
import unnamed.Resources;

public final class MainMenuScreen extends Form2 implements CommandListener2
{
	private CommandListener2 actions[];
	unnamed.Button firstPageButtons[];
	private CommandListener2 firstMenuAction;
	private CommandListener2 secondMenuAction;
	private CommandListener2 startupGcLauncher;
	private CommandListener2 fourthMenuAction;
	private CommandListener2 fifthMenuAction;
	private CommandListener2 sixthMenuAction;
	private CommandListener2 seventhMenuAction;
	private CommandListener2 gcLauncher;
	private CommandListener2 reportLogLauncher;
	private CommandListener2 purchaseGcLauncher;
	private CommandListener2 garbageCollectLauncher;
	private CommandListener2 sessionLogLauncher;
	private BackCommand subscribeButton;
	BackCommand termsButton;
	private BackCommand languageButton;
	private BackCommand exitButton;
	private BackCommand inboxButton;
	private BackCommand aboutButton;

	public MainMenuScreen() 
	{
		firstMenuAction = new MenuShowAction(this);
		secondMenuAction = new TabChangeAction(this);
		startupGcLauncher = new SearchProviderAction(this);
		fourthMenuAction = new RecommendAction(this);
		fifthMenuAction = new MenuItemAction(this);
		sixthMenuAction = new SubMenuAction(this);
		seventhMenuAction = new MainMenuAction(this);
		gcLauncher = new GcLauncher(this);
		reportLogLauncher = new ReportLogLauncher(this);
		purchaseGcLauncher = new PurchaseGcLauncher(this);
		garbageCollectLauncher = new GarbageCollectLauncher(this);
		sessionLogLauncher = new SessionLogLauncher(this);
		this.actions = new CommandListener2[12];
		
		setLayout(new GridLayout(2, 2));
		this.firstPageButtons = new unnamed.Button[4];
		this.actions[0] = this.firstMenuAction;
		this.actions[1] = this.secondMenuAction;
		this.actions[2] = this.startupGcLauncher;
		this.actions[3] = this.fourthMenuAction;
		this.actions[4] = this.fifthMenuAction;
		this.actions[5] = this.sixthMenuAction;
		this.actions[6] = this.seventhMenuAction;
		this.actions[7] = this.gcLauncher;
		this.actions[8] = this.reportLogLauncher;
		this.actions[9] = this.purchaseGcLauncher;
		this.actions[10] = this.garbageCollectLauncher;
		this.actions[11] = this.sessionLogLauncher;
		int screenWidth;
		int width;
		int height;
		if(Engine.getInstance().getDisplayWidth() < Engine.getInstance().getDisplayHeight() ){
			screenWidth = Engine.getInstance().getDisplayWidth() / 2;
			width = screenWidth - 50;
			height = Engine.getInstance().getDisplayHeight() / 2;
		}else{
			screenWidth = Engine.getInstance().getDisplayWidth() / 2;
			width = screenWidth - 30;
			height = Engine.getInstance().getDisplayHeight() / 2;
		}
		if(App.language == 2)
		{
		for(int i=0;i<firstPageButtons.length;i++){
			firstPageButtons[i] = new unnamed.Button();
			firstPageButtons[i].setBorder(null);
			firstPageButtons[i].setTextPosition(2);
			firstPageButtons[i].setAlignment(4);
			firstPageButtons[i].setSelectedStyle(firstPageButtons[i].getUnselectedStyle());
			firstPageButtons[i].setPressedStyle(firstPageButtons[i].getUnselectedStyle());
			firstPageButtons[i].setPreferredWidth(width);
			firstPageButtons[i].setWidth(width);
			firstPageButtons[i].setPreferredHeight(height);
			firstPageButtons[i].setHeight(height);

			
			firstPageButtons[i].setIcon(MTNSTYLE.r.getImage("firstpage"+i));
			
			firstPageButtons[i].addFocusListener(new FirstPageFocusHandler(this, i));
			firstPageButtons[i].addActionListener(this.actions[i]);

			addComponent(firstPageButtons[i]);	
		}
		}
		else if(App.language == 1)
		{
		for(int i=0;i<firstPageButtons.length;i++){
			firstPageButtons[i] = new unnamed.Button();
			firstPageButtons[i].setBorder(null);
			firstPageButtons[i].setTextPosition(2);
			firstPageButtons[i].setAlignment(4);
			firstPageButtons[i].setSelectedStyle(firstPageButtons[i].getUnselectedStyle());
			firstPageButtons[i].setPressedStyle(firstPageButtons[i].getUnselectedStyle());

			
			firstPageButtons[i].setIcon(MTNSTYLE.r.getImage("firstpageAr"+i));
			
			firstPageButtons[i].addFocusListener(new FirstPageArFocusHandler(this, i));
			firstPageButtons[i].addActionListener(this.actions[i]);

			addComponent(firstPageButtons[i]);	
		}
		}		
			
			this.subscribeButton = new BackCommand(Resources.getInstance().localize("subb", ""));
			this.languageButton = new BackCommand("");
			
			if(App.language == 1){
				this.languageButton.setText("English");
			}else this.languageButton.setText(Resources.getInstance().localize("arabic", ""));
		
			this.exitButton = new BackCommand(Resources.getInstance().localize("Exit", ""));
		
			this.inboxButton = new BackCommand(Resources.getInstance().localize("inbox", ""));
			this.aboutButton = new BackCommand(Resources.getInstance().localize("about", ""));
			
			
			setBackCommand(this.exitButton);
			
			this.addMenuCommand(this.subscribeButton);

			this.addMenuCommand(this.aboutButton);
			this.addMenuCommand(this.inboxButton);
			this.addMenuCommand(this.languageButton);

			setCommandListener(this);
			show();
	}

	public final void actionPerformed(Event view) 
	{
		BackCommand c;
		if((c = view.getCommand()) == this.subscribeButton) 
		{
			DelayedTrackThread threads = new DelayedTrackThread(this);
			threads.start();
			LoaderScreen lm = App.loaderScreen;
			lm.show();
		}
		else if(c == this.languageButton){
			if(App.language == 1){
				RecordStoreUtil.setRecord("2".getBytes(), 4, RecordStoreUtil.settingsStore);
			}else if(App.language == 2){
				RecordStoreUtil.setRecord("1".getBytes(),4, RecordStoreUtil.settingsStore);
			}
			App.midlet.startApp();
			
		}
		else if(c == this.exitButton) {
			
			boolean h = AlertDialog.show(Resources.getInstance().localize("abwab", ""), Resources.getInstance().localize("ExitHalaMessenger", ""), Resources.getInstance().localize("Exit", ""), Resources.getInstance().localize("cancel", ""));
			if(h){
				App.midlet.notifyDestroyed();
			}else{
				return;
			}
			
		}
		else if(c == this.inboxButton) 
		{
			TrackThread threads = new TrackThread(this);
			threads.start();
			LoaderScreen lm = App.loaderScreen;
			lm.show();
		}
		else if(c == this.aboutButton) {
			
			HtmlView mainText = new HtmlView(null);
			
			if(App.language == 1)
			{
				mainText.setHtml("<html dir=\"rtl\"><body><p align=\"justify\">"+Resources.getInstance().localize("aboutt", "")+"</p></body></html>", "UTF-8", "", true);
			}
			else
			{
				mainText.setHtml("<html><body><center><p align=\"justify\">"+Resources.getInstance().localize("aboutt", "")+"</p></center></body></html>", null, "", true);
			}			
			BackCommand mainCommands[] = new BackCommand[1];
			mainCommands[0] = new BackCommand(Resources.getInstance().localize("ok", ""));
		
			mainText.getStyle().setBackgroundImage((Image2)null);
			
			Form2 aboutForm = new Form2();
			aboutForm.setTitle("");
			aboutForm.setLayout(new BorderLayout());

			aboutForm.addWithConstraint("Center", mainText);
			aboutForm.setBackCommand(mainCommands[0]);
		
			termsButton = new BackCommand("Terms");
			aboutForm.addCommand(termsButton);
			aboutForm.setCommandListener(new TermsAction(this));
			aboutForm.getStyle().setBackgroundTransparency(150);
			aboutForm.show();
		}
		else if(c == this.termsButton){
			App.midlet.requestplatform("http://terms.example/app/TC/terms-and-conditions.html");
		}
		
		
	}
}
