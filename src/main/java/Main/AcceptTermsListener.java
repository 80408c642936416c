/*
 * Handles acceptance of the terms: it authenticates with the server, stores the returned address,
 * sends an identity request there, and opens manual phone verification if that send fails.
 */
package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.ServerClient;
import unnamed.StringUtil;

final class AcceptTermsListener implements CommandListener2{
	AcceptTermsListener(final TermsScreen screen){
	}
	public final void actionPerformed(final Event event){
		App.midlet.startPortListening();
		String msg[]=null;
		final String res=ServerClient.authenticate("");
		// An empty reply ends the app. Otherwise the reply is split on "**" into the address and
		// an optional message, which is shown only after a successful send.
		if(!res.equals("")){
			msg=StringUtil.split(res,"**");
		}else{			
			App.midlet.notifyDestroyed();
			return;
		}		
		App.address=msg[0];
		final boolean sent=App.sendRequest("66[4["+App.getIdentity(),App.address,"");
                if(sent){
                   if(!msg[1].equals(""))AlertDialog.show("ExampleApp", msg[1], "", "ok");
                }else App.midlet.phoneVerifyScreen=new PhoneVerifyScreen(); // no automatic registration: the number is typed
	}
}
