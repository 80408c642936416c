package unnamed;

import java.util.Vector;

public final class StringUtil {

    /** The parts of s between separators, empty parts included: split("a**", "**") is {"a", ""}. */
    public static String[] split(String s, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((at = s.indexOf(separator, start)) >= 0) {
            parts.addElement(s.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(s.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
