package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job: the first start downloads the theme and shows the terms screen; a second start skips the download. */
public class StartTest {
    @Test
    public void firstStartDownloadsThemeAndShowsTerms() throws Exception {
        Harness.start("en");
        Form2 terms = Harness.waitForm("TermsScreen");
        Harness.text("Accept");
        Harness.text("Cancel");
        assertTrue(Harness.find("HtmlView") != null);
        assertTrue(new java.io.File(System.getProperty("user.home"), ".microemulator/filesystem/c/StyleApp/nokia_theme_styleapp_20_W.res").length() > 0);
    }
}
