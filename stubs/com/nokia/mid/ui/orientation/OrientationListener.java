/*
 * Stand-in for the phone's orientation API (com.nokia.mid.ui.orientation), which no package
 * registry serves: only the members the application uses.
 */
package com.nokia.mid.ui.orientation;

public interface OrientationListener {

    void displayOrientationChanged(int newDisplayOrientation);
}
