/*
 * Parses a server reply with a small recursive-descent reader. The reader's helpers share one
 * cursor, pos[0], passed as a one-element array so each step moves it on for the next. The public
 * constructor reads one value, which must be an object followed only by whitespace, and then
 * adopts that object's table. The typed getters throw ResponseException when a key is missing or
 * holds another kind of value, so callers can check with has or isType first.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A JSON object read from a server reply. Values are Strings (numbers, true and false keep their
 * text; null reads as ""), ResponseParsers (objects) or JsonArrays.
 */
public final class ResponseParser {

    /**
     * Never holds null: a JSON null is stored as "", so get() sees null only for an absent key.
     */
    private final Hashtable values;

    public ResponseParser(String json) throws ResponseException {
        Object value;
        int[] pos = new int[1];
        try {
            value = value(json, pos);
        } catch (RuntimeException e) { // the reply ends early, or has a bad unicode escape
            throw new ResponseException("bad reply at " + pos[0] + ": " + e);
        }
        // Rejects a top-level array or bare word, and also trailing text such as "{} x".
        if (!(value instanceof ResponseParser) || skip(json, pos) < json.length()) {
            throw new ResponseException("reply is not one JSON object");
        }
        // Takes the table from the object that was just parsed, so this instance becomes that
        // object.
        values = ((ResponseParser) value).values;
    }

    private ResponseParser(Hashtable values) {
        this.values = values;
    }

    public boolean has(String key) {
        return values.containsKey(key);
    }

    /** True when the reply holds an object under key, i.e. it is a reply of that type. */
    public boolean isType(String key) {
        return values.get(key) instanceof ResponseParser;
    }

    public ResponseParser getObject(String key) throws ResponseException {
        Object value = get(key);
        if (value instanceof ResponseParser) {
            return (ResponseParser) value;
        }
        throw new ResponseException(key + " is not an object");
    }

    public JsonArray getArray(String key) throws ResponseException {
        Object value = get(key);
        if (value instanceof JsonArray) {
            return (JsonArray) value;
        }
        throw new ResponseException(key + " is not an array");
    }

    public String getString(String key) throws ResponseException {
        Object value = get(key);
        if (value instanceof String) {
            return (String) value;
        }
        throw new ResponseException(key + " is not a string");
    }

    private Object get(String key) throws ResponseException {
        Object value = values.get(key);
        if (value == null) {
            throw new ResponseException("missing " + key);
        }
        return value;
    }

    private static Object value(String s, int[] pos) throws ResponseException {
        // When only whitespace is left, charAt(length) throws, and the constructor turns that into
        // a ResponseException.
        char c = s.charAt(skip(s, pos));
        if (c == '{') {
            Hashtable table = new Hashtable();
            pos[0]++;
            // Handles "{}": next() consumes the brace and the loop is skipped. A repeated key
            // keeps its last value.
            if (!next(s, pos, '}')) {
                do {
                    String key = string(s, pos);
                    expect(s, pos, ':');
                    table.put(key, value(s, pos));
                } while (next(s, pos, ','));
                // After the last pair, with no comma, the brace must follow, so {"a":1 "b":2}
                // fails here.
                expect(s, pos, '}');
            }
            return new ResponseParser(table);
        }
        if (c == '[') {
            Vector items = new Vector();
            pos[0]++;
            if (!next(s, pos, ']')) {
                do {
                    items.addElement(value(s, pos));
                } while (next(s, pos, ','));
                expect(s, pos, ']');
            }
            return new JsonArray(items);
        }
        if (c == '"') {
            return string(s, pos);
        }
        int start = pos[0];
        // A bare word runs up to a delimiter or whitespace, so 12.5, true and false are returned
        // unchanged as text.
        while (pos[0] < s.length() && ",:[]{}\" \t\r\n".indexOf(s.charAt(pos[0])) < 0) {
            pos[0]++;
        }
        String word = s.substring(start, pos[0]);
        if (word.length() == 0) {
            // An empty word means c is a delimiter in the wrong place, as in {"a":,}.
            throw new ResponseException("unexpected '" + c + "' at " + start);
        }
        return word.equals("null") ? "" : word;
    }

    private static String string(String s, int[] pos) throws ResponseException {
        expect(s, pos, '"');
        StringBuffer text = new StringBuffer();
        char c;
        // With no closing quote, the loop runs off the end and charAt throws.
        while ((c = s.charAt(pos[0]++)) != '"') {
            if (c == '\\') {
                c = s.charAt(pos[0]++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(pos[0], pos[0] + 4), 16);
                    pos[0] += 4;
                } else if ("bfnrt".indexOf(c) >= 0) {
                    // Any other escaped character stands for itself, so \" gives ", \\ gives \ and
                    // \/ gives /.
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
            }
            text.append(c);
        }
        return text.toString();
    }

    private static int skip(String s, int[] pos) {
        // Any character at or below the space character counts as whitespace, control characters
        // included.
        while (pos[0] < s.length() && s.charAt(pos[0]) <= ' ') {
            pos[0]++;
        }
        return pos[0];
    }

    private static boolean next(String s, int[] pos, char c) {
        if (skip(s, pos) < s.length() && s.charAt(pos[0]) == c) {
            pos[0]++;
            return true;
        }
        return false;
    }

    private static void expect(String s, int[] pos, char c) throws ResponseException {
        if (!next(s, pos, c)) {
            throw new ResponseException("expected '" + c + "' at " + pos[0]);
        }
    }
}
