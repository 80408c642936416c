package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * The downloaded theme file: named PNG images and localization bundles (per locale, key -> text).
 * Format (big-endian, as DataOutputStream writes it): UTF "RES1", int entry count, then per entry
 * a byte type and a UTF name; type 1 = image: int length, PNG bytes; type 2 = bundle: int locale
 * count, per locale a UTF locale, int key count and UTF key/value pairs.
 */
public final class ResourceFile {

    private final Hashtable images = new Hashtable();
    private final Hashtable bundles = new Hashtable();

    /** Reads the whole file and closes the stream. */
    public static ResourceFile open(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        try {
            if (!data.readUTF().equals("RES1")) {
                throw new IOException("not a theme file");
            }
            ResourceFile file = new ResourceFile();
            for (int n = data.readInt(); n > 0; n--) {
                byte type = data.readByte();
                String name = data.readUTF();
                if (type == 1) {
                    byte[] png = new byte[data.readInt()];
                    data.readFully(png);
                    file.images.put(name, Image2.createImage(png, 0, png.length));
                } else if (type == 2) {
                    Hashtable locales = new Hashtable();
                    for (int l = data.readInt(); l > 0; l--) {
                        String locale = data.readUTF();
                        Hashtable texts = new Hashtable();
                        for (int k = data.readInt(); k > 0; k--) {
                            texts.put(data.readUTF(), data.readUTF());
                        }
                        locales.put(locale, texts);
                    }
                    file.bundles.put(name, locales);
                } else {
                    throw new IOException("unknown entry type " + type);
                }
            }
            return file;
        } finally {
            data.close();
        }
    }

    /** The named image, or null when the file has none. */
    public Image2 getImage(String name) {
        return (Image2) images.get(name);
    }

    /** The bundle's texts for locale, or null when the file has none. */
    public Hashtable getLocalization(String bundle, String locale) {
        Hashtable locales = (Hashtable) bundles.get(bundle);
        return locales == null ? null : (Hashtable) locales.get(locale);
    }
}
