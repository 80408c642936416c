/*
 * Builds a small input screen whose content depends on type. Type 2 gives two name fields and the
 * love images; any other type gives one name field and the 8-ball images. The image button submits
 * through a SubmitListener. The calculate button, appended only when the engine is not registered,
 * submits through a CalculateListener, and both listeners receive this screen and type. The back
 * command pops this screen's history entry and returns to whatever the entry below it names.
 */
package Main;

import unnamed.BackCommand;
import unnamed.Button;
import unnamed.CommandListener2;
import unnamed.Engine;
import unnamed.Event;
import unnamed.Field;
import unnamed.FlowLayout;
import unnamed.Form2;
import unnamed.Image2;
import unnamed.Resources;
import unnamed.TextField;

public final class FortuneScreen extends Form2 implements CommandListener2 {

    /**
     * Members.
     */
    private BackCommand backCommand;
    TextField nameField;
    TextField nameField2;
    private Button calculateButton;
    Button actionButton;
    public Field resultForm;
    public String nextTagId = "";
    public String sequence = "";
    public boolean resultShown = false;
    Image2 animationImage;

    public FortuneScreen(final int type) {

        backCommand =
            new BackCommand(Resources.getInstance().getString("Back", ""));
        nameField = new TextField();
        // In mode 1 both name fields are set right-to-left.
        if (App.mode == 1) {
            nameField.setRightToLeft(true);
        } // end if
        nameField2 = new TextField();
        if (App.mode == 1) {
            nameField2.setRightToLeft(true);
        } // end if
        calculateButton = new Button();
        // Only types 2 and 3 label the calculate button; any other type leaves it unlabelled.
        if (type == 2) {
            calculateButton.setLabel(Resources
                .getInstance().getString("calculate", ""));
        } else if (type == 3) {
            calculateButton.setLabel(Resources
                .getInstance().getString("ask8ball", ""));
        }
        resultForm = new Field();
        nameField.setLabel(Resources.getInstance().getString("Name", ""));
        nameField2.setLabel(Resources.getInstance().getString("Name2", ""));
        setLayout(new FlowLayout(2));
        actionButton = new Button();
        actionButton.setText("Label");
        if (type == 2) {
            actionButton.setImage(MTNSTYLE.resources.getImage("loveon"));
            actionButton.setOffImage(MTNSTYLE.resources.getImage("loveoff"));
        } else {
            actionButton.setImage(MTNSTYLE.resources
                .getImage("8ballon"));
            actionButton.setOffImage(MTNSTYLE.resources
                .getImage("8balloff"));
        }
        // animationImage always starts as the "8ballon" image, whatever the type.
        animationImage = MTNSTYLE.resources.getImage("8ballon");
        actionButton.setListener(new SubmitListener(this,type));
        append(actionButton);
        append(nameField);
        if (type == 2) {
            append(nameField2);
        }
        // The CalculateListener below is attached whether or not the button is appended here.
        if(!Engine.getInstance().isRegistered()) {
            append(calculateButton);
        }// end if
        addCommand(backCommand);
        calculateButton.setListener(new CalculateListener(this,type));
        setCommandListener(this);
        refresh();
        // The third margin value is half the width the button leaves free, e.g. (240 - 100) / 2 =
        // 70. The same value is set on all five style states, so the button keeps the same
        // placement whether plain, focused, selected, pressed or disabled.
        actionButton.getStyle().setMargin(0, 0, (Engine
            .getInstance().getScreenWidth() - actionButton.getWidth()) / 2, 0);
        actionButton.getFocusedStyle().setMargin(
            0,
            0,
            (Engine.getInstance().getScreenWidth() - actionButton.getWidth()) / 2,
            0);
        actionButton.getSelectedStyle().setMargin(
            0,
            0,
            (Engine.getInstance().getScreenWidth() - actionButton.getWidth()) / 2,
            0);
        actionButton.getPressedStyle().setMargin(
            0,
            0,
            (Engine.getInstance().getScreenWidth() - actionButton.getWidth()) / 2,
            0);
        actionButton.getDisabledStyle().setMargin(
            0,
            0,
            (Engine.getInstance().getScreenWidth() - actionButton.getWidth()) / 2,
            0);
        refresh();
        repaint();
    }

    /**
     * Only the back command is handled; any other command does nothing.
     */
    public final void actionPerformed(Event event) {
        BackCommand command = event.getCommand();
        if (command == backCommand) {
            App.screenStack
                .removeElement(App.screenStack.lastElement());
            // The history entry under this screen's own one tells what was shown before it: the
            // icon grid, a list, or (no entry) the main screen.
            if (App.screenStack.isEmpty()) {
                App.midlet.mainMenu.show();
            } else if (((HistoryEntry) App.screenStack.lastElement()).title.equals("Icons")) {
                App.listScreen.refresh();
            } else
            App.midlet.subListView.refresh();
            // Clearing App.fortuneScreen drops the app's reference to this screen before
            // System.gc() asks for a collection.
            App.fortuneScreen = null;
            System.gc();
        }// end if
    } // end method
} // end class
