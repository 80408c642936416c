package unnamed;

/**
 * Records the downloaded theme file: write(name, 1, RESOURCE_STORE) saves its name as record 1 of
 * the resource store.
 */
public final class FileHelper {

    /** Name of the resource store (RecordStoreUtil.resourceStore). */
    public static final String RESOURCE_STORE = "resource";

    public static void write(byte[] data, int id, String storeName) {
        Encoder.saveRecord(data, id, storeName);
    }
}
