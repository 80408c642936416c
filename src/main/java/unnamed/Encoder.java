package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps bytes as a record of a named record store: saveRecord(phone, 2, SETTINGS_STORE) saves the
 * typed phone number as record 2 of the settings store.
 */
public final class Encoder {

    /** Name of the settings store (RecordStoreUtil.settingsStore). */
    public static final String SETTINGS_STORE = "disClaimer";

    public static void saveRecord(byte[] data, int id, String storeName) {
        try {
            // returns the store the application already holds open
            RecordStoreUtil.setRecord(data, id, RecordStore.openRecordStore(storeName, true));
        } catch (RecordStoreException e) {
        }
    }
}
