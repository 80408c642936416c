package Main;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileSystemRegistry;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.AlertDialog;
import unnamed.BackgroundTask;
import unnamed.InfoMessage;

/**
 * The application's shared state and helpers. Where the code uses several names for one object,
 * they are set together where the object is made (MTNSTYLE.startApp and startMain,
 * ServerClient.startBackgroundTask, ViewResponseHandler.loadIcons).
 */
public final class App
{
    /** The MIDlet; screens is the same object. */
    public static MTNSTYLE midlet, screens;

    /** The one loader dialog, under the names its callers use. */
    public static LoaderScreen loaderScreen, loader, busyIndicator;

    /** The screen history (HistoryEntry); screenStack is the same Vector. */
    public static final Vector history = new Vector(), screenStack = history;

    /** 1 = Arabic, 2 = English (settings record 4); mode and platform hold the same value. */
    public static int language, mode, platform;

    /** The registered phone number (settings record 2), sent as curmo on every request. */
    public static String phone = "";

    /** The registration code from the "66" SMS (settings record 3). */
    public static String code = "";

    /** The number typed on PhoneVerifyScreen. */
    public static String enteredPhone = "";

    /** The registration SMS address from the sign-in reply. */
    public static String address = "";

    /**
     * The registration SMS address PhoneVerifyScreen uses; it opens when the sign-in server gave
     * no address, so this is the fixed number of the registration service.
     */
    public static String serverAddress = "+1000";

    /** The theme file name (resource record 1). */
    public static String themeFile = "";

    /** File URL of the storage root, ending in "/". */
    public static String rootDir;

    /** The inbox message id from the last "6969" SMS; its inbox row is marked. */
    public static String highlightedId = "";

    /** The open love-matching / 8-ball screen, null when closed. */
    public static FortuneScreen fortuneScreen;

    /** The icon grid screen; navigator is the same object. */
    public static ListScreen listScreen, navigator;

    /**
     * The SMS port the application listens on ("sms://:" + smsPort); it must match the push
     * registration entry of the JAD.
     */
    public static String smsPort = "5000";

    /** The background memory timer, set when ServerClient.startBackgroundTask starts it. */
    public static BackgroundTask gcTimer;

    public static String getPhone()
    {
        return phone;
    }

    /** The sender id of the registration SMS: the typed number, else the stored phone. */
    public static String getIdentity()
    {
        return enteredPhone.equals("") ? phone : enteredPhone;
    }

    public static String getSenderId()
    {
        return getIdentity();
    }

    /** Sets rootDir to the first file system root. */
    public static void initStorage() throws IOException
    {
        Enumeration roots = FileSystemRegistry.listRoots();
        if (!roots.hasMoreElements())
            throw new IOException("no file system root");
        rootDir = "file:///" + (String) roots.nextElement();
    }

    /**
     * Sends text as an SMS to the number to (with ":" + port when port is not empty). Returns
     * false when it could not be sent.
     */
    public static boolean sendRequest(String text, String to, String port)
    {
        MessageConnection conn = null;
        try
        {
            String url = to.startsWith("sms://") ? to : "sms://" + to;
            if (!port.equals(""))
                url = url + ":" + port;
            conn = (MessageConnection) Connector.open(url);
            TextMessage message = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            conn.send(message);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            try
            {
                if (conn != null)
                    conn.close();
            }
            catch (IOException e)
            {
            }
        }
    }

    /** Shows text in a popup that closes itself after three seconds. */
    public static void showMessage(String title, String text)
    {
        final AlertDialog ad = new AlertDialog(title);
        ad.setVisible(false);
        ad.setDismissible(false);
        ad.setTimeout(3000L);
        final InfoMessage msg = new InfoMessage(text);
        msg.setEnabled(false);
        msg.setDismissible(false);
        ad.setMessage(msg);
        ad.show(100, 100, 10, 10, true);
    }

    public static void log(String tag, String text)
    {
        System.out.println(tag + ": " + text);
    }
}
