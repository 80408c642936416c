/*
 * STAND-IN for javax.microedition.pim.ContactList (JSR-75): a PIMList of Contacts.
 */
package javax.microedition.pim;

public interface ContactList extends PIMList {
}
