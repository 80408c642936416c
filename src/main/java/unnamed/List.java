package unnamed;

import java.util.Vector;

/**
 * A vertical list over a live Vector of items. UP/DOWN move the selected row (at the first or last
 * row the form moves the focus on); FIRE or a tap on a row fires the listeners with an Event whose
 * source is the list. Rows are drawn by the renderer's component, or as the item's text without
 * one; the list scrolls itself to keep the selected row in view.
 */
public class List extends Component {
    private Vector items;
    private Vector listeners = new Vector();
    private ListCellRenderer renderer;
    private int selected, scroll, pressY, pressScroll;

    public List(Vector items) {
        this.items = items;
        setFocusable(true);
    }

    public int size() {
        return items.size();
    }

    public Object getItem(int index) {
        return items.elementAt(index);
    }

    public void setCellRenderer(ListCellRenderer r) {
        renderer = r;
        repaint();
    }

    public void setRenderer(ListCellRenderer r) {
        setCellRenderer(r);
    }

    public void setItemRenderer(ListCellRenderer r) {
        setCellRenderer(r);
    }

    /** The one selection listener; a later one replaces it (ContactSearchForm sets one at each search). */
    public void setListener(CommandListener2 l) {
        listeners.removeAllElements();
        if (l != null) {
            listeners.addElement(l);
        }
    }

    public void setCommandListener(CommandListener2 l) {
        setListener(l);
    }

    /** The selected row, kept inside the present item count (0 when the list is empty). */
    public int getSelectedIndex() {
        return Math.max(0, Math.min(selected, items.size() - 1));
    }

    public void setSelectedIndex(int index) {
        selected = index;
        scrollToSelected();
        repaint();
    }

    public void setSelected(int index) {
        setSelectedIndex(index);
    }

    public void setFocus(int index) {
        setSelectedIndex(index);
    }

    public void refresh() {
        repaint();
    }

    public void revalidate() {
        repaint();
    }

    public void invalidate() {
        repaint();
    }

    void fireSelected() {
        if (items.size() > 0 && isEnabled()) {
            fireEvent(listeners, new Event(this));
        }
    }

    /** The focus shows on the selected row, so the list itself keeps its normal look. */
    public Style getCurrentStyle() {
        return isEnabled() ? getStyle() : getDisabledStyle();
    }

    protected boolean handlesInput(int ga) {
        return ga == UP && getSelectedIndex() > 0 || ga == DOWN && getSelectedIndex() < items.size() - 1;
    }

    public void keyPressed(int keyCode) {
        int ga = Engine.getInstance().getKeyType(keyCode);
        if (ga == UP || ga == DOWN) {
            int i = getSelectedIndex() + (ga == UP ? -1 : 1);
            if (i >= 0 && i < items.size()) {
                setSelectedIndex(i);
            }
        }
    }

    public void keyReleased(int keyCode) {
        if (Engine.getInstance().getKeyType(keyCode) == FIRE) {
            fireSelected();
        }
    }

    public void pointerPressed(int px, int py) {
        pressY = py;
        pressScroll = scroll;
    }

    public void pointerDragged(int px, int py) {
        scroll = pressScroll + pressY - py;
        clampScroll();
        repaint();
    }

    public void pointerReleased(int px, int py) {
        int row = (py - getAbsoluteY() - getInnerY() + y + scroll) / rowHeight();
        if (row >= 0 && row < items.size()) {
            setSelectedIndex(row);
            fireSelected();
        }
    }

    /** The component that draws row i (laid out at the list's inner width), or null without renderer. */
    private Component rowComponent(int i, boolean sel) {
        if (renderer == null) {
            return null;
        }
        Component c = renderer.getItemComponent(this, items.elementAt(i), i, sel);
        c.width = Math.max(0, getInnerWidth());
        return c;
    }

    /** Height of every row: the renderer's preferred height for the first item, else one text line. */
    int rowHeight() {
        Component c = items.size() > 0 ? rowComponent(0, false) : null;
        int h = c != null ? c.getPreferredHeight() : getCurrentStyle().getFont().getHeight() + 4;
        return Math.max(1, h + getStyle().getSpacing());
    }

    private void clampScroll() {
        scroll = Math.max(0, Math.min(scroll, items.size() * rowHeight() - getInnerHeight()));
    }

    private void scrollToSelected() {
        if (getInnerHeight() > 0) {
            int rh = rowHeight(), top = getSelectedIndex() * rh;
            if (top + rh > scroll + getInnerHeight()) {
                scroll = top + rh - getInnerHeight();
            }
            if (top < scroll) {
                scroll = top;
            }
            clampScroll();
        }
    }

    protected int[] calcPreferredSize() {
        int w = 0;
        Font f = getCurrentStyle().getFont();
        for (int i = 0; i < items.size() && renderer == null; i++) {
            w = Math.max(w, f.getTextWidth(String.valueOf(items.elementAt(i))) + 4);
        }
        Component c = items.size() > 0 ? rowComponent(0, false) : null;
        if (c != null) {
            w = c.getPreferredWidth();
        }
        return new int[] {w, Math.min(items.size() * rowHeight(), Engine.getInstance().getDisplayHeight() / 2)};
    }

    public void paint(Graphics2 g) {
        scrollToSelected();
        int rh = rowHeight(), x0 = getInnerX(), w = getInnerWidth(), sel = getSelectedIndex();
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.clipTo(x0, getInnerY(), w, getInnerHeight());
        Font f = getCurrentStyle().getFont();
        for (int i = scroll / rh; i < items.size() && i * rh - scroll < getInnerHeight(); i++) {
            int ry = getInnerY() + i * rh - scroll;
            boolean isSel = i == sel && isFocused();
            if (renderer != null) {
                if (isSel) {
                    paintAt(renderer.getFocusComponent(), g, x0, ry, w, rh);
                }
                paintAt(rowComponent(i, isSel), g, x0, ry, w, rh);
            } else {
                Style s = isSel ? getSelectedStyle() : getStyle();
                if (i == sel) {
                    g.setColor(getSelectedStyle().getBgColor());
                    g.fillRect(x0, ry, w, rh, isSel ? 255 : 60);
                }
                g.setFont(f);
                g.setColor(s.getFgColor());
                g.drawString(String.valueOf(items.elementAt(i)), x0 + 2, ry + 2);
            }
        }
        g.restoreClip(cx, cy, cw, ch);
    }

    private static void paintAt(Component c, Graphics2 g, int x, int y, int w, int h) {
        c.x = x;
        c.y = y;
        c.width = w;
        c.height = h;
        if (c instanceof Panel) {
            ((Panel) c).layoutPanel();
        }
        c.paintComponent(g);
    }
}
