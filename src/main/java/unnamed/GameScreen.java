package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Owns the one canvas (GameView) and turns its key, pointer, size and show/hide calls into events
 * on Engine's event thread. Text entry puts a phone TextBox in front of the canvas; GameView
 * brings the canvas back and hands the text to Engine.sendText.
 */
final class GameScreen {
    static Display display;
    static final Command okCommand = new Command("OK", Command.OK, 1);
    static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);

    /** The text box while text is being entered, else null. */
    TextBox textBox;
    /** The canvas. */
    GameView canvas;
    /** The component the entered text goes to. */
    Component textTarget;

    static final int KEY_PRESSED = 1, KEY_RELEASED = 2, POINTER_PRESSED = 3, POINTER_RELEASED = 4,
            POINTER_DRAGGED = 5, SIZE_CHANGED = 6, SHOWN = 7;

    GameScreen(MIDlet midlet) {
        display = Display.getDisplay(midlet);
        canvas = new GameView(this);
        canvas.setRunning(true);
        display.setCurrent(canvas);
    }

    /** Puts the canvas in front again (the MIDlet shows lcdui screens too), unless text is being entered. */
    void front() {
        if (textBox == null && display.getCurrent() != canvas) {
            display.setCurrent(canvas);
        }
    }

    GameView getCanvas() {
        return canvas;
    }

    /** The component being edited; enabled again when the text arrives. */
    Component getTextTarget() {
        return textTarget;
    }

    /** Opens the phone's text box for target (constraints as lcdui TextField takes them). */
    void editText(Component target, String title, String text, int maxSize, int constraints) {
        if (text == null) {
            text = "";
        }
        int max = Math.max(maxSize > 0 ? maxSize : 256, 1);
        if (text.length() > max) {
            text = text.substring(0, max);
        }
        TextBox box;
        try {
            box = new TextBox(title, text, max, constraints);
        } catch (IllegalArgumentException e) {
            box = new TextBox(title, "", max, TextField.ANY);
        }
        box.addCommand(okCommand);
        box.addCommand(cancelCommand);
        box.setCommandListener(canvas);
        textTarget = target;
        textBox = box;
        canvas.setActive(false);
        display.setCurrent(box);
    }

    static void handleKeyPressed(GameScreen s, int keyCode) {
        Engine.getInstance().postInput(KEY_PRESSED, keyCode, 0);
    }

    static void handleKeyReleased(GameScreen s, int keyCode) {
        Engine.getInstance().postInput(KEY_RELEASED, keyCode, 0);
    }

    static void handlePointerPressed(GameScreen s, int x, int y) {
        Engine.getInstance().postInput(POINTER_PRESSED, x, y);
    }

    static void handlePointerReleased(GameScreen s, int x, int y) {
        Engine.getInstance().setPointerHeld(false);
        Engine.getInstance().postInput(POINTER_RELEASED, x, y);
    }

    static void handlePointerDragged(GameScreen s, int x, int y) {
        Engine.getInstance().postInput(POINTER_DRAGGED, x, y);
    }

    static void handleSizeChanged(GameScreen s, int w, int h) {
        Engine.getInstance().postInput(SIZE_CHANGED, w, h);
    }

    static void handleShow(GameScreen s) {
        Engine.getInstance().postInput(SHOWN, 0, 0);
    }

    static void handleHide(GameScreen s) {
        Engine.getInstance().setPointerHeld(false);
    }
}
