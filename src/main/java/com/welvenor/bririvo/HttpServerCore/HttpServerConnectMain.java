/*
 * Builds form-style HTTP POST requests for the game server and a mail service, sends them one at a
 * time, and keeps each reply as a string for the caller to read. Each request takes three calls on
 * the same instance: an input method copies its arguments into Q fields and builds an endpoint
 * string and a body string, a connect method hands that pair to doPost, and a getter returns the
 * stored reply. doPost runs the private AsyncTask, waits for it, and returns either the response
 * body or the text "Http Error". Endpoint and body strings are built as soon as the input method
 * runs, so a later input call for another request does not change them. QDEVICECODE is the one Q
 * field that one method sets and a different method reads later. Values are joined into the
 * strings as given, without URL encoding.
 */
package com.welvenor.bririvo.HttpServerCore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.welvenor.bririvo.BririVo;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.net.HttpURLConnection;

/**
 * The TargetApi(11) annotation matches doPost's call to AsyncTask.executeOnExecutor, which exists
 * from API level 11. It only silences the lint check and adds no version test at run time.
 */
@TargetApi(11)
public class HttpServerConnectMain {

    /**
     * Which constructor built the instance decides which of these two is set; the other one stays
     * null.
     */
    Activity mActivity;
    Context mContext;

    // 메일 서버 연결 변수
    public String MAIL_LOGIN_URL;
    /**
     * Mail login request pair: connectMailLogin sends MAIL_LOGIN_URL_POST as the endpoint and
     * MAIL_LOGIN_PARMS_POST as the body. MAIL_LOGIN_URL holds the same values folded into one
     * query string.
     */
    public String MAIL_LOGIN_URL_POST;
    public String MAIL_LOGIN_PARMS_POST;
    public String MAIL_ACCOUNT_URL;
    public String MAIL_ACCOUNT_URL_POST;
    public String MAIL_ACCOUNT_PARMS_POST;
    /**
     * Reply slots for the two mail requests. Each is null until its connect method has run once.
     * After that it holds the server body or "Http Error", and every later run replaces it.
     */
    private String mMailLoginResult;
    private String mMailAccountResult;

    private String mServrIP;

    // 메일 서버 관련 계정 생성 변수
    private String QNICK;
    /**
     * Shared scratch fields for the values the input methods receive. Each input method overwrites
     * only the Q fields it uses, so after several calls they hold a mix of values from different
     * requests. This does not change requests already built, because every input method builds its
     * strings at once.
     */
    private String QPASS;
    private String QPASS2;
    private String QNAME;
    private String QEMAIL;

    // 서버 연결 변수
    public String SERVER_LOGIN_URL;
    /**
     * Every endpoint below follows the same pattern. The _URL field joins endpoint and values into
     * one query URL, _URL_POST is the endpoint alone, and _PARMS_POST is the body of name=value
     * pairs joined with &. The connect methods send only the last two.
     */
    public String SERVER_LOGIN_URL_POST;
    public String SERVER_LOGIN_PARMS_POST;

    public String REGITMEMBER_URL;
    public String REGITMEMBER_URL_POST;
    public String REGITMEMBER_PARMS_POST;

    public String DELETEMEMBER_URL;
    public String DELETEMEMBER_URL_POST;
    public String DELETEMEMBER_PARMS_POST;

    public String INFOMEMBER_URL;
    public String INFOMEMBER_URL_POST;
    public String INFOMEMBER_PARMS_POST;

    public String GAMEPROC_URL;
    public String GAMEPROC_URL_POST;
    public String GAMEPROC_PARMS_POST;

    public String GAMEWINS_URL;
    public String GAMEWINS_URL_POST;
    public String GAMEWINS_PARMS_POST;

    public String GAMELEVELPROC_URL;
    public String GAMELEVELPROC_URL_POST;
    public String GAMELEVELPROC_PARMS_POST;

    public String MYGAMEINFO_URL;
    public String MYGAMEINFO_URL_POST;
    public String MYGAMEINFO_PARMS_POST;

    public String GAMETOTALANDWINCOUNTINFO_URL;
    public String GAMETOTALANDWINCOUNTINFO_URL_POST;
    public String GAMETOTALANDWINCOUNTINFO_PARMS_POST;

    public String MYGAMEPROC_URL_POST;
    public String MYGAMEPROC_PARMS_POST;

    public String MYITEMBUYPROC_URL;
    public String MYITEMBUYPROC_URL_POST;
    public String MYITEMBUYPROC_PARMS_POST;

    public String MYITEMUSEPROC_URL;
    public String MYITEMUSEPROC_URL_POST;
    public String MYITEMUSEPROC_PARMS_POST;

    public String MYITEMRESTOREINFO_URL;
    public String MYITEMRESTOREINFO_URL_POST;
    public String MYITEMRESTOREINFO_PARMS_POST;

    public String MYITEMRESTOREPROC_URL;
    public String MYITEMRESTOREPROC_URL_POST;
    public String MYITEMRESTOREPROC_PARMS_POST;

    public String MYINVITEPROC_URL;
    public String MYINVITEPROC_URL_POST;
    public String MYINVITEPROC_PARMS_POST;

    /**
     * The three INFODIRECTOR pairs have only the POST form. connectInfoDirectorMaster,
     * connectInfoDirectorSemi and connectInfoDirectorPro each post one of these pairs.
     */
    public String INFODIRECTORMASTER_URL_POST;
    public String INFODIRECTORMASTER_PARMS_POST;

    public String INFODIRECTORPRO_URL_POST;
    public String INFODIRECTORPRO_PARMS_POST;

    public String INFODIRECTORSEMI_URL_POST;
    public String INFODIRECTORSEMI_PARMS_POST;

    public String ADDDEVICECODE_URL;
    public String ADDDEVICECODE_URL_POST;
    public String ADDDEVICECODE_PARMS_POST;

    public String ADDDEVICECODEINFO_URL;
    public String ADDDEVICECODEINFO_URL_POST;
    public String ADDDEVICECODEINFO_PARMS_POST;

    /**
     * The item retrieve, game data and login game data requests carry only the POST pair. Their
     * input methods build no query URL and print nothing.
     */
    public String MYITEM_RETRIEVEINFO_URL_POST;
    public String MYITEM_RETRIEVEINFO_PARMS_POST;

    public String MYITEM_RETRIEVEPROC_URL_POST;
    public String MYITEM_RETRIEVEPROC_PARMS_POST;

    public String MYGAMEDATAINFO_URL_POST;
    public String MYGAMEDATAINFO_PARMS_POST;

    public String MYGAMEDATAPROC_URL_POST;
    public String MYGAMEDATAPROC_PARMS_POST;

    public String LOGINMYGAMEDATAINFO_URL_POST;
    public String LOGINMYGAMEDATAINFO_PARMS_POST;

    public String QRECENTWIN_URL;
    public String QRECENTWIN_URL_POST;
    public String QRECENTWIN_PARMS_POST;

    public String COAMYGAMEINFO_URL;
    public String COAMYGAMEINFO_URL_POST;
    public String COAMYGAMEINFO_PARMS_POST;

    public String COASAVECOUPONINFO_URL;
    public String COASAVECOUPONINFO_URL_POST;
    public String COASAVECOUPONINFO_PARMS_POST;

    public String COASAVECOUPONPROC_URL;
    public String COASAVECOUPONPROC_URL_POST;
    public String COASAVECOUPONPROC_PARMS_POST;

    public String COABLACKLISTMEMBERCOUNTINFO_URL;
    public String COABLACKLISTMEMBERCOUNTINFO_URL_POST;
    public String COABLACKLISTMEMBERCOUNTINFO_PARMS_POST;

    public String COABLACKLISTMEMBERCOUNTPROC_URL;
    public String COABLACKLISTMEMBERCOUNTPROC_URL_POST;
    public String COABLACKLISTMEMBERCOUNTPROC_PARMS_POST;

    public String COAMEMBERGPAINFO_URL;
    public String COAMEMBERGPAINFO_URL_POST;
    public String COAMEMBERGPAINFO_PARMS_POST;

    public String COAMEMBERGPAPROC_URL;
    public String COAMEMBERGPAPROC_URL_POST;
    public String COAMEMBERGPAPROC_PARMS_POST;

    public String PLAYBLACKLISTMEMBERCOUNTINFO_URL;
    public String PLAYBLACKLISTMEMBERCOUNTINFO_URL_POST;
    public String PLAYBLACKLISTMEMBERCOUNTINFO_PARMS_POST;

    public String PLAYBLACKLISTMEMBERCOUNTPROC_URL;
    public String PLAYBLACKLISTMEMBERCOUNTPROC_URL_POST;
    public String PLAYBLACKLISTMEMBERCOUNTPROC_PARMS_POST;


    public String COAFINALGAMEDATAINFO_URL;
    public String COAFINALGAMEDATAINFO_URL_POST;
    public String COAFINALGAMEDATAINFO_PARMS_POST;

    public String COAFINALGAMEDATAPROC_URL;
    public String COAFINALGAMEDATAPROC_URL_POST;
    public String COAFINALGAMEDATAPROC_PARMS_POST;

    // 버전 정보 업데이트
    public String VERSIONDATAINFO_URL;
    /**
     * The version info and version update requests are posted by connectVersionDataInfo and
     * connectVersionDataProc from these pairs.
     */
    public String VERSIONDATAINFO_URL_POST;
    public String VERSIONDATAINFO_PARMS_POST;

    public String VERSIONDATAPROC_URL;
    public String VERSIONDATAPROC_URL_POST;
    public String VERSIONDATAPROC_PARMS_POST;

    // 이미지 다운로드 버전 체크
    public String CHECKDOWNLOAD_URL;
    /**
     * Image version check. Both URL strings that inputCheckDownload builds end with a question
     * mark, and the dpi value travels only in the body.
     */
    public String CHECKDOWNLOAD_URL_POST;
    public String CHECKDOWNLOAD_PARMS_POST;

    // PMP 정보 URL
    public String GETPMPINFO_URL_POST;

    // 모든 공지사항 정보 가져오기
    public String ALLNOTICEINFO_POST;

    // 리플레이 찾기
    public String REPLAY_GAME_DATA_URL_POST;
    /**
     * The replay lookup sends MY_INDEX and REQ_INDEX in the body as myIndex and reqIndex.
     */
    public String REPLAY_GAME_DATA_PARMS_POST;
    private String MY_INDEX;
    private String REQ_INDEX;

    // 아이템 회수
    private String QRETRIEVETYPE;

    //팀 등록
    public String CLANRREGITMEMBER_URL;
    /**
     * Team registration fields. inputRegitClanMember fills the QCLAN values below and writes each
     * one to a clan_ parameter: QCLAN_JOINLIMIt becomes clan_limit and QCLAN_MASTERCOMMENT becomes
     * clan_notice.
     */
    public String CLANRREGITMEMBER_URL_POST;
    public String CLANRREGITMEMBER_PARMS_POST;
    private String QCLAN_NAME;
    private String QCLAN_CODE;
    private String QCLAN_COUNTRY;
    private String QCLAN_AREA;
    private String QCLAN_INViTE;
    private String QCLAN_JOINLIMIt;
    private String QCLAN_MASTERCOMMENT;
    private String QCLAN_JOINDATE;
    private String QCLAN_MASTERNAME;

    //팀 내용 보기
    public String MYCLANDATAINFOREADONLY_URL;
    /**
     * The read-only team view sends only the team name, as qclanname. The full view below also
     * sends the nickname, as nickname and clanname.
     */
    public String MYCLANDATAINFOREADONLY_URL_POST;
    public String MYCLANDATAINFOREADONLY_PARMS_POST;

    public String MYCLANDATAINFO_URL;
    public String MYCLANDATAINFO_URL_POST;
    public String MYCLANDATAINFO_PARMS_POST;
    private String QCLAN_ACCOUNTGRADE;
    private String QCLAN_LEVELRANK;

    //팀 업데이트
    public String MYCLANDATAPROC_URL;
    /**
     * Team update fields. inputMyClanDataProc sends ten values with q-prefixed names; for example,
     * QCLAN_CLANMSG goes out as qworldmsg and QCLAN_TOTALGAMECOUNT as qtotalcount.
     */
    public String MYCLANDATAPROC_URL_POST;
    public String MYCLANDATAPROC_PARMS_POST;
    private String QCLAN_MEMBERLIST;
    private String QCLAN_TOTALGAMECOUNT;
    private String QCLAN_WINCOUNT;
    private String QCLAN_LOSECOUNT;
    private String QCLAN_AVERAGE;
    private String QCLAN_SNSMSG;
    private String QCLAN_CLANMSG;

    //팀 삭제
    public String DELETECLAN_URL;
    public String DELETECLAN_URL_POST;
    public String DELETECLAN_PARMS_POST;

    //팀 전체 리스트 가져오기
    public String FULLCLANLISTINFO_URL;
    public String FULLCLANLISTINFO_URL_POST;
    public String FULLCLANLISTINFO_PARMS_POST;

    //기본 회원 팀 정보
    public String BASICMEMBERCLANDATAINFO_URL;
    public String BASICMEMBERCLANDATAINFO_URL_POST;
    public String BASICMEMBERCLANDATAINFO_PARMS_POST;

    public String BASICMEMBERCLANDATAPROC_URL;
    public String BASICMEMBERCLANDATAPROC_URL_POST;
    public String BASICMEMBERCLANDATAPROC_PARMS_POST;
    private String QCLAN_ACCOUNTVERIFY;
    private String QCLAN_WORLDRANK;

    //전체 팀 멤버 리스트 정보
    public String MYCLANMEMBERLISTINFO_URL;
    public String MYCLANMEMBERLISTINFO_URL_POST;
    public String MYCLANMEMBERLISTINFO_PARMS_POST;

    //팀 랭크 정보
    public String CLANRANK_URL;
    public String CLANRANK_URL_POST;
    public String CLANRANK_PARMS_POST;

    //클랜 보상 아이템 정보
    public String CLANCOMPENSATIONINFO_URL;
    /**
     * Compensation info and compensation proc requests. QRANKTYPE is used only by the proc
     * request, which sends it as qtype.
     */
    public String CLANCOMPENSATIONINFO_URL_POST;
    public String CLANCOMPENSATIONINFO_PARMS_POST;
    public String CLANCOMPENSATIONPROC_URL;
    public String CLANCOMPENSATIONPROC_URL_POST;
    public String CLANCOMPENSATIONPROC_PARMS_POST;
    private String QRANKTYPE;


    //팀 회원 세계 랭크 정보
    public String CLANMYWORLDRANK_URL;
    public String CLANMYWORLDRANK_URL_POST;
    public String CLANMYWORLDRANK_PARMS_POST;

    //팀 회원 레벨 랭크 정보
    public String CLANMYLEVELRANK_URL;
    public String CLANMYLEVELRANK_URL_POST;
    public String CLANMYLEVELRANK_PARMS_POST;

    //팀 아이템 구매 정보
    public String CLANITEMCOUNTINFO_URL;
    public String CLANITEMCOUNTINFO_URL_POST;
    public String CLANITEMCOUNTINFO_PARMS_POST;

    //팀 구매 아이템 정보
    public String CLANITEMCOUNTPROC_URL;
    public String CLANITEMCOUNTPROC_URL_POST;
    public String CLANITEMCOUNTPROC_PARMS_POST;

    /**
     * Item count that inputClanItemCountProc sends as qitemcount.
     */
    private String QCLAN_ITEMCOUNT;


    //무료 충전 변수
    public String FREECHARGECOUPON_URL_POST;
    /**
     * Free-charge coupon request. QCOUPONNUM is sent as coupon_num, together with the nickname
     * sent as use_nickname.
     */
    public String FREECHARGECOUPON_PARMS_POST;
    private String QCOUPONNUM;

    //서버 점검
    String SERVERCHECK_URL_POST;

    /**
     * The server check, recent time and full game list fields have package access rather than
     * public, so only classes in this package can reach them directly.
     */
    String RECENT_TIME_URL_POST;
    String RECENT_TIME_PARMS_POST;
    String QDATE;

    String FULLGAMELIST_UPDATE_URL_POST;
    String FULLGAMELIST_UPDATE_PARMS_POST;

    private String QNATION;
    private String QLEVEL;

    private String QJOIN;
    private String QCLASS;

    /**
     * Registration ID set by inputRegitUserData. An empty argument is stored as the four-letter
     * text "null".
     */
    private String QREGID;

    private String QXY;
    private String QCHLEVEL;

    private String QWINS;

    private String QSTONECOUNT;
    private String QMASTER;
    private String QSEMIPRO;
    private String QHIDDENPRO;
    private String QPRO;

    private String QITEMUSERTYPE;
    private String QRCVNICK;

    private String QERRORTYPE;
    private String QINVITE;

    private String QDEVICECODE;

    private String QRECENTWIN;

    private String QVERSION;
    private String QVERSIONENABLE;

    private String QBLACKLISTMEMBERCOUNT;

    private String QGPA;

    /**
     * Reply slots. Each connect method stores the string doPost returns in one of these fields
     * through its setter. A slot is null until its request has run, and every later run of the
     * same request replaces it.
     */
    private String mServerCheckResult;

    private String mRegitMemberResult;
    private String mServerLoginResult;
    private String mDeleteMemberResult;
    private String mInfoMemberResult;
    private String mListMemberResult;
    private String mGameProcResult;
    private String mGameWinsResult;
    private String mGameLevelProcResult;

    private String mMyGameInfoResult;
    private String mGameTotalAndWinCountResult;

    private String mMyGameProcResult;
    private String mMyItemBuyProcResult;
    private String mMyItemUseProcResult;
    private String mMyItemRestoreInfoResult;
    private String mMyItemRestoreProcResult;
    private String mMyInviteProcResult;
    private String mInfoDirectorMasterResult;
    private String mInfoDirectorSemiResult;
    private String mInfoDirectorProResult;

    private String mVersionDataInfoResult;
    private String mVersionDataProcResult;

    private String mCheckDownloadResult;

    private String mGetPMPInfoResult;

    private String mAllNoticeInfoResult;

    private String mReplayGameDataInfoResult;

    private String mFreeChargeCouponResult;

    String mRecentTimeUpdateResult;
    private String mRecentWinResult;

    String mFullGameListUpdateResult;

    private String mAddDeviceCodeResult;
    private String mAddDeviceCodeInfoResult;

    //코치 변수
    private String mCoaMyGameInfoResult;
    private String mCoaListMemberResult;
    private String mCoaSavedCouponInfoResult;
    private String mCoaSavedCouponProcResult;
    private String mCoaFinalGameDataInfoResult;
    private String mCoaFinalGameDataProcResult;
    private String mCoaBlackListMemberProcResult;
    private String mCoaBlackListMemberInfoResult;
    private String mCoaGPAMemberProcResult;
    private String mCoaGPAMemberInfoResult;
    private String mPlayBlackListMemberProcResult;
    private String mPlayBlackListMemberInfoResult;

    /**
     * These five reply slots are public and named like getters. The get and set methods near the
     * end of the class read and write them, and code outside the class can also reach them
     * directly.
     */
    public String getMyItemRetrieveInfoResult;
    public String getMyItemRetrieveProcResult;
    public String getMyGameDataInfoResult;
    public String getMyGameDataProcResult;
    public String getLoginMyGameDataInfoResult;

    private String mClanRegitMemberResult;
    private String mMyClanDataInfoResult;
    private String mMyClanDataProcResult;
    private String mBasicMemberMyClanDataInfoResult;
    private String mBasicMemberMyClanDataProcResult;
    private String mMyClanMemberListInfoResult;
    private String mDeleteClanResult;

    private String mClanRankResult;
    private String mClanMyWorldRankResult;
    private String mClanMyLevelRankResult;

    private String mFullClanListInfoResult;

    private String mClanItemCountInfo;
    private String mClanItemCountProc;

    private String mMyClanDataInfoReadOnlyResult;

    private String mClanCompensationInfo;
    private String mClanCompensationProc;

    /**
     * Context constructor. It takes the server host from BririVo at construction time, so every
     * URL this instance builds uses that host.
     */
    public HttpServerConnectMain(Context pContext) {
        mContext = pContext;
        mServrIP = BririVo.mServrIP;

    }

    /**
     * Activity constructor. It takes the same host snapshot and keeps the Activity in mActivity;
     * mContext stays null.
     */
    public HttpServerConnectMain(Activity pActivity) {
        mActivity = pActivity;
        mServrIP = BririVo.mServrIP;
    }

    /**
     * Builds the mail login request. The name and password are joined into the body exactly as
     * passed. For example, name "abc" and password "pw" give the body fUsername=abc&fPassword=pw.
     */
    public void inputMailLoginUserData(String pNicName, String pPass)
    {
        QNICK = pNicName;
        QPASS = pPass;
        // MAIL_LOGIN_URL carries the same values in one query string. The connect path uses only
        // the POST endpoint, which keeps its trailing question mark, together with the separate
        // body.
        MAIL_LOGIN_URL = "http://mail.gameserver.example/postfixadmin/login-mailbox-mobile.php?" + "fUsername=" + QNICK + "&fPassword=" + QPASS;
        MAIL_LOGIN_URL_POST = "http://mail.gameserver.example/postfixadmin/login-mailbox-mobile.php?";
        MAIL_LOGIN_PARMS_POST = "fUsername=" + QNICK + "&fPassword=" + QPASS;

        // Only the endpoint is printed here; the body with the password is not.
        System.out.println("connect URL : " + MAIL_LOGIN_URL_POST);
    }

    /**
     * Builds the mail account creation request. Besides the four arguments, the body always
     * carries fQuota=0, fActive=on and fMail=on. For example, "abc", "p", "p", "A" give
     * fUsername=abc&fPassword=p&fPassword2=p&fName=A&fQuota=0&fActive=on&fMail=on.
     */
    public void inputMailCreateUserData(String pNicName, String pPass, String pPass2, String pName)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QPASS2 = pPass2;
        QNAME = pName;

        MAIL_ACCOUNT_URL = "http://mail.gameserver.example/postfixadmin/create-mailbox-mobile.php?" + "fUsername=" + QNICK +
                "&fPassword=" + QPASS + "&fPassword2=" + QPASS2 + "&fName=" + QNAME + "&fQuota=0&fActive=on&fMail=on";

        // Unlike the login endpoint, this POST endpoint has no trailing question mark. All values
        // go in MAIL_ACCOUNT_PARMS_POST.
        MAIL_ACCOUNT_URL_POST = "http://mail.gameserver.example/postfixadmin/create-mailbox-mobile.php";

        MAIL_ACCOUNT_PARMS_POST = "fUsername=" + QNICK +
                "&fPassword=" + QPASS + "&fPassword2=" + QPASS2 + "&fName=" + QNAME + "&fQuota=0&fActive=on&fMail=on";

        System.out.println("connect URL : " + MAIL_ACCOUNT_URL_POST);
    }

    /**
     * Builds the game server login request from id, password and email. The id is stored in QNICK
     * but sent under the name id, not nickname.
     */
    public void inputServerLoginData(String pId, String pPass, String pEmail)
    {
        QNICK = pId;
        QPASS = pPass;
        QEMAIL = pEmail;

        SERVER_LOGIN_URL = "http://" + mServrIP + "/user/Login.gb?" + "id=" + QNICK + "&password=" + QPASS + "&email=" + QEMAIL;
        SERVER_LOGIN_URL_POST = "http://" + mServrIP + "/user/Login.gb";
        SERVER_LOGIN_PARMS_POST = "id=" + QNICK + "&password=" + QPASS + "&email=" + QEMAIL;

        System.out.println("connect URL : " + SERVER_LOGIN_URL_POST);
    }

    /**
     * Builds the member registration request. deviceOS_type is always android. regid must not be
     * null, because regid.equals is called on it before anything is built. pJoin is sent as
     * autoMatch and pProf as grade.
     */
    public void inputRegitUserData(String pNicName, String pPass, String pEmail, String pNation, String pLevel, String pJoin, String pProf, String regid)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QEMAIL = pEmail;
        QNATION = pNation;
        QLEVEL = pLevel;
        QJOIN = pJoin;
        QCLASS = pProf;
        // Example: regid "" makes QREGID the text "null", so the body ends with &GCM_ID=null. Any
        // other value is sent unchanged.
        QREGID = regid.equals("") ? "null" : regid;

        REGITMEMBER_URL = "http://" + mServrIP + "/user/NewRegitMember.gb?" + "nickname=" + QNICK +
                "&password=" + QPASS + "&email=" + QEMAIL +
                "&country=" + QNATION + "&level=" + QLEVEL +
                "&autoMatch=" + QJOIN + "&grade=" + QCLASS + "&deviceOS_type=android" + "&GCM_ID=" + QREGID;

        REGITMEMBER_URL_POST = "http://" + mServrIP + "/user/NewRegitMember.gb";
        REGITMEMBER_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&email=" + QEMAIL +
                "&country=" + QNATION + "&level=" + QLEVEL +
                "&autoMatch=" + QJOIN + "&grade=" + QCLASS + "&deviceOS_type=android&GCM_ID=" + QREGID;

        System.out.println("connect URL : " + REGITMEMBER_URL_POST);
    }

    /**
     * Builds the member delete request. Nickname and password are sent under the names nickname
     * and password.
     */
    public void inputDeleteUserData(String pNicName, String pPass)
    {
        QNICK = pNicName;
        QPASS = pPass;

        DELETEMEMBER_URL = "http://" + mServrIP + "/user/DeleteMember.gb?" + "nickname=" + QNICK + "&password=" + QPASS;
        DELETEMEMBER_URL_POST = "http://" + mServrIP + "/user/DeleteMember.gb";
        DELETEMEMBER_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS;

        System.out.println("connect URL : " + DELETEMEMBER_URL_POST);
    }

    /**
     * Builds the member info request with only the nickname. Unlike most input methods, its log
     * line prints the endpoint and the body joined together.
     */
    public void inputInfoMemberData(String pNicName)
    {
        QNICK = pNicName;

        INFOMEMBER_URL = "http://" + mServrIP + "/user/InfoMember.gb?" + "nickname=" + QNICK;
        INFOMEMBER_URL_POST = "http://" + mServrIP + "/user/InfoMember.gb";
        INFOMEMBER_PARMS_POST = "nickname=" + QNICK;

        System.out.println("connect URL : " + INFOMEMBER_URL_POST + INFOMEMBER_PARMS_POST);
    }

    /**
     * Builds the game record request. pQxy is sent as count_totalGame. pGameStatus and pGameType
     * go into the body straight from the arguments and are not kept in Q fields.
     */
    public void inputGameProcData(String pNicName, String pPass, String pQxy, String pGameStatus, String pGameType)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QXY = pQxy;

        GAMEPROC_URL = "http://" + mServrIP + "/user/GameProc.gb?" + "nickname=" + QNICK + "&password=" + QPASS + "&count_totalGame=" + QXY
                + "&gameStatus=" + pGameStatus + "&game_type=" + pGameType;
        GAMEPROC_URL_POST = "http://" + mServrIP + "/user/GameProc.gb";
        GAMEPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_totalGame=" + QXY
                + "&gameStatus=" + pGameStatus + "&game_type=" + pGameType;

        System.out.println("connect URL : " + GAMEPROC_URL_POST);
    }

    /**
     * Builds the win count request. pWins is sent as count_winGame, and gameStatus is sent as
     * passed.
     */
    public void inputGameWinsData(String pNicName, String pPass, String pWins, String gameStatus)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QWINS = pWins;

        GAMEWINS_URL = "http://" + mServrIP + "/user/GameWins.gb?" + "nickname=" + QNICK + "&password=" + QPASS + "&count_winGame=" + QWINS + "&gameStatus=" + gameStatus;
        GAMEWINS_URL_POST = "http://" + mServrIP + "/user/GameWins.gb";
        GAMEWINS_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_winGame=" + QWINS + "&gameStatus=" + gameStatus;

        System.out.println("connect URL : " + GAMEWINS_URL_POST);
    }

    /**
     * Builds the level change request. pChLevel is kept in QCHLEVEL and sent as level.
     */
    public void inputGameLevelProcData(String pNicName, String pPass, String pChLevel)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QCHLEVEL = pChLevel;

        GAMELEVELPROC_URL = "http://" + mServrIP + "/user/GameLevelProc.gb?" + "nickname=" + QNICK + "&password=" + QPASS + "&level=" + QCHLEVEL;
        GAMELEVELPROC_URL_POST = "http://" + mServrIP + "/user/GameLevelProc.gb";
        GAMELEVELPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&level=" + QCHLEVEL;

        System.out.println("connect URL : " + GAMELEVELPROC_URL_POST);
    }

    /**
     * Builds the game info request, identified by nickname and password only.
     */
    public void inputMyGameInfoData(String pNicName, String pPass)
    {
        QNICK = pNicName;
        QPASS = pPass;

        MYGAMEINFO_URL = "http://" + mServrIP + "/user/MyGameInfo.gb?" + "nickname=" + QNICK + "&password=" + QPASS;
        MYGAMEINFO_URL_POST = "http://" + mServrIP + "/user/MyGameInfo.gb";
        MYGAMEINFO_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS;

        System.out.println("connect URL : " + MYGAMEINFO_URL_POST);
    }

    /**
     * Builds the total and win count request from nickname and password. Its reply is read through
     * getGameTotalAndWinCount.
     */
    public void inputGameTotalAndWinCountData(String pNicName, String pPass)
    {
        QNICK = pNicName;
        QPASS = pPass;

        GAMETOTALANDWINCOUNTINFO_URL = "http://" + mServrIP + "/user/GameTotalAndWinCountInfo.gb?" + "nickname=" + QNICK + "&password=" + QPASS;
        GAMETOTALANDWINCOUNTINFO_URL_POST = "http://" + mServrIP + "/user/GameTotalAndWinCountInfo.gb";
        GAMETOTALANDWINCOUNTINFO_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS;

        System.out.println("connect URL : " + GAMETOTALANDWINCOUNTINFO_URL_POST);
    }

    /**
     * Builds the item purchase request. All five counters are stored in Q fields, but pUpdateType
     * decides which of them go into the body: 0 sends stones, 1 the master coupon, 2 the semipro
     * coupon, 3 the hidden pro coupon, 4 the pro coupon, and 5 all five.
     */
    public void inputMyItemBuyProc(String pNicName, String pPass, String pStoneCount, String pMaster, String pSemiPro, String pProHidden, String pPro, int pUpdateType)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QSTONECOUNT = pStoneCount;
        QMASTER = pMaster;
        QSEMIPRO = pSemiPro;
        QHIDDENPRO = pProHidden;
        QPRO = pPro;

        // This endpoint ends with a question mark and becomes MYITEMBUYPROC_URL_POST in every
        // case. The counters travel only in the body.
        MYITEMBUYPROC_URL = "http://" + mServrIP + "/user/MyItemBuyProc.gb?";

        // Example: type 2 with pSemiPro "3" builds
        // nickname=N&password=P&count_own_semipro_coupon=3. Any type outside 0 to 5 falls to
        // default. That leaves MYITEMBUYPROC_URL_POST and MYITEMBUYPROC_PARMS_POST as an earlier
        // call set them, or null on a fresh instance.
        switch (pUpdateType) {
            case 0:
                MYITEMBUYPROC_URL_POST = MYITEMBUYPROC_URL;
                MYITEMBUYPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_own_stones=" + QSTONECOUNT;

                System.out.println("connect URL : " + MYITEMBUYPROC_URL_POST);
                break;
            case 1:
                MYITEMBUYPROC_URL_POST = MYITEMBUYPROC_URL;
                MYITEMBUYPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_own_master_coupon=" + QMASTER;

                System.out.println("connect URL : " + MYITEMBUYPROC_URL_POST);
                break;
            case 2:
                MYITEMBUYPROC_URL_POST = MYITEMBUYPROC_URL;
                MYITEMBUYPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_own_semipro_coupon=" + QSEMIPRO;

                System.out.println("connect URL : " + MYITEMBUYPROC_URL_POST);
                break;
            case 3:
                MYITEMBUYPROC_URL_POST = MYITEMBUYPROC_URL;
                MYITEMBUYPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_own_pro_hidden_coupon=" + QHIDDENPRO;

                System.out.println("connect URL : " + MYITEMBUYPROC_URL_POST);
                break;
            case 4:
                MYITEMBUYPROC_URL_POST = MYITEMBUYPROC_URL;
                MYITEMBUYPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_own_pro_coupon=" + QPRO;

                System.out.println("connect URL : " + MYITEMBUYPROC_URL_POST);
                break;
            case 5:
                MYITEMBUYPROC_URL_POST = MYITEMBUYPROC_URL;
                // Case 5 sends every counter, in the order stones, master, semipro, hidden pro,
                // pro.
                MYITEMBUYPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_own_stones=" + QSTONECOUNT
                        + "&count_own_master_coupon=" + QMASTER + "&count_own_semipro_coupon=" + QSEMIPRO + "&count_own_pro_hidden_coupon=" + QHIDDENPRO
                        + "&count_own_pro_coupon=" + QPRO;

                System.out.println("connect URL : " + MYITEMBUYPROC_URL_POST);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the item use request from sixteen arguments. The nickname, receiver nickname,
     * password, five counters and use type are stored in Q fields. The client date, shop,
     * signature, signed data, pid, order id and message go into the body straight from the
     * arguments.
     */
    public void inputMyItemUseProc(String pNicName, String pRCVNick, String pPass, String pStoneCount, String pMaster, String pSemiPro, String pHiddenPro, String pPro
            , String pItemUseType, String pDateSaveClient, String pMobileShop, String pSignature, String pPid, String pOrderId, String pDescMsg, String pOriginalJson)
    {
        QNICK = pNicName;
        QRCVNICK = pRCVNick;
        QPASS = pPass;
        QSTONECOUNT = pStoneCount;
        QMASTER = pMaster;
        QSEMIPRO = pSemiPro;
        QHIDDENPRO = pHiddenPro;
        QPRO = pPro;
        QITEMUSERTYPE = pItemUseType;

        // pOriginalJson is sent under the name signedData. The body always ends with &test=0,
        // because appending the int 0 to a String adds the text 0.
        MYITEMUSEPROC_URL = "http://" + mServrIP + "/user/MyItemUseProc.gb?" + "nickname=" + QNICK + "&rcv_nickname=" + QRCVNICK + "&password=" + QPASS + "&count_own_stones=" + QSTONECOUNT
                + "&count_own_master_coupon=" + QMASTER + "&count_own_semipro_coupon=" + QSEMIPRO + "&count_own_pro_hidden_coupon=" + QHIDDENPRO + "&count_own_pro_coupon=" + QPRO +
                "&item_use_type=" + QITEMUSERTYPE + "&dt_save_client=" + pDateSaveClient + "&mobile_shop=" + pMobileShop + "&signature=" + pSignature + "&signedData=" + pOriginalJson +
                "&pid=" + pPid + "&order_id=" + pOrderId + "&desc_msg=" + pDescMsg + "&test=" + 0;
        MYITEMUSEPROC_URL_POST = "http://" + mServrIP + "/user/MyItemUseProc.gb";
        MYITEMUSEPROC_PARMS_POST = "nickname=" + QNICK + "&rcv_nickname=" + QRCVNICK + "&password=" + QPASS + "&count_own_stones=" + QSTONECOUNT
                + "&count_own_master_coupon=" + QMASTER + "&count_own_semipro_coupon=" + QSEMIPRO + "&count_own_pro_hidden_coupon=" + QHIDDENPRO + "&count_own_pro_coupon=" + QPRO +
                "&item_use_type=" + QITEMUSERTYPE + "&dt_save_client=" + pDateSaveClient + "&mobile_shop=" + pMobileShop + "&signature=" + pSignature + "&signedData=" + pOriginalJson +
                "&pid=" + pPid + "&order_id=" + pOrderId + "&desc_msg=" + pDescMsg + "&test=" + 0;

        System.out.println("connect URL : " + MYITEMUSEPROC_URL_POST);
    }

    /**
     * Builds the restore info request, identified by nickname and password.
     */
    public void inputMyItemRestoreInfo(String pNicName, String pPass)
    {
        QNICK = pNicName;
        QPASS = pPass;

        MYITEMRESTOREINFO_URL = "http://" + mServrIP + "/user/MyItemRestoreInfo.gb?" + "nickname=" + QNICK + "&password=" + QPASS;
        MYITEMRESTOREINFO_URL_POST = "http://" + mServrIP + "/user/MyItemRestoreInfo.gb";
        MYITEMRESTOREINFO_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS;

        System.out.println("connect URL : " + MYITEMRESTOREINFO_URL_POST);
    }

    /**
     * Builds the restore proc request. It sends the nickname and a type value but no password;
     * pType is kept in QERRORTYPE and sent as type.
     */
    public void inputMyItemRestoreProc(String pNicName, String pType)
    {
        QNICK = pNicName;
        QERRORTYPE = pType;

        MYITEMRESTOREPROC_URL = "http://" + mServrIP + "/user/MyItemRestoreProc.gb?" + "nickname=" + QNICK + "&type=" + QERRORTYPE;
        MYITEMRESTOREPROC_URL_POST = "http://" + mServrIP + "/user/MyItemRestoreProc.gb";
        MYITEMRESTOREPROC_PARMS_POST = "nickname=" + QNICK + "&type=" + QERRORTYPE;

        System.out.println("connect URL : " + MYITEMRESTOREPROC_URL_POST + MYITEMRESTOREPROC_PARMS_POST);
    }

    /**
     * Builds the invite setting request. pInvite is sent as autoMatch, the same parameter name
     * that registration uses for pJoin.
     */
    public void inputMyInviteProc(String pNicName, String pPassword, String pInvite)
    {
        QNICK = pNicName;
        QPASS = pPassword;
        QINVITE = pInvite;

        MYINVITEPROC_URL = "http://" + mServrIP + "/user/MyInviteProc.gb?" + "nickname=" + QNICK + "&password=" + QPASS + "&autoMatch=" + QINVITE;
        MYINVITEPROC_URL_POST = "http://" + mServrIP + "/user/MyInviteProc.gb";
        MYINVITEPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&autoMatch=" + QINVITE;

        System.out.println("connect URL : " + MYINVITEPROC_URL_POST);
    }

    /**
     * Builds the device code registration request; deviceOS_type is always android. The code is
     * also kept in QDEVICECODE, which inputAddDeviceCodeInfoData reads later.
     */
    public void inputAddDeviceCodeData(String pEmail, String pNicName, String pPass, String pDevicecode)
    {
        QEMAIL = pEmail;
        QNICK = pNicName;
        QPASS = pPass;
        QDEVICECODE = pDevicecode;

        ADDDEVICECODE_URL = "http://" + mServrIP + "/user/AddDeviceCode.gb?" + "nickname=" + QNICK + "&password=" + QPASS +
                "&email="+ QEMAIL + "&deviceCode=" + QDEVICECODE + "&deviceOS_type=" + "android";
        ADDDEVICECODE_URL_POST = "http://" + mServrIP + "/user/AddDeviceCode.gb";
        ADDDEVICECODE_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&email="+ QEMAIL + "&deviceCode=" + QDEVICECODE + "&deviceOS_type="+ "android";

        System.out.println("connect URL : " + ADDDEVICECODE_URL_POST);
    }

    /**
     * Builds the device code info request. It takes no device code argument; it sends QDEVICECODE
     * as the last inputAddDeviceCodeData call on this instance left it, so that call must come
     * first. On a fresh instance, Java string concatenation turns the null field into
     * deviceCode=null.
     */
    public void inputAddDeviceCodeInfoData(String pNicName, String pEmail, String pPass)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;
        QPASS = pPass;

        ADDDEVICECODEINFO_URL = "http://" + mServrIP + "/user/AddDeviceCodeInfo.gb?" + "nickname=" + QNICK + "&password=" + QPASS +
                "&email="+ QEMAIL + "&deviceCode=" + QDEVICECODE;
        ADDDEVICECODEINFO_URL_POST = "http://" + mServrIP + "/user/AddDeviceCodeInfo.gb";
        ADDDEVICECODEINFO_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&email="+ QEMAIL + "&deviceCode=" + QDEVICECODE;

        System.out.println("connect URL : " + ADDDEVICECODEINFO_URL_POST);
    }

    /**
     * Builds the recent win request. pRecentWin is kept in QRECENTWIN and sent as
     * count_recentWinGame to the UpdateWinCount endpoint.
     */
    public void inputRecentWinData(String pNicName, String pPass, String pRecentWin)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QRECENTWIN = pRecentWin;

        QRECENTWIN_URL = "http://" + mServrIP + "/user/UpdateWinCount.gb?" + "nickname=" + QNICK + "&password=" + QPASS +
                "&count_recentWinGame="+ QRECENTWIN;
        QRECENTWIN_URL_POST = "http://" + mServrIP + "/user/UpdateWinCount.gb";
        QRECENTWIN_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&count_recentWinGame="+ QRECENTWIN;

        System.out.println("connect URL : " + QRECENTWIN_URL_POST);
    }

    /**
     * Builds the item retrieve info request from nickname and password. It builds only the POST
     * pair and prints nothing.
     */
    public void inputMyItemRetrieveInfo(String pNicName, String pPass)
    {
        QNICK = pNicName;
        QPASS = pPass;

        MYITEM_RETRIEVEINFO_URL_POST = "http://" + mServrIP + "/user/MyItemRetrieveInfo.gb";
        MYITEM_RETRIEVEINFO_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS;
    }

    /**
     * Builds the item retrieve proc request. pType is kept in QRETRIEVETYPE and sent as type; no
     * password is sent.
     */
    public void inputMyItemRetrieveProc(String pNicName, String pType)
    {
        QNICK = pNicName;
        QRETRIEVETYPE = pType;

        MYITEM_RETRIEVEPROC_URL_POST = "http://" + mServrIP + "/user/MyItemRetrieveProc.gb";
        MYITEM_RETRIEVEPROC_PARMS_POST = "nickname=" + QNICK + "&type=" + QRETRIEVETYPE;
    }

    /**
     * Builds the game data info request with the nickname as its only value.
     */
    public void inputMyGameDataInfo(String pNicName)
    {
        QNICK = pNicName;

        MYGAMEDATAINFO_URL_POST = "http://" + mServrIP + "/user/MyGameDataInfo.gb";
        MYGAMEDATAINFO_PARMS_POST = "nickname=" + QNICK;
    }

    /**
     * Builds the game data proc request from nickname, password and email.
     */
    public void inputMyGameDataProc(String pNicName, String pPass, String pEmail)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QEMAIL = pEmail;

        MYGAMEDATAPROC_URL_POST = "http://" + mServrIP + "/user/MyGameDataProc.gb";
        MYGAMEDATAPROC_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&email=" + QEMAIL;
    }

    /**
     * Builds the login game data request. It sends the same three values as inputMyGameDataProc,
     * to a different endpoint.
     */
    public void inputLoginMyGameDataInfo(String pNicName, String pPass, String pEmail)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QEMAIL = pEmail;

        LOGINMYGAMEDATAINFO_URL_POST = "http://" + mServrIP + "/user/LoginMyGameDataInfo.gb";
        LOGINMYGAMEDATAINFO_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&email=" + QEMAIL;
    }

    /**
     * Builds the coach game info request under the teacher path. It is identified by nickname and
     * email rather than by password.
     */
    public void inputCoaMyGameInfo(String pNicName, String pEmail)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;

        COAMYGAMEINFO_URL = "http://" + mServrIP + "/teacher/CoaMyGameInfo.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL;
        COAMYGAMEINFO_URL_POST = "http://" + mServrIP + "/teacher/CoaMyGameInfo.gb";
        COAMYGAMEINFO_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL;

        System.out.println("connect URL : " + COAMYGAMEINFO_URL_POST + COAMYGAMEINFO_PARMS_POST);
    }

    /**
     * Builds the coach saved coupon info request, identified by nickname and email.
     */
    public void inputCoaSavedCouponInfo(String pNicName, String pEmail)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;

        COASAVECOUPONINFO_URL = "http://" + mServrIP + "/teacher/CoaSavedCouponsInfo.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL;
        COASAVECOUPONINFO_URL_POST = "http://" + mServrIP + "/teacher/CoaSavedCouponsInfo.gb";
        COASAVECOUPONINFO_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL;

        System.out.println("connect URL : " + COASAVECOUPONINFO_URL_POST + COASAVECOUPONINFO_PARMS_POST);
    }

    /**
     * Builds the coach saved coupon proc request. The four saved coupon counts go into the same Q
     * fields the item methods use. They are sent under the same count_own_ names as the item
     * requests, together with the receiver nickname and the use type.
     */
    public void inputCoaSavedCouponProc(String pNicName, String pRCVNick, String pEmail, String pSavedMasterCoupon, String pSavedSemiproCoupon,
                                        String pSavedProHiddenCoupon, String pSavedProCoupon, String pItemUseType)
    {
        QNICK = pNicName;
        QRCVNICK = pRCVNick;
        QEMAIL = pEmail;
        QMASTER = pSavedMasterCoupon;
        QSEMIPRO = pSavedSemiproCoupon;
        QHIDDENPRO = pSavedProHiddenCoupon;
        QPRO = pSavedProCoupon;
        QITEMUSERTYPE = pItemUseType;

        COASAVECOUPONPROC_URL = "http://" + mServrIP + "/teacher/CoaSavedCouponsProc.gb?" + "nickname=" + QNICK + "&rcv_nickname=" + QRCVNICK + "&email=" + QEMAIL +
                "&count_own_master_coupon=" + QMASTER + "&count_own_semipro_coupon=" + QSEMIPRO + "&count_own_pro_hidden_coupon=" + QHIDDENPRO +
                "&count_own_pro_coupon=" + QPRO + "&item_use_type=" + QITEMUSERTYPE;

        COASAVECOUPONPROC_URL_POST = "http://" + mServrIP + "/teacher/CoaSavedCouponsProc.gb";
        COASAVECOUPONPROC_PARMS_POST = "nickname=" + QNICK + "&rcv_nickname=" + QRCVNICK + "&email=" + QEMAIL +
                "&count_own_master_coupon=" + QMASTER + "&count_own_semipro_coupon=" + QSEMIPRO + "&count_own_pro_hidden_coupon=" + QHIDDENPRO +
                "&count_own_pro_coupon=" + QPRO + "&item_use_type=" + QITEMUSERTYPE;

        System.out.println("connect URL : " + COASAVECOUPONPROC_URL_POST + COASAVECOUPONPROC_PARMS_POST);
    }

    /**
     * Builds the coach blacklist count info request, identified by nickname and email.
     */
    public void inputCoaBlackListMemberInfo(String pNicName, String pEmail)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;

        COABLACKLISTMEMBERCOUNTINFO_URL = "http://" + mServrIP + "/teacher/CoaBlackListMemberCountInfo.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL;
        COABLACKLISTMEMBERCOUNTINFO_URL_POST = "http://" + mServrIP + "/teacher/CoaBlackListMemberCountInfo.gb";
        COABLACKLISTMEMBERCOUNTINFO_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL;

        System.out.println("connect URL : " + COABLACKLISTMEMBERCOUNTINFO_URL_POST + COABLACKLISTMEMBERCOUNTINFO_PARMS_POST);
    }

    /**
     * Builds the coach blacklist proc request. The count is sent as
     * count_avgRatingPointByBlacklist; the player version below sends its count as
     * count_blackListPoint.
     */
    public void inputCoaBlackListMemberProc(String pNicName, String pEmail, String pBlackListMemberCount)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;
        QBLACKLISTMEMBERCOUNT = pBlackListMemberCount;

        COABLACKLISTMEMBERCOUNTPROC_URL = "http://" + mServrIP + "/teacher/CoaBlackListMemberCountProc.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL +
                "&count_avgRatingPointByBlacklist=" + QBLACKLISTMEMBERCOUNT;
        COABLACKLISTMEMBERCOUNTPROC_URL_POST = "http://" + mServrIP + "/teacher/CoaBlackListMemberCountProc.gb";
        COABLACKLISTMEMBERCOUNTPROC_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL + "&count_avgRatingPointByBlacklist=" + QBLACKLISTMEMBERCOUNT;

        System.out.println("connect URL : " + COABLACKLISTMEMBERCOUNTPROC_URL_POST + COABLACKLISTMEMBERCOUNTPROC_PARMS_POST);
    }

    /**
     * Builds the coach GPA info request, identified by nickname and email.
     */
    public void inputCoaMemberGPAInfo(String pNicName, String pEmail)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;

        COAMEMBERGPAINFO_URL = "http://" + mServrIP + "/teacher/CoaMemberGPAInfo.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL;
        COAMEMBERGPAINFO_URL_POST = "http://" + mServrIP + "/teacher/CoaMemberGPAInfo.gb";
        COAMEMBERGPAINFO_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL;

        System.out.println("connect URL : " + COAMEMBERGPAINFO_URL_POST + COAMEMBERGPAINFO_PARMS_POST);
    }

    /**
     * Builds the coach rating request. Only nickname, email and the count go into Q fields, and
     * the count is sent as count_totalRatingPoint. The receiver, rating, comment, winner, both
     * game indexes and the shop value go into the body straight from the arguments.
     */
    public void inputCoaMemberGPAProc(String pNicName, String pEmail, String pCoaMemberGPACount, String rcvNickName, String pRatingPoint,
                                      String pComment, String pWinner, String gameIndex, String agameIndex, String mobileshop)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;
        QGPA = pCoaMemberGPACount;

        COAMEMBERGPAPROC_URL = "http://" + mServrIP + "/teacher/CoaMemberGPAProc.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL +
                "&count_totalRatingPoint=" + QGPA + "&rcv_nickname=" + rcvNickName +
                "&ratingPoint=" + pRatingPoint + "&comment=" + pComment + "&winner=" + pWinner
                + "&gameindex=" + gameIndex + "&agameindex=" + agameIndex + "&mobileshop=" + mobileshop;

        COAMEMBERGPAPROC_URL_POST = "http://" + mServrIP + "/teacher/CoaMemberGPAProc.gb";
        COAMEMBERGPAPROC_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL +
                "&count_totalRatingPoint=" + QGPA + "&rcv_nickname=" + rcvNickName +
                "&ratingPoint=" + pRatingPoint + "&comment=" + pComment + "&winner=" + pWinner
                + "&gameindex=" + gameIndex + "&agameindex=" + agameIndex + "&mobileshop=" + mobileshop;

        System.out.println("connect URL : " + COAMEMBERGPAPROC_URL_POST + COAMEMBERGPAPROC_PARMS_POST);
    }

    /**
     * Builds the player blacklist count info request under the user path, identified by nickname
     * and email.
     */
    public void inputPlayBlackListMemberInfo(String pNicName, String pEmail)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;

        PLAYBLACKLISTMEMBERCOUNTINFO_URL = "http://" + mServrIP + "/user/PlayBlackListMemberCountInfo.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL;
        PLAYBLACKLISTMEMBERCOUNTINFO_URL_POST = "http://" + mServrIP + "/user/PlayBlackListMemberCountInfo.gb";
        PLAYBLACKLISTMEMBERCOUNTINFO_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL;

        System.out.println("connect URL : " + PLAYBLACKLISTMEMBERCOUNTINFO_URL_POST + PLAYBLACKLISTMEMBERCOUNTINFO_PARMS_POST);
    }

    /**
     * Builds the player blacklist proc request. The count is kept in QBLACKLISTMEMBERCOUNT and
     * sent as count_blackListPoint.
     */
    public void inputPlayBlackListMemberProc(String pNicName, String pEmail, String pBlackListMemberCount)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;
        QBLACKLISTMEMBERCOUNT = pBlackListMemberCount;

        PLAYBLACKLISTMEMBERCOUNTPROC_URL = "http://" + mServrIP + "/user/PlayBlackListMemberCountProc.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL +
                "&count_blackListPoint=" + QBLACKLISTMEMBERCOUNT;
        PLAYBLACKLISTMEMBERCOUNTPROC_URL_POST = "http://" + mServrIP + "/user/PlayBlackListMemberCountProc.gb";
        PLAYBLACKLISTMEMBERCOUNTPROC_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL + "&count_blackListPoint=" + QBLACKLISTMEMBERCOUNT;

        System.out.println("connect URL : " + PLAYBLACKLISTMEMBERCOUNTPROC_URL_POST + PLAYBLACKLISTMEMBERCOUNTPROC_PARMS_POST);
    }

    /**
     * Builds the coach final game data info request, identified by nickname and email.
     */
    public void inputCoaFianlGameDataInfo(String pNicName, String pEmail)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;

        COAFINALGAMEDATAINFO_URL = "http://" + mServrIP + "/teacher/CoaFinalGameDataInfo.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL;
        COAFINALGAMEDATAINFO_URL_POST = "http://" + mServrIP + "/teacher/CoaFinalGameDataInfo.gb";
        COAFINALGAMEDATAINFO_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL;

        System.out.println("connect URL : " + COAFINALGAMEDATAINFO_URL_POST + COAFINALGAMEDATAINFO_PARMS_POST);
    }

    /**
     * Builds the coach final game data proc request. It sends the same two values as the info
     * request, to a different endpoint.
     */
    public void inputCoaFianlGameDataProc(String pNicName, String pEmail)
    {
        QNICK = pNicName;
        QEMAIL = pEmail;

        COAFINALGAMEDATAPROC_URL = "http://" + mServrIP + "/teacher/CoaFinalGameDataProc.gb?" + "nickname=" + QNICK + "&email=" + QEMAIL;
        COAFINALGAMEDATAPROC_URL_POST = "http://" + mServrIP + "/teacher/CoaFinalGameDataProc.gb";
        COAFINALGAMEDATAPROC_PARMS_POST = "nickname=" + QNICK + "&email=" + QEMAIL;

        System.out.println("connect URL : " + COAFINALGAMEDATAPROC_URL_POST + COAFINALGAMEDATAPROC_PARMS_POST);
    }

    /**
     * Sets the notice list endpoint. There are no body values, and connectAllNoticeInfo posts an
     * empty body.
     */
    public void inputAllNoticeInfo()
    {
        ALLNOTICEINFO_POST = "http://" + mServrIP + "/game/AllNotice.gb";
    }

    /**
     * Builds the team registration request from ten values. Nickname, password and email identify
     * the member, and the seven team values go out under clan_ names.
     */
    public void inputRegitClanMember(String pNicName,String pPass,String pEmail,String pClanName,String pClanCode,String pClanCountry,String pClanArea,String pClanInvite,String pClanJoinLimit,String pClanMasterComment)
    {
        QNICK = pNicName;
        QPASS = pPass;
        QEMAIL = pEmail;
        QCLAN_NAME = pClanName;
        QCLAN_CODE = pClanCode;
        QCLAN_COUNTRY = pClanCountry;
        QCLAN_AREA = pClanArea;
        QCLAN_INViTE = pClanInvite;
        QCLAN_JOINLIMIt = pClanJoinLimit;
        QCLAN_MASTERCOMMENT = pClanMasterComment;

        CLANRREGITMEMBER_URL = "http://" + mServrIP + "/clan/RegitClanMember.gb?" + "nickname=" + QNICK + "&password=" + QPASS +
                "&email=" + QEMAIL + "&clan_name=" + QCLAN_NAME + "&clan_code=" + QCLAN_CODE + "&clan_country=" + QCLAN_COUNTRY +
                "&clan_area=" + QCLAN_AREA + "&clan_invite=" + QCLAN_INViTE + "&clan_limit=" + QCLAN_JOINLIMIt + "&clan_notice=" + QCLAN_MASTERCOMMENT;
        CLANRREGITMEMBER_URL_POST = "http://" + mServrIP + "/clan/RegitClanMember.gb";
        CLANRREGITMEMBER_PARMS_POST = "nickname=" + QNICK + "&password=" + QPASS + "&email=" + QEMAIL +
                "&clan_name=" + QCLAN_NAME + "&clan_code=" + QCLAN_CODE + "&clan_country=" + QCLAN_COUNTRY + "&clan_area=" + QCLAN_AREA +
                "&clan_invite=" + QCLAN_INViTE + "&clan_limit=" + QCLAN_JOINLIMIt + "&clan_notice=" + QCLAN_MASTERCOMMENT;

        System.out.println("connect URL : " + CLANRREGITMEMBER_URL_POST);
    }

    /**
     * Builds the read-only team request, identified only by the team name, which is sent as
     * qclanname.
     */
    public void inputMyClanDataInfoReadOnly(String pClanName)
    {
        QCLAN_NAME = pClanName;

        MYCLANDATAINFOREADONLY_URL = "http://" + mServrIP + "/clan/MyClanDataInfoReadOnly.gb?" + "qclanname=" + QCLAN_NAME;
        MYCLANDATAINFOREADONLY_URL_POST = "http://" + mServrIP + "/clan/MyClanDataInfoReadOnly.gb";
        MYCLANDATAINFOREADONLY_PARMS_POST = "qclanname=" + QCLAN_NAME;

        System.out.println("connect URL : " + MYCLANDATAINFOREADONLY_URL_POST + MYCLANDATAINFOREADONLY_PARMS_POST);
    }

    /**
     * Builds the team data request. The nickname goes out as nickname and the team name as
     * clanname, without the q prefix used by the read-only version.
     */
    public void inputMyClanDataInfo(String pClanName,String pNicName)
    {
        QCLAN_NAME = pClanName;
        QNICK = pNicName;

        MYCLANDATAINFO_URL = "http://" + mServrIP + "/clan/MyClanDataInfo.gb?" + "nickname=" + QNICK + "&clanname=" + QCLAN_NAME;
        MYCLANDATAINFO_URL_POST = "http://" + mServrIP + "/clan/MyClanDataInfo.gb";
        MYCLANDATAINFO_PARMS_POST = "nickname=" + QNICK + "&clanname=" + QCLAN_NAME;

        System.out.println("connect URL : " + MYCLANDATAINFO_URL_POST + MYCLANDATAINFO_PARMS_POST);
    }

    /**
     * Builds the team update request for the PROC path, with q-prefixed names. The body follows
     * the argument order, with pNicName last as qnick and pClanWorldMsg sent as qworldmsg.
     */
    public void inputMyClanDataProc(String pClanName,String pClanMemberList,String pClanTotalGameCount,String pClanWinRecord,String pClanLoseRecord,String pClanAverage,String pClanSNSMsg,String pClanWorldMsg,String pClanMasterComment,String pNicName)
    {
        QCLAN_NAME = pClanName;
        QCLAN_MEMBERLIST = pClanMemberList;
        QCLAN_TOTALGAMECOUNT = pClanTotalGameCount;
        QCLAN_WINCOUNT = pClanWinRecord;
        QCLAN_LOSECOUNT = pClanLoseRecord;
        QCLAN_AVERAGE = pClanAverage;
        QCLAN_SNSMSG = pClanSNSMsg;
        QCLAN_CLANMSG = pClanWorldMsg;
        QCLAN_MASTERCOMMENT = pClanMasterComment;
        QNICK = pNicName;

        MYCLANDATAPROC_URL = "http://" + mServrIP + "/PROC/MyClanDataProc.asp?" + "qclanname=" + QCLAN_NAME +
                "&qclanmemberlist=" + QCLAN_MEMBERLIST + "&qtotalcount=" + QCLAN_TOTALGAMECOUNT + "&qwincount=" + QCLAN_WINCOUNT +
                "&qlosecount=" + QCLAN_LOSECOUNT + "&qaverage=" + QCLAN_AVERAGE + "&qsnsmsg=" + QCLAN_SNSMSG +
                "&qworldmsg=" + QCLAN_CLANMSG + "&qmastercomment=" + QCLAN_MASTERCOMMENT + "&qnick=" + QNICK;
        MYCLANDATAPROC_URL_POST = "http://" + mServrIP + "/PROC/MyClanDataProc.asp";
        MYCLANDATAPROC_PARMS_POST = "qclanname=" + QCLAN_NAME + "&qclanmemberlist=" + QCLAN_MEMBERLIST + "&qtotalcount=" + QCLAN_TOTALGAMECOUNT + "&qwincount=" + QCLAN_WINCOUNT +
                "&qlosecount=" + QCLAN_LOSECOUNT + "&qaverage=" + QCLAN_AVERAGE + "&qsnsmsg=" + QCLAN_SNSMSG +
                "&qworldmsg=" + QCLAN_CLANMSG + "&qmastercomment=" + QCLAN_MASTERCOMMENT + "&qnick=" + QNICK;

        System.out.println("connect URL : " + MYCLANDATAPROC_URL_POST + MYCLANDATAPROC_PARMS_POST);
    }

    /**
     * Builds the team delete request, identified by team name and code, which are sent as
     * qclanname and qclancode.
     */
    public void inputDeleteClan(String pClanName,String pClanCode)
    {
        QCLAN_NAME = pClanName;
        QCLAN_CODE = pClanCode;

        DELETECLAN_URL = "http://" + mServrIP + "/PROC/DeleteClanMember.asp?" + "qclanname=" + QCLAN_NAME + "&qclancode=" + QCLAN_CODE;
        DELETECLAN_URL_POST = "http://" + mServrIP + "/PROC/DeleteClanMember.asp";
        DELETECLAN_PARMS_POST = "qclanname=" + QCLAN_NAME + "&qclancode=" + QCLAN_CODE;

        System.out.println("connect URL : " + DELETECLAN_URL_POST + DELETECLAN_PARMS_POST);
    }

    /**
     * Builds the full team list request. The body is the empty string, so doPost sends a POST with
     * a zero-length body.
     */
    public void inputFullClanListInfo()
    {
        FULLCLANLISTINFO_URL = "http://" + mServrIP + "/PROC/FullClanListInfo.asp";
        FULLCLANLISTINFO_URL_POST = "http://" + mServrIP + "/PROC/FullClanListInfo.asp";
        FULLCLANLISTINFO_PARMS_POST = "";

        System.out.println("connect URL : " + FULLCLANLISTINFO_URL_POST + FULLCLANLISTINFO_PARMS_POST);
    }

    /**
     * Builds the basic member team info request, identified by the nickname sent as qnick.
     */
    public void inputBasicMemberMyClanDataInfo(String pNicName)
    {
        QNICK = pNicName;

        BASICMEMBERCLANDATAINFO_URL = "http://" + mServrIP + "/PROC/BasicMemberMyClanDataInfo.asp?" + "qnick=" + QNICK;
        BASICMEMBERCLANDATAINFO_URL_POST = "http://" + mServrIP + "/PROC/BasicMemberMyClanDataInfo.asp";
        BASICMEMBERCLANDATAINFO_PARMS_POST = "qnick=" + QNICK;

        System.out.println("connect URL : " + BASICMEMBERCLANDATAINFO_URL_POST + BASICMEMBERCLANDATAINFO_PARMS_POST);
    }

    /**
     * Builds the basic member team update request. It sends seven values with q-prefixed names;
     * for example, pClanAccountVerify goes out as qclanaccountverify and pClanWorldRank as
     * qworldrank.
     */
    public void inputBasicMemberMyClanDataProc(String pNicName,String pClanName,String pClanCode,String pClanAccountVerify,String pClanWorldRank,String pClanLevelRank,String pClanAccountGrade)
    {
        QNICK = pNicName;
        QCLAN_NAME = pClanName;
        QCLAN_CODE = pClanCode;
        QCLAN_ACCOUNTVERIFY = pClanAccountVerify;
        QCLAN_WORLDRANK = pClanWorldRank;
        QCLAN_LEVELRANK = pClanLevelRank;
        QCLAN_ACCOUNTGRADE = pClanAccountGrade;

        BASICMEMBERCLANDATAPROC_URL = "http://" + mServrIP + "/PROC/BasicMemberMyClanDataProc.asp?" + "qnick=" + QNICK +
                "&qclanname=" + QCLAN_NAME + "&qclancode=" + QCLAN_CODE + "&qclanaccountverify=" + QCLAN_ACCOUNTVERIFY +
                "&qworldrank=" + QCLAN_WORLDRANK + "&qclanlevelrank=" + QCLAN_LEVELRANK + "&qclanaccountgrade=" + QCLAN_ACCOUNTGRADE;
        BASICMEMBERCLANDATAPROC_URL_POST = "http://" + mServrIP + "/PROC/BasicMemberMyClanDataProc.asp";
        BASICMEMBERCLANDATAPROC_PARMS_POST = "qnick=" + QNICK + "&qclanname=" + QCLAN_NAME + "&qclancode=" + QCLAN_CODE +
                "&qclanaccountverify=" + QCLAN_ACCOUNTVERIFY + "&qworldrank=" + QCLAN_WORLDRANK + "&qclanlevelrank=" + QCLAN_LEVELRANK
                + "&qclanaccountgrade=" + QCLAN_ACCOUNTGRADE;

        System.out.println("connect URL : " + BASICMEMBERCLANDATAPROC_URL_POST + BASICMEMBERCLANDATAPROC_PARMS_POST);
    }

    /**
     * Builds the team member list request, identified by the team name.
     */
    public void inputMyClanMemberListInfo(String pClanName)
    {
        QCLAN_NAME = pClanName;

        MYCLANMEMBERLISTINFO_URL = "http://" + mServrIP + "/PROC/MyClanMemberListInfo.asp?" + "qclanname=" + QCLAN_NAME;
        MYCLANMEMBERLISTINFO_URL_POST = "http://" + mServrIP + "/PROC/MyClanMemberListInfo.asp";
        MYCLANMEMBERLISTINFO_PARMS_POST = "qclanname=" + QCLAN_NAME;

        System.out.println("connect URL : " + MYCLANMEMBERLISTINFO_URL_POST + MYCLANMEMBERLISTINFO_PARMS_POST);
    }

    /**
     * Builds the team rank request, identified by the team name.
     */
    public void inputClanRank(String pClanName)
    {
        QCLAN_NAME = pClanName;

        CLANRANK_URL = "http://" + mServrIP + "/PROC/ClanRank.asp?" + "qclanname=" + QCLAN_NAME;
        CLANRANK_URL_POST = "http://" + mServrIP + "/PROC/ClanRank.asp";
        CLANRANK_PARMS_POST = "qclanname=" + QCLAN_NAME;

        System.out.println("connect URL : " + CLANRANK_URL_POST + CLANRANK_PARMS_POST);
    }

    /**
     * Builds the world rank request, identified by the nickname.
     */
    public void inputClanMyWorldRank(String pNicName)
    {
        QNICK = pNicName;

        CLANMYWORLDRANK_URL = "http://" + mServrIP + "/PROC/ClanMyWorldRank.asp?" + "qnick=" + QNICK;
        CLANMYWORLDRANK_URL_POST = "http://" + mServrIP + "/PROC/ClanMyWorldRank.asp"; ;
        CLANMYWORLDRANK_PARMS_POST = "qnick=" + QNICK;

        System.out.println("connect URL : " + CLANMYWORLDRANK_URL_POST + CLANMYWORLDRANK_PARMS_POST);
    }

    /**
     * Builds the level rank request. Nickname and level are sent as qnick and qlevel, and the
     * level is also kept in QLEVEL.
     */
    public void inputClanMyLevelRank(String pNicName,String pLevel)
    {
        QNICK = pNicName;
        QLEVEL = pLevel;

        CLANMYLEVELRANK_URL = "http://" + mServrIP + "/PROC/ClanMyLevelRank.asp?" + "qnick=" + QNICK + "&qlevel=" + QLEVEL;
        CLANMYLEVELRANK_URL_POST = "http://" + mServrIP + "/PROC/ClanMyLevelRank.asp"; ;
        CLANMYLEVELRANK_PARMS_POST = "qnick=" + QNICK + "&qlevel=" + QLEVEL;

        System.out.println("connect URL : " + CLANMYLEVELRANK_URL_POST + CLANMYLEVELRANK_PARMS_POST);
    }

    /**
     * Builds the team item count info request, identified by the nickname.
     */
    public void inputClanItemCountInfo(String pNickName) {
        QNICK = pNickName;

        CLANITEMCOUNTINFO_URL = "http://" + mServrIP + "/PROC/ClanItemCountInfo.asp?" + "qnick=" + QNICK;
        CLANITEMCOUNTINFO_URL_POST = "http://" + mServrIP + "/PROC/ClanItemCountInfo.asp";
        CLANITEMCOUNTINFO_PARMS_POST = "qnick=" + QNICK;

        System.out.println("connect URL : " + CLANITEMCOUNTINFO_URL_POST + CLANITEMCOUNTINFO_PARMS_POST);
    }

    /**
     * Builds the team item count update request. pItemCount is sent as qitemcount.
     */
    public void inputClanItemCountProc(String pNickName,String pItemCount) {
        QNICK = pNickName;
        QCLAN_ITEMCOUNT = pItemCount;

        CLANITEMCOUNTPROC_URL = "http://" + mServrIP + "/PROC/ClanItemCountProc.asp?" + "qnick=" + QNICK + "&qitemcount=" + QCLAN_ITEMCOUNT;
        CLANITEMCOUNTPROC_URL_POST = "http://" + mServrIP + "/PROC/ClanItemCountProc.asp";
        CLANITEMCOUNTPROC_PARMS_POST = "qnick=" + QNICK + "&qitemcount=" + QCLAN_ITEMCOUNT;

        System.out.println("connect URL : " + CLANITEMCOUNTPROC_URL_POST + CLANITEMCOUNTPROC_PARMS_POST);
    }

    /**
     * Builds the compensation info request. The endpoint keeps a trailing question mark, and the
     * nickname goes in the body as qnick.
     */
    public void inputClanCompensationInfo(String pNickName) {
        QNICK = pNickName;

        CLANCOMPENSATIONINFO_URL_POST = "http://" + mServrIP + "/PROC/ClanRankCompensationInfo.asp?";
        CLANCOMPENSATIONINFO_PARMS_POST = "qnick=" + QNICK;
    }

    /**
     * Builds the compensation proc request. pRankType is sent as qtype.
     */
    public void inputClanCompensationProc(String pNickName,String pRankType) {
        QNICK = pNickName;
        QRANKTYPE = pRankType;

        CLANCOMPENSATIONPROC_URL_POST = "http://" + mServrIP + "/PROC/ClanRankCompensationProc.asp?";
        CLANCOMPENSATIONPROC_PARMS_POST = "qnick=" + QNICK + "&qtype=" + QRANKTYPE;
    }

    /**
     * Builds the image version check request. The dpi argument is the only body value.
     */
    public void inputCheckDownload(String dpi)
    {
        CHECKDOWNLOAD_URL = "http://" + mServrIP + "/game/CheckImageVersion.gb?";
        CHECKDOWNLOAD_URL_POST = "http://" + mServrIP + "/game/CheckImageVersion.gb?";
        CHECKDOWNLOAD_PARMS_POST = "dpi=" + dpi;

        System.out.println("connect URL : " + CHECKDOWNLOAD_URL_POST);
    }

    /**
     * Sets the PMP info endpoint. connectGetPMPInfo posts it with an empty body.
     */
    public void inputGetPMPDataInfo()
    {
        GETPMPINFO_URL_POST = "http://" + mServrIP + "/game/getPMPInfo.gb";

        System.out.println("connect URL : " + GETPMPINFO_URL_POST);
    }

    /**
     * Builds the replay lookup request from two index values. No nickname or password is sent.
     */
    public void inputReplayGameDataInfo(String myIndex,String reqIndex)
    {
        MY_INDEX = myIndex;
        REQ_INDEX = reqIndex;
        REPLAY_GAME_DATA_URL_POST = "http://" + mServrIP + "/user/ReplayGameDataInfo.gb";
        REPLAY_GAME_DATA_PARMS_POST = "myIndex=" + MY_INDEX + "&reqIndex=" + REQ_INDEX;
    }

    /**
     * Builds the free coupon request. The nickname goes in QNICK and is sent as use_nickname.
     */
    public void inputFreeChargeCouponNum(String pUseNickname,String pCouponNum)
    {
        QNICK = pUseNickname;
        QCOUPONNUM = pCouponNum;

        FREECHARGECOUPON_URL_POST = "http://" + mServrIP + "/common/UseRegitCoupon.gb";
        FREECHARGECOUPON_PARMS_POST = "use_nickname=" + QNICK + "&coupon_num=" + QCOUPONNUM;
    }

    /**
     * Sets the server check endpoint. connectServerCheck posts it with an empty body.
     */
    public void inputServerCheck() {
        SERVERCHECK_URL_POST = "http://" + mServrIP + "/common/ServeCheck.gb";
    }

    /**
     * Builds the recent time update request. pStartDate is sent as startDate exactly as passed; no
     * date formatting happens here.
     */
    public void inputRecentTimeUpdate(String pNickname,String pStartDate) {
        QNICK = pNickname;
        QDATE = pStartDate;

        RECENT_TIME_URL_POST = "http://" + mServrIP + "/user/RecentTimeProc.gb";
        RECENT_TIME_PARMS_POST = "nickname=" + QNICK + "&startDate=" + QDATE;
    }

    /**
     * Builds the game list update check request, identified by the nickname.
     */
    public void inputFullGameListUpdate(String pNickname) {

        QNICK = pNickname;

        FULLGAMELIST_UPDATE_URL_POST = "http://" + mServrIP + "/game/UpdateGamelistCheck.gb";
        FULLGAMELIST_UPDATE_PARMS_POST = "nickname=" + QNICK;
    }

    /**
     * Every connect method has this shape: it posts the endpoint and body that its input method
     * built, then stores the reply through the matching setter. The call blocks until the request
     * ends, and any exception from doPost passes through, because the method declares throws
     * Exception.
     */
    public void connectReplayGameDataInfo() throws Exception
    {
        String result = doPost(REPLAY_GAME_DATA_URL_POST, REPLAY_GAME_DATA_PARMS_POST);
        setReplayGameDataInfoResult(result);
    }

    public void connectMailLogin() throws Exception
    {
        String result = doPost(MAIL_LOGIN_URL_POST, MAIL_LOGIN_PARMS_POST);
        setMailLoginResult(result);
    }

    public void connectMailAccount() throws Exception
    {
        String result = doPost(MAIL_ACCOUNT_URL_POST, MAIL_ACCOUNT_PARMS_POST);
        setMailAccountResult(result);
    }

    public void connectServerLogin() throws Exception
    {
        String result = doPost(SERVER_LOGIN_URL_POST, SERVER_LOGIN_PARMS_POST);
        setServerLoginResult(result);
    }

    public void connectRegitMember() throws Exception
    {
        String result = doPost(REGITMEMBER_URL_POST, REGITMEMBER_PARMS_POST);
        setRegitMemberResult(result);
    }

    public void connectDeleteMember() throws Exception
    {
        String result = doPost(DELETEMEMBER_URL_POST, DELETEMEMBER_PARMS_POST);
        setDeleteMemberResult(result);
    }

    public void connectInfoMember() throws Exception
    {
        String result = doPost(INFOMEMBER_URL_POST, INFOMEMBER_PARMS_POST);
        setInfoMemberResult(result);
    }

    public void connectGameProc() throws Exception
    {
        String result = doPost(GAMEPROC_URL_POST, GAMEPROC_PARMS_POST);
        setGameProcResult(result);
    }

    public void connectGameWins() throws Exception
    {
        String result = doPost(GAMEWINS_URL_POST, GAMEWINS_PARMS_POST);
        setGameWinsResult(result);
    }

    public void connectGameLevelProc() throws Exception
    {
        String result = doPost(GAMELEVELPROC_URL_POST, GAMELEVELPROC_PARMS_POST);
        setGameLevelProcResult(result);
    }

    public void connectMyGameInfo() throws Exception
    {
        String result = doPost(MYGAMEINFO_URL_POST, MYGAMEINFO_PARMS_POST);
        setMyGameInfoResult(result);
    }

    public void connectGameTotalAndWinCount() throws Exception
    {
        String result = doPost(GAMETOTALANDWINCOUNTINFO_URL_POST, GAMETOTALANDWINCOUNTINFO_PARMS_POST);
        // The reply goes to mGameTotalAndWinCountResult through setGameTotalAndWinCount, a setter
        // whose name has no Result suffix.
        setGameTotalAndWinCount(result);
    }

    public void connectMyGameProc() throws Exception
    {
        String result = doPost(MYGAMEPROC_URL_POST, MYGAMEPROC_PARMS_POST);
        setMyGameProcResult(result);
    }

    public void connectMyItemBuyProc() throws Exception
    {
        String result = doPost(MYITEMBUYPROC_URL_POST, MYITEMBUYPROC_PARMS_POST);
        setMyItemBuyProcResult(result);
    }

    public void connectMyItemUseProc() throws Exception
    {
        String result = doPost(MYITEMUSEPROC_URL_POST, MYITEMUSEPROC_PARMS_POST);
        setMyItemUseProcResult(result);
    }

    public void connectMyItemRestoreInfo() throws Exception
    {
        String result = doPost(MYITEMRESTOREINFO_URL_POST, MYITEMRESTOREINFO_PARMS_POST);
        setMyItemRestoreInfoResult(result);
    }

    public void connectMyItemRestoreProc() throws Exception
    {
        String result = doPost(MYITEMRESTOREPROC_URL_POST, MYITEMRESTOREPROC_PARMS_POST);
        setMyItemRestoreProcResult(result);
    }

    public void connectMyInviteProc() throws Exception
    {
        String result = doPost(MYINVITEPROC_URL_POST, MYINVITEPROC_PARMS_POST);
        setMyInviteProcResult(result);
    }

    public void connectInfoDirectorMaster() throws Exception
    {
        String result = doPost(INFODIRECTORMASTER_URL_POST, INFODIRECTORMASTER_PARMS_POST);
        setInfoDirectorMasterResult(result);
    }

    public void connectInfoDirectorSemi() throws Exception
    {
        String result = doPost(INFODIRECTORSEMI_URL_POST, INFODIRECTORSEMI_PARMS_POST);
        setInfoDirectorSemiResult(result);
    }

    public void connectInfoDirectorPro() throws Exception
    {
        String result = doPost(INFODIRECTORPRO_URL_POST, INFODIRECTORPRO_PARMS_POST);
        setInfoDirectorProResult(result);
    }

    public void connectAddDeviceCode() throws Exception
    {
        String result = doPost(ADDDEVICECODE_URL_POST, ADDDEVICECODE_PARMS_POST);
        setAddDeviceCodeResult(result);
    }

    public void connectAddDeviceCodeInfo() throws Exception
    {
        String result = doPost(ADDDEVICECODEINFO_URL_POST, ADDDEVICECODEINFO_PARMS_POST);
        setAddDeviceCodeInfoResult(result);
    }

    public void connectRecentWin() throws Exception
    {
        String result = doPost(QRECENTWIN_URL_POST, QRECENTWIN_PARMS_POST);
        setRecentWinResult(result);
    }

    public void connectRecentTimeUpdate() throws Exception {
        String result = doPost(RECENT_TIME_URL_POST, RECENT_TIME_PARMS_POST);
        setRecentTimeUpdateResult(result);
    }

    public void connectCoaMyGameInfo() throws Exception {
        String result = doPost(COAMYGAMEINFO_URL_POST, COAMYGAMEINFO_PARMS_POST);
        // Coach replies use setters without the Result suffix, for example setCoaMyGameInfo, and
        // are read back through getters named the same way.
        setCoaMyGameInfo(result);
    }

    public void connectCoaSavedCouponInfo() throws Exception {
        String result = doPost(COASAVECOUPONINFO_URL_POST, COASAVECOUPONINFO_PARMS_POST);
        setCoaSavedCouponInfo(result);
    }

    public void connectCoaSavedCouponProc() throws Exception {
        String result = doPost(COASAVECOUPONPROC_URL_POST, COASAVECOUPONPROC_PARMS_POST);
        setCoaSavedCouponProc(result);
    }

    public void connectCoaFinalGameDataInfo() throws Exception {
        String result = doPost(COAFINALGAMEDATAINFO_URL_POST, COAFINALGAMEDATAINFO_PARMS_POST);
        setCoaFinalGameDataInfo(result);
    }

    public void connectCoaFinalGameDataProc() throws Exception {
        String result = doPost(COAFINALGAMEDATAPROC_URL_POST, COAFINALGAMEDATAPROC_PARMS_POST);
        setCoaFinalGameDataProc(result);
    }

    public void connectCoaBlackListMemberInfo() throws Exception {
        String result = doPost(COABLACKLISTMEMBERCOUNTINFO_URL_POST, COABLACKLISTMEMBERCOUNTINFO_PARMS_POST);
        setCoaBlackListMemberInfo(result);
    }

    public void connectCoaBlackListMemberProc() throws Exception {
        String result = doPost(COABLACKLISTMEMBERCOUNTPROC_URL_POST, COABLACKLISTMEMBERCOUNTPROC_PARMS_POST);
        setCoaBlackListMemberProc(result);
    }

    public void connectCoaMemberGPAInfo() throws Exception {
        String result = doPost(COAMEMBERGPAINFO_URL_POST, COAMEMBERGPAINFO_PARMS_POST);
        setCoaGPAMemberInfo(result);
    }

    public void connectCoaMemberGPAProc() throws Exception {
        String result = doPost(COAMEMBERGPAPROC_URL_POST, COAMEMBERGPAPROC_PARMS_POST);
        setCoaGPAMemberProc(result);
    }

    public void connectPlayBlackListMemberInfo() throws Exception {
        String result = doPost(PLAYBLACKLISTMEMBERCOUNTINFO_URL_POST, PLAYBLACKLISTMEMBERCOUNTINFO_PARMS_POST);
        setPlayBlackListMemberInfo(result);
    }

    public void connectPlayBlackListMemberProc() throws Exception {
        String result = doPost(PLAYBLACKLISTMEMBERCOUNTPROC_URL_POST, PLAYBLACKLISTMEMBERCOUNTPROC_PARMS_POST);
        setPlayBlackListMemberProc(result);
    }

    public void connectCheckDownload() throws Exception
    {
        String result = doPost(CHECKDOWNLOAD_URL_POST, CHECKDOWNLOAD_PARMS_POST);
        setCheckDownloadResult(result);
    }

    public void connectGetPMPInfo() throws Exception
    {
        // The body is the literal empty string, not a field, so inputGetPMPDataInfo needs to set
        // only the endpoint.
        String result = doPost(GETPMPINFO_URL_POST, "");
        setGetPMPInfoResult(result);
    }

    public void connectAllNoticeInfo() throws Exception
    {
        String result = doPost(ALLNOTICEINFO_POST, "");
        // The setter name has an extra P, setAllNoticePInfoResult, but it writes
        // mAllNoticeInfoResult, which getAllNoticeInfoResult reads.
        setAllNoticePInfoResult(result);
    }

    public void connectVersionDataInfo() throws Exception
    {
        String result = doPost(VERSIONDATAINFO_URL_POST, VERSIONDATAINFO_PARMS_POST);
        setVersionDataInfoResult(result);
    }

    public void connectVersionDataProc() throws Exception
    {
        String result = doPost(VERSIONDATAPROC_URL_POST, VERSIONDATAPROC_PARMS_POST);
        setVersionDataProcResult(result);
    }

    public void connectFreeChargeCouponNum() throws Exception
    {
        String result = doPost(FREECHARGECOUPON_URL_POST, FREECHARGECOUPON_PARMS_POST);
        setFreeChargeCouponNumResult(result);
    }

    public void connectServerCheck() throws Exception
    {
        String result = doPost(SERVERCHECK_URL_POST, "");
        // setServerCheck declares throws Exception, which this method passes on through its own
        // throws clause.
        setServerCheck(result);
    }

    public void connectFullGameListUpdate() throws Exception
    {
        String result = doPost(FULLGAMELIST_UPDATE_URL_POST, FULLGAMELIST_UPDATE_PARMS_POST);
        setFullGameListUpdateResult(result);
    }

    public void connectMyItemRetrieveInfo() throws Exception
    {
        String result = doPost(MYITEM_RETRIEVEINFO_URL_POST, MYITEM_RETRIEVEINFO_PARMS_POST);
        setMyItemRetrieveInfoResult(result);
    }

    public void connectMyItemRetrieveProc() throws Exception
    {
        String result = doPost(MYITEM_RETRIEVEPROC_URL_POST, MYITEM_RETRIEVEPROC_PARMS_POST);
        setMyItemRetrieveProcResult(result);
    }

    public void connectMyGameDataInfo() throws Exception
    {
        String result = doPost(MYGAMEDATAINFO_URL_POST, MYGAMEDATAINFO_PARMS_POST);
        setMyGameDataInfoResult(result);
    }

    public void connectMyGameDataProc() throws Exception
    {
        String result = doPost(MYGAMEDATAPROC_URL_POST, MYGAMEDATAPROC_PARMS_POST);
        setMyGameDataProcResult(result);
    }

    public void connectLoginMyGameDataInfo() throws Exception
    {
        String result = doPost(LOGINMYGAMEDATAINFO_URL_POST, LOGINMYGAMEDATAINFO_PARMS_POST);
        setLoginMyGameDataInfoResult(result);
    }

    public void connectClanRegitMember() throws Exception
    {
        String result = doPost(CLANRREGITMEMBER_URL_POST, CLANRREGITMEMBER_PARMS_POST);
        setClanRegitMemberResult(result);
    }

    public void connectMyClanDataInfoReadOnly() throws Exception
    {
        String result = doPost(MYCLANDATAINFOREADONLY_URL_POST, MYCLANDATAINFOREADONLY_PARMS_POST);
        setMyClanDataInfoReadOnlyResult(result);
    }

    public void connectMyClanDataInfo() throws Exception
    {
        String result = doPost(MYCLANDATAINFO_URL_POST, MYCLANDATAINFO_PARMS_POST);
        setMyClanDataInfoResult(result);
    }

    public void connectMyClanDataProc() throws Exception
    {
        String result = doPost(MYCLANDATAPROC_URL_POST, MYCLANDATAPROC_PARMS_POST);
        setMyClanDataProcResult(result);
    }

    public void connectDeleteClan() throws Exception
    {
        String result = doPost(DELETECLAN_URL_POST, DELETECLAN_PARMS_POST);
        setDeleteClanResult(result);
    }

    public void connectFullClanListInfo() throws Exception
    {
        String result = doPost(FULLCLANLISTINFO_URL_POST, FULLCLANLISTINFO_PARMS_POST);
        setFullClanListInfoResult(result);
    }

    public void connectBasicMemberMyClanDataInfo() throws Exception
    {
        String result = doPost(BASICMEMBERCLANDATAINFO_URL_POST, BASICMEMBERCLANDATAINFO_PARMS_POST);
        setBasicMemberMyClanDataInfoResult(result);
    }

    public void connectBasicMemberMyClanDataProc() throws Exception
    {
        String result = doPost(BASICMEMBERCLANDATAPROC_URL_POST, BASICMEMBERCLANDATAPROC_PARMS_POST);
        setBasicMemberMyClanDataProcResult(result);
    }

    public void connectMyClanMemberListInfo() throws Exception
    {
        String result = doPost(MYCLANMEMBERLISTINFO_URL_POST, MYCLANMEMBERLISTINFO_PARMS_POST);
        setMyClanMemberListInfoResult(result);
    }

    public void connectClanRankInfo() throws Exception{
        String result = doPost(CLANRANK_URL_POST, CLANRANK_PARMS_POST);
        setClanRankResult(result);
    }

    public void connectClanMyWorldRankRankInfo() throws Exception{
        String result = doPost(CLANMYWORLDRANK_URL_POST, CLANMYWORLDRANK_PARMS_POST);
        setClanMyWorldRankResult(result);
    }

    public void connectClanMyLevelRankRankInfo() throws Exception{
        String result = doPost(CLANMYLEVELRANK_URL_POST, CLANMYLEVELRANK_PARMS_POST);
        setClanMyLevelRankResult(result);
    }

    public void connectClanItemCountInfo() throws Exception {
        String result = doPost(CLANITEMCOUNTINFO_URL_POST, CLANITEMCOUNTINFO_PARMS_POST);
        setClanItemCountInfoResult(result);
    }

    public void connectClanItemCountProc() throws Exception {
        String result = doPost(CLANITEMCOUNTPROC_URL_POST, CLANITEMCOUNTPROC_PARMS_POST);
        setClanItemCountProcResult(result);
    }

    public void connectClanCompensationInfo() throws Exception
    {
        String result = doPost(CLANCOMPENSATIONINFO_URL_POST, CLANCOMPENSATIONINFO_PARMS_POST);
        setClanCompensationInfoResult(result);
    }

    public void connectClanCompensationProc() throws Exception
    {
        String result = doPost(CLANCOMPENSATIONPROC_URL_POST, CLANCOMPENSATIONPROC_PARMS_POST);
        setClanCompensationProcResult(result);
    }

    /**
     * Sends one POST and returns its reply. It creates a task, runs it on the executor held in
     * BririVo.sDefaultExecutor, and blocks on get() until the background work returns. The result
     * is the response body or "Http Error". Failures thrown by get() itself, such as an interrupt,
     * pass on to the caller.
     */
    public String doPost(String url, String params) throws Exception {

        // The endpoint and body travel as one array, because the task takes varargs of String[]
        // and reads only the first array.
        String[] urlArray = {url,params};

        // A new task is created for every call, because an AsyncTask instance can be executed only
        // once.
        HttpServerConnectMain.RetriveTweetTask mRetriveTweetTask = new HttpServerConnectMain.RetriveTweetTask();

        // get() blocks the calling thread until doInBackground finishes. On the main thread this
        // holds up the UI until the reply arrives or one of the 30-second timeouts in the task
        // fires.
        String returnStr = mRetriveTweetTask.executeOnExecutor(BririVo.sDefaultExecutor,new String[][]{urlArray}).get();

        return returnStr;
    }

    /**
     * Getters and setters are plain field access. A setter is called by its connect method, and a
     * getter returns the last stored reply, or null before the first run.
     */
    public String getMailLoginResult() {return mMailLoginResult;}
    public void setMailLoginResult(String  mailLoginResult) {this.mMailLoginResult = mailLoginResult;}

    public String getMailAccountResult() {return mMailAccountResult;}
    public void setMailAccountResult(String  mailAccountResult) {this.mMailAccountResult = mailAccountResult;}

    public String getServerLoginResult() {return mServerLoginResult;}
    public void setServerLoginResult(String serverLoginResult) {this.mServerLoginResult = serverLoginResult;}

    public String getRegitMemberResult() {return mRegitMemberResult;}
    public void setRegitMemberResult(String mRegitMemberResult) {this.mRegitMemberResult = mRegitMemberResult;}

    public String getDeleteMemberResult() {return mDeleteMemberResult;}
    public void setDeleteMemberResult(String mDeleteMemberResult) {this.mDeleteMemberResult = mDeleteMemberResult;}

    public String getInfoMemberResult() {return mInfoMemberResult;}
    public void setInfoMemberResult(String mInfoMemberResult) {this.mInfoMemberResult = mInfoMemberResult;}

    public String getGameProcResult() {return mGameProcResult;}
    public void setGameProcResult(String mGameProcResult) {this.mGameProcResult = mGameProcResult;}

    public String getGameWinsResult() {return mGameWinsResult;}
    public void setGameWinsResult(String mGameWinsResult) {this.mGameWinsResult = mGameWinsResult;}

    public String getGameLevelProcResult() {return mGameLevelProcResult;}
    public void setGameLevelProcResult(String mGameLevelProcResult) {this.mGameLevelProcResult = mGameLevelProcResult;}

    public String getListMemberResult() {return mListMemberResult;}
    public void setListMemberResult(String mListMemberResult) {this.mListMemberResult = mListMemberResult;}

    public String getMyGameInfoResult() {return mMyGameInfoResult;}
    public void setMyGameInfoResult(String mMyGameInfoResult) {this.mMyGameInfoResult = mMyGameInfoResult;}

    /**
     * Reply of connectGameTotalAndWinCount; these two accessors drop the Result suffix that most
     * others use.
     */
    public String getGameTotalAndWinCount() {return mGameTotalAndWinCountResult;}
    public void setGameTotalAndWinCount(String mTotalAndWinCountResult) {this.mGameTotalAndWinCountResult = mTotalAndWinCountResult;}

    public String getMyGameProcResult() {return mMyGameProcResult;}
    public void setMyGameProcResult(String mMyGameProcResult) {this.mMyGameProcResult = mMyGameProcResult;}

    public String getMyItemBuyProcResult() {return mMyItemBuyProcResult;}
    public void setMyItemBuyProcResult(String mMyItemBuyProcResult) {this.mMyItemBuyProcResult = mMyItemBuyProcResult;}

    public String getMyItemUseProcResult() {return mMyItemUseProcResult;}
    public void setMyItemUseProcResult(String mMyItemUseProcResult) {this.mMyItemUseProcResult = mMyItemUseProcResult;}

    public String getMyItemRestoreInfoResult() {return mMyItemRestoreInfoResult;}
    public void setMyItemRestoreInfoResult(String mMyItemRestoreInfoResult) {this.mMyItemRestoreInfoResult = mMyItemRestoreInfoResult;}

    public String getMyItemRestoreProcResult() {return mMyItemRestoreProcResult;}
    public void setMyItemRestoreProcResult(String mMyItemRestoreProcResult) {this.mMyItemRestoreProcResult = mMyItemRestoreProcResult;}

    public String getMyInviteProcResult() {return mMyInviteProcResult;}
    public void setMyInviteProcResult(String mMyInviteProcResult) {this.mMyInviteProcResult = mMyInviteProcResult;}

    public String getInfoDirectorMasterResult() {return mInfoDirectorMasterResult;}
    public void setInfoDirectorMasterResult(String mInfoDirectorMasterResult) {this.mInfoDirectorMasterResult = mInfoDirectorMasterResult;}

    public String getInfoDirectorSemiResult() {return mInfoDirectorSemiResult;}
    public void setInfoDirectorSemiResult(String mInfoDirectorSemiResult) {this.mInfoDirectorSemiResult = mInfoDirectorSemiResult;}

    public String getInfoDirectorProResult() {return mInfoDirectorProResult;}
    public void setInfoDirectorProResult(String mInfoDirectorProResult) {this.mInfoDirectorProResult = mInfoDirectorProResult;}

    public String getAddDeviceCodeResult() {return mAddDeviceCodeResult;}
    public void setAddDeviceCodeResult(String mAddDeviceCodeResult) {this.mAddDeviceCodeResult = mAddDeviceCodeResult;}

    public String getAddDeviceCodeInfoResult() {return mAddDeviceCodeInfoResult;}
    public void setAddDeviceCodeInfoResult(String mAddDeviceCodeInfoResult) {this.mAddDeviceCodeInfoResult = mAddDeviceCodeInfoResult;}

    public String getRecentWinResult() {return mRecentWinResult;}
    public void setRecentWinResult(String mRecentWinResult) {this.mRecentWinResult = mRecentWinResult;}

    public String getCoaMyGameInfo() {return mCoaMyGameInfoResult;}
    public void setCoaMyGameInfo(String pCoaMyGameInfoResult) {mCoaMyGameInfoResult = pCoaMyGameInfoResult;}

    public String getCoachingListMember() {return mCoaListMemberResult;}
    public void setCoachingListMember(String pCoaListMemberResult) {mCoaListMemberResult = pCoaListMemberResult;}

    public String getCoaSavedCouponInfo() {return mCoaSavedCouponInfoResult;}
    public void setCoaSavedCouponInfo(String pCoaSavedCouponInfoResult) {mCoaSavedCouponInfoResult = pCoaSavedCouponInfoResult;}

    public String getCoaSavedCouponProc() {return mCoaSavedCouponProcResult;}
    public void setCoaSavedCouponProc(String pCoaSavedCouponProcResult) {mCoaSavedCouponProcResult = pCoaSavedCouponProcResult;}

    public String getCoaFinalGameDataInfo() {return mCoaFinalGameDataInfoResult;}
    public void setCoaFinalGameDataInfo(String pCoaFinalGameDataInfoResult) {mCoaFinalGameDataInfoResult = pCoaFinalGameDataInfoResult;}

    public String getCoaFinalGameDataProc() {return mCoaFinalGameDataProcResult;}
    public void setCoaFinalGameDataProc(String pCoaFinalGameDataProcResult) {mCoaFinalGameDataProcResult = pCoaFinalGameDataProcResult;}

    public String getCoaBlackListMemberProc() {return mCoaBlackListMemberProcResult;}
    public void setCoaBlackListMemberProc(String pCoaBlackListMemberProcResult) {mCoaBlackListMemberProcResult = pCoaBlackListMemberProcResult;}

    public String getCoaBlackListMemberInfo() {return mCoaBlackListMemberInfoResult;}
    public void setCoaBlackListMemberInfo(String pCoaBlackListMemberInfoResult) {mCoaBlackListMemberInfoResult = pCoaBlackListMemberInfoResult;}

    public String getPlayBlackListMemberProc() {return mPlayBlackListMemberProcResult;}
    public void setPlayBlackListMemberProc(String pPlayBlackListMemberProcResult) {mPlayBlackListMemberProcResult = pPlayBlackListMemberProcResult;}

    public String getPlayBlackListMemberInfo() {return mPlayBlackListMemberInfoResult;}
    public void setPlayBlackListMemberInfo(String pPlayBlackListMemberInfoResult) {mPlayBlackListMemberInfoResult = pPlayBlackListMemberInfoResult;}

    public String getCoaGPAMemberProc() {return mCoaGPAMemberProcResult;}
    public void setCoaGPAMemberProc(String pCoaGPAMemberProcResult) {mCoaGPAMemberProcResult = pCoaGPAMemberProcResult;}

    public String getCoaGPAMemberInfo() {return mCoaGPAMemberInfoResult;}
    public void setCoaGPAMemberInfo(String pCoaGPAMemberInfoResult) {mCoaGPAMemberInfoResult = pCoaGPAMemberInfoResult;}

    public String getCheckDownloadResult() {return mCheckDownloadResult;}
    public void setCheckDownloadResult(String mCheckDownload) {mCheckDownloadResult = mCheckDownload;}

    public String getVersionDataInfoResult() {return mVersionDataInfoResult;}
    public void setVersionDataInfoResult(String mVersionDataInfo) {mVersionDataInfoResult = mVersionDataInfo;}

    /**
     * For the PMP, notice, server check, replay, coupon, recent time and game list replies, the
     * setter comes before the getter, but the pairs work the same way.
     */
    public void setGetPMPInfoResult(String pGetPMPInfo) {mGetPMPInfoResult = pGetPMPInfo;}
    public String getGetPMPInfoResult() {return mGetPMPInfoResult;}

    public void setAllNoticePInfoResult(String pAllNoticeInfo) {mAllNoticeInfoResult = pAllNoticeInfo;}
    public String getAllNoticeInfoResult() {return mAllNoticeInfoResult;}

    public void setServerCheck(String serverCheck) throws Exception {mServerCheckResult = serverCheck;}
    public String getServerCheck() {return mServerCheckResult;}

    public String getVersionDataProcResult() {return mVersionDataProcResult;}
    public void setVersionDataProcResult(String mVersionDataProc) {mVersionDataProcResult = mVersionDataProc;}

    public void setReplayGameDataInfoResult(String pReplayGameDataInfoReselt) {mReplayGameDataInfoResult = pReplayGameDataInfoReselt;}
    public String getReplayGameDataInfoResult() {return mReplayGameDataInfoResult;}

    public void setFreeChargeCouponNumResult(String pFreeChargeCouponNumResult) {mFreeChargeCouponResult = pFreeChargeCouponNumResult;}
    public String getFreeChargeCouponNumResult() {return mFreeChargeCouponResult;}

    public void setRecentTimeUpdateResult(String pRecentTimeUpdateResult) {mRecentTimeUpdateResult = pRecentTimeUpdateResult;}
    public String getRecentTimeUpdateResult() {return mRecentTimeUpdateResult;}

    public void setFullGameListUpdateResult(String pFullGameListUpdateResult) {mFullGameListUpdateResult = pFullGameListUpdateResult;}
    public String getFullGameListUpdateResult() {return mFullGameListUpdateResult;}

    /**
     * These five setters write to the public fields named getMy... and getLogin.... The getter
     * methods with the same names return those fields.
     */
    public void setMyItemRetrieveInfoResult(String pMyItemRetrieveInfoResult) {getMyItemRetrieveInfoResult = pMyItemRetrieveInfoResult;}
    public String getMyItemRetrieveInfoResult() {return getMyItemRetrieveInfoResult;}

    public void setMyItemRetrieveProcResult(String pMyItemRetrieveProcResult) {getMyItemRetrieveProcResult = pMyItemRetrieveProcResult;}
    public String getMyItemRetrieveProcResult() {return getMyItemRetrieveProcResult;}

    public void setMyGameDataInfoResult(String pMyGameDataInfoResult) {getMyGameDataInfoResult = pMyGameDataInfoResult;}
    public String getMyGameDataInfoResult() {return getMyGameDataInfoResult;}

    public void setMyGameDataProcResult(String pMyGameDataProcResult) {getMyGameDataProcResult = pMyGameDataProcResult;}
    public String getMyGameDataProcResult() {return getMyGameDataProcResult;}

    public void setLoginMyGameDataInfoResult(String pLoginMyGameDataInfoResult) {getLoginMyGameDataInfoResult = pLoginMyGameDataInfoResult;}
    public String getLoginMyGameDataInfoResult() {return getLoginMyGameDataInfoResult;}

    public String getClanRegitMemberResult() {return mClanRegitMemberResult;}
    public void setClanRegitMemberResult(String pClanRegitMemberResult) {mClanRegitMemberResult = pClanRegitMemberResult;}

    public String getMyClanDataInfoReadOnlyResult() {return mMyClanDataInfoReadOnlyResult;}
    public void setMyClanDataInfoReadOnlyResult(String pMyClanDataInfoReadOnlyResult) {mMyClanDataInfoReadOnlyResult = pMyClanDataInfoReadOnlyResult;}

    public String getMyClanDataInfoResult() {return mMyClanDataInfoResult;}
    public void setMyClanDataInfoResult(String pMyClanDataInfoResult) {mMyClanDataInfoResult = pMyClanDataInfoResult;}

    public String getMyClanDataProcResult() {return mMyClanDataProcResult;}
    public void setMyClanDataProcResult(String pMyClanDataProcResult) {mMyClanDataProcResult = pMyClanDataProcResult;}

    public String getDeleteClanResult() {return mDeleteClanResult;}
    public void setDeleteClanResult(String pDeleteClanResult) {mDeleteClanResult = pDeleteClanResult;}

    public String getFullClanListInfoResult() {return mFullClanListInfoResult;}
    public void setFullClanListInfoResult(String pFullClanListInfoResult) {mFullClanListInfoResult = pFullClanListInfoResult;}

    public String getBasicMemberMyClanDataInfoResult() {return mBasicMemberMyClanDataInfoResult;}
    public void setBasicMemberMyClanDataInfoResult(String pBasicMemberMyClanDataInfoResult) {mBasicMemberMyClanDataInfoResult = pBasicMemberMyClanDataInfoResult;}

    public String getBasicMemberMyClanDataProcResult() {return mBasicMemberMyClanDataProcResult;}
    public void setBasicMemberMyClanDataProcResult(String pBasicMemberMyClanDataProcResult) {mBasicMemberMyClanDataProcResult = pBasicMemberMyClanDataProcResult;}

    public String getMyClanMemberListInfoResult() {return mMyClanMemberListInfoResult;}
    public void setMyClanMemberListInfoResult(String pMyClanMemberListInfoResult) {mMyClanMemberListInfoResult = pMyClanMemberListInfoResult;}

    public String getClanRankResult() {return mClanRankResult;}
    public void setClanRankResult(String pClanRankResult) {mClanRankResult = pClanRankResult;}

    public String getClanMyWorldRankResult() {return mClanMyWorldRankResult;}
    public void setClanMyWorldRankResult(String pClanMyWorldRankResult) {mClanMyWorldRankResult = pClanMyWorldRankResult;}

    public String getClanMyLevelRankResult() {return mClanMyLevelRankResult;}
    public void setClanMyLevelRankResult(String pClanMyLevelResult) {mClanMyLevelRankResult = pClanMyLevelResult;}

    public String getClanItemCountInfoResult() {return mClanItemCountInfo;}
    public void setClanItemCountInfoResult(String pClanItemCountInfoResult) {mClanItemCountInfo = pClanItemCountInfoResult;}

    public String getClanItemCountProcResult() {return mClanItemCountProc;}
    public void setClanItemCountProcResult(String pClanItemCountProcResult) {mClanItemCountProc = pClanItemCountProcResult;}

    public String getClanCompensationInfoResult() {return mClanCompensationInfo;}
    public void setClanCompensationInfoResult(String pClanCompensationInfoResult) {mClanCompensationInfo = pClanCompensationInfoResult;}

    public String getClanCompensationProcResult() {return mClanCompensationProc;}
    public void setClanCompensationProcResult(String pClanCompensationProcResult) {mClanCompensationProc = pClanCompensationProcResult;}

    /**
     * Runs one POST off the calling thread and returns the response body as its result. doPost
     * waits for it with get(), so the result reaches the caller without passing through
     * onPostExecute.
     */
    private class RetriveTweetTask extends AsyncTask<String[], Void, String> {

        /**
         * Only calls super; there is no UI work before the request.
         */
        @Override
        protected void onPreExecute ()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String[]... urls) {

            // Only the first array is read, and it must hold the endpoint at index 0 and the body
            // at index 1. Both must be non-null: toString on a null entry throws here, outside the
            // try, so that failure is not turned into "Http Error".
            String[] urlsArray = urls[0];

            String url = urlsArray[0].toString();
            String params = urlsArray[1].toString();

            // Holds the response body on success or "Http Error" on any failure caught below.
            String returnStr = null;
            DefaultHttpClient client = null;

            try {

                // An endpoint that is not a valid URI makes the HttpPost constructor throw inside
                // the try. The catch below then turns that into "Http Error", and client is still
                // null at that point.
                HttpPost method = new HttpPost(url);

                // Both headers are fixed for every request. Accept-Charset asks for a UTF-8 reply,
                // which matches the charset used to read the body below.
                method.setHeader("Connection", "Keep-Alive");
                method.setHeader("Accept-Charset", "UTF-8");

                // new HttpClient 설정
                client = new DefaultHttpClient();
                // The client's parameter object is kept here so the two timeouts can be set on it;
                // they take effect because they are set before execute runs.
                HttpParams param = client.getParams();
                // The body string is encoded to bytes as UTF-8. An empty string gives a
                // zero-length body, which is what the requests without parameters rely on.
                StringEntity paramEntity = new StringEntity(params, "UTF-8");

                // With chunking off, the request carries a Content-Length header for the body
                // instead of chunked transfer encoding.
                paramEntity.setChunked(false);
                // The form content type is set with the exact text shown, including the ";utf-8"
                // suffix.
                paramEntity.setContentType("application/x-www-form-urlencoded;utf-8");

                method.setEntity(paramEntity);

                // Both limits are 30000 milliseconds. The connection timeout covers opening the
                // socket, and the socket timeout covers each wait for data while reading.
                HttpConnectionParams.setConnectionTimeout(param, 30000);	//http connection timeout: 30 seconds
                HttpConnectionParams.setSoTimeout(param, 30000);			//socket timeout: 30 seconds

                HttpResponse response = client.execute(method);

                int status = response.getStatusLine().getStatusCode();

                // Any status other than 200 becomes an exception that the catch below turns into
                // "Http Error". For example, a 404 throws Exception("404"), and the caller then
                // receives "Http Error".
                if( status != HttpURLConnection.HTTP_OK ) {
                    throw new Exception(String.valueOf(status));
                }

                System.out.println("Http URL Connect OK!! = status : " + status );

                // The body is read fully into a string. UTF-8 is used only when the reply declares
                // no charset of its own.
                String result = EntityUtils.toString(response.getEntity(), "UTF-8");

                returnStr = result;

            } catch(Exception e) {

                // The stack trace goes to the log, but the caller receives only the fixed text, so
                // a timeout, a bad status and a malformed URL all look the same to it.
                e.printStackTrace();

                returnStr = "Http Error";
            } finally {
                // The connection manager is shut down after success and after failure alike, which
                // releases the socket. The null check covers the case where the HttpPost
                // constructor threw before the client was created.
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }

            // The value returned here is what get() returns in doPost.
            return returnStr;
        }

        /**
         * Adds nothing to the superclass; the result reaches callers through get() in doPost, not
         * through this callback.
         */
        @Override
        protected void onPostExecute ( final String result )
        {

            super.onPostExecute(result);
        }	//end onPostExecute

        /**
         * Only calls super; the task does no cleanup of its own on cancellation.
         */
        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }
    }	//end RetriveTweetTask

}
