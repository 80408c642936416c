/*
 * Presents a game canvas whose soft-key menu mirrors the current form's items. Each BackCommand is
 * wrapped in a MenuCommand, kept in the items vector and added to the canvas, so the vector and
 * the canvas's command set change together. The current form's primary and back items get their
 * own entries through setPrimaryItem and setBackItem, while setItems rebuilds the whole menu. When
 * a command fires, commandAction finds its wrapper and posts a CommandEvent to the engine; for the
 * owner's text box it instead returns to the canvas and forwards the typed text. Key, pointer,
 * size and visibility callbacks go to GameScreen, and run blocks until setRunning(true).
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class GameView
extends GameCanvas
implements Runnable,
CommandListener {
    /**
     * While false, run keeps waiting; it is set through setRunning, which also wakes the waiting
     * loop.
     */
    private boolean running;
    /**
     * One MenuCommand per menu entry; each element is also added to the canvas, and removals drop
     * it from both.
     */
    private Vector items;
    /**
     * Cached result of GameCanvas.getGraphics, refreshed in sizeChanged.
     */
    private Graphics graphics;
    private final GameScreen owner;

    /**
     * Wraps item via MenuCommand.forItem and sets its item and priority; a null from forItem is
     * returned as is.
     */
    private MenuCommand createCommand(BackCommand item, int priority) {
        MenuCommand command = MenuCommand.forItem(item);
        if (command != null) {
            command.setItem(item);
            command.setPriority(priority);
        }
        return command;
    }

    /**
     * Same as createCommand but also fixes the command type, as used for the type 2 and type 4
     * entries.
     */
    private MenuCommand createTypedCommand(BackCommand item, int type, int priority) {
        MenuCommand command = MenuCommand.forItem(item);
        if (command != null) {
            command.setItem(item);
            command.setPriority(priority);
            command.setType(type);
        }
        return command;
    }

    /**
     * Priority is the current menu size, so later items sort after earlier ones. If an equal
     * wrapper is already listed nothing changes; if the current form names this item as primary or
     * back, that setter takes over and no plain type 1 entry is kept.
     */
    public final void addItem(BackCommand item) {
        this.setCommandListener(this);
        MenuCommand command = this.createCommand(item, this.items.size());
        if (this.items.contains(command)) {
            return;
        }
        command.setType(1);
        Form2 current = Engine.getInstance().getCurrentForm();
        if (current != null) {
            if (current.getPrimaryItem() == item) {
                this.setPrimaryItem(item);
                return;
            }
            if (current.getBackItem() == item) {
                this.setBackItem(item);
                return;
            }
        }
        this.items.addElement(command);
        this.addCommand(command.getCommand());
    }

    /**
     * Removes only the first entry wrapping item, from both the vector and the canvas; with no
     * match nothing changes.
     */
    public final void removeItem(BackCommand item) {
        int count = this.items.size();
        int i = 0;
        while (i < count) {
            MenuCommand command = (MenuCommand)this.items.elementAt(i);
            if (command.getItem() == item) {
                this.removeCommand(command.getCommand());
                this.items.removeElement(command);
                return;
            }
            ++i;
        }
    }

    /**
     * Null is ignored. An existing entry for item is dropped first so it is not listed twice, then
     * a type 4 entry with priority 0 is appended.
     */
    public final void setBackItem(BackCommand item) {
        this.setCommandListener(this);
        if (item == null) {
            return;
        }
        this.removeItem(item);
        MenuCommand command = this.createTypedCommand(item, 4, 0);
        this.items.addElement(command);
        this.addCommand(command.getCommand());
    }

    public final void setPrimaryItem(BackCommand item) {
        MenuCommand command;
        this.setCommandListener(this);
        int count = this.items.size();
        int i = 0;
        // only one primary command is kept: drop the old ones and every entry of this item
        while (i < count) {
            command = (MenuCommand)this.items.elementAt(i);
            if (command.getType() == 2 || command.getItem() == item) {
                this.removeCommand(command.getCommand());
                this.items.removeElement(command);
                // Decrementing count and continuing keep i on the same index, because
                // removeElement shifted the next entry into it.
                --count;
                continue;
            }
            ++i;
        }
        // With [A, P of type 2, B] and a new primary C, P is removed, count goes from 3 to 2, and
        // C gets priority 2.
        command = this.createTypedCommand(item, 2, this.items.size());
        this.items.addElement(command);
        this.addCommand(command.getCommand());
    }

    /**
     * Rebuilds the menu: old commands are taken off the canvas first, then the current form's
     * primary and back items are installed and the remaining items appended in order.
     */
    public final void setItems(Vector items) {
        int i;
        int count;
        MenuCommand command;
        if (this.items != null) {
            count = this.items.size();
            i = 0;
            while (i < count) {
                command = (MenuCommand)this.items.elementAt(i);
                this.removeCommand(command.getCommand());
                ++i;
            }
        } else {
            this.items = new Vector();
        }
        this.setCommandListener(this);
        // Clearing comes after the removal loop, which still needs the old entries to find their
        // commands.
        this.items.removeAllElements();
        BackCommand back = null;
        BackCommand primary = null;
        if (Engine.getInstance().getCurrentForm() != null) {
            primary = Engine.getInstance().getCurrentForm().getPrimaryItem();
            if (primary != null) {
                this.setPrimaryItem(primary);
            }
            if ((back = Engine.getInstance().getCurrentForm().getBackItem()) != null) {
                this.setBackItem(back);
            }
        }
        count = items.size();
        i = 0;
        while (i < count) {
            BackCommand item = (BackCommand)items.elementAt(i);
            // Priority is index plus one, so these entries never take the back entry's priority 0;
            // for [X, primary, Y], X gets 1 and Y gets 3.
            if (item != primary && (back == null || item != back)) {
                command = this.createCommand(item, i + 1);
                this.addCommand(command.getCommand());
                this.items.addElement(command);
            }
            ++i;
        }
    }

    @Override
    public final void run() {
        // Waits on the shared Monitor lock in 50 ms steps until running becomes true; the notify
        // in setRunning ends a wait early.
        while (!this.running) {
            synchronized (Monitor.getLock()) {
                try {
                    Monitor.getLock().wait(50L);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    final void setActive(boolean active) {
        this.setRunning(active);
    }

    public final void setRunning(boolean value) {
        this.running = value;
        // The notify is issued while holding the lock, as wait and notify require.
        synchronized (Monitor.getLock()) {
            Monitor.getLock().notify();
        }
    }

    @Override
    public final void commandAction(Command c, Displayable d) {
        // The display returns to the canvas for any command, but the text is forwarded and its
        // target re-enabled only for okCommand.
        if (d == this.owner.textBox) {
            GameScreen.display.setCurrent(this.owner.canvas);
            if (c == GameScreen.okCommand) {
                String text = this.owner.textBox.getString();
                this.owner.getTextTarget().setEnabled(true);
                Engine.sendText(this.owner.textTarget, text);
            }
            // Clearing textBox and reactivating the canvas here means any other command also
            // restores normal play.
            this.owner.textBox = null;
            this.owner.canvas.setActive(true);
            return;
        }
        // Engine.updateCommands refills the items under this lock; the posted event may show
        // another form while the loop still runs.
        synchronized (this) {
        int count = this.items.size();
        int i = 0;
        // The loop does not stop at the first match, so every entry sharing this Command posts its
        // own event.
        while (i < count) {
            MenuCommand command = (MenuCommand)this.items.elementAt(i);
            if (c == command.getCommand()) {
                Engine.getInstance().postEvent(new CommandEvent(this, command.getItem()));
            }
            ++i;
        }
        }
    }

    GameView(GameScreen owner) {
        // Passing false keeps key events delivered to keyPressed and keyReleased rather than
        // suppressing them.
        super(false);
        this.owner = owner;
        this.items = new Vector();
    }

    @Override
    public final Graphics getGraphics() {
        if (this.graphics == null) {
            this.graphics = super.getGraphics();
        }
        return this.graphics;
    }

    @Override
    protected final void keyPressed(int keyCode) {
        GameScreen.handleKeyPressed(this.owner, keyCode);
    }

    @Override
    protected final void keyReleased(int keyCode) {
        GameScreen.handleKeyReleased(this.owner, keyCode);
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        // A y beyond the canvas height is reported as 0 before forwarding; press and release apply
        // the same rule.
        if (y > this.getHeight()) {
            y = 0;
        }
        GameScreen.handlePointerDragged(this.owner, x, y);
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        if (y > this.getHeight()) {
            y = 0;
        }
        // The engine is told the pointer is held before the screen handles the press.
        Engine.getInstance().setPointerHeld(true);
        GameScreen.handlePointerPressed(this.owner, x, y);
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        if (y > this.getHeight()) {
            y = 0;
        }
        GameScreen.handlePointerReleased(this.owner, x, y);
    }

    @Override
    protected final void sizeChanged(int w, int h) {
        // The cached Graphics is fetched again so later drawing uses one obtained after the
        // resize.
        this.graphics = super.getGraphics();
        GameScreen.handleSizeChanged(this.owner, w, h);
    }

    @Override
    protected final void hideNotify() {
        GameScreen.handleHide(this.owner);
    }

    @Override
    protected final void showNotify() {
        GameScreen.handleShow(this.owner);
    }
}
