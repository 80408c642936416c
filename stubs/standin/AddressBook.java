/*
 * STAND-IN for the phone's address book behind javax.microedition.pim (JSR-75), returned by
 * PIM.getInstance(). One contact list, "Contacts", read from the plain text file named by the
 * system property "standin.contacts": one contact a line, "Name;number" (blank lines and lines
 * starting with # are skipped). Without the property the address book is empty.
 */
package standin;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMList;

public class AddressBook extends PIM {

    /** Lists opened and not yet closed (a phone holds a handle for each). */
    public static int openLists;

    public String[] listPIMLists(int pimListType) {
        return pimListType == CONTACT_LIST ? new String[] {"Contacts"} : new String[0];
    }

    public PIMList openPIMList(int pimListType, int mode, String name) throws PIMException {
        if (pimListType != CONTACT_LIST || !"Contacts".equals(name)) {
            throw new PIMException("no such list: " + name);
        }
        final Vector contacts = new Vector();
        String file = System.getProperty("standin.contacts");
        if (file != null) {
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                String line;
                while ((line = r.readLine()) != null) {
                    int semi = line.indexOf(';');
                    if (semi > 0 && !line.startsWith("#")) {
                        contacts.addElement(new Entry(line.substring(0, semi).trim(), line.substring(semi + 1).trim()));
                    }
                }
                r.close();
            } catch (IOException e) {
                throw new PIMException("cannot read " + file + ": " + e);
            }
        }
        openLists++;
        return new ContactList() {
            public void close() {
                openLists--;
            }

            public Enumeration items(String matchingValue) {
                String m = matchingValue.toLowerCase();
                Vector found = new Vector();
                for (int i = 0; i < contacts.size(); i++) {
                    Entry c = (Entry) contacts.elementAt(i);
                    if (c.name.toLowerCase().indexOf(m) >= 0 || c.number.toLowerCase().indexOf(m) >= 0) {
                        found.addElement(c);
                    }
                }
                return found.elements();
            }
        };
    }

    static final class Entry implements Contact {
        final String name;
        final String number;

        Entry(String name, String number) {
            this.name = name;
            this.number = number;
        }

        public String getString(int field, int index) {
            if (index != 0 || (field != FORMATTED_NAME && field != TEL)) {
                throw new IndexOutOfBoundsException("no value: field " + field + " index " + index);
            }
            return field == TEL ? number : name;
        }

        /** NAME: [family, given, other, prefix, suffix]; the last word of the name is the family name. */
        public String[] getStringArray(int field, int index) {
            if (index != 0 || field != NAME) {
                throw new IndexOutOfBoundsException("no value: field " + field + " index " + index);
            }
            String[] parts = new String[5];
            int sp = name.lastIndexOf(' ');
            parts[NAME_FAMILY] = sp < 0 ? null : name.substring(sp + 1);
            parts[NAME_GIVEN] = sp < 0 ? name : name.substring(0, sp);
            return parts;
        }
    }
}
