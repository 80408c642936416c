/*
 * Lists the device's contacts that match a search text. The constructor builds a list over the
 * entries vector, plus a text field and Search and clear buttons whose listeners receive this form
 * and that field. It then loads contacts for the field's starting text. loadContacts empties
 * entries and refills it from every contact list the PIM reports, adding one ContactItem per
 * matching contact. refreshContacts and getList let other package classes rerun the private loader
 * and reach the list. Selecting in the list goes to an InviteSender, and any form command shows
 * detailsScreen.
 */
package Main;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;

import unnamed.BackCommand;
import unnamed.BorderLayout;
import unnamed.Button;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Field;
import unnamed.FlowLayout;
import unnamed.Form2;
import unnamed.List;
import unnamed.Panel;
import unnamed.Resources;
import unnamed.TextField;

public final class ContactSearchForm extends Form2
	implements CommandListener2
{

	/**
	 * nextTagId, sequence and messageId are only stored; the visible title comes from the "cntlist"
	 * resource.
	 */
	public ContactSearchForm(String nextTagId, String sequence, String messageId)
	{
		list = null;
		pim = null;
		this.nextTagId = nextTagId;
		this.sequence = sequence;
		this.messageId = messageId;
		setTitle(Resources.getInstance().getString("cntlist", ""));
		BackCommand back = new BackCommand(Resources.getInstance().getString("Back", ""));
		setScrollable(false);
		addCommand(back);
		setLayout(new BorderLayout());
		entries = new Vector();
		ContactRenderer renderer = new ContactRenderer();
		// The list is built on entries; loadContacts refills that vector and then calls
		// list.refresh.
		this.list = new List(entries);
		this.list.getStyle().setPadding(0);
		this.list.setRenderer(renderer);
		this.list.setSelected(0);
		pim = PIM.getInstance();
		add("Center", list);
		final Field inputTextField = TextField.create();
		inputTextField.getStyle().setMargin(0);
		Panel inputPanel;
		(inputPanel = new Panel(new FlowLayout(2))).add(inputTextField);
		Button applySearchButton = new Button(Resources.getInstance().getString("Search", ""));
		applySearchButton.getStyle().setMargin(0);
		// Each button gets just under half the form width, so both fit side by side in the West
		// and East slots.
		applySearchButton.setWidth(
				getWidth() / 2 - 5);
		applySearchButton.setListener(new ApplyInputListener(this, inputTextField));
		Button clearInputButton = new Button(Resources.getInstance().getString("clear", ""));
		clearInputButton.getStyle().setMargin(0);
		clearInputButton.setWidth(
				getWidth() / 2 - 5);
		clearInputButton.setListener(new ClearInputListener(this, inputTextField));
		Panel buttonsPanel;
		(buttonsPanel = new Panel()).setLayout(new BorderLayout());
		buttonsPanel.add("West", applySearchButton);
		buttonsPanel.add("East", clearInputButton);
		inputPanel.add(buttonsPanel);
		add("South", inputPanel);
		// The first load filters by whatever text the new field starts with.
		loadContacts(inputTextField.getText());
		list.setListener(createListener());
		setFocus(inputTextField);
		setCommandListener(this);
	}

	private void loadContacts(String searchText)
	{
		try
		{
			entries.removeAllElements();
			// Each contact list is opened in mode 1, which is PIM.READ_ONLY, and its matches are
			// appended, so results from several lists accumulate.
			String listNames[] = pim.listPIMLists(PIM.CONTACT_LIST);
			for (int i = 0; i < listNames.length; i++)
			{
				ContactList contactList;
				String displayName;
				String number;
				// items(searchText) yields only matching contacts. The update part adds a
				// ContactItem after each pass, so every match gets an entry even when the non-S60
				// branch leaves its name or number empty.
				for (Enumeration contacts = (contactList = (ContactList) pim.openPIMList(PIM.CONTACT_LIST, 1, listNames[i])).items(searchText); contacts.hasMoreElements(); entries.addElement(new ContactItem(displayName, number)))
				{
					Contact contact = (Contact) contacts.nextElement();
					displayName = "";
					number = "";
					// indexOf > 0 needs "S60" after the first character of the platform string; a
					// string starting with "S60" takes the other branch.
					if (System.getProperty("microedition.platform").indexOf("S60") > 0)
					{
						// 106 is Contact.NAME; index 1 is the given name and 0 the family name, so
						// the display reads "given family", with null parts becoming "".
						String name[] = contact.getStringArray(106, 0);
						displayName = (name[1] == null ? "" : name[1]) + " " + (name[0] == null ? "" : name[0]);
						number = contact.getString(115, 0);
					} else
					{
						try
						{
							// 105 is Contact.FORMATTED_NAME and 115 Contact.TEL. A
							// NullPointerException is swallowed, keeping whatever was assigned
							// before it.
							displayName = contact.getString(105, 0);
							number = contact.getString(115, 0);
						}
						catch (NullPointerException nExc)
						{
						}
					}
				}
				// The list is closed and the view refreshed after each list's contacts are added.
				contactList.close();

				list.refresh();
			}

		}
		catch (PIMException x) { }

	}

	/**
	 * The listener is also kept in inviteListener.
	 */
	final CommandListener2 createListener()
	{
		return inviteListener = new InviteSender(this);
	}

	/**
	 * Any command on this form, including Back, shows detailsScreen.
	 */
	public final void actionPerformed(Event e)
	{
		App.midlet.detailsScreen.show();
	}

	static void refreshContacts(ContactSearchForm picker, String searchText)
	{
		picker.loadContacts(searchText);
	}

	static List getList(ContactSearchForm picker)
	{
		return picker.list;
	}

	private List list;
	Vector entries;
	private PIM pim;
	CommandListener2 inviteListener;
	String nextTagId;
	String sequence;
	String messageId;
}
