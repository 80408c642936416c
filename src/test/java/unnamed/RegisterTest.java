package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import Main.App;

/**
 * Jobs: on the terms screen View terms hands the terms page to the phone and Accept registers the
 * phone by SMS, also when the push registry refuses its port; a restart opens the main menu. (The
 * 6969 text marking its inbox row: ListsTest.)
 */
public class RegisterTest {
    @Test
    public void acceptRegistersThePhoneAndARestartOpensTheMenu() throws Exception {
        Harness.start("en");
        Harness.waitForm("TermsScreen");
        final MicroEmulator phone = MIDletBridge.getMicroEmulator();
        final Vector opened = new Vector();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {MicroEmulator.class}, new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) throws Throwable {
                    if (m.getName().equals("platformRequest")) {
                        opened.addElement(a[0]);
                        return Boolean.FALSE;
                    }
                    return m.invoke(phone, a);
                }
            }));
        Harness.key(Canvas.RIGHT);
        Harness.fire();
        MIDletBridge.setMicroEmulator(phone);
        assertEquals(1, opened.size());
        assertTrue(((String) opened.elementAt(0)).endsWith("/TC/terms-and-conditions.html"));

        System.setProperty("standin.taken", "sms://:" + App.smsPort); // the push registry refuses the port
        Harness.relay(""); // the sign-in answered with no Content-Length (chunked)
        try {
            Harness.register();
        } finally {
            Harness.relay(null);
            System.getProperties().remove("standin.taken");
        }
        assertEquals("66[4[", Harness.server.getSmsReceived().lastElement());
        assertEquals("1", RecordStoreUtil.getRecord(1, RecordStoreUtil.settingsStore));
        String stored = RecordStoreUtil.getRecord(2, RecordStoreUtil.settingsStore);
        assertTrue(stored.length() > 0 && RecordStoreUtil.getRecord(3, RecordStoreUtil.settingsStore).startsWith("66"));
        assertEquals(stored, App.phone);

        Harness.restart();
        Harness.waitForm("MainMenuScreen");
        assertEquals(stored, App.phone);
    }
}
