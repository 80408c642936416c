package unnamed;

import javax.microedition.lcdui.Image;

/** The toolkit image: wraps an lcdui Image and adds the pixel operations the code uses. */
public class Image2 {
    private Image image;

    Image2(Image image) {
        this.image = image;
    }

    public static Image2 createImage(byte[] data, int offset, int length) {
        return new Image2(Image.createImage(data, offset, length));
    }

    public static Image2 create(byte[] data, int offset, int length) {
        return createImage(data, offset, length);
    }

    /** An image from ARGB pixels (alpha kept). */
    public static Image2 fromPixels(int[] argb, int width, int height) {
        return new Image2(Image.createRGBImage(argb, width, height, true));
    }

    public Image getImage() {
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** Copies a w x h region at x, y into buffer from offset, w pixels per row. */
    public void getRGB(int[] buffer, int offset, int x, int y, int w, int h) {
        image.getRGB(buffer, offset, w, x, y, w, h);
    }

    public int[] getPixels() {
        int w = getWidth(), h = getHeight();
        int[] pixels = new int[w * h];
        getRGB(pixels, 0, 0, 0, w, h);
        return pixels;
    }

    /** The region as a new image; processAlpha false makes every pixel opaque. */
    public Image2 subImage(int x, int y, int w, int h, boolean processAlpha) {
        w = Math.max(1, Math.min(w, getWidth() - x));
        h = Math.max(1, Math.min(h, getHeight() - y));
        int[] pixels = new int[w * h];
        getRGB(pixels, 0, x, y, w, h);
        return new Image2(Image.createRGBImage(pixels, w, h, processAlpha));
    }

    /** A square frame (side = image height) of a horizontal strip, starting at x. */
    public Image2 getSubimage(int x) {
        int side = Math.min(getHeight(), getWidth());
        int maxX = getWidth() - side;
        return subImage(maxX <= 0 ? 0 : x % (maxX + 1), 0, side, getHeight(), true);
    }

    /** Copy where every pixel that is not fully transparent gets the given alpha (0 .. 255). */
    public Image2 modifyAlpha(byte alpha) {
        int[] pixels = getPixels();
        int a = (alpha & 0xFF) << 24;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFF000000) != 0) {
                pixels[i] = (pixels[i] & 0xFFFFFF) | a;
            }
        }
        return fromPixels(pixels, getWidth(), getHeight());
    }

    /** Copy resized to width x height (nearest pixel). */
    public Image2 scaled(int width, int height) {
        if (width <= 0 || height <= 0) {
            return this;
        }
        int w = getWidth(), h = getHeight();
        int[] src = getPixels();
        int[] dst = new int[width * height];
        for (int j = 0; j < height; j++) {
            int row = (j * h / height) * w;
            for (int i = 0; i < width; i++) {
                dst[j * width + i] = src[row + i * w / width];
            }
        }
        return fromPixels(dst, width, height);
    }
}
