/*
 * Robolectric tests for how the app turns received game mail into database rows. Each test makes
 * mailboxes on the driver's GreenMail server and writes the account into my-data row 1 as log-in
 * does. The opponent then sends mail whose body holds @-tagged lines, and the test calls readMail
 * followed by separationEmail. It checks player-list row 1, the inbox count, the game records kept
 * per nick and the message log file. startedGame and requestSent build the two states most tests
 * begin from, and a static counter makes every address distinct within one JVM.
 */
package com.welvenor.bririvo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import com.icegreen.greenmail.store.MailFolder;
import com.icegreen.greenmail.user.GreenMailUser;

import com.welvenor.bririvo.DataBase.DBOpenHelper;
import com.welvenor.bririvo.EmailCore.EmailReceiveServer;
import com.welvenor.bririvo.HiddenCore.AlramService.HiddenCore_AlramService;
import com.welvenor.bririvo.HiddenCore.HiddenCore_EmailUpdate;
import com.welvenor.bririvo.HttpServerCore.HttpServerConnectJson;
import com.welvenor.bririvo.NativeCore.NativeClass;
import com.welvenor.bririvo.UserInfo.EmailAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.json.JSONArray;

import standin.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MailReceiveTest {

    /**
     * Every mailbox is created with this password, which is what lets send() log in as whichever
     * account is the sender.
     */
    private static final String PASS = "secret1";
    private static final String START = "2024-05-01 10:00:00";

    @Test
    public void requestCreatesTheGame() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "req"), opp = account(driver, "reqopp");
        login(driver.app, me);
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@REQ [oppnick -18 0 Korea 6.5 0 0 BQ16]");
        readInbox(driver.app);
        Cursor c = row(driver.app, 1);
        assertEquals("AHE 7_PNE oppnick " + opp + " 2 White Black Q16", values(c, "game_type", "agame_index", "by_name",
                "player_email", "status", "my_play_move_color", "stone_color", "move_history"));
        // Zero left shows the mail does not stay in the inbox once its game has been taken from
        // it.
        assertEquals(0, inbox(driver, me));
        // get(0) is the first record stored for my nick; its KomiKey 6.5 is the fifth word of the
        // @REQ line.
        Map<String, Object> record = driver.standIns.game().records(nick(me)).get(0);
        assertEquals("7_PNE 6.5", record.get("agame_index") + " " + record.get("KomiKey"));
    }

    @Test
    public void moveWithMessageIsAddedToTheGame() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "mov"), opp = startedGame(driver, me, "movopp");
        // The app's folder on external storage, as the board leaves it once it has saved a game.
        new File(Environment.getExternalStorageDirectory(), "EmailGo").mkdirs();
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@MOV [BQ4 3]\n@MSG [good game]");
        readInbox(driver.app);
        assertEquals("Q16 D4 Q4 3 BQ4 Black 4 0 2 good game", values(row(driver.app, 1), "move_history", "move_count", "move_stone",
                "stone_color", "status", "is_send_msg", "version_update", "comment"));
        // The log name joins the row id, AHE, the opponent address with each dot turned to an
        // underscore, and the @STM time with blanks and colons turned to underscores; its text
        // begins with colour, move number and message, each followed by an underscore.
        File log = new File(Environment.getExternalStorageDirectory(), "EmailGo/1_AHE_" + opp.replace('.', '_') + "_2024-05-01_10_00_00_autosave_msg.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).startsWith("Black_3_good game_"));
        assertEquals(0, inbox(driver, me));
    }

    /**
     * Unlike the test above, nothing creates EmailGo first, so reading the move must make the
     * folder itself, and the '<' inside the message must survive into both the comment column and
     * the log.
     */
    @Test
    public void firstMessageWithAnAngleBracketIsKeptBeforeTheAppFolderExists() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "msg"), opp = startedGame(driver, me, "msgopp");
        File folder = new File(Environment.getExternalStorageDirectory(), "EmailGo");
        assertTrue(!folder.exists());
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@MOV [BQ4 3]\n@MSG [I <3 this]");
        readInbox(driver.app);
        assertEquals("Q16 D4 Q4 I <3 this", values(row(driver.app, 1), "move_history", "comment"));
        File log = new File(folder, "1_AHE_" + opp.replace('.', '_') + "_2024-05-01_10_00_00_autosave_msg.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).startsWith("Black_3_I <3 this_"));
    }

    @Test
    public void passIsAddedToTheGame() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "pas"), opp = startedGame(driver, me, "pasopp");
        // The @PAS tag has no blank before its bracket and is still read.
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@PAS[pass 3]");
        readInbox(driver.app);
        // The expected text reads as history Q16 D4 null_3 and move_stone null_3: the pass is
        // stored as null_ plus the number after the word pass, while status goes to 4 and
        // version_update to 2.
        assertEquals("Q16 D4 null_3 null_3 4 2", values(row(driver.app, 1), "move_history", "move_stone", "status", "version_update"));
    }

    @Test
    public void countRequestMarksTheGame() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "cal"), opp = startedGame(driver, me, "calopp");
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@CAL [request 1]");
        readInbox(driver.app);
        assertEquals("1 1 1 @CAL_request 4 2", values(row(driver.app, 1), "is_geiga", "geiga_mode", "geiga_type", "email_msg_type",
                "status", "version_update"));
    }

    @Test
    public void countAcceptedWithDeadStonesKeepsThem() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "dead"), opp = startedGame(driver, me, "deadopp");
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@CAL [ok Q16 D4]");
        readInbox(driver.app);
        // With ok, geiga_mode and geiga_type become 2 and the stones after ok go to
        // dead_stone_list; the two blanks after D4 in the expected text mean the stored values
        // carry one extra blank at that join.
        assertEquals("1 2 2 Q16 D4  @CAL_ok 4", values(row(driver.app, 1), "is_geiga", "geiga_mode", "geiga_type", "dead_stone_list",
                "email_msg_type", "status"));
    }

    // The opponent's board writes a refusal's comment after "no"; the row keeps all its words for
    // the board's "Counting declined" dialog.
    @Test
    public void countRefusedKeepsTheWholeComment() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "calno"), opp = startedGame(driver, me, "calnoopp");
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@CAL [no not quite over yet]");
        readInbox(driver.app);
        // The expected text holds all four words after no, so a comment cut at its first blank
        // would fail here.
        assertEquals("@CAL_no not quite over yet", values(row(driver.app, 1), "email_msg_type", "comment"));
    }

    @Test
    public void resignationEndsTheGame() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "end"), opp = startedGame(driver, me, "endopp");
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@END [end 2024-05-02 11:00:00]");
        readInbox(driver.app);
        assertEquals("2 0 4 4 @END 2", values(row(driver.app, 1), "game_win", "is_geiga", "geiga_mode", "status", "email_msg_type",
                "version_update"));
    }

    @Test
    public void refusalClosesMyRequest() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "den"), opp = requestSent(driver, me, "denopp");
        send(opp, me, "[OneMove 3_AHE]", "@STM [" + START + "]\n@DEN [1_PNE -18 0 Korea]");
        readInbox(driver.app);
        assertEquals("6 PNE 3_AHE 2", values(row(driver.app, 1), "status", "game_type", "agame_index", "version_update"));
    }

    @Test
    public void acceptanceStartsMyRequestedGame() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "ack"), opp = requestSent(driver, me, "ackopp");
        // The @ACK's first word splits at '=' into the nick kept as by_name and the opponent
        // address; WD4 loses its colour letter and D4 is appended to requestSent's Q16, with
        // stone_color White, me as Black and status 4.
        send(opp, me, "[OneMove 3_AHE]", "@COA [1]\n@STM [" + START + "]\n@ACK [oppnick=" + opp + " 1_PNE WD4 2 -18 0 Korea]");
        readInbox(driver.app);
        assertEquals("4 3_AHE oppnick Q16 D4 White Black", values(row(driver.app, 1), "status", "agame_index", "by_name", "move_history",
                "stone_color", "my_play_move_color"));
    }

    @Test
    public void spamGameMailIsMovedToTheInbox() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "spam"), opp = account(driver, "spamopp");
        login(driver.app, me);
        // The mail is stored straight into the Spam folder rather than sent, so only a pass over
        // Spam can find it.
        folder(driver, me, "Spam").store(message(Session.getInstance(new Properties()), opp, me, "[OneMove 7_PNE]",
                "@COA [1]\n@STM [" + START + "]\n@REQ [oppnick -18 0 Korea 6.5 0 0 BQ16]"));
        // The daily spam alarm (HiddenCore_Alarm type 2, read type 2) starts the alarm service.
        Intent alarm = new Intent(driver.app, HiddenCore_AlramService.class);
        alarm.putExtra("reqCode", 2);
        alarm.putExtra("alarmType", 2);
        alarm.putExtra("readType", 2);
        // startCommand(0, 1) hands the service built from the alarm intent flags 0 and start id 1.
        Robolectric.buildService(HiddenCore_AlramService.class, alarm).create().startCommand(0, 1);
        // At most 300 passes, each a 100 driver run plus a 100 ms sleep, stopping once Spam is
        // empty; the count check after the loop is what fails if time runs out.
        for (int i = 0; i < 300 && folder(driver, me, "Spam").getMessageCount() > 0; i++) {
            driver.run(100);
            Thread.sleep(100);
        }
        // Spam 0 with inbox 1 shows the mail was moved rather than dropped, and the read after it
        // builds the game from it as usual.
        assertEquals("0 1", folder(driver, me, "Spam").getMessageCount() + " " + inbox(driver, me));
        readInbox(driver.app);
        assertEquals("7_PNE 2", values(row(driver.app, 1), "agame_index", "status"));
    }

    @Test
    public void moveOntoAStoneIsRefusedAndDropped() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "ovl"), opp = startedGame(driver, me, "ovlopp");
        // The game's autosave as the board writes it through GnuGo.
        NativeClass.playGTP("boardsize 19");
        NativeClass.playGTP("clear_board");
        NativeClass.playGTP("play black Q16");
        NativeClass.playGTP("play white D4");
        // The SGF goes into the app's files dir as 1_AHE_autosave, row id then game type, so a
        // board with black on Q16 exists when the opponent's BQ16 arrives on that same point.
        NativeClass.playGTP("printsgf " + driver.app.getFileStreamPath("1_AHE_autosave"));
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@MOV [BQ16 3]");
        readInbox(driver.app);
        // History and status stay as startedGame left them, yet the refused mail still leaves the
        // inbox.
        assertEquals("Q16 D4 3", values(row(driver.app, 1), "move_history", "status"));
        assertEquals(0, inbox(driver, me));
    }

    @Test
    public void repeatedMoveIsRefusedAndDropped() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "rep"), opp = startedGame(driver, me, "repopp");
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@MOV [BQ4 3]");
        // Both copies are in the inbox when the read runs; the expected history has a single Q4,
        // so the second is refused, and neither stays.
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@MOV [BQ4 3]");
        readInbox(driver.app);
        assertEquals("Q16 D4 Q4", values(row(driver.app, 1), "move_history"));
        assertEquals(0, inbox(driver, me));
    }

    @Test
    public void mailWithoutGameLinesTakesNothingFromTheMailBeforeIt() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "carry"), opp = account(driver, "carryopp"), other = account(driver, "carryother");
        login(driver.app, me);
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@REQ [oppnick -18 0 Korea 6.5 0 0 BQ16]");
        // What the send service builds for a status-8 game in no counting state: the @COA line alone.
        send(other, me, "[OneMove 9_PNE]", "@COA [1]");
        readInbox(driver.app);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // One player-list row means the @COA-only mail made no game out of the @REQ lines read
        // just before it, and one mail left in the inbox means one of the two was not consumed.
        assertEquals(1, db.getAllColumnsPlayerList().getCount());
        assertEquals(1, inbox(driver, me));
    }

    @Test
    public void uploadedRecordHoldsEachTableOnce() throws Exception {
        AppDriver driver = new AppDriver();
        String me = account(driver, "json");
        requestSent(driver, me, "jsonopp");
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        // cur2Json turns the three cursors of row 1 into a three-element array, one object per
        // table in argument order: player list with by_name, game data with KomiKey, then
        // send-mail with its subject key but no agame_index.
        JSONArray record = new HttpServerConnectJson(driver.app).cur2Json(nick(me), db.getColumnPlayerListGameData(1),
                db.getColumnPlayerList(1), db.getColumnPlayerSendMailMSG(1));
        assertEquals(3, record.length());
        assertEquals("oppnick", record.getJSONObject(0).getString("by_name"));
        assertEquals("6.5", record.getJSONObject(1).getString("KomiKey"));
        assertTrue(record.getJSONObject(2).has("send_mail_msg_subject") && !record.getJSONObject(2).has("agame_index"));
    }

    // A game the opponent asked for, read from the mail box, and my reply D4 as the board's send
    // leaves the row (MainActivityTablet: history with my move, status 3).
    private static String startedGame(AppDriver driver, String me, String name) throws Exception {
        // The opponent's mailbox is made before login so login's row belongs to me, and the @REQ
        // read creates player-list row 1, which every caller then addresses by id 1.
        String opp = account(driver, name);
        login(driver.app, me);
        send(opp, me, "[OneMove 7_PNE]", "@COA [1]\n@STM [" + START + "]\n@REQ [oppnick -18 0 Korea 6.5 0 0 BQ16]");
        readInbox(driver.app);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.updateColumnPlayerList_MoveHistory(1, "Q16 D4");
        db.updateColumnPlayerList_EndGameMoveHistory(1, "Q16 D4");
        db.updateColumnPlayerList_MoveCount(1, 2);
        db.updateColumnPlayerList_Status(1, 3);
        db.close();
        return opp;
    }

    // My request to the opponent: the rows the game list inserts (EmailGo_MainGameListPage), then
    // what the send screen stores when the @REQ with my first move Q16 goes out (status 1).
    private static String requestSent(AppDriver driver, String me, String name) {
        // No mail is read here; all three tables are filled by hand, and the updates use id 1, the
        // id the first inserts get in a fresh database.
        String opp = account(driver, name);
        login(driver.app, me);
        DBOpenHelper db = new DBOpenHelper(driver.app);
        db.open();
        db.insertColumnPlayerList("", "PNE", "", "oppnick", "-18", "", "", 1, "", "", "", "", 1, 0, 0, 0, 0, "",
                "", "", opp, "", 0, "", "", 0, 0, 0, 0, "", "", 0, 0, 0, "", "", 0, 0, 0, 0);
        // The 6.5 here is what the upload test later reads back as KomiKey.
        db.insertColumnPlayerListGameData(19, 0, "6.5", 0, 1, 1, 1, 1, 0, 0, "null", 1, 1, "6.5", 0, 0, "null", "null");
        db.insertColumnPlayerSendMailMSG("", "", "", "", "", "", 0, "", 0, 0, "", "", 0);
        db.updateColumnPlayerList_StartTime(1, START);
        db.updateColumnPlayerList_MoveHistory(1, "Q16");
        db.updateColumnPlayerList_EndGameMoveHistory(1, "Q16");
        db.updateColumnPlayerList_MoveCount(1, 1);
        db.updateColumnPlayerList_Status(1, 1);
        db.close();
        return opp;
    }

    // A mailbox on the mail stand-in, unique in this JVM.
    private static int next;

    private static String account(AppDriver driver, String name) {
        // For name req and counter 0 the local part is mrreq0; the counter is static and never
        // reset, so names repeated across tests still give distinct mailboxes.
        String address = "mr" + name + (next++) + "@gameserver.example";
        driver.standIns.mail().createUser(address, PASS);
        return address;
    }

    // DB row 1 as the log-in page leaves it (EmailGo_MainLoginPage: an empty row, then the account).
    private static void login(Context context, String email) {
        DBOpenHelper db = new DBOpenHelper(context);
        db.open();
        // The row is inserted empty and then filled through updateAllColumnMyData on id 1, with
        // the nick taken from the address and the IMAP constant of EmailReceiveServer as server.
        db.insertColumnMyData(0, "", "", "", "", "", "", "", "", 0, 0, 0, 0, 0, 0, 0, 0, "", 0, "");
        db.updateAllColumnMyData(1, 1, nick(email), "-18", "0", "1", "0", email, PASS,
                new EmailReceiveServer().BADUKMATE_IMAP, 0, 15, 0, 0, 0, 0, 0, 0, "", 0f, "");
        db.close();
    }

    // The opponent's mail, built as the app's senders build it (IMAP_SendMail: plain text body).
    private static void send(String from, String to, String subject, String body) throws Exception {
        Properties props = new Properties();
        props.put("mail.smtp.host", "smtp.mailhost.example");
        props.put("mail.smtp.port", "465");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", "true");
        props.put("mail.smtp.ssl.trust", "smtp.mailhost.example");
        // SMTP over SSL on port 465 with auth; the authenticator answers with the sender's own
        // address and the shared PASS, so any account made by account() can send.
        Transport.send(message(Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() { return new PasswordAuthentication(from, PASS); }
        }), from, to, subject, body));
    }

    private static MimeMessage message(Session session, String from, String to, String subject, String body) throws Exception {
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.setRecipients(Message.RecipientType.TO, new InternetAddress[] {new InternetAddress(to)});
        message.setSubject(subject);
        message.setSentDate(new Date());
        message.setText(body);
        return message;
    }

    // The loading page's read (EmailGo_LoadingMailPage): the account in DB row 1, inbox, unread mail only.
    private static void readInbox(Context context) throws Exception {
        DBOpenHelper db = new DBOpenHelper(context);
        db.open();
        Cursor c = db.getColumnMyData(1);
        // Address, password and server come from my-data row 1, so login must have run; cursor and
        // helper are closed before the mail work starts.
        String mail = c.getString(c.getColumnIndex("my_email"));
        String password = c.getString(c.getColumnIndex("my_password"));
        String server = c.getString(c.getColumnIndex("my_mail_server"));
        c.close();
        db.close();
        EmailAccountInfo info = new EmailAccountInfo();
        // setUrlServer gets the domain after '@', and getServerInt is then read from it for the
        // update.
        info.setUrlServer(mail.split("@")[1]);
        HiddenCore_EmailUpdate update = new HiddenCore_EmailUpdate(context, mail, password, server, info.getServerInt(), 1, true);
        // readMail runs before separationEmail; the tests only look at the state left after both.
        update.readMail();
        update.separationEmail();
    }

    private static String nick(String email) {
        // Returns the part before '@'; an address without '@' makes indexOf -1 and substring
        // throws.
        return email.substring(0, email.indexOf('@'));
    }

    private static MailFolder folder(AppDriver driver, String email, String name) {
        // Looks the user up by address on the driver's GreenMail server and fetches the named IMAP
        // folder, such as INBOX or Spam, for them.
        GreenMailUser user = driver.standIns.mail().greenMail().getManagers().getUserManager().getUserByEmail(email);
        return driver.standIns.mail().greenMail().getManagers().getImapHostManager().getFolder(user, name);
    }

    // Messages left in the INBOX (deleted ones are gone once the app closes the folder).
    private static int inbox(AppDriver driver, String email) {
        return folder(driver, email, "INBOX").getMessageCount();
    }

    private static String values(Cursor c, String... columns) {
        StringBuilder s = new StringBuilder();
        // Joins the columns' string values with single blanks and no leading blank; a null column
        // shows as null, and a value that itself holds blanks, like a history, spreads over
        // several words of the result.
        for (String column : columns) s.append(s.length() == 0 ? "" : " ").append(c.getString(c.getColumnIndex(column)));
        return s.toString();
    }

    private static Cursor row(Context context, long id) {
        DBOpenHelper db = new DBOpenHelper(context);
        db.open();
        // Neither the helper nor the returned cursor is closed here, so the caller can read the
        // cursor directly.
        return db.getColumnPlayerList(id);
    }
}
