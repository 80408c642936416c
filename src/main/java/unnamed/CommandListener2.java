package unnamed;

/** Receives commands and component actions. */
public interface CommandListener2 {
    void actionPerformed(Event e);
}
