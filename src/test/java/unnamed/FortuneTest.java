package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import Main.App;

/**
 * Job: from the home grid a user opens the two-name match or the one-question answer and asks;
 * in Arabic, where the name fields take any text and the answers come in Arabic.
 */
public class FortuneTest {
    @BeforeClass
    public static void registered() throws Exception {
        Harness.start("ar");
        Harness.waitForm("TermsScreen");
        Harness.register();
    }

    /** Opens the screen of home grid button i; its name fields, action button and result field. */
    static Component[] open(int i) throws Exception {
        Harness.tap((Component) Harness.form().components.elementAt(i));
        Harness.waitForm("FortuneScreen");
        Vector v = Harness.all(Harness.form()), fields = new Vector();
        for (int j = 0; j < v.size(); j++) {
            if (v.elementAt(j) instanceof TextField) {
                fields.addElement(v.elementAt(j));
            }
        }
        Main.FortuneScreen f = (Main.FortuneScreen) Harness.form();
        return new Component[] {(Component) fields.elementAt(0), (Component) fields.lastElement(),
            Harness.find("Button"), f.resultForm};
    }

    /** Waits for the next answer in the result field; returns the field's text. */
    static String answer(final Component result) throws Exception {
        final String before = ((Field) result).getText();
        Harness.waitFor("answer", new Harness.Check() {
            public boolean ok() {
                return !((Field) result).getText().equals(before) && !Engine.getInstance().isOpen(App.loaderScreen)
                    && App.fortuneScreen.resultShown;
            }
        });
        Harness.idle();
        return ((Field) result).getText();
    }

    @Test
    public void loveMatchShowsTheResultOfTheTwoNames() throws Exception {
        Component[] c = open(2);
        Harness.type(c[0], "سارة");
        int n = Harness.server.getRequests().size();
        Harness.tap(c[2]);
        Thread.sleep(500);
        assertEquals("a blank name sends nothing", n, Harness.server.getRequests().size());
        Harness.type(c[1], "علي");
        Harness.tap(c[2]);
        String result = answer(c[3]);
        assertEquals("40[4[love[سارة[علي", Harness.lastRequest());
        assertTrue(result, result.startsWith("سارة و علي: ") && result.indexOf('%') > 0);
        Harness.tap(Harness.text(Resources.getInstance().getString("calculate", "")));
        assertEquals(result + "\n" + result, answer(c[3]));
        assertEquals(n + 2, Harness.server.getRequests().size());
        Harness.command(Resources.getInstance().getString("Back", ""));
        assertTrue(Harness.form() instanceof Main.MainMenuScreen);
    }

    /** Each ask animates the button until its answer is in; a second ask appends its answer. */
    @Test
    public void eightBallAnswersEachQuestion() throws Exception {
        final Component[] c = open(3);
        Harness.type(c[0], "هل سأنجح؟");
        Harness.tap(c[2]);
        String first = answer(c[3]);
        assertEquals("40[4[ball[هل سأنجح؟", Harness.lastRequest());
        Harness.waitFor("the animation to stop", new Harness.Check() {
            public boolean ok() {
                return c[2].isEnabled();
            }
        });
        Harness.type(c[0], "Will it rain?");
        Harness.tap(Harness.text(Resources.getInstance().getString("ask8ball", "")));
        String both = answer(c[3]);
        assertEquals("40[4[ball[Will it rain?", Harness.lastRequest());
        assertTrue(both, both.startsWith(first + "\n") && both.length() > first.length() + 1);
    }
}
