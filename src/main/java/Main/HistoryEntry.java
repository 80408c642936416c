package Main;

import java.util.Vector;

public final class HistoryEntry
{
    Vector items;

    public String title;

    /**
     * The vector is stored as given, not copied.
     */
    public HistoryEntry(String s, Vector vector)
    {
        items = vector;
        title = s;
    }
}
