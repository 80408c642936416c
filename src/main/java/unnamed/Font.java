package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The toolkit font: a system font of the phone (getFont), or a subclass that draws glyphs itself
 * (ImageFont overrides the measuring methods and drawChars).
 */
public class Font {
    private static Font defaultFont;
    private javax.microedition.lcdui.Font font;

    Font() {
    }

    private Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    /** face, style and size as javax.microedition.lcdui.Font takes them. */
    public static Font getFont(int face, int style, int size) {
        return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
    }

    public static Font getDefaultFont() {
        if (defaultFont == null) {
            defaultFont = new Font(javax.microedition.lcdui.Font.getDefaultFont());
        }
        return defaultFont;
    }

    public int getHeight() {
        return font.getHeight();
    }

    public int getCharWidth(char ch) {
        return font.charWidth(ch);
    }

    public int getTextWidth(String text) {
        return text == null ? 0 : font.stringWidth(text);
    }

    void drawChars(Graphics2 g, char[] chars, int offset, int length, int x, int y) {
        Graphics n = g.getGraphics();
        n.setFont(font);
        n.drawChars(chars, offset, length, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawString(Graphics2 g, String text, int x, int y) {
        char[] chars = text.toCharArray();
        drawChars(g, chars, 0, chars.length, x, y);
    }
}
