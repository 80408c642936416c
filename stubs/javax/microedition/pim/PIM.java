/*
 * STAND-IN for the JSR-75 PIM API (javax.microedition.pim), which no Maven artifact serves:
 * the phone's address book. Only the members the app calls. One contact list, read from the
 * plain text file named by the system property "standin.contacts" ("Name;number" a line).
 */
package javax.microedition.pim;

public abstract class PIM {

    public static final int CONTACT_LIST = 1;

    private static PIM instance;

    protected PIM() {
    }

    public static synchronized PIM getInstance() {
        if (instance == null) {
            instance = new standin.AddressBook();
        }
        return instance;
    }

    /** Names of the lists of the given type (CONTACT_LIST). */
    public abstract String[] listPIMLists(int pimListType);

    public abstract PIMList openPIMList(int pimListType, int mode, String name) throws PIMException;
}
