/*
 * Runs the app's blocking HTTP exchanges. postAndDispatch, postForMessageBox and checkSubscription
 * POST a string as UTF-8 text/xml with the phone and language in the query, then parse the reply
 * with ResponseParser. They either extract a result or pass the reply to the shared
 * ViewResponseHandler. authenticate posts a token to a login page and returns the raw reply, while
 * downloadBytes and downloadToFile fetch data with GET. Each request reads the reply one byte at a
 * time and closes its connection and streams in finally. On an IOException, the three posting
 * methods and authenticate hide the loader screen and report no connection.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;

public final class ServerClient {

    /**
     * One handler shared by the three posting methods, which dispatch replies to it or pull texts
     * from it.
     */
    private static ViewResponseHandler appState = new ViewResponseHandler();
    /**
     * Written only by downloadBytes: reset to zero on each call and raised at each step, reaching
     * 12 after a full successful read; a failure leaves it at the number of steps passed.
     */
    private static int progressCount = 0;

    /**
     * Sends postString and, once the reply is read and decoded, parses it, dispatches it to
     * appState, and then sets the fortune screen's resultShown flag if that screen exists. Not
     * synchronized, unlike downloadBytes and the message-box methods, so it may run alongside
     * them.
     */
    public static void postAndDispatch(String postString) {

        // Only a decoding failure leaves this false without an immediate return; it then stops the
        // dispatch block after finally.
        boolean success = true;
        String response = "";

        HttpConnection conn = null;
        InputStream is = null;
        OutputStream os = null;

        try {

            // Open connection
            conn = (HttpConnection) Connector.open("http://apps.example/app/Main.aspx?curmo="+Main.App.phone+"&l="+Main.App.language);

            // Set connection properties
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            conn.setRequestProperty("Content-Encoding", "UTF-8");
            // Content-Length counts UTF-8 bytes, not characters: a body of "é" has length 1 but
            // declares 2. The body written below uses the same encoding, so the two agree.
            conn.setRequestProperty("Content-Length", Integer.toString(postString.getBytes("UTF-8").length));

            // SEND to server
            os = conn.openOutputStream();
            os.write(postString.getBytes("UTF-8"));
            os.flush();

            // RECEIVE response while looping
            is = conn.openInputStream();
            int ch;
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // read returns -1 only at end of stream, so the loop collects the whole body whatever
            // length the server declared.
            while ((ch = is.read()) != -1) {
                bytes.write(ch);
            }
            final byte[] byte_array = bytes.toByteArray();

            try {
                // If UTF-8 decoding is unsupported, response stays empty and success is cleared.
                response = new String(byte_array, "UTF-8");
            } catch (UnsupportedEncodingException uee) {
                success = false;
            }

            // Write output
            System.out.println(response);

        } catch (IOException e) {
            // On an I/O failure the loader is hidden and the thread waits 300 ms. An alert that
            // cannot be dismissed, with a 3000 ms timeout, is built and shown, and the method
            // returns without dispatching.
            success = false; // No Connection
            Main.App.loaderScreen.hide();
            try {
                Thread.sleep(300);
            } catch (InterruptedException ie) {
            }
            final AlertDialog ad = new AlertDialog("Alert");
            ad.setVisible(false);
            ad.setDismissible(false);
            ad.setTimeout(3000L);
            final InfoMessage msg = new InfoMessage("No connection found.");
            msg.setEnabled(false);
            msg.setDismissible(false);
            ad.setMessage(msg);
            ad.show(100, 100, 10, 10, true);
            return;
        } catch (SecurityException se) {
            // A SecurityException, such as a refused network permission, returns with no message.
            success = false;
            return;
        } finally {
            // Runs on every path, including the early returns above; each close has its own try,
            // so a failing close does not skip the others.
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException e1) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e2) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e3) {
            }
        }

        // No exceptions thrown, process valid response
        if (success) {
            // Reached only when the reply was read and decoded.
            try {
                ResponseParser resp = new ResponseParser(response);
                appState.dispatch(resp);
                if (Main.App.fortuneScreen != null) {
                    // Set only after dispatch finishes without an exception.
                    Main.App.fortuneScreen.resultShown = true;
                }
            } catch (NullPointerException npe) {
                // A NullPointerException from parsing or dispatch hides the loader and returns
                // after a one-second pause, with no message. A ResponseException instead shows its
                // message as an alert.
                Main.App.loaderScreen.hide();
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                return;
            } catch (ResponseException ire) {
                Main.App.loaderScreen.hide();
                Main.App.showMessage("Alert", ire.getMessage());
            }
        }
    }

    /**
     * Returns the body fetched from url with GET, or null after any IOException. Static
     * synchronized, like postForMessageBox and checkSubscription, so the three share the class
     * lock and never run at once. A SecurityException is not caught and reaches the caller.
     */
    public static synchronized byte[] downloadBytes(String url) {

        progressCount = 0;
        HttpConnection hc = null;
        InputStream in = null;
        OutputStream os = null;
        byte[] result ;
        try {
            progressCount++;
            hc = (HttpConnection) Connector.open(url);
            progressCount++;
            hc.setRequestMethod(HttpConnection.GET);
            progressCount++;
            hc.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            progressCount++;
            hc.setRequestProperty("Content-Encoding", "UTF-8");
            // The request carries an empty body: Content-Length is 0, and the output stream gets
            // only a flush before the reply is opened.
            String s="";
            progressCount++;
            hc.setRequestProperty("Content-Length", Integer.toString(s.length()));
            progressCount++;
            os = hc.openOutputStream();
            os.write(s.getBytes("UTF-8"));
            os.flush();
            in = hc.openInputStream();
            progressCount++;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            progressCount++;
            progressCount++;
            progressCount++;
            int ch;
            progressCount++;
            while ((ch = in.read()) != -1) {
                bytes.write(ch);
            }
            result = bytes.toByteArray();
            progressCount++;

        } catch (IOException ex) {
            // Each resource is closed and set to null here, so finally skips it; one whose close
            // throws stays non-null and is tried again there. The result is then null to signal
            // failure.
            if (in != null) {
                try {
                    in.close();
                    in = null;
                } catch (IOException ioe) {
                }
            }
            if (hc != null) {
                try {
                    hc.close();
                    hc = null;
                } catch (IOException e) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                    os = null;
                } catch (IOException e) {
                }
            }
            result = null;
        } finally {
            // On success, this closes the input, the connection and the output, in that order.
            try {
                if (in != null) {
                    in.close();
                }
                in = null;
            } catch (IOException ex) {
            }
            try {
                if (hc != null) {
                    hc.close();
                }
                hc = null;
            } catch (IOException ex) {
            }
            try {
                if (os != null) {
                    os.close();
                }
                os = null;
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * Posts postString and returns message-box texts when the parsed reply has type responseType;
     * any other reply goes to appState.dispatch. Null comes back in that case, for a responseType
     * other than the two handled names, and after a ResponseException, IOException or
     * SecurityException.
     */
    public static synchronized String[] postForMessageBox(String postString, String responseType) {

        String[] texts = null;
        String response = "";

        HttpConnection conn = null;
        InputStream is = null;
        OutputStream os = null;

        try {

            // Open connection
            conn = (HttpConnection) Connector.open("http://apps.example/app/Main.aspx?curmo="+Main.App.phone+"&l="+Main.App.language);

            // Set connection properties
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            conn.setRequestProperty("Content-Encoding", "UTF-8");
            
            conn.setRequestProperty("Content-Length", Integer.toString(postString.getBytes("UTF-8").length));

            // SEND to server
            os = conn.openOutputStream();
            os.write(postString.getBytes("UTF-8"));
            os.flush();

            // RECEIVE response while looping
            is = conn.openInputStream();
            int ch;
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while ((ch = is.read()) != -1) {
                bytes.write(ch);
            }
            final byte[] byte_array = bytes.toByteArray();
            try {
                // A decoding failure is swallowed, so the parser receives an empty string.
                response = new String(byte_array, "UTF-8");
            } catch (Exception uee) {
            }

            // Process the response
            try {
                ResponseParser resp = new ResponseParser(response);
                // For example, "MessageBoxPurchase" with a reply of that type returns
                // getPurchaseTexts; with any other reply type, dispatch runs and texts stays null.
                if (resp.isType(responseType)) {
                    if (responseType.equals("MessageBoxSubscribe")) {
                        texts = appState.getSubscribeTexts(resp,responseType);
                    } else if (responseType.equals("MessageBoxPurchase")) {
                        texts = appState.getPurchaseTexts(resp,responseType);
                    }
                } else {
                    appState.dispatch(resp);
                }
            } catch (ResponseException ire) {
                Main.App.showMessage("Alert", ire.getMessage());
            }

        } catch (IOException e) {
            // Connection failures are reported through Main.App.showMessage after the loader is
            // hidden and a 300 ms pause, and null is returned.
            Main.App.loaderScreen.hide();
            try {
                Thread.sleep(300);
            } catch (InterruptedException ie) {
            }
            Main.App.showMessage("Alert", "No connection found.");
            return texts;
        } catch (SecurityException se) {
            return texts;
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException e1) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e3) {
            }
        }

        return texts;
    }
    
    /**
     * Posts postString and returns appState.isBlockedText for a reply of type "MessageBoxSub"; any
     * other reply is dispatched. False is returned in that case, and after a ResponseException, an
     * IOException (which also shows an alert) or a SecurityException.
     */
    public static synchronized boolean checkSubscription(String postString){
        
        String response = "";

        HttpConnection conn = null;
        InputStream is = null;
        OutputStream os = null;

        try {

            // Open connection
            conn = (HttpConnection) Connector.open("http://apps.example/app/Main.aspx?curmo="+Main.App.phone+"&l="+Main.App.language);

            // Set connection properties
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            conn.setRequestProperty("Content-Encoding", "UTF-8");
            conn.setRequestProperty("Content-Length", Integer.toString(postString.getBytes("UTF-8").length));

            // SEND to server
            os = conn.openOutputStream();
            os.write(postString.getBytes("UTF-8"));
            os.flush();

            // RECEIVE response while looping
            is = conn.openInputStream();
            int ch;
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while ((ch = is.read()) != -1) {
                bytes.write(ch);
            }
            final byte[] byte_array = bytes.toByteArray();

            try {
                response = new String(byte_array, "UTF-8");
            } catch (Exception uee) {
            }

            // Process the response
            try {
                ResponseParser resp = new ResponseParser(response);
                if(resp.isType("MessageBoxSub")){
                    // Returning inside the try still runs finally, so the connection and streams
                    // close before the value reaches the caller.
                    return appState.isBlockedText(resp, "MessageBoxSub");
                }else{
                    appState.dispatch(resp);
                }
            } catch (ResponseException ire) {
                Main.App.showMessage("Alert", ire.getMessage());
            }

        } catch (IOException e) {
            Main.App.loaderScreen.hide();
            try {
                Thread.sleep(300);
            } catch (InterruptedException ie) {
            }
           
            Main.App.showMessage("Alert", "No connection found.");
            return false;
        } catch (SecurityException se) {
            return false;
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException e1) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e3) {
            }
        }

        return false;
    }

    /**
     * Posts authtoken to the login page with an extra pm header and returns the decoded reply
     * without parsing it. The result is empty when the request fails or decoding is unsupported,
     * and a returned value is never null. Only an IOException triggers the alert.
     */
    public static String authenticate(String authtoken) {

        String response = "";

        HttpConnection conn = null;
        InputStream is = null;
        OutputStream os = null;

        try {

            // Open connection
            conn = (HttpConnection) Connector.open("http://apps.example/app/login/AuthNokiaBB.aspx");

            // Set connection properties
            conn.setRequestMethod(HttpConnection.POST);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            conn.setRequestProperty("Content-Encoding", "UTF-8");
            conn.setRequestProperty("pm", "4");
            // The declared length is the token's UTF-8 byte count, matching what is written below.
            conn.setRequestProperty("Content-Length", Integer.toString(authtoken.getBytes("UTF-8").length));

            // SEND to server
            os = conn.openOutputStream();
            os.write(authtoken.getBytes("UTF-8"));
            os.flush();

            // RECEIVE response while looping
            is = conn.openInputStream();
            int ch;
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while ((ch = is.read()) != -1) {
                bytes.write(ch);
            }
            final byte[] byte_array = bytes.toByteArray();

            try {
                response = new String(byte_array, "UTF-8");
            } catch (Exception uee) {
            }

        } catch (IOException e) {
            Main.App.loaderScreen.hide();
            try {
                Thread.sleep(300);
            } catch (InterruptedException ie) {
            }
           
            Main.App.showMessage("Alert", "No connection found.");
            return response;
        } catch (SecurityException se) {
            return response;
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (IOException e1) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception e3) {
            }
        }

        return response;
    }

    /**
     * Copies the theme file named by Main.App.themeFile from the server into the file at fname,
     * reporting the download percentage as it goes. It then writes themeFile's bytes to
     * FileHelper.RESOURCE_STORE and returns true. Every other path that completes returns false.
     */
    public static boolean downloadToFile(String fname) {

        FileConnection fc = null;
        try {
            // If fname cannot be opened, fc stays null: the download is still opened and then
            // closed unread, and false is returned.
            fc = (FileConnection) Connector.open(fname);
        } catch (IOException e) {
            e.printStackTrace();
        }

        HttpConnection hc = null;
        InputStream in = null;
        DataOutputStream out = null;
        DataWriter dw = null;
        try {
            hc = (HttpConnection) Connector.open("http://apps.example/app/files/Nokia/"+Main.App.themeFile);
            hc.setRequestMethod(HttpConnection.GET);
            in = hc.openInputStream();

            if (fc != null) {
                out = fc.openDataOutputStream();
                dw = new DataWriter(out);
                // getLength gives -1 when the server sends no length; -1 / 100 is 0 in int
                // division, so no progress is reported.
                int total = (int) hc.getLength();
                int ch, i = 0;
                // portion is the number of bytes per percent: a total of 2500 gives portion 25, so
                // bytes 0, 25 and 50 report 0, 1 and 2 percent. Files under 100 bytes give portion
                // 0 and report nothing.
                int portion = total / 100;
                while ((ch = in.read()) != -1) {
                    if (portion > 0 && (i % portion) == 0) {
                        Main.App.midlet.setDownloadProgress((i * 100) / total);
                    }
                    i++;
                    dw.write((byte) ch);
                }
                try {
                    dw.flush();
                } catch (IOException ex) {
                    // A failed flush returns false, and finally still closes everything.
                    return false;
                }
                // Reached only after every byte is written and flushed.
                FileHelper.write(Main.App.themeFile.getBytes(), 1, FileHelper.RESOURCE_STORE);
                return true;
            }
        } catch (IOException ex) {
            // Download failed: replace the target with an empty file
            try {
                // The partial file is deleted and closed, then fname is reopened, any leftover
                // file is deleted, and an empty one is created. If any of this throws, false is
                // returned at once.
                if (fc != null) {
                    fc.delete();
                    fc.close();
                }
                // This new connection replaces fc, so finally closes it.
                fc = (FileConnection) Connector.open(fname);
                if (fc.exists()) {
                    fc.delete();
                }
                fc.create();
                // These closes run again in finally, whose empty catches absorb any error.
                if (dw != null) {
                    dw.close();
                }
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                if (hc != null) {
                    hc.close();
                }
            } catch (IOException e) {
                return false;
            }
        } finally {
            // Closes the writer, stream, file, input and connection, in that order, on every path.
            try {
                if (dw != null) {
                    dw.close();
                }
            } catch (IOException e) {
            }
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e) {
            }
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (hc != null) {
                    hc.close();
                }
            } catch (IOException e) {
            }
        }
        return false;
    }

    /**
     * Creates a BackgroundTask, stores it in Main.App.gcTimer in place of any earlier one, and
     * starts it.
     */
    public static void startBackgroundTask() {
        BackgroundTask bt = Main.App.gcTimer = new BackgroundTask();
        bt.start();
    }
}
