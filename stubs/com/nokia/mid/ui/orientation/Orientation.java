/*
 * Stand-in for the phone's orientation API (com.nokia.mid.ui.orientation), which no package
 * registry serves: only the members the application uses. It tells each new listener the display
 * orientation, worked out from the emulated display's size.
 */
package com.nokia.mid.ui.orientation;

import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class Orientation {

    public static final int ORIENTATION_PORTRAIT = 1;
    public static final int ORIENTATION_LANDSCAPE = 2;

    public static void addOrientationListener(OrientationListener listener) {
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
