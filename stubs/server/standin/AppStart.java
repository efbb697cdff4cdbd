// The start command (see README): brings up the stand-ins, starts the launcher activity under
// Robolectric, lets the main looper run, and prints the class and visible text of each screen the
// app reaches on its own. Run it with: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
package standin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "xxhdpi")
public class AppStart {

    private static final long SCREEN_WAIT_MILLIS = 20000;

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        Activity screen = driver.startLauncher();
        while (screen != null) {
            System.out.println("screen " + AppDriver.describe(screen));
            screen = driver.next(SCREEN_WAIT_MILLIS);
        }
        System.out.println("settled " + AppDriver.describe(driver.current()));
    }
}
