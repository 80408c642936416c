/*
 * Sends the text typed in a phone field for a shared item. actionPerformed first dismisses the
 * dialog in every case. Then, if the trimmed text is not empty, it builds one request from the
 * item that ShareListener returns for the thread's owner and posts it through ServerClient.
 * Whitespace-only input such as "  " counts as empty and sends nothing.
 */
package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.ServerClient;
import unnamed.TextField;

final class ShareSendListener implements CommandListener2
{

	ShareSendListener(ShareFormThread shareThread, AlertDialog dialog, final TextField phoneField)
	{
		this.shareThread = shareThread;
		this.dialog = dialog;
		this.phoneField = phoneField;
	}

	public final void actionPerformed(final Event event)
	{
		dialog.dismiss();
		if (!phoneField.getText().trim().equals(""))
		{
			// Request is nextTagId + "[4[" + sequence + "[" + itemId + "[" + trimmed text, with the
			// item looked up from the owning thread's ShareListener.
			ServerClient.postAndDispatch((new StringBuffer()).append(ShareListener.getItem(ShareFormThread.getOwner(shareThread)).nextTagId).append("[4[").append(ShareListener.getItem(ShareFormThread.getOwner(shareThread)).sequence).append("[").append(ShareListener.getItem(ShareFormThread.getOwner(shareThread)).itemId).append("[").append(phoneField.getText().trim()).toString());
		}

	}

	private final ShareFormThread shareThread;
	private final AlertDialog dialog;
	private final TextField phoneField;
}
