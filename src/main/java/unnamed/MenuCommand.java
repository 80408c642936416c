package unnamed;

import javax.microedition.lcdui.Command;

/**
 * Pairs a BackCommand with the lcdui Command GameView puts on the canvas. Types: 1 plain entry,
 * 2 primary (lcdui OK), 4 back (lcdui BACK). The lcdui Command is made on first getCommand().
 */
final class MenuCommand {
    private BackCommand item;
    private int priority;
    private int type = 1;
    private Command command;

    private MenuCommand() {
    }

    static MenuCommand forItem(BackCommand item) {
        return item == null ? null : new MenuCommand();
    }

    BackCommand getItem() {
        return item;
    }

    void setItem(BackCommand item) {
        this.item = item;
    }

    void setPriority(int priority) {
        this.priority = priority;
    }

    int getType() {
        return type;
    }

    void setType(int type) {
        this.type = type;
    }

    Command getCommand() {
        if (command == null) {
            int t = type == 4 ? Command.BACK : type == 2 ? Command.OK : Command.SCREEN;
            String label = item.getText() == null ? "" : item.getText();
            command = new Command(label, t, priority);
        }
        return command;
    }

    public boolean equals(Object o) {
        return o instanceof MenuCommand && ((MenuCommand) o).item == item;
    }

    public int hashCode() {
        return item == null ? 0 : item.hashCode();
    }
}
