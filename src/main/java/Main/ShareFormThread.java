/*
 * Builds a share popup on a background thread, holding a phone-number field, a Send button and a
 * contacts button. Each button gets its own listener, which also receives the popup. The popup is
 * then sized from the screen dimensions.
 */
package Main;

import unnamed.AlertDialog;
import unnamed.Button;
import unnamed.Engine;
import unnamed.Resources;
import unnamed.TextField;

final class ShareFormThread extends Thread {
	
	private final ShareListener owner;
	
	ShareFormThread(final ShareListener owner){
		this.owner=owner;
	}
	
	 public final void run() {
		 
	 AlertDialog popupForm = new AlertDialog();
	 
	 final TextField phoneField=new TextField();
	 phoneField.setConstraint(javax.microedition.lcdui.TextField.PHONENUMBER);
	 phoneField.setHint("Enter Phone number");
         // On platform 1 the phone field is made selectable.
         if(App.platform == 1)
            phoneField.setSelectable(true);
         Button sendButton = new Button("Send");
         Button contactsButton = new Button(Resources.getInstance().getString("cntlist", ""));
         sendButton.setListener(new ShareSendListener(this, popupForm, phoneField));
         contactsButton.setListener(new ShareContactsListener(this, popupForm));
         popupForm.add(phoneField);
         popupForm.add(sendButton);
         popupForm.add(contactsButton);
	 popupForm.setDialogTitle("share");        
        // The four size values come from the screen size. For example, a 380x520 screen gives 60,
        // 160, 80 and 80.
        popupForm.setSize((Engine.getInstance().getScreenWidth() - 140) / 4,
            ((Engine.getInstance().getScreenWidth() - 140) << 1) / 3,
            ((Engine.getInstance().getScreenHeight() - 200)) / 4, 
            ((Engine.getInstance().getScreenHeight() - 200)) /4
            ,true
            );
	 }

	/**
	 * Static accessor for the ShareListener that started this thread.
	 */
	static ShareListener getOwner(final ShareFormThread thread){
		return thread.owner;
	}
}
