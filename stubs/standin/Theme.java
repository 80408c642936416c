/*
 * STAND-IN for the theme files the server hands out (files/Nokia/nokia_theme_styleapp_*.res;
 * part of standin.StandInServer). Built once from theme.properties in the format of
 * unnamed.ResourceFile ("RES1", entries of type 1 = PNG image, type 2 = localization bundle):
 *   theme.bundle=<bundle name>      theme.locales=en ar
 *   <locale>.<key>=<text>           one entry per localization key and locale
 *   image.<w>x<h>=<names>           blank placeholder PNGs of that size
 *   icons.size=<w>x<h>              size of the Icons-grid tiles the catalogue names
 * Images whose names end in on/ON/ONx/sel/selected get a slightly darker shade (focused look).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Builds the theme file once, in the constructor: a "RES1" header, an entry count, one type-1
 * entry (name, length, PNG) for each image named by the image.* keys and by the catalogue's icon
 * names, then one type-2 bundle holding, for each locale, the keys that start with that locale and
 * a dot.
 */
final class Theme {

    private final byte[] bytes;

    Theme(File file, Catalogue catalogue) throws IOException {
        Properties p = new Properties();
        Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8");
        p.load(r);
        r.close();
        Vector names = new Vector();
        Vector images = new Vector();
        for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (key.startsWith("image.")) {
                addImages(names, images, p.getProperty(key).trim().split("\\s+"), key.substring(6));
            }
        }
        Vector icons = catalogue.iconNames();
        String[] iconNames = new String[icons.size()];
        icons.copyInto(iconNames);
        addImages(names, images, iconNames, p.getProperty("icons.size", "100x100").trim());

        String[] locales = p.getProperty("theme.locales", "en").trim().split("\\s+");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.writeUTF("RES1");
        out.writeInt(names.size() + 1);
        for (int i = 0; i < names.size(); i++) {
            byte[] png = (byte[]) images.elementAt(i);
            out.writeByte(1);
            out.writeUTF((String) names.elementAt(i));
            out.writeInt(png.length);
            out.write(png);
        }
        out.writeByte(2);
        out.writeUTF(p.getProperty("theme.bundle", "").trim());
        out.writeInt(locales.length);
        for (int i = 0; i < locales.length; i++) {
            Vector keys = new Vector();
            for (Enumeration e = p.propertyNames(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                if (key.startsWith(locales[i] + ".")) {
                    keys.addElement(key);
                }
            }
            out.writeUTF(locales[i]);
            out.writeInt(keys.size());
            for (int k = 0; k < keys.size(); k++) {
                String key = (String) keys.elementAt(k);
                out.writeUTF(key.substring(locales[i].length() + 1));
                out.writeUTF(p.getProperty(key));
            }
        }
        out.close();
        bytes = buf.toByteArray();
    }

    private static void addImages(Vector names, Vector images, String[] list, String size) {
        String[] wh = size.split("x");
        for (int i = 0; i < list.length; i++) {
            if (list[i].length() > 0 && !names.contains(list[i])) {
                String n = list[i].replaceAll("\\.png$", "").replaceAll("[0-9]+$", "");
                boolean on = n.endsWith("on") || n.endsWith("ON") || n.endsWith("ONAr") || n.endsWith("on_ar")
                        || n.endsWith("sel") || n.endsWith("selected");
                names.addElement(list[i]);
                images.addElement(Catalogue.png(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), on));
            }
        }
    }

    byte[] getBytes() {
        return bytes;
    }
}
