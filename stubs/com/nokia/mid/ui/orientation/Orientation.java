/*
 * Stand-in for the phone's orientation API (com.nokia.mid.ui.orientation), which no package
 * registry serves: only the members the application uses. It keeps the registered listeners and
 * tells each new one the display orientation, worked out from the emulated display's size.
 */
package com.nokia.mid.ui.orientation;

import java.util.Vector;

import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class Orientation {

    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    private static final Vector listeners = new Vector();

    public static void addOrientationListener(OrientationListener listener) {
        listeners.addElement(listener);
        listener.displayOrientationChanged(displayOrientation());
    }

    private static int displayOrientation() {
        Device device = DeviceFactory.getDevice();
        if (device != null && device.getDeviceDisplay().getFullWidth() > device.getDeviceDisplay().getFullHeight()) {
            return ORIENTATION_LANDSCAPE;
        }
        return ORIENTATION_PORTRAIT;
    }
}
