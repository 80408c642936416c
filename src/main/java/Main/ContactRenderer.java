/*
 * Renders every contact row with one reused panel: the name label is refilled for each row and the
 * same panel is returned, so each row is drawn before the next call overwrites the text.
 */
package Main;

import unnamed.Border;
import unnamed.BorderLayout;
import unnamed.Component;
import unnamed.InfoMessage;
import unnamed.List;
import unnamed.ListCellRenderer;
import unnamed.Panel;

final class ContactRenderer extends Panel implements ListCellRenderer{

	private InfoMessage nameLabel;
	
        private InfoMessage focusLabel;

	public ContactRenderer(){
                this.nameLabel = new InfoMessage("");
                this.focusLabel = new InfoMessage("");
		this.setLayout(new BorderLayout());
		this.setScrollable(false);
                this.getStyle().setBorder(Border.createCompoundBorder(Border.createEmpty(),Border.createLineBorder(1,7379276),Border.createEmpty(),Border.createEmpty()));
		this.nameLabel.getStyle().setPadding(0);
		this.addComponent("Center", nameLabel);
	}

	@Override
	public final Component getFocusComponent(){
		// The focus highlight is a separate label given background transparency 200 and a fixed
		// background colour.
		this.focusLabel.getStyle().setBgTransparency(200);
		this.focusLabel.getStyle().setBgColor(12380120);
		return focusLabel;
	}

	@Override
	public final Component getItemComponent(final List list, final Object obj, final int index, final boolean focus){
		// Objects that are not a ContactItem are ignored, so the panel keeps the previous row's
		// text.
		try{
			final ContactItem entry=(ContactItem)obj;
			nameLabel.setText(entry.displayName);
		}catch (final ClassCastException e) {}
		return this;
	}
}
