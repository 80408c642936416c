/*
 * Shows a search field above a List of the filtered vector. items holds the full set of ListItems,
 * and filter rebuilds filtered from it on each call. Text changes go through a TextChangeListener
 * and list events through a SubListAction built with this screen. The back command rebuilds
 * App.midlet.subListView from the history entry below the current one, or returns to the icon grid
 * or the main menu.
 */
package Main;

import java.util.Vector;

import unnamed.BackCommand;
import unnamed.BorderLayout;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Form2;
import unnamed.List;
import unnamed.Resources;
import unnamed.TextField;

public final class SearchListScreen extends Form2
    implements CommandListener2 {

    /**
     * Members.
     */
    private CommandListener2 listHandler = new SubListAction(this);
    private BackCommand backCommand;
    public Vector items;
    Vector filtered;
    public List itemList;
    private ListItem currentItem;
    private TextField searchField;

    public SearchListScreen() {

        setScrollable(false);
        filtered = new Vector();
        items = new Vector();
        /*
         * Instatiations.
         */
        searchField = new TextField();
        // In mode 1 the search field takes the PHONENUMBER constraint and a 3-character maximum,
        // auto-capitalisation is turned on, and the field is set right-to-left.
        if (App.mode == 1) {
            searchField.setConstraints(javax.microedition.lcdui.TextField.PHONENUMBER);
            searchField.getStyle().setMaxLength(3);
            TextField.setAutoCapitalize(true);
        }
        searchField.setLabel(Resources.getInstance().getString("entertext", ""));
        searchField.setListener(new TextChangeListener(this,searchField));
        searchField
            .setLabel(Resources.getInstance().getString("entertext", ""));
        if (App.mode == 1) {
            searchField.setRightToLeft(true);
        }
        // The List is given filtered, not items, so it shows only the items the last filter call
        // kept.
        itemList = new List(filtered);
        /*
        *   Layout settings.
        */
        itemList.getStyle().setSpacing(0);
        itemList.setCellRenderer(new SubscriptionItemView());
        itemList.setSelectedIndex(0);
        backCommand =
            new BackCommand(Resources.getInstance().getString("Back", ""));
        setLayout(new BorderLayout());
        /*
         * Add components to screen.
         */
        addComponent("North", searchField);
        addComponent("Center", itemList);
        /*
         * Register listeners.
         */
        addCommand(backCommand);
        itemList.setListener(listHandler);
        setCommandListener(this);
    } // end method

    public final void actionPerformed(Event event) {
        BackCommand command = event.getCommand();
        if (command == backCommand) {
            // A new SearchListScreen replaces App.midlet.subListView before the history is read.
            // It is filled from the entry below the top one: with five entries on the stack, that
            // is index 3.
            App.midlet.subListView = new SearchListScreen();
            if (App.screenStack.size() > 1) {
                HistoryEntry last =
                    (
                        (HistoryEntry) (App.screenStack
                            .elementAt(App.screenStack.size() - 2)
                        )
                    );
                // For a ListViewImage or InboxCategory entry, the saved items are copied in,
                // filter("") shows them all, the title is set, this screen's entry is popped and
                // the new list is refreshed. An entry with any other title besides Icons changes
                // nothing further and leaves the stack as it is.
                if (last.title.equals("ListViewImage")
                    || last.title.equals("InboxCategory")) {
                    App.midlet.subListView.items.removeAllElements();
                    for (int i = 0; i < last.items.size(); i++) {
                        App.midlet.subListView.items
                            .addElement(last.items.elementAt(i));
                    }
                    App.midlet.subListView.filter("");
                    // Mode 1 titles the list with the first item's mainTitleAr and mode 2 with
                    // its mainTitleEn. Other modes, or an empty list, leave the title unset.
                    if (App.mode == 1
                        && App.midlet.subListView.items.size() > 0) {
                        App.midlet.subListView.setTitle(
                            (
                                (ListItem) (App.midlet.subListView.items
                                    .elementAt(0)
                                )
                            )
                                .mainTitleAr);
                    } else if (App.mode == 2
                        && App.midlet.subListView.items.size() > 0) {
                        App.midlet.subListView.setTitle(
                            (
                                (ListItem) (App.midlet.subListView.items
                                    .elementAt(0)
                                )
                            )
                                .mainTitleEn);
                    }
                    App.screenStack
                        .removeElement(App.screenStack.lastElement());
                    App.midlet.subListView.refresh();
                } else if (last.title.equals("Icons")) {
                    // back to the icon grid; this list's entry is popped as above
                    App.screenStack
                        .removeElement(App.screenStack.lastElement());
                    App.navigator.refresh();
                } // end if-else
            } else {
                // With one history entry or none, the app returns to the main menu and the whole
                // history is cleared.
                App.midlet.mainMenu.show();
                App.screenStack.removeAllElements();
            }// end if
        }// end if
    }// end method

    // method to filter the whole original vector according to the searchText
    public final void filter(String searchText) {
        // clear filtered vector first
        filtered.removeAllElements();
        for (int i = 0; i < App.midlet.subListView.items.size(); i++) {
            currentItem =
                ((ListItem) (App.midlet.subListView.items.elementAt(i)));
            // if searchText = ""
            if (searchText.trim().equals("")) {
                (
                    App.midlet.subListView
                        .filtered
                ).addElement(currentItem);
            } else {
                // Matching is a case-insensitive substring test on trimmed strings: the search
                // "ab" keeps a label " Cab ", and an empty or all-space search keeps every item.
                if (currentItem.label
                    .trim().toUpperCase().indexOf(
                        searchText.trim().toUpperCase()) >= 0) {
                    (
                        App.midlet.subListView
                            .filtered
                    ).addElement(currentItem);
                }// end if
            }// end if-else
        }// next i
        // Focus moves to row 0 only when something matched; with no match the list is repainted
        // empty.
        if (!(App.midlet.subListView.filtered.isEmpty())) {
            itemList.setFocus(0);
        }// end if
        itemList.repaint();
        itemList.revalidate();
    }
} // end class
