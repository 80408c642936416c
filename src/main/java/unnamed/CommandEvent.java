package unnamed;

/** A soft-key command pressed on the canvas; posted on Engine and handed to the current form. */
public class CommandEvent extends Event {
    public CommandEvent(Object origin, BackCommand command) {
        super(command);
    }
}
