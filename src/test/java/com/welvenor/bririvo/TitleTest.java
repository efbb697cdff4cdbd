package com.welvenor.bririvo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welvenor.bririvo.LayOut.EmailGo_MainLoginPage;
import com.welvenor.bririvo.LayOut.EmailGo_TitlePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TitleTest {

    // A phone above 240 dpi asks the server for its images; the title stores them, then shows Intro.
    @Test
    @Config(qualifiers = "xxhdpi")
    public void titleStoresTheServersImagesThenIntroOpensLogin() throws Exception {
        AppDriver driver = new AppDriver();
        driver.standIns.game().setImage("common_painting.png", 3);
        View intro = introOf(driver, driver.start(new Intent(driver.app, EmailGo_TitlePage.class)));
        assertTrue(driver.app.getFileStreamPath("common_painting.png").length() > 0);
        assertEquals(3, driver.app.getSharedPreferences("check_download_Sp", 0).getInt("common_painting.png_version", 0));
        intro.performClick();
        assertEquals(EmailGo_MainLoginPage.class.getName(), shadowOf(driver.app).getNextStartedActivity().getComponent().getClassName());
    }

    private static View introOf(AppDriver driver, Activity title) {
        View intro = title.findViewById(R.id.Intro);
        for (int t = 0; t < 20000 && intro.getVisibility() != View.VISIBLE; t += 100) {
            driver.run(100);
        }
        assertEquals(View.VISIBLE, intro.getVisibility());
        return intro;
    }
}
