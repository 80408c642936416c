package unnamed;

import java.util.Vector;

/**
 * A label that takes the focus and fires its action listeners (Event source = the button) when
 * FIRE is released on it or it is tapped. Styles: normal, selected (focused), pressed, disabled.
 * With an off image set, that image shows while the button is not focused.
 */
public class Button extends InfoMessage {
    private Vector listeners = new Vector();
    private Image2 offImage;

    public Button() {
        this("");
    }

    public Button(String text) {
        super(text);
        setFocusable(true);
        // looks like a button: a line border (callers that want none call setBorder(null)),
        // padding inside it and a gap to its neighbours, in every state
        setBorder(Border.createLineBorder(1, 0x808080));
        Style[] all = {getStyle(), getSelectedStyle(), getPressedStyle(), getDisabledStyle()};
        for (int i = 0; i < all.length; i++) {
            all[i].setPadding(3, 3, 6, 6);
            all[i].setMargin(2);
        }
    }

    public Button(Image2 icon) {
        this("");
        this.icon = icon;
    }

    public void setImage(Image2 image) {
        setIcon(image);
    }

    /** The image shown while the button is not focused (setImage/setIcon give the focused one). */
    public void setOffImage(Image2 image) {
        offImage = image;
        repaint();
    }

    Image2 currentIcon() {
        return offImage != null && !isFocused() ? offImage : icon;
    }

    /** Sets the border of every state (null: none). */
    public void setBorder(Border b) {
        getStyle().setBorder(b);
        getSelectedStyle().setBorder(b);
        getPressedStyle().setBorder(b);
        getDisabledStyle().setBorder(b);
        repaint();
    }

    /** Aligns the content in every state (1 left, 3 right, 4 centre). */
    public void setAlignment(int align) {
        getStyle().setAlignment(align);
        getSelectedStyle().setAlignment(align);
        getPressedStyle().setAlignment(align);
        getDisabledStyle().setAlignment(align);
        repaint();
    }

    public void addActionListener(CommandListener2 l) {
        if (l != null && !listeners.contains(l)) {
            listeners.addElement(l);
        }
    }

    public void setListener(CommandListener2 l) {
        addActionListener(l);
    }

    public void removeActionListener(CommandListener2 l) {
        listeners.removeElement(l);
    }

    /** The handler of a tile is told when the focus comes and goes. */
    public void setHandler(FocusListener l) {
        addFocusListener(l);
    }

    /** Fires the action listeners, as a press does. */
    void fireClicked() {
        if (isEnabled()) {
            fireEvent(listeners, new Event(this));
        }
    }

    public void keyPressed(int keyCode) {
        if (Engine.getInstance().getKeyType(keyCode) == FIRE && isEnabled()) {
            setPressed(true);
        }
    }

    public void keyReleased(int keyCode) {
        if (Engine.getInstance().getKeyType(keyCode) == FIRE && isPressed()) {
            setPressed(false);
            fireClicked();
        }
    }

    public void pointerPressed(int x, int y) {
        if (isEnabled()) {
            setPressed(true);
        }
    }

    public void pointerReleased(int x, int y) {
        boolean was = isPressed();
        setPressed(false);
        if (was && contains(x, y)) {
            fireClicked();
        }
    }
}
