/*
 * Sends an invitation for the selected contact once the dialog is confirmed. A leading "+" is
 * dropped from the number, and the request joins the form's tag id, sequence, message id and
 * number with "[" separators.
 */
package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Resources;
import unnamed.ServerClient;

final class InviteSender implements CommandListener2{
	private final ContactSearchForm form;

	InviteSender(final ContactSearchForm form){
		this.form=form;
	}

	@Override
	public final void actionPerformed(final Event e){
		// An empty contact list does nothing; otherwise the list's selected index picks the entry.
		if(form.entries.size()>0){
			String s=((ContactItem)form.entries.elementAt(ContactSearchForm.getList(form).getSelectedIndex())).number;
			if(s.startsWith("+"))s=s.substring(1);
			if(AlertDialog.show("Message","Send Invitation To "+((ContactItem)form.entries.elementAt(ContactSearchForm.getList(form).getSelectedIndex())).displayName,Resources.getInstance().getString("Invite",""),Resources.getInstance().getString("cancel","")))
				ServerClient.postAndDispatch(form.nextTagId+"[4["+form.sequence+"["+form.messageId+"["+s);
		}	
	}
}
