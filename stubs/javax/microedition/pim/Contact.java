/*
 * STAND-IN for javax.microedition.pim.Contact (JSR-75): only the fields and members the app
 * calls (FORMATTED_NAME 105, NAME 106 with NAME_FAMILY 0 / NAME_GIVEN 1, TEL 115).
 */
package javax.microedition.pim;

public interface Contact {

    int FORMATTED_NAME = 105;
    int NAME = 106;
    int TEL = 115;
    int NAME_FAMILY = 0;
    int NAME_GIVEN = 1;

    String getString(int field, int index);

    String[] getStringArray(int field, int index);
}
