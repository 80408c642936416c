/*
 * STAND-IN for javax.microedition.pim.PIMException (JSR-75).
 */
package javax.microedition.pim;

/**
 * Carries only a message; the JSR-75 class also has a reason code, read with getReason().
 */
public class PIMException extends Exception {

    public PIMException(String message) {
        super(message);
    }
}
