package unnamed;

/**
 * FlowLayout(1): one row (children at preferred width, full height); FlowLayout(2): one column
 * (children at full width, preferred height); other values: wrapping rows aligned by the value as
 * in AlignedLayout (4 centre).
 */
public class FlowLayout extends AlignedLayout {
    public FlowLayout(int axis) {
        super(axis == 1 || axis == 2 ? 1 : axis);
        this.axis = axis == 1 || axis == 2 ? axis : 0;
    }
}
