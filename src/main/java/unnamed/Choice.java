package unnamed;

import java.util.Vector;

/** A list to pick one entry from; its focus listeners can also be set with setListener. */
public class Choice extends List {

    public Choice(Vector items) {
        super(items);
    }

    public void setListener(FocusListener l) {
        addFocusListener(l);
    }
}
