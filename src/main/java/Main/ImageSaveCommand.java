/*
 * On a tap over the details screen, asks the user to confirm, then writes imageData as fileName +
 * ".png" under the directory that the fileconn.dir.photos system property names. The press and
 * release points come from DetailsScreen's static accessors. The file is created when absent, any
 * IOException shows an alert, and the finally block closes whatever was opened.
 */
package Main;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import unnamed.AlertDialog;
import unnamed.CommandListener2;
import unnamed.Event;
import unnamed.Resources;

final class ImageSaveCommand implements CommandListener2 {

    private final String fileName;
    private final byte[] imageData;
    private final DetailsScreen target;

    ImageSaveCommand(
        DetailsScreen target, String fileName, byte[] imageData) {
        super();
        this.target = target;
        this.fileName = fileName;
        this.imageData = imageData;
    }

    /**
     * Both axes must move 6 pixels or less: a press at (10,10) and release at (14,15) counts as a
     * tap, while (10,10) to (10,30) does not.
     */
    public final void actionPerformed(Event event) {
        // a scrolling move does not ask to save
        if (Math.abs(DetailsScreen.getReleaseX(target) - DetailsScreen.getPressX(target)) <= 6
            && Math.abs(DetailsScreen.getReleaseY(target) - DetailsScreen.getPressY(target)) <= 6) {
            if (AlertDialog
                .show(
                    Resources.getInstance().getString("abwab", ""),
                    Resources.getInstance().getString("SaveMediaTo", ""),
                    Resources.getInstance().getString("Save", ""),
                    Resources.getInstance().getString("cancel", ""))) {
                FileConnection fileConn = null;
                OutputStream outStream = null;
                try {
                    fileConn =
                        (FileConnection) Connector.open(System
                            .getProperty("fileconn.dir.photos")
                            + fileName + ".png", Connector.READ_WRITE);
                    // create() is called only for a missing file, because it fails on one that
                    // already exists.
                    if (!fileConn.exists()) {
                        fileConn.create();
                    }
                    outStream = fileConn.openOutputStream();
                    outStream.write(imageData);
                    outStream.close();
                } catch (IOException ioe) {
                    App.showMessage("Alert", "The image was not saved.");
                } finally {
                    try {
                        if (outStream != null)
                            outStream.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fileConn != null)
                            fileConn.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
