package unnamed;

/** A soft-key command pressed on the canvas; posted on Engine and handed to the current form. */
public class CommandEvent extends Event {
    private Object origin;

    public CommandEvent(Object origin, BackCommand command) {
        super(command);
        this.origin = origin;
    }

    /** Where the command was pressed (the canvas). */
    public Object getOrigin() {
        return origin;
    }
}
