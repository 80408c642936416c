package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The toolkit's drawing surface: wraps an lcdui Graphics and draws with toolkit fonts/images. */
public class Graphics2 {
    private Graphics g;
    private Font font;

    public Graphics2(Graphics g) {
        this.g = g;
    }

    public Graphics getGraphics() {
        return g;
    }

    public int getColor() {
        return g.getColor();
    }

    public void setColor(int rgb) {
        g.setColor(rgb & 0xFFFFFF);
    }

    public Font getFont() {
        return font != null ? font : Font.getDefaultFont();
    }

    public void setFont(Font f) {
        font = f;
    }

    public void drawString(String text, int x, int y) {
        getFont().drawString(this, text, x, y);
    }

    public void drawImage(Image2 image, int x, int y) {
        g.drawImage(image.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        g.drawLine(x1, y1, x2, y2);
    }

    public void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    public void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    /** Fills with the current colour at the given opacity (0 .. 255). */
    public void fillRect(int x, int y, int w, int h, int alpha) {
        if (alpha >= 255) {
            g.fillRect(x, y, w, h);
        } else if (alpha > 0 && w > 0 && h > 0) {
            int[] row = new int[w];
            int argb = (alpha << 24) | g.getColor();
            for (int i = 0; i < w; i++) {
                row[i] = argb;
            }
            // drawn as an image: the emulator's drawRGB writes raw pixels, with no translation,
            // clip or blending
            Image line = Image.createRGBImage(row, w, 1, true);
            for (int j = 0; j < h; j++) {
                g.drawImage(line, x, y + j, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    public int getClipX() {
        return g.getClipX();
    }

    public int getClipY() {
        return g.getClipY();
    }

    public int getClipWidth() {
        return g.getClipWidth();
    }

    public int getClipHeight() {
        return g.getClipHeight();
    }

    /** Narrows the clip to its intersection with the rectangle. */
    public void clipTo(int x, int y, int w, int h) {
        g.clipRect(x, y, w, h);
    }

    /** Sets the clip back to a rectangle read before with getClipX/Y/Width/Height. */
    public void restoreClip(int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }

    public void translate(int x, int y) {
        g.translate(x, y);
    }
}
