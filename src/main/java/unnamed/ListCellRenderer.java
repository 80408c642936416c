package unnamed;

/** Supplies the component that draws a List row, and the one drawn behind the selected row. */
public interface ListCellRenderer {
    Component getItemComponent(List list, Object value, int index, boolean selected);

    Component getFocusComponent();
}
