package unnamed;

/**
 * Shows simple HTML as plain text: tags are dropped, <br> and paragraph ends start a new line,
 * the common entities are decoded, white space is collapsed, and the text wraps to the width.
 * It cannot be edited or focused; a scrolling panel around it scrolls long text.
 */
public class HtmlView extends Field {

    public HtmlView() {
        setFocusable(false);
        setEditable(false);
    }

    /** Links are not followed, so no request handler is used. */
    public HtmlView(Object requestHandler) {
        this();
    }

    /** The encoding names how the page was stored; the text here is already decoded. */
    public void setHtml(String html, String encoding) {
        setText(toText(html));
    }

    public void setHtml(String html, String encoding, String baseUrl, boolean fullPage) {
        setHtml(html, encoding);
    }

    public void setText(String html, String encoding) {
        setHtml(html, encoding);
    }

    static String toText(String html) {
        StringBuffer out = new StringBuffer();
        int n = html == null ? 0 : html.length();
        boolean space = true;
        for (int i = 0; i < n; i++) {
            char c = html.charAt(i);
            if (c == '<') {
                int end = html.indexOf('>', i);
                end = end < 0 ? n : end;
                String tag = html.substring(i + 1, end).trim().toLowerCase();
                i = end;
                if ((tag.startsWith("br") || tag.equals("/p") || tag.equals("/div")) && out.length() > 0) {
                    trimEnd(out);
                    out.append('\n');
                    space = true;
                }
                continue;
            }
            if (c == '&') {
                int end = html.indexOf(';', i);
                String[] ent = {"amp", "&", "lt", "<", "gt", ">", "quot", "\"", "nbsp", " ", "apos", "'"};
                if (end > i && end - i < 8) {
                    String name = html.substring(i + 1, end);
                    for (int k = 0; k < ent.length; k += 2) {
                        if (ent[k].equals(name)) {
                            c = ent[k + 1].charAt(0);
                            i = end;
                        }
                    }
                }
            }
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                if (!space) {
                    out.append(' ');
                }
                space = true;
            } else {
                out.append(c);
                space = false;
            }
        }
        trimEnd(out);
        return out.toString();
    }

    private static void trimEnd(StringBuffer b) {
        while (b.length() > 0 && (b.charAt(b.length() - 1) == ' ' || b.charAt(b.length() - 1) == '\n')) {
            b.setLength(b.length() - 1);
        }
    }
}
