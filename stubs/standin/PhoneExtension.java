/*
 * STAND-IN for the phone's push registry and SMS stack (JSR-120), which MicroEmulator does not
 * provide: its PushRegistry records nothing and its "sms://" connection does nothing.
 * Named on the emulator command line with "--impl standin.PhoneExtension":
 *  - a push registry that remembers registerConnection(..) so listConnections(..) returns it, and
 *    refuses, as the phone does, a connection that another application holds (the system
 *    property "standin.taken" names one);
 *  - an "sms" connector whose MessageConnection sends texts to the stand-in server
 *    (POST /sms/send, body "<address>\n<text>") and, once a listener is set, polls the server
 *    (GET /sms/poll every 500 ms) and hands each text to the listener / receive().
 * The server port comes from the system property "standin.port".
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.Implementation;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorDelegate;
import org.microemu.microedition.io.PushRegistryDelegate;

/**
 * Registers a push registry delegate that keeps registrations in two tables, and an "sms"
 * connector whose connections send and poll texts through a local HTTP server;
 * notifyMIDletDestroyed closes every connection still in the shared list.
 */
public class PhoneExtension implements ImplementationInitialization {

    public void registerImplementation(Map parameters) {
        // PushRegistry takes its delegate when the class first loads, i.e. after this call
        ImplFactory.register(PushRegistryDelegate.class, new Push());
        ImplFactory.registerGCF("sms", new SmsConnector());
    }

    public void notifyMIDletStart() {
    }

    /** The program's open SMS connections; the phone closes them when the program ends. */
    static final Vector connections = new Vector();

    public void notifyMIDletDestroyed() {
        for (int i = connections.size() - 1; i >= 0; i--) {
            ((SmsConnection) connections.elementAt(i)).close();
        }
    }

    static HttpURLConnection server(String path) throws IOException {
        URL url = new URL("http://127.0.0.1:" + System.getProperty("standin.port") + "/sms/" + path);
        return (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
    }

    /** Push registry that remembers the registered connections. */
    static final class Push implements PushRegistryDelegate, Implementation {
        private final Hashtable midlets = new Hashtable();
        private final Hashtable filters = new Hashtable();

        public void registerConnection(String connection, String midlet, String filter) throws IOException {
            if (connection.equals(System.getProperty("standin.taken"))) {
                throw new IOException(connection + " is held by another application");
            }
            midlets.put(connection, midlet);
            filters.put(connection, filter);
        }

        public boolean unregisterConnection(String connection) {
            filters.remove(connection);
            return midlets.remove(connection) != null;
        }

        /**
         * The available flag is ignored and every registered connection is listed, whereas MIDP
         * lists only connections with input waiting when it is true.
         */
        public String[] listConnections(boolean available) {
            Vector v = new Vector();
            for (Enumeration e = midlets.keys(); e.hasMoreElements();) {
                v.addElement(e.nextElement());
            }
            String[] a = new String[v.size()];
            v.copyInto(a);
            return a;
        }

        public String getMIDlet(String connection) {
            return (String) midlets.get(connection);
        }

        public String getFilter(String connection) {
            return (String) filters.get(connection);
        }

        /**
         * No alarm is scheduled and 0 is always returned, whereas MIDP schedules a launch of the
         * MIDlet and returns the previously set time.
         */
        public long registerAlarm(String midlet, long time) {
            return 0;
        }
    }

    /** The "sms" scheme of Connector.open: "sms://:port" (server) or "sms://+number[:port]" (client). */
    static final class SmsConnector implements ConnectorDelegate {
        public Connection open(String name) {
            return new SmsConnection(name);
        }

        public Connection open(String name, int mode) {
            return new SmsConnection(name);
        }

        public Connection open(String name, int mode, boolean timeouts) {
            return new SmsConnection(name);
        }

        public DataInputStream openDataInputStream(String name) throws IOException {
            throw new IOException("no stream on " + name);
        }

        public DataOutputStream openDataOutputStream(String name) throws IOException {
            throw new IOException("no stream on " + name);
        }

        public InputStream openInputStream(String name) throws IOException {
            throw new IOException("no stream on " + name);
        }

        public OutputStream openOutputStream(String name) throws IOException {
            throw new IOException("no stream on " + name);
        }
    }

    static final class SmsConnection implements MessageConnection, Runnable {
        private final String url;
        private final Vector inbox = new Vector();
        private MessageListener listener;
        private Thread poller;
        private boolean closed;

        SmsConnection(String url) {
            this.url = url;
            connections.addElement(this);
        }

        public Message newMessage(String type) {
            // a client connection addresses its messages to its own number
            return newMessage(type, url.startsWith("sms://:") ? null : url);
        }

        public Message newMessage(String type, String address) {
            // Only text messages are accepted, unlike JSR-120, which also creates binary messages.
            if (!TEXT_MESSAGE.equals(type)) {
                throw new IllegalArgumentException("only text messages: " + type);
            }
            return new Text(address, null);
        }

        /**
         * Always 1, whatever the length, whereas JSR-120 counts the segments the message needs.
         */
        public int numberOfSegments(Message m) {
            return 1;
        }

        /**
         * A closed connection still sends here; JSR-120 throws IOException on a closed connection.
         */
        public void send(Message m) throws IOException {
            String address = m.getAddress();
            if (address != null && address.startsWith("sms://")) {
                address = address.substring(6);
            }
            if (address == null || address.equals("")) {
                throw new IOException("no address");
            }
            HttpURLConnection c = server("send");
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            Writer w = new OutputStreamWriter(c.getOutputStream(), "UTF-8");
            w.write(address + "\n" + ((TextMessage) m).getPayloadText());
            w.close();
            if (c.getResponseCode() != 200) {
                throw new IOException("SMS not sent: " + c.getResponseCode());
            }
            c.disconnect();
        }

        public Message receive() throws IOException {
            synchronized (inbox) {
                while (inbox.isEmpty()) {
                    if (closed) {
                        throw new InterruptedIOException("closed");
                    }
                    if (poller == null) {
                        poll();
                    }
                    try {
                        inbox.wait(500);
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
                Message m = (Message) inbox.elementAt(0);
                inbox.removeElementAt(0);
                return m;
            }
        }

        public synchronized void setMessageListener(MessageListener l) {
            listener = l;
            if (l != null && poller == null) {
                poller = new Thread(this, "sms-poll " + url);
                poller.setDaemon(true);
                poller.start();
            }
        }

        public void close() {
            closed = true;
            connections.removeElement(this);
        }

        /** Polls the server every 500 ms and tells the listener once per text received. */
        public void run() {
            while (!closed && listener != null) {
                try {
                    int n = poll();
                    for (int i = 0; i < n && listener != null; i++) {
                        listener.notifyIncomingMessage(this);
                    }
                } catch (IOException e) {
                    // server not reachable yet: try again
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
            poller = null;
        }

        /** Fetches the queued texts into the inbox; returns how many arrived. */
        private int poll() throws IOException {
            HttpURLConnection c = server("poll");
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                buf.write(b);
            }
            in.close();
            String[] lines = new String(buf.toByteArray(), "UTF-8").split("\n");
            int n = 0;
            synchronized (inbox) {
                for (int i = 0; i < lines.length; i++) {
                    if (lines[i].length() > 0) {
                        inbox.addElement(new Text("sms://stand-in", lines[i]));
                        n++;
                    }
                }
                inbox.notifyAll();
            }
            return n;
        }
    }

    static final class Text implements TextMessage {
        private String address;
        private String text;
        private final Date timestamp = new Date();

        Text(String address, String text) {
            this.address = address;
            this.text = text;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Date getTimestamp() {
            return timestamp;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
