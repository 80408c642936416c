package unnamed;

/** Told when data changes: type (TextField.ADDED, REMOVED, CHANGED) and the index where it did. */
public interface TableListener {
    void dataChanged(int type, int index);
}
