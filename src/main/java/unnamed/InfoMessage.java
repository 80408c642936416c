package unnamed;

/**
 * A label: an optional icon and one line of text, aligned by the style (1 left, 3 right,
 * 4 centre). The text sits beside the icon or, with setTextPosition(Style.TOP/BOTTOM), above or
 * below it. Button extends it.
 */
public class InfoMessage extends Component {
    private static final int GAP = 2;
    String text;
    Image2 icon;
    private int textPosition = Style.RIGHT;

    public InfoMessage() {
        this("");
    }

    public InfoMessage(String text) {
        this.text = text;
    }

    public InfoMessage(Image2 icon) {
        this("");
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        repaint();
    }

    public void setLabel(String text) {
        setText(text);
    }

    public void setIcon(Image2 icon) {
        this.icon = icon;
        repaint();
    }

    /** Where the text goes relative to the icon: Style.TOP, LEFT, BOTTOM or RIGHT. */
    public void setTextPosition(int position) {
        textPosition = position;
        repaint();
    }

    /** A label shown as a message is never closed by the user; nothing here can be dismissed. */
    public void setDismissible(boolean dismissible) {
    }

    /** The icon drawn now (Button shows its off image while not focused). */
    Image2 currentIcon() {
        return icon;
    }

    private boolean hasText() {
        return text != null && text.length() > 0;
    }

    private boolean vertical() {
        return textPosition == Style.TOP || textPosition == Style.BOTTOM;
    }

    protected int[] calcPreferredSize() {
        Font f = getCurrentStyle().getFont();
        Image2 img = currentIcon();
        // an empty label without icon still keeps one line of height
        int tw = hasText() ? f.getTextWidth(text) : 0, th = hasText() || img == null ? f.getHeight() : 0;
        int iw = img == null ? 0 : img.getWidth(), ih = img == null ? 0 : img.getHeight();
        int gap = tw > 0 && iw > 0 ? GAP : 0;
        return vertical() ? new int[] {Math.max(tw, iw), th + ih + gap}
                : new int[] {tw + iw + gap, Math.max(th, ih)};
    }

    public void paint(Graphics2 g) {
        int[] s = calcPreferredSize();
        int align = getCurrentStyle().getAlignment();
        int free = getInnerWidth() - s[0];
        int left = getInnerX() + (align == 4 ? free / 2 : align == 3 ? free : 0);
        int top = getInnerY() + Math.max(0, (getInnerHeight() - s[1]) / 2);
        Font f = getCurrentStyle().getFont();
        Image2 img = currentIcon();
        int tw = hasText() ? f.getTextWidth(text) : 0, th = hasText() ? f.getHeight() : 0;
        int iw = img == null ? 0 : img.getWidth(), ih = img == null ? 0 : img.getHeight();
        int gap = tw > 0 && iw > 0 ? GAP : 0;
        int ix, iy, tx, ty;
        if (vertical()) {
            ix = left + (s[0] - iw) / 2;
            tx = left + (s[0] - tw) / 2;
            iy = textPosition == Style.TOP ? top + th + gap : top;
            ty = textPosition == Style.TOP ? top : top + ih + gap;
        } else {
            iy = top + (s[1] - ih) / 2;
            ty = top + (s[1] - th) / 2;
            ix = textPosition == Style.LEFT ? left + tw + gap : left;
            tx = textPosition == Style.LEFT ? left : left + iw + gap;
        }
        if (img != null) {
            g.drawImage(img, ix, iy);
        }
        if (tw > 0) {
            g.drawString(text, tx, ty);
        }
    }
}
