/*
 * Supplies an image creator chosen at run time: getInstance checks that a platform UI class
 * exists, then instantiates "ft" by reflection. If either step throws, it prints a message and
 * returns null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class ImageFactory {
    public abstract Image createImage(int width, int height, int color);

    public static ImageFactory getInstance() {
        ImageFactory imageFactory = null;
        try {
            Class clazz = Class.forName("com.nokia.mid.ui.DirectUtils");
            clazz = Class.forName("ft");
            imageFactory = (ImageFactory) clazz.newInstance();
        } catch (Exception e) {
            System.out.println("directutils class not available");
        }
        return imageFactory;
    }
}
