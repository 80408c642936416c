package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The application's two record stores and reading/writing their records as text.
 */
public final class RecordStoreUtil {

    /** "disClaimer": 1 = registration flag, 2 = phone, 3 = code, 4 = language. */
    public static RecordStore settingsStore;
    /** "resource": 1 = theme file name, 2 = delete-old-theme flag. */
    public static RecordStore resourceStore;

    public static void addRecord(byte[] data, RecordStore store) throws RecordStoreException {
        store.addRecord(data, 0, data.length);
    }

    /** The record's text, or "" when it is empty or cannot be read. */
    public static String getRecord(int id, RecordStore store) {
        try {
            byte[] data = store.getRecord(id);
            return data == null ? "" : new String(data);
        } catch (RecordStoreException e) {
            return "";
        }
    }

    public static void setRecord(byte[] data, int id, RecordStore store) {
        try {
            store.setRecord(id, data, 0, data.length);
        } catch (RecordStoreException e) {
        }
    }
}
