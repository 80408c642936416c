package unnamed;

/**
 * Thrown when a server reply is not well-formed JSON, or a key read from it is missing or holds
 * another kind of value.
 */
public final class ResponseException extends Exception {

    public ResponseException(String message) {
        super(message);
    }
}
