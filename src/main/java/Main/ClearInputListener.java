/*
 * Empties the search field and refreshes the form's contact list with an empty filter, undoing any
 * applied search text.
 */
package Main;

import unnamed.Field;
import unnamed.CommandListener2;
import unnamed.Event;

final class ClearInputListener implements CommandListener2{
	private final Field field;
	private final ContactSearchForm form;
	ClearInputListener(final ContactSearchForm form, final Field field){
		this.form=form;
		this.field=field;
	}
	public final void actionPerformed(final Event event){
		field.setText("");
		ContactSearchForm.refreshContacts(form,"");
	}
}
