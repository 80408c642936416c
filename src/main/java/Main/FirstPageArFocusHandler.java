/*
 * Swaps the image of button index in the menu's firstPageButtons as focus changes, using the
 * right-to-left image set: for index 2, gaining focus shows "firstpageONAr2" and losing it
 * restores "firstpageAr2".
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class FirstPageArFocusHandler implements FocusListener {

    private final int index;

    private final MainMenuScreen buttonRow;

    FirstPageArFocusHandler(MainMenuScreen buttonRow, int i) {
        super();
        this.buttonRow = buttonRow;
        index = i;
    }

    public final void focusGained(final Component component) {
        buttonRow.firstPageButtons[index]
            .setImage(
                MTNSTYLE.resources.getImage("firstpageONAr" + index));
    }

    public final void focusLost(final Component component) {
        buttonRow.firstPageButtons[index]
            .setImage(
                MTNSTYLE.resources.getImage("firstpageAr" + index));
    }
}
