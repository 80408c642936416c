/*
 * Holds the look of one component state as plain fields that the setters fill and the getters
 * read. Per-side values sit in four-slot arrays indexed by the side constants. The setMargin and
 * setPadding overloads take their sides in top, bottom, left, right order, and map each one onto
 * its side's index. Getters read by index, and inset() adds margin, padding and border thickness
 * for one side.
 */
package unnamed;

/**
 * Look of a component in one state: margins and padding per side (indexes TOP 0, LEFT 1, BOTTOM 2,
 * RIGHT 3), colours, background transparency (0 clear .. 255 opaque), background image, border,
 * font, alignment and spacing.
 */
public class Style {
    public static final int TOP = 0, LEFT = 1, BOTTOM = 2, RIGHT = 3;

    int[] margin = new int[4];
    int[] padding = new int[4];
    int fgColor;
    /**
     * Defaults: a white background with transparency 0, which is fully clear, and alignment 1,
     * which is left.
     */
    int bgColor = 0xFFFFFF;
    int bgTransparency;
    Image2 bgImage;
    Border border;
    Font font;
    int alignment = 1;
    int spacing;
    int maxLength;

    public Style() {
    }

    /**
     * Used for built-in styles; the single pad value is given to all four sides.
     */
    Style(int fg, int bg, int transparency, int pad) {
        fgColor = fg;
        bgColor = bg;
        bgTransparency = transparency;
        setPadding(pad);
    }

    public void setMargin(int all) {
        setMargin(all, all, all, all);
    }

    /** Order as written by the callers: top, bottom, left, right. */
    public void setMargin(int top, int bottom, int left, int right) {
        // Argument order is not index order: the second argument goes to slot 2 (BOTTOM).
        margin[TOP] = top;
        margin[BOTTOM] = bottom;
        margin[LEFT] = left;
        margin[RIGHT] = right;
    }

    public int getMargin(int side) {
        return margin[side];
    }

    public void setPadding(int all) {
        setPadding(all, all, all, all);
    }

    public void setPadding(int top, int bottom, int left, int right) {
        padding[TOP] = top;
        padding[BOTTOM] = bottom;
        padding[LEFT] = left;
        padding[RIGHT] = right;
    }

    public int getPadding(int side) {
        return padding[side];
    }

    public int getFgColor() {
        return fgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setBgTransparency(int transparency) {
        // Keeps the low eight bits, so 256 becomes 0 and -1 becomes 255.
        bgTransparency = transparency & 0xFF;
    }

    public void setBackgroundTransparency(int transparency) {
        setBgTransparency(transparency);
    }

    public void setBackgroundImage(Image2 image) {
        bgImage = image;
    }

    public void setBorder(Border b) {
        border = b;
    }

    public Font getFont() {
        // With no font set, the default font is used, so this never returns null.
        return font != null ? font : Font.getDefaultFont();
    }

    public void setFont(Font f) {
        font = f;
    }

    /** 1 left, 3 right, 4 centre. */
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int align) {
        alignment = align;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int gap) {
        spacing = gap;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    /** Space taken on one side by margin, border and padding together. */
    int inset(int side) {
        // For example, margin 2 and padding 3 with no border give 5. A border adds its own
        // thickness for that side.
        return margin[side] + padding[side] + (border == null ? 0 : border.getThickness(side));
    }
}
