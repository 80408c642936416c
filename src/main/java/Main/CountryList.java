/*
 * A country list box with type-to-search. Keys go to a hidden text field, and on release the first
 * country whose name starts with the typed text, ignoring case, is selected and its dial code is
 * shown on the owner screen. If nothing matches, the owner's last matched index is selected again.
 * The typed text is drawn over the list's bottom edge.
 */
package Main;

import java.util.Vector;

import unnamed.Component;
import unnamed.Engine;
import unnamed.Graphics2;
import unnamed.ListBox;
import unnamed.Style;
import unnamed.TextField;

final class CountryList extends ListBox
{
        private final  PhoneVerifyScreen owner;
	
	private TextField searchField;
        private long lastKeyTime;
	CountryList(final PhoneVerifyScreen owner, final Vector countries)
	{
            super(countries);
            this.owner = owner;
            // The search field is never added to a layout; it stays hidden and non-editable and
            // only receives key events here and paint calls below.
            searchField = new TextField(6);
            searchField.getSelectedStyle().setBgTransparency(0);		
            searchField.getStyle().setBgTransparency(0);
            searchField.getUnselectedStyle().setBgTransparency(0);
            searchField.setReplaceMenu(false);
            searchField.setValues(new String[]{"Abc"});
            searchField.setEditable(false);
            searchField.setVisible(false);
            searchField.setMaxSize(20);
            searchField.setFocusable(true);
            searchField.setInputMode(null);	
            searchField.setInputListener(new CountrySearchListener(this));
	}
        
	public final void keyPressed(int key) {
		final int keyType = Engine.getInstance().getKeyType(key);
                // Positive key types go to the list, and type 10 also reaches the search field;
                // every other key type feeds only the search field.
                if(keyType > 0) {
                super.keyPressed(key);
                if(keyType == 10)
                    searchField.keyPressed(key);
                }
                else
                {
                    searchField.keyPressed(key);
                }
                    
                // Up and down discard the typed text.
                if(keyType == Component.UP || keyType == Component.DOWN)
                {
                    searchField.setText("");
                }
	}

	public final void keyReleased(int key) {
            final int keyType = Engine.getInstance().getKeyType(key);
            // Mirrors keyPressed: positive types other than 10 go to the list, while the rest
            // update the search text and run the prefix search.
            if(keyType > 0 && keyType != 10)
        	super.keyReleased(key);
		else
		{
                    searchField.keyReleased(key);
                    lastKeyTime = System.currentTimeMillis();
                    String str = searchField.getText();
                    int i = 0;
                    int size = this.getModel().size();
                    // select the first entry that starts with the typed text
                    while(i < size){
                        String cname = this.getModel().getItem(i).toString();
                        // For example, typed "ge" matches "Germany" but not "Algeria", since only
                        // name prefixes count.
                        if(cname.toLowerCase().startsWith(str.toLowerCase())){
                            this.setSelected(i);
                            owner.lastMatchIndex = i;
                            String dial = (String) owner.dialCodes.elementAt(owner.countryList.getSelectedIndex());
                            owner.dialCodeLabel.setText(dial);
                            break;
                        }
                        i++;
                    }
                    // i equals size only when the loop found no match.
                    if(i == size)
                        this.setSelected(owner.lastMatchIndex);
		}
        }

	public final void paint(final Graphics2 g) {
            super.paint(g);
            // the typed text stays visible for two seconds after the last key or while focused
            if ((System.currentTimeMillis()-2000) < lastKeyTime || searchField.isFocused()){
                searchField.setText(searchField.getLastText());
    		Style style = searchField.getStyle();
                // Places the field so that its height ends at the list's bottom edge, raised by
                // the field style's padding and margin for side 3.
                int yy = getY()+getHeight()-searchField.getHeight()-style.getPadding(3)
				-style.getMargin(3);             
    		searchField.setY(yy);
                searchField.setX(getX());
                searchField.setHeight(searchField.getMaxHeight()+4);
    		searchField.paint(g, true);
            }
	}

	static PhoneVerifyScreen getOwner(final CountryList list) {
		return list.owner;
	}

	static TextField getSearchField(final CountryList list) {
		return list.searchField;
	}
}
