package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.ServerClient;
import unnamed.TextField;

final class ShareSendListener implements CommandListener2
{

	ShareSendListener(ShareFormThread shareThread, AlertDialog form, final TextField txtAdresserSearch)
	{
		this.shareThread = shareThread;
		this.form = form;
		this.txtAdresserSearch = txtAdresserSearch;
	}

	/**
	 * The dialog is dismissed first, even when nothing is sent.
	 */
	public final void actionPerformed(final Event e1)
	{
		form.dismiss();
		// Blank or whitespace-only text sends no request.
		if (!txtAdresserSearch.getText().trim().equals(""))
		{
			// Request is nextTagId + "[4[" + sequence + "[" + itemId + "[" + trimmed text, with the
			// item looked up from the owning thread's ShareListener.
			ServerClient.postAndDispatch((new StringBuffer()).append(ShareListener.getItem(ShareFormThread.getOwner(shareThread)).nextTagId).append("[4[").append(ShareListener.getItem(ShareFormThread.getOwner(shareThread)).sequence).append("[").append(ShareListener.getItem(ShareFormThread.getOwner(shareThread)).itemId).append("[").append(txtAdresserSearch.getText().trim()).toString());
		}

	}

	private final ShareFormThread shareThread;
	private final AlertDialog form;
	private final TextField txtAdresserSearch;
}
