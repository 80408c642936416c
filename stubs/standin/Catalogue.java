/*
 * STAND-IN for the content server's logic behind Main.aspx (part of standin.StandInServer).
 * Each reply is computed from the request string "a[4[b[c..." and catalogue.properties:
 *   server.<setting>          addresses, image urls and sizes, page size, texts (msg.*)
 *   start.<a>                 node(s) for "a[4" / "2[4[n" (the n-th of start.2)
 *   <node>.kind               list | icons | love | ball | image | text | inbox | inboxcat | subs | group | service
 *   <node>.title.en/.ar, <node>.text.en/.ar, <node>.children, <node>.image(s), <node>.icon,
 *   <node>.price, <node>.type (pp|vp|vv), <node>.service, <node>.rate, <node>.date, <node>.sub
 * Replies are JSON objects keyed by the view tag, carrying every key the client reads.
 * Requests: "10[4[<parent>[<node>" opens a node; "10[4[<list>[page<n>" is a More page;
 * "...[<node>[pp" purchase; "...[<node>[ss|uu" subscribe; "...[<node>[<number>" share;
 * "40[4[<fortune node>[name[name2" / "40[4[<fortune node>[question" fortune results.
 * Billing answers unpaid / not accepted until setPaid(true) (test code only); unsubscribing is
 * always accepted, since it charges nothing.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.imageio.ImageIO;

final class Catalogue {

    /** NextTagID of every node reply: the next request opens a node or a page. */
    static final String OPEN = "10";
    /** SendToFriend: the share requests may start with it. */
    static final String SHARE = "11";
    /** NextTagID of the fortune screens: their submit requests. */
    static final String FORTUNE = "40";

    private final Properties data = new Properties();
    private boolean paid;
    private final Hashtable purchased = new Hashtable();
    private final Hashtable subscribed = new Hashtable();
    private final Hashtable read = new Hashtable();

    Catalogue(File file) throws IOException {
        Reader r = new InputStreamReader(new FileInputStream(file), "UTF-8");
        data.load(r);
        r.close();
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (key.endsWith(".sub") && data.getProperty(key).equals("1")) {
                subscribed.put(key.substring(0, key.length() - 4), "1");
            }
        }
    }

    synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    String get(String node, String key) {
        return data.getProperty(node + "." + key, "").trim();
    }

    String[] words(String node, String key) {
        String v = get(node, key);
        return v.equals("") ? new String[0] : v.split("\\s+");
    }

    private String title(String node, String lang) {
        String t = get(node, "title." + lang);
        return t.equals("") ? node : t;
    }

    private String msg(String name, String lang, String a, String b) {
        String t = get("msg", name + "." + lang);
        t = replace(t, "{0}", a);
        return replace(t, "{1}", b);
    }

    private static String replace(String s, String what, String with) {
        int i = s.indexOf(what);
        return i < 0 ? s : s.substring(0, i) + with + s.substring(i + what.length());
    }

    /**
     * Reply of login/AuthNokiaBB.aspx: "<sms address>**<message>". The system property
     * "standin.auth", when set, is the whole reply instead: "**<message>" (no address, so no
     * automatic registration) or "" (no reply).
     */
    String authReply() {
        String set = System.getProperty("standin.auth");
        return set != null ? set : get("server", "smsAddress") + "**" + get("server", "authMessage");
    }

    /** The SMS centre's answer to a text from the phone, or null. "66[4[<id>" registers. */
    String smsAnswer(String text) {
        if (!text.startsWith("66[4[")) {
            return null;
        }
        String id = text.substring(5);
        int h = hash(id);
        String phone = get("server", "phone");
        if (phone.equals("")) {
            phone = "0100" + (1000000 + h % 9000000);
        }
        return "66" + (1000 + h % 9000) + "**" + phone;
    }

    /** Image names the catalogue uses: node ids and their image/images values. */
    boolean hasImage(String name) {
        if (name.equals("")) {
            return false;
        }
        if (!get(name, "kind").equals("")) {
            return true;
        }
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if ((key.endsWith(".image") || key.endsWith(".images"))
                    && (" " + data.getProperty(key) + " ").indexOf(" " + name + " ") >= 0) {
                return true;
            }
        }
        return false;
    }

    /** A blank item image: "big" (details) or row size, or the w/h asked for. */
    byte[] image(String size, String w, String h) {
        String[] wh = get("server", size.equals("big") ? "bigImageSize" : "rowImageSize").split("x");
        return png(w.equals("") ? Integer.parseInt(wh[0]) : Integer.parseInt(w),
                h.equals("") ? Integer.parseInt(wh[1]) : Integer.parseInt(h), false);
    }

    /** A blank placeholder PNG in a plain light colour (a little darker for "on" states). */
    static byte[] png(int w, int h, boolean on) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(on ? 0xCCDDEE : 0xEEEEEE));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
        return out.toByteArray();
    }

    /** Tile images of the Icons grids, for the theme file. */
    Vector iconNames() {
        Vector v = new Vector();
        for (Enumeration e = data.propertyNames(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (key.endsWith(".kind") && data.getProperty(key).trim().equals("icons")) {
                String[] tiles = words(key.substring(0, key.length() - 5), "children");
                for (int i = 0; i < tiles.length; i++) {
                    v.addElement(get("server", "iconPrefix") + get(tiles[i], "icon"));
                    v.addElement(get("server", "iconPrefixSel") + get(tiles[i], "icon"));
                }
            }
        }
        return v;
    }

    // ------------------------------------------------------------------ Main.aspx

    synchronized String reply(String request) {
        String[] e = split(request);
        String a = e[0];
        if (e.length == 2 && !get("start", a).equals("")) {
            return render(get("start", a), "", 1, a);
        }
        if (e.length == 3 && a.equals("2")) {
            String[] home = words("start", "2");
            int n = parse(e[2]);
            if (n >= 1 && n <= home.length) {
                return render(home[n - 1], "", 1, a);
            }
        }
        if (a.equals(FORTUNE) && e.length >= 4) {
            return fortune(e);
        }
        if (e.length == 4) {
            if (e[3].startsWith("page")) {
                return render(e[2], "", parse(e[3].substring(4)), a);
            }
            return render(e[3], e[2], 1, a);
        }
        if (e.length == 5) {
            if (e[4].equals("pp")) {
                return purchase(e[3], a);
            }
            if (e[4].equals("ss") || e[4].equals("uu")) {
                return subscribe(e[3], e[4].equals("ss"), a);
            }
            return messageBox(a, msg("shared", "en", title(e[3], "en"), e[4]), msg("shared", "ar", title(e[3], "ar"), e[4]));
        }
        return messageBox(a, msg("unknown", "en", "", ""), msg("unknown", "ar", "", ""));
    }

    private String render(String node, String parent, int page, String tagId) {
        String kind = get(node, "kind");
        boolean item = kind.equals("image") || kind.equals("text");
        // an item's main title is its service's or else its category's
        String main = !item ? node : !get(node, "service").equals("") ? get(node, "service") : parent;
        Obj head = new Obj().put("TagID", tagId).put("NextTagID", OPEN).put("Sequence", item ? parent : node)
                .put("MainTitleEn", title(main, "en")).put("MainTitleAr", title(main, "ar"));
        String[] children = words(node, "children");
        int size = parse(get("server", "pageSize"));
        int from = Math.max(0, (page - 1) * size);
        int to = Math.min(children.length, from + size);
        String hasMore = to < children.length ? "page" + (page + 1) : "";
        Vector rows = new Vector();
        for (int i = from; i < to; i++) {
            Obj row = row(children[i]);
            if (kind.equals("inbox")) {
                row.put("highlight", "");
            } else if (kind.equals("inboxcat")) {
                row.put("IsRead", read.containsKey(children[i]) ? "1" : "0");
            } else if (kind.equals("subs") || kind.equals("group")) {
                row.put("IsSub", subscribed.containsKey(children[i]) ? "1" : "0");
                row.put("IsGroup", get(children[i], "kind").equals("group") ? "1" : "0");
            }
            rows.addElement(row);
        }
        String rowUrl = get("server", "rowImageUrl");
        if (kind.equals("list")) {
            return reply("ListViewImage", head.put("ImageUrl", rowUrl).put("HasMore", hasMore), rows);
        } else if (kind.equals("inbox")) {
            return reply("InboxCategory", head.put("ImageUrl", rowUrl).put("HasMore", hasMore), rows);
        } else if (kind.equals("inboxcat")) {
            return reply("InboxListViewText", head.put("HasMore", ""), rows);
        } else if (kind.equals("subs") || kind.equals("group")) {
            return reply("ViewAllListSub", head.put("ImageUrl", rowUrl).put("HasMore", hasMore), rows);
        } else if (kind.equals("icons")) {
            for (int i = 0; i < rows.size(); i++) {
                ((Obj) rows.elementAt(i)).put("ImageId", get(children[from + i], "icon"));
            }
            return reply("Icons", head.put("ImageUrl", get("server", "iconPrefix")).put("HasMore", hasMore)
                    .put("ImageUrlSel", get("server", "iconPrefixSel")), rows);
        } else if (kind.equals("love") || kind.equals("ball")) {
            return fortunePage(node, tagId, "1", "", "");
        } else if (kind.equals("image")) {
            Vector images = new Vector();
            String[] names = words(node, "images");
            for (int i = 0; i < names.length; i++) {
                images.addElement(new Obj().put("ImageId", names[i]).put("ImgIdThumb", names[i]));
            }
            Vector messages = new Vector();
            messages.addElement(details(node, parent));
            head.put("SendToFriend", SHARE).put("Content", new Obj()
                    .put("ListImage", new Obj().put("Image", images))
                    .put("ListMessage", new Obj().put("Message", messages))
                    .put("ImgUrl", get("server", "bigImageUrl")).put("ImgUrlThumb", rowUrl));
            return new Obj().put("DetailsViewImage", head).toString();
        } else if (kind.equals("text")) {
            read.put(node, "1");
            Vector messages = new Vector();
            messages.addElement(details(node, parent));
            return reply("DetailsViewText", head.put("SendToFriend", SHARE), messages);
        } else if (kind.equals("service")) {
            return subscription(node, !subscribed.containsKey(node), "MessageBoxSub", tagId);
        }
        return messageBox(tagId, msg("unknown", "en", "", ""), msg("unknown", "ar", "", ""));
    }

    private static String reply(String tag, Obj head, Vector messages) {
        return new Obj().put(tag, head.put("Content", new Obj().put("Message", messages))).toString();
    }

    /** The fields every row and details message carries. */
    private Obj row(String node) {
        String image = words(node, "image").length > 0 ? words(node, "image")[0] : node;
        return new Obj().put("MessageId", node)
                .put("TitleEn", title(node, "en")).put("TitleAr", title(node, "ar"))
                .put("TextEn", get(node, "text.en")).put("TextAr", get(node, "text.ar"))
                .put("Date", get(node, "date")).put("Price", get(node, "price")).put("PriceAr", get(node, "price"))
                .put("ImageId", image).put("NextView", "");
    }

    private Obj details(String node, String parent) {
        String price = get(node, "price");
        String type = get(node, "type");
        String service = get(node, "service");
        boolean sub = subscribed.containsKey(service);
        boolean locked = !purchased.containsKey(node) && (type.equals("pp") || type.equals("vp") && !sub);
        // neighbours of the same kind in the parent, for the swipes (wrapping round)
        Vector same = new Vector();
        String[] siblings = words(parent, "children");
        for (int i = 0; i < siblings.length; i++) {
            if (get(siblings[i], "kind").equals(get(node, "kind"))) {
                same.addElement(siblings[i]);
            }
        }
        int at = same.indexOf(node);
        int n = same.size();
        Obj o = row(node).put("PurchaseValuenumber", price)
                .put("ViewType", purchased.containsKey(node) ? "vv" : type)
                .put("SubRate", service.equals("") ? "" : get(service, "rate"))
                .put("PurchaseEnglish", price.equals("") ? "" : msg("buy", "en", title(node, "en"), price))
                .put("PurchaseArabic", price.equals("") ? "" : msg("buy", "ar", title(node, "ar"), price))
                .put("PurchaseValue", locked ? "pp" : "")
                .put("NextId", at < 0 ? node : (String) same.elementAt((at + 1) % n))
                .put("PreviousId", at < 0 ? node : (String) same.elementAt((at + n - 1) % n));
        return subscribeFields(o, service, sub);
    }

    private Obj subscribeFields(Obj o, String service, boolean sub) {
        if (service.equals("")) {
            return o.put("SubscribeEnglish", "").put("SubscribeArabic", "").put("SubscribeValue", "");
        }
        return o.put("SubscribeEnglish", sub ? "Unsubscribe" : "Subscribe")
                .put("SubscribeArabic", sub ? "إلغاء الاشتراك" : "اشتراك")
                .put("SubscribeValue", sub ? "uu" : "ss");
    }

    private String purchase(String node, String tagId) {
        String t = paid ? "bought" : "notBought";
        if (paid) {
            purchased.put(node, "1");
        }
        return new Obj().put("MessageBoxPurchase", new Obj().put("TagID", tagId)
                .put("TextAr", msg(t, "ar", title(node, "ar"), get(node, "price")))
                .put("TextEn", msg(t, "en", title(node, "en"), get(node, "price")))
                .put("PurchaseAccepted", paid ? "1" : "0")).toString();
    }

    /** ss/uu on a details item: acts on the item's service; the reply carries the new state. */
    private String subscribe(String node, boolean on, String tagId) {
        String service = get(node, "kind").equals("service") ? node : get(node, "service");
        return subscription(service, on, "MessageBoxSubscribe", tagId);
    }

    /** Subscribing is charged, so unpaid it is refused; unsubscribing charges nothing and is always accepted. */
    private String subscription(String service, boolean on, String tag, String tagId) {
        boolean accepted = paid || !on;
        String t = !accepted ? "notSubscribed" : on ? "subscribed" : "unsubscribed";
        if (accepted && on) {
            subscribed.put(service, "1");
        } else if (accepted) {
            subscribed.remove(service);
        }
        Obj o = new Obj().put("TagID", tagId)
                .put("TextAr", msg(t, "ar", title(service, "ar"), get(service, "rate")))
                .put("TextEn", msg(t, "en", title(service, "en"), get(service, "rate")));
        if (tag.equals("MessageBoxSubscribe")) {
            subscribeFields(o, service, subscribed.containsKey(service));
        } else if (!accepted) {
            // the app flips the row when MessageBoxSub is OKed, so a refusal is a plain MessageBox
            tag = "MessageBox";
        }
        return new Obj().put(tag, o).toString();
    }

    private String messageBox(String tagId, String en, String ar) {
        return new Obj().put("MessageBox", new Obj().put("TagID", tagId).put("TextEn", en).put("TextAr", ar)).toString();
    }

    /** "40[4[love[name[name2" gives a match from the two names; "40[4[ball[question" an answer. */
    private String fortune(String[] e) {
        String node = e[2];
        String[] answers = words(node, "children");
        if (get(node, "kind").equals("love") && e.length == 5 && answers.length > 0) {
            String n1 = e[3].trim();
            String n2 = e[4].trim();
            if (n1.equals("") || n2.equals("")) {
                return fortunePage(node, e[0], "0", get(node, "text.en"), get(node, "text.ar"));
            }
            // the same two names give the same score in either order
            String key = n1.toLowerCase().compareTo(n2.toLowerCase()) < 0
                    ? n1.toLowerCase() + "&" + n2.toLowerCase() : n2.toLowerCase() + "&" + n1.toLowerCase();
            int score = hash(key) % 101;
            String verdict = answers[score * answers.length / 101];
            return fortunePage(node, e[0], "0",
                    n1 + " & " + n2 + ": " + score + "% - " + title(verdict, "en"),
                    n1 + " و " + n2 + ": " + score + "% - " + title(verdict, "ar"));
        }
        if (get(node, "kind").equals("ball") && answers.length > 0) {
            StringBuffer q = new StringBuffer(e[3]);
            for (int i = 4; i < e.length; i++) {
                q.append('[').append(e[i]);
            }
            String question = q.toString().trim().toLowerCase();
            if (question.equals("")) {
                return fortunePage(node, e[0], "0", get(node, "text.en"), get(node, "text.ar"));
            }
            String answer = answers[hash(question) % answers.length];
            return fortunePage(node, e[0], "0", title(answer, "en"), title(answer, "ar"));
        }
        return messageBox(e[0], msg("unknown", "en", "", ""), msg("unknown", "ar", "", ""));
    }

    private String fortunePage(String node, String tagId, String firstPage, String en, String ar) {
        boolean love = get(node, "kind").equals("love");
        String image = words(node, "image").length > 0 ? words(node, "image")[0] : node;
        Obj head = new Obj().put("TagID", tagId).put("NextTagID", FORTUNE).put("Sequence", node);
        if (love) {
            Vector images = new Vector();
            images.addElement(new Obj().put("ImageId", image));
            head.put("ImageUrl", get("server", "rowImageUrl")).put("Image", images);
        }
        Vector messages = new Vector();
        messages.addElement(new Obj().put("IsFirstPage", firstPage).put("MessageId", node)
                .put("TextEn", en).put("TextAr", ar).put("ImageId", image));
        return reply(love ? "LoveMatching" : "AskThe8ball", head, messages);
    }

    // ------------------------------------------------------------------ helpers

    /** Splits on '[' keeping empty elements. */
    private static String[] split(String s) {
        Vector v = new Vector();
        int from = 0;
        int i;
        while ((i = s.indexOf('[', from)) >= 0) {
            v.addElement(s.substring(from, i));
            from = i + 1;
        }
        v.addElement(s.substring(from));
        String[] a = new String[v.size()];
        v.copyInto(a);
        return a;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int hash(String s) {
        return s.hashCode() & 0x7fffffff;
    }

    /** A JSON object with its keys in insertion order; values are String, Obj or Vector of Obj. */
    static final class Obj {
        private final Vector keys = new Vector();
        private final Vector values = new Vector();

        Obj put(String key, Object value) {
            int i = keys.indexOf(key);
            if (i >= 0) {
                values.setElementAt(value, i);
            } else {
                keys.addElement(key);
                values.addElement(value);
            }
            return this;
        }

        public String toString() {
            StringBuffer sb = new StringBuffer("{");
            for (int i = 0; i < keys.size(); i++) {
                sb.append(i > 0 ? "," : "").append(quote((String) keys.elementAt(i))).append(':');
                Object v = values.elementAt(i);
                if (v instanceof Vector) {
                    Vector a = (Vector) v;
                    sb.append('[');
                    for (int j = 0; j < a.size(); j++) {
                        sb.append(j > 0 ? "," : "").append(a.elementAt(j));
                    }
                    sb.append(']');
                } else {
                    sb.append(v instanceof Obj ? v.toString() : quote((String) v));
                }
            }
            return sb.append('}').toString();
        }

        private static String quote(String s) {
            StringBuffer sb = new StringBuffer("\"");
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    String hex = Integer.toHexString(c);
                    sb.append("\\u").append("0000".substring(hex.length())).append(hex);
                } else {
                    sb.append(c);
                }
            }
            return sb.append('"').toString();
        }
    }
}
