/*
 * Feeds ResponseParser one reply text and checks that tags, strings, escapes, numbers, nulls and
 * arrays read back as strings. A missing key, a wrong kind and four broken texts must each raise
 * ResponseException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The reply parser on replies shaped as the server sends them (a view tag, its fields, Content.Message[]). */
public class ResponseParserTest {
    private static final String REPLY = "{\"ListViewImage\":{\"TagID\":\"2\",\"NextTagID\":\"10\",\"HasMore\":\"\","
        + "\"MainTitleEn\":\"Say \\\"hi\\\"\",\"MainTitleAr\":\"\\u0645\\u0631\\u062d\\u0628\\u0627\","
        + "\"Content\":{\"Message\":[{\"MessageId\":\"a1\",\"Price\":3},{\"MessageId\":\"a2\",\"Price\":null}]}}}";

    @Test
    public void readsTagFieldsAndMessages() throws Exception {
        ResponseParser reply = new ResponseParser(REPLY);
        assertTrue(reply.has("ListViewImage"));
        assertTrue(reply.isType("ListViewImage"));
        assertFalse(reply.has("Icons"));
        ResponseParser tag = reply.getObject("ListViewImage");
        assertEquals("10", tag.getString("NextTagID"));
        // An empty value comes back as "", not as a missing key.
        assertEquals("", tag.getString("HasMore"));
        assertEquals("Say \"hi\"", tag.getString("MainTitleEn"));
        assertEquals("\u0645\u0631\u062d\u0628\u0627", tag.getString("MainTitleAr"));
        JsonArray messages = tag.getObject("Content").getArray("Message");
        assertEquals(2, messages.size());
        assertEquals("a2", messages.get(1).getString("MessageId"));
        // The number 3 is read back as the string "3", and the null in the next check as "".
        assertEquals("3", messages.get(0).getString("Price"));
        assertEquals("", messages.get(1).getString("Price"));
    }

    @Test
    public void missingKeyAndWrongKindThrow() throws Exception {
        ResponseParser tag = new ResponseParser(REPLY).getObject("ListViewImage");
        try {
            // ImageUrl is absent from this tag. The AssertionError from fail is not a
            // ResponseException, so it escapes the catch and fails the test.
            tag.getString("ImageUrl");
            fail("a missing key must throw");
        } catch (ResponseException expected) {
        }
        try {
            // Content is an object, so asking for it as an array must throw.
            tag.getArray("Content");
            fail("an object is not an array");
        } catch (ResponseException expected) {
        }
    }

    @Test
    public void brokenReplyThrows() {
        // The four texts are missing a closing brace, an array at the top, text after the object,
        // and an empty reply.
        String[] bad = {"{\"Icons\":{\"TagID\":\"2\"}", "[1,2]", "{\"a\":\"b\"} x", ""};
        for (int i = 0; i < bad.length; i++) {
            try {
                new ResponseParser(bad[i]);
                fail("accepted: " + bad[i]);
            } catch (ResponseException expected) {
            }
        }
    }
}
