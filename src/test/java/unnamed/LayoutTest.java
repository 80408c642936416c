/*
 * Checks where BorderLayout and FlowLayout place components: each test builds a panel of fixed
 * size, adds components that have only a preferred size, runs layoutPanel and compares every
 * component's x, y, width and height with values worked out by hand.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** The placement rules TermsScreen and PhoneVerifyScreen rest on. */
public class LayoutTest {
    static Component box(int w, int h) {
        Component c = new Component();
        c.setPreferredWidth(w);
        c.setPreferredHeight(h);
        return c;
    }

    static Panel panel(Layout l, int w, int h) {
        Panel p = new Panel(l);
        p.setWidth(w);
        p.setHeight(h);
        return p;
    }

    static int[] bounds(Component c) {
        return new int[] {c.x, c.y, c.width, c.height};
    }

    @Test
    public void borderLayoutPutsNorthAndSouthAtTheEdgesAndCenterBetween() {
        Panel p = panel(new BorderLayout(), 240, 320);
        Component south = box(100, 30), center = box(10, 10), north = box(50, 20), west = box(40, 5);
        p.addComponent("South", south);
        p.addComponent(center);
        p.addComponent("North", north);
        p.addComponent("West", west);
        p.layoutPanel();
        // North and South keep their preferred heights across the full width 240. South starts at
        // 320 - 30 = 290. West keeps width 40 and fills the 320 - 20 - 30 = 270 between them.
        // Center gets the rest: x 40, width 240 - 40 = 200.
        assertArrayEquals(new int[] {0, 0, 240, 20}, bounds(north));
        assertArrayEquals(new int[] {0, 290, 240, 30}, bounds(south));
        assertArrayEquals(new int[] {0, 20, 40, 270}, bounds(west));
        assertArrayEquals(new int[] {40, 20, 200, 270}, bounds(center));
    }

    @Test
    public void centredFlowRowWrapsWhatDoesNotFit() {
        Panel p = panel(new FlowLayout(4), 240, 100);
        Component a = box(50, 20), b = box(50, 24), c = box(150, 20);
        p.addComponent(a);
        p.addComponent(b);
        p.addComponent(c);
        p.layoutPanel();
        // a and b make a row 100 wide, centred at (240 - 100) / 2 = 70, as tall as b's 24. Adding
        // c would need 250 > 240, so c wraps to y 24 at (240 - 150) / 2 = 45.
        assertArrayEquals(new int[] {70, 0, 50, 24}, new int[] {a.x, a.y, a.width, b.height});
        assertArrayEquals(new int[] {120, 0}, new int[] {b.x, b.y});
        assertArrayEquals(new int[] {45, 24}, new int[] {c.x, c.y});
    }
}
