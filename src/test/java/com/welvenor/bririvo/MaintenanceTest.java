/*
 * Checks the launch path while the game server reports maintenance: the launcher must finish and
 * hand over to the check page, which has to show the server's comment.
 */
package com.welvenor.bririvo;

import android.app.Activity;

import com.welvenor.bririvo.LayOut.EmailGo_ServerCheckPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.AppDriver;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MaintenanceTest {

    // While the server is under maintenance, the app's first page hands over to the check page,
    // which shows the server's comment.
    @Test
    public void maintenanceOpensTheCheckPageWithTheComment() throws Exception {
        AppDriver driver = new AppDriver();
        // The finally block turns maintenance off again, even when an assertion fails.
        driver.standIns.game().setMaintenance(true, "Back at six");
        try {
            // startLauncher opens the app's launcher activity, which has to finish at once.
            Activity launcher = driver.startLauncher();
            assertTrue(launcher.isFinishing());
            Activity check = driver.waitFor(EmailGo_ServerCheckPage.class, 5000);
            assertTrue(AppDriver.describe(check), AppDriver.describe(check).contains("\"Back at six\""));
        } finally {
            driver.standIns.game().setMaintenance(false, "");
        }
    }
}
