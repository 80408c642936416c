package unnamed;

import Main.MTNSTYLE;

/**
 * Swaps an icon-grid tile's image on focus: imageUrlSel + image id while focused, imageUrl +
 * image id otherwise (both are image names in the theme file).
 */
public final class ItemSelectListener implements FocusListener {

    private final Main.PageItem item;
    private final String imageUrlSel;
    private final String imageUrl;

    public ItemSelectListener(ViewResponseHandler handler, Main.PageItem item, String imageUrlSel, String imageUrl) {
        this.item = item;
        this.imageUrlSel = imageUrlSel;
        this.imageUrl = imageUrl;
    }

    public final void focusGained(Component component) {
        item.setIcon(MTNSTYLE.resources.getImage(imageUrlSel + item.imageId));
    }

    public final void focusLost(Component component) {
        item.setIcon(MTNSTYLE.resources.getImage(imageUrl + item.imageId));
    }
}
