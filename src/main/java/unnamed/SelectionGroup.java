/*
 * Groups distinct items and tracks one selected position, -1 for none, through selectIndex, which
 * clears the old item's flag before setting the new one. Each added item gets this group as its
 * parent.
 */
package unnamed;

import java.util.Vector;

public final class SelectionGroup {

    private Vector items = new Vector();
    private int selectedIndex = -1;
    
    public final void addItem(SelectableItem item) {
        
        if (item == null) return;
        
        // Nulls and duplicates are ignored, so an item never gets a second index.
        if (!items.contains(item)) {
            items.addElement(item);
            if (item.isSelected()) {
                selectIndex(items.indexOf(item));
            }
            item.setParent(this);
        }
    }
    
    /**
     * Null clears any selection; an item not yet in the group is added first, then selected.
     */
    public final void setSelectedItem(SelectableItem item) {
        
        if (item != null) {
            int index = items.indexOf(item);
            if (index < 0) {
                addItem(item);
                index = items.indexOf(item);
            }
            selectIndex(index);
        } else {
            if (selectedIndex != -1) {
                if (selectedIndex < items.size()) 
                    ((SelectableItem)items.elementAt(selectedIndex)).setSelected(false);
                selectedIndex = -1;
            }
        }
    }
    
    private void selectIndex(int index) {
        if (index < 0 || index >= items.size()) {
            throw new IllegalArgumentException("Index out of bounds");
        }
        // Choosing the current index returns early, so the item is not switched off and on again.
        if (selectedIndex == index) return;        
        if (selectedIndex != -1) 
            ((SelectableItem)items.elementAt(selectedIndex)).setSelected(false);
        ((SelectableItem)items.elementAt(index)).setSelected(true);
        selectedIndex = index; 
    }

}
