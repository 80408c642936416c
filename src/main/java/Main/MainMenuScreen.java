/*
 * Main menu screen: twelve category listeners are built, the first four are attached to a 2x2 grid
 * of image buttons, and a soft menu offers subscriptions, about, inbox, language and exit. The
 * button images and focus handlers depend on App.language, and the constructor shows the form
 * itself. actionPerformed dispatches on the command: subscriptions and inbox start a worker thread
 * behind the loader screen, and language flips settings record 4 and reruns startApp. The about
 * command builds an HTML form with a Terms command.
 */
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
	/**
	 * Holds all twelve category listeners, but only indices 0 to 3 are attached, one per button in
	 * firstPageButtons.
	 */
	private CommandListener2 actions[];
	unnamed.Button firstPageButtons[];
	private CommandListener2 category1Action;
	private CommandListener2 category2Action;
	private CommandListener2 category3Action;
	private CommandListener2 category4Action;
	private CommandListener2 category5Action;
	private CommandListener2 category6Action;
	private CommandListener2 category7Action;
	private CommandListener2 category8Action;
	private CommandListener2 category9Action;
	private CommandListener2 category10Action;
	private CommandListener2 category11Action;
	private CommandListener2 category12Action;
	private BackCommand subscriptionsCommand;
	BackCommand termsCommand;
	private BackCommand languageCommand;
	private BackCommand exitCommand;
	private BackCommand inboxCommand;
	private BackCommand aboutCommand;

	public MainMenuScreen() 
	{
		category1Action = new Category1Action(this);
		category2Action = new Category2Action(this);
		category3Action = new Category3Action(this);
		category4Action = new Category4Action(this);
		category5Action = new Category5Action(this);
		category6Action = new Category6Action(this);
		category7Action = new Category7Action(this);
		category8Action = new Category8Action(this);
		category9Action = new Category9Action(this);
		category10Action = new Category10Action(this);
		category11Action = new Category11Action(this);
		category12Action = new Category12Action(this);
		this.actions = new CommandListener2[12];
		
		setLayout(new GridLayout(2, 2));
		this.firstPageButtons = new unnamed.Button[4];
		this.actions[0] = this.category1Action;
		this.actions[1] = this.category2Action;
		this.actions[2] = this.category3Action;
		this.actions[3] = this.category4Action;
		this.actions[4] = this.category5Action;
		this.actions[5] = this.category6Action;
		this.actions[6] = this.category7Action;
		this.actions[7] = this.category8Action;
		this.actions[8] = this.category9Action;
		this.actions[9] = this.category10Action;
		this.actions[10] = this.category11Action;
		this.actions[11] = this.category12Action;
		int halfWidth;
		int width;
		int height;
		// Example: a 240x320 portrait display gives halfWidth 120, width 70 and height 160; a
		// 320x240 landscape display gives width 130 and height 120.
		if(Engine.getInstance().getDisplayWidth() < Engine.getInstance().getDisplayHeight() ){
			halfWidth = Engine.getInstance().getDisplayWidth() / 2;
			width = halfWidth - 50;
			height = Engine.getInstance().getDisplayHeight() / 2;
		}else{
			halfWidth = Engine.getInstance().getDisplayWidth() / 2;
			width = halfWidth - 30;
			height = Engine.getInstance().getDisplayHeight() / 2;
		}
		// English buttons get explicit sizes; Arabic buttons keep their default sizes. For any
		// other language value no buttons are added.
		if(App.language == 2)
		{
		for(int i=0;i<firstPageButtons.length;i++){
			firstPageButtons[i] = new unnamed.Button();
			firstPageButtons[i].setBorder(null);
			firstPageButtons[i].setTextPosition(2);
			firstPageButtons[i].setAlignment(4);
			// The selected and pressed styles reuse the unselected style, so focusing or pressing
			// a button does not change its style.
			firstPageButtons[i].setSelectedStyle(firstPageButtons[i].getUnselectedStyle());
			firstPageButtons[i].setPressedStyle(firstPageButtons[i].getUnselectedStyle());
			firstPageButtons[i].setPreferredWidth(width);
			firstPageButtons[i].setWidth(width);
			firstPageButtons[i].setPreferredHeight(height);
			firstPageButtons[i].setHeight(height);

			
			// Loads the images "firstpage0" to "firstpage3" from the theme, one per button index.
			firstPageButtons[i].setIcon(MTNSTYLE.resources.getImage("firstpage"+i));
			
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

			
			// Arabic uses the "firstpageAr0" to "firstpageAr3" images and the Arabic focus
			// handler.
			firstPageButtons[i].setIcon(MTNSTYLE.resources.getImage("firstpageAr"+i));
			
			firstPageButtons[i].addFocusListener(new FirstPageArFocusHandler(this, i));
			firstPageButtons[i].addActionListener(this.actions[i]);

			addComponent(firstPageButtons[i]);	
		}
		}		
			
			this.subscriptionsCommand = new BackCommand(Resources.getInstance().localize("subb", ""));
			this.languageCommand = new BackCommand("");
			
			// The label always names the other language: "English" while Arabic is active, and the
			// localized "arabic" otherwise.
			if(App.language == 1){
				this.languageCommand.setText("English");
			}else this.languageCommand.setText(Resources.getInstance().localize("arabic", ""));
		
			this.exitCommand = new BackCommand(Resources.getInstance().localize("Exit", ""));
		
			this.inboxCommand = new BackCommand(Resources.getInstance().localize("inbox", ""));
			this.aboutCommand = new BackCommand(Resources.getInstance().localize("about", ""));
			
			
			// Exit is bound to the back key; the other four commands appear in the menu.
			setBackCommand(this.exitCommand);
			
			this.addMenuCommand(this.subscriptionsCommand);

			this.addMenuCommand(this.aboutCommand);
			this.addMenuCommand(this.inboxCommand);
			this.addMenuCommand(this.languageCommand);

			setCommandListener(this);
			// Showing from the constructor lets callers display the menu just by constructing it,
			// as startMain and notifyIncomingMessage do.
			show();
	}

	public final void actionPerformed(Event event) 
	{
		BackCommand command;
		if((command = event.getCommand()) == this.subscriptionsCommand) 
		{
			new SubscriptionsThread(this).start();
			// The loader screen is shown right after the worker thread starts.
			App.loaderScreen.show();
		}
		else if(command == this.languageCommand){
			// Record 4 is flipped between "1" and "2", and startApp is rerun. startMain then
			// rereads it, applies the other bundle and rebuilds this menu.
			if(App.language == 1){
				RecordStoreUtil.setRecord("2".getBytes(), 4, RecordStoreUtil.settingsStore);
			}else if(App.language == 2){
				RecordStoreUtil.setRecord("1".getBytes(),4, RecordStoreUtil.settingsStore);
			}
			App.midlet.startApp();
			
		}
		else if(command == this.exitCommand) {
			
			boolean confirmed = AlertDialog.show(Resources.getInstance().localize("abwab", ""), Resources.getInstance().localize("ExitHalaMessenger", ""), Resources.getInstance().localize("Exit", ""), Resources.getInstance().localize("cancel", ""));
			// Only a confirmed dialog ends the program; otherwise the menu stays as it is.
			if(confirmed){
				App.midlet.notifyDestroyed();
			}else{
				return;
			}
			
		}
		else if(command == this.inboxCommand) 
		{
			new InboxThread(this).start();
			App.loaderScreen.show();
		}
		else if(command == this.aboutCommand) {
			
			HtmlView mainText = new HtmlView(null);
			
			// Arabic text is wrapped right to left and passed as UTF-8; English text is centered
			// and given no encoding.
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
		
			mainText.getStyle().setBackgroundImage(null);
			
			Form2 aboutForm = new Form2();
			aboutForm.setTitle("");
			aboutForm.setLayout(new BorderLayout());

			aboutForm.addWithConstraint("Center", mainText);
			aboutForm.setBackCommand(mainCommands[0]);
		
			// Kept in a field so the termsCommand branch below can recognize it; each opening of
			// About replaces it with a new command.
			termsCommand = new BackCommand("Terms");
			aboutForm.addCommand(termsCommand);
			aboutForm.setCommandListener(new AboutCommandListener(this));
			aboutForm.getStyle().setBackgroundTransparency(150);
			aboutForm.show();
		}
		else if(command == this.termsCommand){
			// Opened through openUrl, so a platform failure is ignored.
			App.midlet.openUrl("http://terms.example/app/TC/terms-and-conditions.html");
		}
		
		
	}
}
