/*
 * STAND-IN for javax.microedition.pim.PIMList (JSR-75): only the members the app calls.
 */
package javax.microedition.pim;

import java.util.Enumeration;

public interface PIMList {

    /** Items with at least one string field containing the value, ignoring case. */
    Enumeration items(String matchingValue) throws PIMException;

    void close() throws PIMException;
}
