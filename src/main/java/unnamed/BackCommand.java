package unnamed;

/** A form command, shown as a soft-key command while its form is current and it is enabled. */
public class BackCommand {
    private String text;
    private boolean enabled = true;

    public BackCommand(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        Engine.getInstance().updateCommands();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Engine.getInstance().updateCommands();
    }

    public String toString() {
        return text;
    }
}
