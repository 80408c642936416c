/*
 * Swaps a button's icon between two named images from MTNSTYLE.resources as focus changes. The on
 * image shows while the button is focused and the off image otherwise. The screen argument is not
 * kept.
 */
package Main;

import unnamed.Button;
import unnamed.Component;
import unnamed.FocusListener;

final class IconToggleListener
    implements FocusListener
{

    private final Button button;
    private final String onImage;
    private final String offImage;

    IconToggleListener(DetailsScreen screen, Button button, String onImage, String offImage)
    {
        this.button = button;
        this.onImage = onImage;
        this.offImage = offImage;
    }

    public final void focusGained(Component c)
    {
        button.setIcon(MTNSTYLE.resources.getImage(onImage));
    }

    public final void focusLost(Component c)
    {
        button.setIcon(MTNSTYLE.resources.getImage(offImage));
    }
}
