/*
 * STAND-IN for the app's server side, which can't be had here: the content server at
 * http://apps.example/app/ (Main.aspx, login/AuthNokiaBB.aspx, files/Nokia/<theme file>,
 * item images) and the operator's SMS centre that answers the registration text.
 * A small Java SE HTTP server on 127.0.0.1. The MIDlet reaches it as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so requests arrive as
 * "POST http://apps.example/app/Main.aspx?..." and are matched on the path.
 * The phone side (standin.PhoneExtension) sends and polls texts on /sms/send and /sms/poll.
 * Replies are computed from the request and the data files in stubs/data (system property
 * "standin.data" names another folder): catalogue.properties (content, see Catalogue) and
 * theme.properties (strings and image names of the theme file, see Theme).
 * For manual use: GET http://127.0.0.1:<port>/sms/push?text=6969**ib2 queues a text for the phone.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StandInServer implements HttpHandler {

    private HttpServer http;
    private final Catalogue catalogue;
    private final Theme theme;
    private final Vector requests = new Vector();
    private final Vector smsReceived = new Vector();
    private final Vector smsQueue = new Vector();

    private StandInServer(File dataDir) throws IOException {
        catalogue = new Catalogue(new File(dataDir, "catalogue.properties"));
        theme = new Theme(new File(dataDir, "theme.properties"), catalogue);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(new File(System.getProperty("standin.data", "stubs/data")));
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Each Main.aspx body received, in order. */
    public Vector getRequests() {
        return requests;
    }

    /** Test-only switch: with true, purchases and subscriptions are accepted. Default unpaid. */
    public void setPaid(boolean paid) {
        catalogue.setPaid(paid);
    }

    /** Queues a text for the phone (delivered on its next /sms/poll). */
    public void sendSms(String text) {
        smsQueue.addElement(text);
    }

    /** Texts the phone sent. */
    public Vector getSmsReceived() {
        return smsReceived;
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(readAll(ex.getRequestBody()), "UTF-8");
        byte[] reply;
        String type = "text/plain; charset=UTF-8";
        int status = 200;
        try {
            if (path.equals("/app/Main.aspx")) {
                requests.addElement(body);
                System.out.println("[stand-in] Main.aspx <- " + body);
                reply = catalogue.reply(body).getBytes("UTF-8");
                type = "text/xml; charset=UTF-8";
            } else if (path.equals("/app/login/AuthNokiaBB.aspx")) {
                reply = catalogue.authReply().getBytes("UTF-8");
            } else if (path.startsWith("/app/files/Nokia/")) {
                reply = theme.getBytes();
                type = "application/octet-stream";
            } else if (path.equals("/app/Image.aspx") && catalogue.hasImage(param(query, "id"))) {
                reply = catalogue.image(param(query, "s"), param(query, "w"), param(query, "h"));
                type = "image/png";
            } else if (path.equals("/sms/send")) {
                int nl = body.indexOf('\n');
                String text = nl < 0 ? body : body.substring(nl + 1);
                smsReceived.addElement(text);
                System.out.println("[stand-in] SMS from phone to " + (nl < 0 ? "" : body.substring(0, nl)) + ": " + text);
                String answer = catalogue.smsAnswer(text);
                if (answer != null) {
                    sendSms(answer);
                }
                reply = new byte[0];
            } else if (path.equals("/sms/poll")) {
                StringBuffer sb = new StringBuffer();
                synchronized (smsQueue) {
                    for (int i = 0; i < smsQueue.size(); i++) {
                        sb.append(smsQueue.elementAt(i)).append('\n');
                    }
                    smsQueue.removeAllElements();
                }
                reply = sb.toString().getBytes("UTF-8");
            } else if (path.equals("/sms/push") && !param(query, "text").equals("")) {
                sendSms(param(query, "text"));
                reply = ("queued: " + param(query, "text") + "\n").getBytes("UTF-8");
            } else {
                status = 404;
                reply = ("not found: " + path + "\n").getBytes("UTF-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = ("error: " + e + "\n").getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // a length of -1 sends "Content-Length: 0"; 0 would mean chunked
        ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        OutputStream os = ex.getResponseBody();
        os.write(reply);
        os.close();
    }

    private static String param(String query, String name) throws IOException {
        if (query != null) {
            String[] pairs = query.split("&");
            for (int i = 0; i < pairs.length; i++) {
                if (pairs[i].startsWith(name + "=")) {
                    return URLDecoder.decode(pairs[i].substring(name.length() + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server listening on 127.0.0.1:" + s.getPort()
                + " (use it as HTTP proxy for http://apps.example/; SMS at /sms/send, /sms/poll, /sms/push?text=...)");
    }
}
