/*
 * Robolectric tests of start-up: the launcher opening the splash page and then the title page,
 * wake and Wi-Fi locks that are held once a screen starts and dropped when the user goes home, and
 * the GTP engine the application creates.
 */
package com.welvenor.bririvo;

import com.welvenor.bririvo.LayOut.EmailGo_PublisherPage;
import com.welvenor.bririvo.LayOut.EmailGo_TitlePage;
import com.welvenor.bririvo.NativeCore.NativeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

    @Test
    public void launcherShowsSplashThenTitle() throws Exception {
        AppDriver driver = new AppDriver();
        // waitFor follows each activity the app starts for up to 30 s, until the title page is on
        // screen.
        assertTrue(driver.startLauncher() instanceof EmailGo_PublisherPage);
        assertNotNull(driver.waitFor(EmailGo_TitlePage.class, 30000));
    }

    @Test
    public void screenLocksAreHeldOnlyWhileAScreenIsStarted() throws Exception {
        AppDriver driver = new AppDriver();
        BririVo app = (BririVo) driver.app;
        assertNull(app.wakeLock);
        driver.startLauncher();
        assertTrue(app.wakeLock.isHeld() && app.wifiLock.isHeld());
        // Going home pauses and stops the screen, and both locks then read null.
        driver.home();
        assertNull(app.wakeLock);
        assertNull(app.wifiLock);
    }

    @Test
    public void engineCreatedByTheAppPlaysGtp() throws Exception {
        new AppDriver();
        assertNotNull(BririVo._nativeClass);
        // A successful GTP reply is "=" with an empty result, ended by a blank line.
        assertEquals("= \n\n", NativeClass.playGTP("boardsize 9"));
        assertEquals("= \n\n", NativeClass.playGTP("play black D5"));
        String reply = NativeClass.playGTP("genmove white");
        // genmove answers one board point: a column from A to J without I, then a digit.
        assertTrue(reply, reply.matches("= [A-HJ]\\d\n\n"));
        // substring(2, length - 2) strips "= " and the closing "\n\n", so "= E4\n\n" gives E4.
        // Playing on that occupied point must get a "?" error reply.
        assertTrue(NativeClass.playGTP("play white " + reply.substring(2, reply.length() - 2)).startsWith("?"));
    }
}
