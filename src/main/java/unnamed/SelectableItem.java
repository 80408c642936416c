package unnamed;

/**
 * An item of a SelectionGroup, of which one at a time is selected.
 */
public interface SelectableItem {

    boolean isSelected();

    void setSelected(boolean selected);

    void setFocused(boolean focused);

    void setParent(SelectionGroup group);
}
