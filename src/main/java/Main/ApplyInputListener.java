/*
 * Applies the typed search text by refreshing the form's contact list from the field, then
 * reattaches the contact renderer and the form's command listener to the list.
 */
package Main;

import unnamed.Field;
import unnamed.CommandListener2;
import unnamed.Event;

final class ApplyInputListener implements CommandListener2{
	private final Field field;
	private final ContactSearchForm form;
	ApplyInputListener(final ContactSearchForm form, final Field field){
		this.form=form;
		this.field=field;
	}
	public final void actionPerformed(final Event event){
		ContactSearchForm.refreshContacts(form,field.getText());
		ContactSearchForm.getList(form).setItemRenderer(new ContactRenderer());
		ContactSearchForm.getList(form).setCommandListener(form.createListener());
	}
}
