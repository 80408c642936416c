package Main;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.ServerClient;
import unnamed.TextField;

final class SearchAction implements CommandListener2
{

	SearchAction(ShareFormThread shareThread, AlertDialog form, final TextField txtAdresserSearch)
	{
		this.shareThread = shareThread;
		this.form = form;
		this.txtAdresserSearch = txtAdresserSearch;
	}

	/**
	 * The dialog is dismissed first, even when nothing is sent.
	 */
	public final void onCommand(final Event e1)
	{
		form.dismiss();
		// Blank or whitespace-only text sends no request.
		if (!txtAdresserSearch.getText().trim().equals(""))
		{
			// Request is prefix + "[4[" + token + "[" + deviceId + "[" + trimmed text, with the
			// listener looked up from the owning thread.
			ServerClient.postAndDispatch((new StringBuffer()).append(ShareListener.getListener(ShareFormThread.getOwner(shareThread)).prefix).append("[4[").append(ShareListener.getListener(ShareFormThread.getOwner(shareThread)).token).append("[").append(ShareListener.getListener(ShareFormThread.getOwner(shareThread)).deviceId).append("[").append(txtAdresserSearch.getText().trim()).toString());
		}

	}

	private final ShareFormThread shareThread;
	private final AlertDialog form;
	private final TextField txtAdresserSearch;
}
