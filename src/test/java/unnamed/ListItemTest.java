package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Main.App;
import Main.ListItem;

/** ListItem.prepare: what the list screens, the row renderer and the row requests read, per response type. */
public class ListItemTest {
    static ListItem row(String messageId, String itemId) {
        ListItem r = new ListItem();
        r.nextTagId = "10";
        r.sequence = "seq";
        r.messageId = messageId;
        r.itemId = itemId;
        r.titleEn = "Title";
        r.titleAr = "عنوان";
        r.textEn = "Text";
        r.textAr = "نص";
        r.mainTitleEn = "Main";
        r.mainTitleAr = "رئيسي";
        return r;
    }

    @Test
    public void imageListRowShowsTheLanguagesTextsAndOpensByMessageId() {
        ListItem r = row("w1", "");
        App.language = 2;
        r.prepare();
        assertEquals("Title|Text|Title|", r.title + "|" + r.name + "|" + r.label + "|" + r.serviceName);
        assertEquals("10[4[seq[w1", r.prefix + "[4[" + r.sender + "[" + r.phone);
        assertEquals("رئيسي|Main", r.primaryPhone + "|" + r.secondaryPhone);
        assertEquals("", r.canToggle);
        App.language = 1;
        r.prepare();
        assertEquals("عنوان|نص|عنوان", r.title + "|" + r.name + "|" + r.label);
    }

    @Test
    public void subscriptionRowNamesItsServiceAndTogglesByItemId() {
        App.language = 2;
        ListItem r = row("", "s2");
        r.isSub = "1";
        r.isGroup = "0";
        r.prepare();
        assertEquals("1|0|Title", r.subscribed + "|" + r.canToggle + "|" + r.serviceName);
        assertEquals("10[4[seq[s2", r.code + "[4[" + r.subscriptionId + "[" + r.shortCode);
        // opened as a list row, the item id is the fallback
        assertEquals("|s2", r.phone + "|" + r.fallbackPhone);
    }

    @Test
    public void inboxRowsAreMarkedFromTheNoticeAndShowTheirReadIcon() {
        ListItem category = row("ib2", "");
        category.highlighted = true;
        category.prepare();
        assertTrue(category.checked && category.pending);
        ListItem message = row("", "m3");
        message.icon = new Image2(null);
        message.prepare();
        assertFalse(message.checked);
        assertSame(message.icon, message.image);
    }
}
