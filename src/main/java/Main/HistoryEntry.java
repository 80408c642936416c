/*
 * One navigation step: a screen title and the list items it showed.
 */
package Main;

import java.util.Vector;

public final class HistoryEntry
{
    Vector items;

    public String title;

    public HistoryEntry(String title, Vector items)
    {
        this.items = items;
        this.title = title;
    }
}
