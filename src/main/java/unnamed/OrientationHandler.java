/*
 * Registers OrientationSink objects with the Nokia orientation API by wrapping each one in an
 * OrientationListener. Each wrapper is recorded per sink in a class-wide table, which is updated
 * under synchronization.
 */
package unnamed;

import com.nokia.mid.ui.orientation.Orientation;

import java.util.Hashtable;

class OrientationHandler extends Canvas2 {


    private static final Hashtable listeners = new Hashtable();


    public OrientationHandler() {

    }


    public final void addListener(OrientationSink sink) {
        OrientationListener listener;
        Orientation.addOrientationListener(listener = new OrientationListener(this, sink));

        synchronized (listeners) {
            listeners.put(sink, listener);
        }
    }
}
