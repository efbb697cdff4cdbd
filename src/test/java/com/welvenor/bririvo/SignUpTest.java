package com.welvenor.bririvo;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;

import com.welvenor.bririvo.LayOut.EmailGo_AccountPage;
import com.welvenor.bririvo.LayOut.EmailGo_LoadingMailPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainGameListPage;
import com.welvenor.bririvo.LayOut.EmailGo_MainLoginPage;
import com.welvenor.bririvo.LayOut.EmailGo_TitlePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;

import standin.AppDriver;
import standin.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignUpTest {

    @Test
    public void newMemberReachesLoadingPageWithRowOneAndTheServerHoldingIt() throws Exception {
        // A fresh driver per test must come before anything touches the application, since the
        // class loads it lazily.
        AppDriver driver = new AppDriver();
        EmailGo_AccountPage page = openAndAgree(driver);
        // Game folders found when the mail account is made are deleted.
        File old = new File(Environment.getExternalStorageDirectory(), driver.app.getString(R.string.app_name));
        // Two folders under the app-name folder on external storage each get a one-node game
        // record, so the end of the test can check that sign-up removed them.
        for (String folder : new String[] {"a", "b"}) {
            new File(old, folder).mkdirs();
            new FileWriter(new File(old, folder + "/1_PNE.sgf")).append("(;)").close();
        }
        fill(page, "Signer1", "signer1", "secret1", 3);
        // The dialogs come in a fixed order: a notice, then the register prompt, then the
        // one-device title. Each is confirmed before the next is looked for.
        assertTrue(Members.awaitDialog(driver, driver.app.getString(R.string.noti_text), 10000));
        Members.click(R.id.custom_dialog_positive);
        assertTrue(Members.awaitDialog(driver, driver.app.getString(R.string.register_player_title), 10000));
        Members.click(R.id.custom_dialog_positive);
        // The third dialog is read straight away, without waiting for it.
        assertEquals(driver.app.getString(R.string.only_device_register_use_title), Members.dialogTitle());
        Members.click(R.id.custom_dialog_positive);
        assertNotNull(driver.waitFor(EmailGo_LoadingMailPage.class, 5000));

        // The local row must show the account as logged in, with the address, the mail host and a
        // move count of 200.
        assertEquals("1", Members.row1(driver.app, "is_login"));
        assertEquals("signer1@gameserver.example", Members.row1(driver.app, "my_email"));
        assertEquals("imap.mailhost.example", Members.row1(driver.app, "my_mail_server"));
        assertEquals("200", Members.row1(driver.app, "my_charge_move_count"));
        // The server's record must agree: the same address, 200 stones and the device code that
        // Members.device reads from the app.
        GameServer.Member member = driver.standIns.game().member("Signer1");
        assertEquals("signer1@gameserver.example", member.email);
        assertEquals(200, member.stones);
        assertEquals(Members.device(driver.app), member.deviceCode);
        assertNotNull(driver.standIns.mail().greenMail().getUserManager().getUserByEmail("signer1@gameserver.example"));
        assertEquals(EmailGo_MainGameListPage.class.getName(), Members.startedIntent(driver, 20000).getComponent().getClassName());
        // Both seeded records must be gone, and the folder-deleted toast must have been shown.
        assertFalse(new File(old, "a/1_PNE.sgf").exists() || new File(old, "b/1_PNE.sgf").exists());
        assertTrue(ShadowToast.showedToast(driver.app.getString(R.string.register_delete_folder_message)));
    }

    @Test
    public void emptyOrShortFieldShowsItsMessage() throws Exception {
        AppDriver driver = new AppDriver();
        EmailGo_AccountPage page = openAndAgree(driver);
        // Each row holds a nickname, id, password, spinner level and the expected message: empty
        // nickname, one-character id, five-character password and level 0.
        Object[][] cases = {
                {"", "signer2", "secret2", 3, R.string.user_nicknake_info_text},
                {"Signer2", "s", "secret2", 3, R.string.user_id_info_text},
                {"Signer2", "signer2", "12345", 3, R.string.user_passwrod_info_text},
                {"Signer2", "signer2", "secret2", 0, R.string.user_grade_info_text}};
        for (Object[] c : cases) {
            fill(page, (String) c[0], (String) c[1], (String) c[2], (Integer) c[3]);
            // Each bad field shows its message dialog, which is dismissed so the next row starts
            // from the form again.
            assertEquals(driver.app.getString((Integer) c[4]), Members.dialogTitle());
            Members.click(R.id.custom_dialog_positive);
        }
        // After a second of run time the server still has no Signer2, so none of the rows created
        // a member.
        driver.run(1000);
        assertNull(driver.standIns.game().member("Signer2"));
    }

    @Test
    public void withoutConsentTheTitlePageComesBack() throws Exception {
        AppDriver driver = new AppDriver();
        open(driver);
        // Confirming the consent dialog without ticking the box should lead back to the title
        // page.
        Members.click(R.id.custom_dialog_positive);
        assertEquals(EmailGo_TitlePage.class.getName(), Members.startedIntent(driver, 2000).getComponent().getClassName());
    }

    @Test
    public void takenIdWithItsPasswordSignsInWithTheServerProfile() throws Exception {
        AppDriver driver = new AppDriver();
        // The account owner3 is registered beforehand for this device, and its server record is
        // then given counts that differ from a new member's 200, so the local copy can be traced
        // to the server.
        Members.register(driver.app, "Owner3", "owner3", "secret3", Members.device(driver.app));
        GameServer.Member member = driver.standIns.game().member("Owner3");
        member.stones = 40;
        member.proHidden = 3;
        member.pro = 5;
        EmailGo_AccountPage page = openAndAgree(driver);
        // A new nickname with the taken id and its password signs in. Only two dialogs come, with
        // no one-device dialog.
        fill(page, "Newname3", "owner3", "secret3", 3);
        assertTrue(Members.awaitDialog(driver, driver.app.getString(R.string.noti_text), 10000));
        Members.click(R.id.custom_dialog_positive);
        assertTrue(Members.awaitDialog(driver, driver.app.getString(R.string.register_player_title), 10000));
        Members.click(R.id.custom_dialog_positive);
        assertNotNull(driver.waitFor(EmailGo_LoadingMailPage.class, 5000));

        // The local row takes the server's nickname, not the typed one, along with its three
        // counts.
        assertEquals("Owner3", Members.row1(driver.app, "my_byname"));
        assertEquals("40", Members.row1(driver.app, "my_charge_move_count"));
        assertEquals("3", Members.row1(driver.app, "my_charge_pro_hidden_count"));
        assertEquals("5", Members.row1(driver.app, "my_charge_pro_count"));
        assertEquals(EmailGo_MainGameListPage.class.getName(), Members.startedIntent(driver, 20000).getComponent().getClassName());
    }

    // The login page's sign-up button opens the page, which asks for consent first.
    private static EmailGo_AccountPage open(AppDriver driver) {
        Activity login = driver.start(new Intent(driver.app, EmailGo_MainLoginPage.class));
        // The click makes the app start the account page. next starts that intent, or returns null
        // if none comes within 2 seconds.
        login.findViewById(R.id.AccountButton).performClick();
        return (EmailGo_AccountPage) driver.next(2000);
    }

    private static EmailGo_AccountPage openAndAgree(AppDriver driver) {
        EmailGo_AccountPage page = open(driver);
        // Consent takes two rounds of ticking and confirming, each followed by 100 ms of looper
        // time.
        for (int i = 0; i < 2; i++) {
            Members.click(R.id.consentCheckBox);
            Members.click(R.id.custom_dialog_positive);
            driver.run(100);
        }
        return page;
    }

    private static void fill(EmailGo_AccountPage page, String nickname, String id, String password, int level) {
        ((EditText) page.findViewById(R.id.login_nicnameEditText)).setText(nickname);
        ((EditText) page.findViewById(R.id.login_emailEditText)).setText(id);
        ((EditText) page.findViewById(R.id.login_passwordEditText)).setText(password);
        ((Spinner) page.findViewById(R.id.login_levelSpinner)).setSelection(level);
        // OK starts the form's checks.
        page.findViewById(R.id.account_okBtn).performClick();
    }
}
