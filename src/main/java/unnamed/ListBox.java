package unnamed;

import java.util.Vector;

/** A Choice shown as a box of rows; it is its own model (size, getItem). */
public class ListBox extends Choice {

    public ListBox(Vector items) {
        super(items);
    }

    public List getModel() {
        return this;
    }
}
