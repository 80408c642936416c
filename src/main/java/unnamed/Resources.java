package unnamed;

import java.util.Hashtable;

/**
 * The strings of the current language (a bundle of the theme file, key -> text).
 */
public final class Resources {

    private static final Resources instance = new Resources();

    private Hashtable bundle = new Hashtable();

    public static Resources getInstance() {
        return instance;
    }

    public void setBundle(Hashtable bundle) {
        this.bundle = bundle != null ? bundle : new Hashtable();
    }

    /** The text for key; when the bundle has none, def, or the key itself when def is "". */
    public String getString(String key, String def) {
        String text = (String) bundle.get(key);
        if (text != null) {
            return text;
        }
        return def.length() > 0 ? def : key;
    }

    public String localize(String key, String def) {
        return getString(key, def);
    }
}
