/*
 * Renders text from one glyph strip image. charset maps a character to its index, offsets gives
 * that glyph's x position in the strip, and advances gives its drawn width. The constructor turns
 * the source image's red channel into the alpha of a black mask. Before drawing, applyColor swaps
 * in an image for the graphics color: it reuses a recolored image held through Engine keys in a
 * per-color table, or rebuilds one by painting the mask pixels with the new RGB. fetchPixels
 * returns the mask pixels from Engine, reading them from the current image again when the stored
 * copy is gone.
 */
package unnamed;

import java.util.Hashtable;

final class ImageFont extends Font {
    /**
     * Maps an Integer color to the Engine key of an image drawn in that color; trimmed once it
     * holds more than 20 entries.
     */
    private Hashtable cache = new Hashtable();

    private Image2 image;

    private String charset;
    private int[] offsets;
    private int[] advances;

    /**
     * RGB of the image in use; starts at 0, matching the black mask the constructor makes.
     */
    private int currentColor;
    private int imageWidth;
    private int imageHeight;

    /**
     * Engine key of the mask pixel array; when a load fails, fetchPixels stores a fresh copy and
     * replaces this key.
     */
    private Object cacheKey;

    private int[] fetchPixels() {
        int[] pixels;
        if (cacheKey == null || (pixels = (int[]) Engine.getInstance().load(cacheKey)) == null) {
            pixels = image.getPixels();
            cacheKey = Engine.getInstance().store(pixels);
        }
        return pixels;
    }

    public ImageFont(Image2 image, int[] offsets, int[] advances,
                     String charset) {
        this.offsets = offsets;
        this.advances = advances;
        this.charset = charset;

        imageWidth = image.getWidth();
        imageHeight = image.getHeight();
        int[] pixels = new int[imageWidth * imageHeight];
        image.getRGB(pixels, 0, 0, 0, imageWidth, imageHeight);
        for (int i = 0; i < pixels.length; i++) {
            // Moves red into alpha and clears RGB: 0xFF80xxxx becomes 0x80000000, so red intensity
            // sets glyph opacity.
            pixels[i] = (pixels[i] & 0x00ff0000) << 8;
        }
        this.image = Image2.fromPixels(pixels, imageWidth, imageHeight);
        cacheKey = Engine.getInstance().store(pixels);
    }

    public final int getCharWidth(char ch) {
        final int index = charset.indexOf(ch);
        if (index < 0) {
            return 0;
        }
        return advances[index];
    }

    public final int getHeight() {
        return imageHeight;
    }

    private void applyColor(Graphics2 gc) {
        final int color;
        if ((color = gc.getColor()) != currentColor) {
            final Integer oldColorOb = new Integer(currentColor);
            final Integer newColorOb = new Integer(color);

            boolean done = false;

            // The image for the color being left is saved under that color first, so switching
            // back to it later can reuse it.
            if (cache.get(oldColorOb) == null) {
                cache.put(oldColorOb, Engine.getInstance().store(image));
            }
            currentColor = color;

            for (; ;) {
                Object fromStore;
                // A hit reuses the image stored for the new color; an entry whose load returns a
                // non-image null is removed.
                if ((fromStore = Engine.getInstance().load(cache.get(newColorOb))) != null) {
                    Image2 localImage;

                    if ((localImage = (Image2) fromStore) != null) {
                        image = localImage;
                        // Over 20 colors, the first key the Hashtable enumerates is dropped; that
                        // order is not insertion order.
                        if (cache.size() > 20) {
                            cache.remove(cache.keys().nextElement());
                        }
                        done = true;
                        break;
                    }
                    cache.remove(newColorOb);
                }
                if (cache.size() > 20) {
                    cache.remove(cache.keys().nextElement());
                }
                done = false;
                break;
            }

            if (!done) {
                // On a miss, the mask pixels are repainted with alpha kept and RGB replaced. Alpha
                // 0x80 with color 0x3366CC gives 0x803366CC; any alpha in the graphics color is
                // stripped.
                currentColor = color & 0xffffff;
                int pixels[] = fetchPixels();
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = (pixels[i] & 0xff000000) | currentColor;
                }
                image = Image2.fromPixels(pixels, imageWidth, imageHeight);
            }
        }
    }

    /**
     * Adds amount (0 to 255) to each nonzero alpha, capped at 255, so 240 with 30 becomes 255.
     * Fully transparent pixels stay transparent. The glyph image is rebuilt from the pixels.
     */
    public final void brighten(byte amount) {
        int[] pixels = fetchPixels();
        for (int i = 0; i < pixels.length; i++) {
            int alpha;
            if ((alpha = pixels[i] >>> 24) != 0) {
                alpha = Math.min(alpha + (amount & 0xff), 255);
                pixels[i] = (alpha << 24) & 0xff000000 | currentColor;
            }
        }
        image = Image2.fromPixels(pixels, imageWidth, imageHeight);
    }

    final void drawChars(Graphics2 g, char chars[], int offset, int length,
                         int x, int y) {
        // If any of the length chars from offset is right-to-left, the whole run is reordered once and
        // replaces chars, offset and length.
        if (Engine.getInstance().isBidiEnabled()) {
            for (int i = 0; i < length; i++) {
                if (Engine.getInstance().isRightToLeft(chars[offset + i])) {
                    String text = Engine.getInstance().toVisualOrder(new String(chars, offset, length));
                    chars = text.toCharArray();
                    offset = 0;
                    length = text.length();
                    break;
                }
            }
        }
        applyColor(g);

        final int clx = g.getClipX();
        final int cly = g.getClipY();
        final int clw = g.getClipWidth();
        final int clh = g.getClipHeight();
        // Skips the whole run when the glyph row lies fully above or below the clip; touching
        // edges still draw.
        if (cly <= y + imageHeight && cly + clh >= y) {
            for (int i = 0; i < length; i++) {
                char ch = chars[offset + i];
                final int index = charset.indexOf(ch);
                // Characters missing from charset draw nothing and do not advance x.
                if (index >= 0) {
                    // The whole strip is drawn shifted left by the glyph's offset, so clipping to
                    // one advance-wide cell hides the neighbouring glyphs.
                    g.clipTo(x, y, advances[index], imageHeight);
                    if (g.getClipWidth() > 0 && g.getClipHeight() > 0) {
                        g.drawImage(image, x - offsets[index], y);
                    }
                    x += advances[index];
                    // Restores the caller's clip after each glyph so the next clipTo starts from
                    // it rather than from the last cell.
                    g.restoreClip(clx, cly, clw, clh);
                }
            }
        }
    }

    public final String getCharset() {
        return charset;
    }

    /**
     * Sums advances, with unknown characters adding 0: charset "ab" and advances {5,7} give 12 for
     * "abz".
     */
    public final int getStringWidth(char[] chars, int offset, int length) {
        int width = 0;
        for (int i = 0; i < length; i++) {
            width += getCharWidth(chars[i + offset]);
        }
        return width;
    }

    public final int getStringWidth(String str, int offset, int length) {
        return getStringWidth(str.toCharArray(), offset, length);
    }

    public final int getTextWidth(String text) {
        if (text == null || text.length() == 0) {
            return 0;
        }
        return getStringWidth(text, 0, text.length());
    }

    public final int getBaseline() {
        return 0;
    }

    public final int getDescent() {
        return 0;
    }

    public final int getLeading() {
        return 0;
    }

    /**
     * Fonts match on charset and offsets only; advances and the image are not compared.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        ImageFont f = (ImageFont) obj;
        if (!charset.equals(f.charset)) {
            return false;
        }
        for (int i = 0; i < offsets.length; i++) {
            if (offsets[i] != f.offsets[i]) {
                return false;
            }
        }
        return true;
    }
}
