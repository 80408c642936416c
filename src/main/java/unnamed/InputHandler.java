package unnamed;

/**
 * An on-screen input method for text entry (Engine.setInputHandler). Text entry here uses the
 * phone's own TextBox, so no handler has members; the code only ever sets null.
 */
public interface InputHandler {
}
