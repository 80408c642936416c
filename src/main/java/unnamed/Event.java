package unnamed;

/**
 * What a CommandListener2 receives: the source (a component, or the command itself for a soft-key
 * command) and the command, if any.
 */
public class Event {
    private Object source;
    private BackCommand command;

    public Event(Object source) {
        this(source, source instanceof BackCommand ? (BackCommand) source : null);
    }

    public Event(Object source, BackCommand command) {
        this.source = source;
        this.command = command;
    }

    public Object getSource() {
        return source;
    }

    public BackCommand getCommand() {
        return command;
    }
}
