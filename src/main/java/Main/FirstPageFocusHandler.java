/*
 * Swaps the image of button index in the menu's firstPageButtons as it gains or loses focus, using
 * the image set without the "Ar" suffix: index 0 shows "firstpageON0" while focused and
 * "firstpage0" otherwise.
 */
package Main;

import unnamed.Component;
import unnamed.FocusListener;

final class FirstPageFocusHandler implements FocusListener {

    private final int index;

    private final MainMenuScreen buttonRow;

    FirstPageFocusHandler(MainMenuScreen buttonRow, int i) {
        super();
        this.buttonRow = buttonRow;
        index = i;
    }

    public final void focusGained(Component component) {
        buttonRow.firstPageButtons[index]
            .setImage(MTNSTYLE
                .resources
                    .getImage("firstpageON" + index));
    }

    public final void focusLost(Component component) {
        buttonRow.firstPageButtons[index]
            .setImage(MTNSTYLE
                .resources
                    .getImage("firstpage" + index));
    }
}
