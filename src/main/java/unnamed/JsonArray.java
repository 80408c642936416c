package unnamed;

import java.util.Vector;

/**
 * A JSON array of a server reply; its items are JSON objects.
 */
public final class JsonArray {

    private final Vector items;

    JsonArray(Vector items) {
        this.items = items;
    }

    public int size() {
        return items.size();
    }

    public ResponseParser get(int index) throws ResponseException {
        Object item = items.elementAt(index);
        if (item instanceof ResponseParser) {
            return (ResponseParser) item;
        }
        throw new ResponseException("item " + index + " is not an object");
    }
}
