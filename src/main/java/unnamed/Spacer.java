package unnamed;

/** Empty space of a given gap in both directions. */
public class Spacer extends Component {
    private int gap;

    public void setGap(int gap) {
        this.gap = gap;
    }

    protected int[] calcPreferredSize() {
        return new int[] {gap, gap};
    }
}
