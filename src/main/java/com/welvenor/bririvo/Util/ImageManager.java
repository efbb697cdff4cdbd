/*
 * Decodes the app's PNG artwork from its private files directory into Drawable objects and keeps
 * them in public fields that screens read directly. Images are grouped by screen. Each group
 * method first builds File objects for its names, then decodes each one through loadImage, or
 * through loadImageNinePatch for .9.png names, and finally wraps image pairs in StateListDrawables
 * for pressed, focused, selected or checked views. Each group sets its own isloadImage flag at the
 * end, so a second call returns at once. loadImageStart loads five groups up front; every other
 * group's fields stay null until its own method runs.
 */
package com.welvenor.bririvo.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import com.welvenor.bririvo.Util.NinePatchSet.NinePatchChunk;

import java.io.File;

/**
 * A single instance holds every decoded image together with the File it came from. Every caller
 * that reads a field gets that same Drawable object, not a copy.
 */
public class ImageManager {
	/**
	 * Used for two things only: resolving bare file names with getFileStreamPath, and passing to
	 * NinePatchChunk.create9PatchDrawable. It is held for the life of the manager.
	 */
	Context mContext;

	//..common : 이미지 
	public Drawable common_board;
	public Drawable common_black_stones;
	public Drawable common_white_stones;
	public Drawable common_list_black_stone;
	public Drawable common_list_white_stone;
	public Drawable common_painting;
	/**
	 * Typed as Drawable, but loadImageCommon fills it from loadImageNinePatch, so at runtime it
	 * holds a NinePatchDrawable or null. The same holds for common_cp_count and common_subtitle.
	 */
	public Drawable common_textfield;
	public Drawable common_warnning;
	public Drawable common_divider;
	public Drawable common_black_progress_bar;
	public Drawable common_white_progress_bar;
	public Drawable common_spinner_bg;
	public Drawable common_title_text_bg;
	public Drawable common_sub_white_area_bg;
	public Drawable common_sub_black_area_bg;
	
	
	//..common : 버튼
	public NinePatchDrawable common_lock_btn;
	/**
	 * Idle and pressed nine-patch images of the shared button. Inside this class they are combined
	 * only in states_common_non_btn, which pairs them by view state.
	 */
	public NinePatchDrawable common_non_btn;
	public NinePatchDrawable common_non_click_btn;
	/**
	 * Built in loadImageCommon: a pressed or focused view shows common_non_click_btn, and any
	 * other state shows common_non_btn.
	 */
	public StateListDrawable states_common_non_btn;
	
	//..common : 버튼이미지
	public Drawable common_add_view_bg;
	public Drawable common_blacklist_bg;
	
	public Drawable common_cp_count;
	public Drawable common_time_clock;
	public NinePatchDrawable common_msg_box_gray;
	public NinePatchDrawable common_msg_box_white;
	public Drawable common_wifi_true;
	public Drawable common_wifi_sleep;
	public Drawable common_wifi_false;
	public Drawable common_subtitle;
	public Drawable common_send_anim;
	
	//..country
	public Drawable country_ch;
	public Drawable country_gm;
	public Drawable country_hk;
	public Drawable country_jp;
	public Drawable country_kr;
	public Drawable country_ms;
	public Drawable country_rs;
	public Drawable country_sp;
	public Drawable country_tl;
	public Drawable country_tw;
	public Drawable country_uk;
	public Drawable country_us;
	public Drawable country_other;
	
	//..publishing_loading
	public Drawable publishing_loading_dev_logo;
	public Drawable publishing_loading_pub_logo;
	public Drawable publishing_loading_promot_1;
	public Drawable publishing_loading_promot_2;
	public Drawable publishing_loading_promot_3;
	
	
	//..Intro
	public Drawable intro_bg;
	
	//..login
	public Drawable login_bg;
	/**
	 * The pressed and idle halves of states_login_non_btn, both decoded in loadImageLogin.
	 */
	public Drawable login_click_btn;
	public Drawable login_non_btn;
	/**
	 * Both lists are built in loadImageLogin. states_account_non_btn uses the login_account images
	 * and is a different object from states_account_btn, which loadImageMembership builds from
	 * account_btn and account_ok_btn.
	 */
	public StateListDrawable states_account_non_btn;
	public StateListDrawable states_login_non_btn;
	
	public Drawable login_account_click_btn;
	public Drawable login_account_non_btn;
	
	public Drawable intro_btn;
	public Drawable login_logo;

	
	//..멤버십 가입
	public StateListDrawable states_account_btn;
	
	/**
	 * Pressed and idle images behind states_account_btn; only loadImageMembership loads them.
	 */
	public Drawable account_ok_btn;
	public Drawable account_btn;
	
	//..game_screen
	public Drawable game_screen_top_bg;
	public Drawable game_screen_bottom_bg;
	public Drawable game_screen_list_bg;
	
	/**
	 * Each of the four top tabs has three images (non, selected, pressed) that feed the matching
	 * status_game_screen_top_tab_non list.
	 */
	public Drawable game_screen_top_tab_non_1;
	public Drawable game_screen_top_tab_selected_1;
	public Drawable game_screen_top_tab_pressed_1;
	public Drawable game_screen_top_tab_non_2;
	public Drawable game_screen_top_tab_selected_2;
	public Drawable game_screen_top_tab_pressed_2;
	
	public Drawable game_screen_top_tab_non_3;
	public Drawable game_screen_top_tab_selected_3;
	public Drawable game_screen_top_tab_pressed_3;
	public Drawable game_screen_top_tab_non_4;
	public Drawable game_screen_top_tab_selected_4;
	public Drawable game_screen_top_tab_pressed_4;

	/**
	 * Declared as Drawable but filled from loadImageNinePatch, as are game_screen_blue_btn and
	 * game_screen_click_btn.
	 */
	public Drawable game_screen_red_btn;
	public Drawable game_screen_blue_btn;
	/**
	 * The pressed and focused image shared by both the red and the blue button state lists.
	 */
	public Drawable game_screen_click_btn;
	public StateListDrawable states_game_screen_red_btn;
	public StateListDrawable states_game_screen_blue_btn;
	
	
	public Drawable game_screen_bottom_tab_1;
	public Drawable game_screen_bottom_tab_click_1;
	public Drawable game_screen_bottom_tab_2;
	public Drawable game_screen_bottom_tab_click_2;
	public Drawable game_screen_bottom_tab_3;
	public Drawable game_screen_bottom_tab_click_3;
	public Drawable game_screen_message;
	public Drawable game_screen_list_row;

	/**
	 * Both are decoded from game_screen_center_bg.png, the same file as game_screen_center_bg. The
	 * result is three separate Drawable objects with the same pixels.
	 */
	public Drawable game_screen_clan_center_bg;
	public Drawable game_screen_more_center_bg;
	public Drawable game_screen_center_bg;
	
	/**
	 * All three are built only from game_screen_bottom_tab_1 and game_screen_bottom_tab_click_1.
	 * They are distinct objects with the same mapping from state to image.
	 */
	public StateListDrawable states_game_screen_bottom_tab_1;
	public StateListDrawable states_game_screen_bottom_tab_2;
	public StateListDrawable states_game_screen_bottom_tab_3;
	
	/**
	 * Each list maps the selected, pressed and focused states to its tab's images, in that
	 * priority order, and falls back to the tab's non image.
	 */
	public StateListDrawable status_game_screen_top_tab_non_1;
	public StateListDrawable status_game_screen_top_tab_non_2;
	public StateListDrawable status_game_screen_top_tab_non_3;
	public StateListDrawable status_game_screen_top_tab_non_4;

	//..clan
	public Drawable clan_card1_bg;
	public Drawable clan_card2_bg;
	public Drawable clan_card3_bg;
	public Drawable clan_card_btn_bg_non;
	public Drawable clan_card_btn_bg_click;
	public Drawable clan_card_lock;
	
	//..More
	public Drawable more_bg;
	public Drawable more_top_bg;
	public Drawable more_list_bg;
	
	/**
	 * Each button has a plain image and an _ok image, which loadImageMore pairs in the states_more
	 * lists below.
	 */
	public Drawable more_mypage_btn;
	public Drawable more_mypage_btn_ok;
	public Drawable more_review_btn;
	public Drawable more_review_btn_ok;
	public Drawable more_web_btn;
	public Drawable more_web_btn_ok;
	public Drawable more_shop_btn;
	public Drawable more_shop_btn_ok;
	public Drawable more_setting_btn;
	public Drawable more_setting_btn_ok;
	
	/**
	 * In each list a pressed or focused view shows the _ok image; otherwise it shows the plain
	 * image.
	 */
	public StateListDrawable states_more_mypage_btn;
	public StateListDrawable states_more_review_btn;
	public StateListDrawable states_more_web_btn;
	public StateListDrawable states_more_shop_btn;
	public StateListDrawable states_more_setting_btn;

	//..More_Myinfo
	public Drawable more_myinfo_bottom_bg;
	public Drawable more_myinfo_question;
	public Drawable more_myinfo_quick_dialog_bg;
	public Drawable more_myinfo_resent;
	
	//..More_Replay
	public Drawable more_replay_list_bg;
	public Drawable more_replay_sliding_bg;
	public Drawable more_replay_btn;
	public Drawable more_replay_btn_ok;
	/**
	 * Built in loadImageReplay from more_replay_btn and more_replay_btn_ok, with the same pressed,
	 * focused, default order as the other button lists.
	 */
	public StateListDrawable state_more_replay_btn;
	public Drawable more_replay_sliding;
	public Drawable more_replay_sliding_down;
	public Drawable more_replay_sliding_up;
	
	
	//..More_Shop
	public Drawable more_shop_master;
	public Drawable more_shop_semi;
	public Drawable more_shop_hidden_pro;
	public Drawable more_shop_pro;
	/**
	 * These two nine-patches are the only images behind both the one-day charge and the coupon
	 * charge state lists.
	 */
	public NinePatchDrawable more_shop_freecharge_btn_non;
	public NinePatchDrawable more_shop_freecharge_btn_ok;
	public Drawable more_shop_stones_1;
	public Drawable more_shop_stones_2;
	public Drawable more_shop_stones_3;
	public Drawable more_shop_stones_4;
	public Drawable more_shop_stones_5;
	public Drawable more_shop_stones_10;
	public Drawable more_shop_stone_bg;
	public Drawable more_shop_stone_bg_ok;
	public Drawable more_shop_stone_add_3;
	public Drawable more_shop_stone_add_4;
	public Drawable more_shop_stone_add_5;
	public Drawable more_shop_stone_add_10;
	public Drawable more_shop_sell_btn_non;
	public Drawable more_shop_sell_btn_ok;
	/**
	 * Filled in loadImageShop from clan_card_lock.png, the same file the clan group reads for
	 * clan_card_lock, but decoded into its own Drawable.
	 */
	public Drawable coupon_card_lock;
	
	/**
	 * Two separate StateListDrawable objects with identical entries, both holding the same two
	 * freecharge Drawables as children.
	 */
	public StateListDrawable states_more_shop_onedaycharge_btn_non;
	public StateListDrawable states_more_shop_couponcharge_btn_non;
	
	//..게임화면 팝업
	public Drawable game_popup_win_bg ;
	/**
	 * Decoded at startup through loadImageGamePopup, which loadImageStart calls.
	 */
	public Drawable game_popup_lose_bg;
	public Drawable game_popup_main_bg;
	public Drawable game_popup_comment_bg;
	
	//..시스템 팝업
	public Drawable system_popup_progress_bg;
	/**
	 * Decoded at startup through loadImageSystemPopup, which loadImageStart calls.
	 */
	public Drawable system_popup_event_coupon;
	public Drawable system_popup_magenta_center_bg;
	public Drawable system_popup_yellow_center_bg;
	public Drawable system_popup_blue_center_bg;
	public Drawable system_popup_top_bg;
	public Drawable system_popup_bottom_bg;
	
	//..테블릿
	public Drawable tablet_main_bg;
	/**
	 * Decoded at startup through loadImageTablet. Nothing in the loader checks what kind of device
	 * it runs on.
	 */
	public Drawable tablet_name_box;
	public Drawable tablet_stones_box_center_b;
	public Drawable tablet_stones_box_center_w;
	public Drawable tablet_stones_box_top;
	
	//..공지
	public Drawable notice_list_bg;
	
	
	//file_common_
	public File file_common_board;
	/**
	 * Each File field holds the path its Drawable was decoded from. It is set by the same group
	 * method just before decoding, and stays null until that group runs.
	 */
	public File file_common_black_stones;
	public File file_common_white_stones;
	public File file_common_list_black_stone;
	public File file_common_list_white_stone;
	public File file_common_painting;
	public File file_common_textfield;
	/**
	 * For nine-patch images the File points at the .9.png name, and loadImageNinePatch also
	 * receives that same name as a separate argument.
	 */
	public File file_common_lock_btn;
	public File file_common_non_btn;
	public File file_common_non_click_btn;
	
	public File file_common_add_view_bg;
	public File file_common_blacklist_bg;
	public File file_common_cp_count;
	public File file_common_time_clock;
	public File file_common_msg_box_gray;
	public File file_common_msg_box_white;
	public File file_common_wifi_true;
	public File file_common_wifi_sleep;
	public File file_common_wifi_false;
	public File file_common_warnning;
	public File file_common_divider;
	public File file_common_black_progress_bar;
	public File file_common_white_progress_bar;
	public File file_common_subtitle;
	public File file_common_send_anim;
	public File file_common_spinner_bg;
	public File file_common_title_text_bg;
	public File file_common_sub_white_area_bg;
	public File file_common_sub_black_area_bg;
	
	
	//file_country_
	public File file_country_ch;
	public File file_country_gm;
	public File file_country_hk;
	public File file_country_jp;
	public File file_country_kr;
	public File file_country_ms;
	public File file_country_rs;
	public File file_country_sp;
	public File file_country_tl;
	public File file_country_tw;
	public File file_country_uk;
	public File file_country_us;
	public File file_country_other;
	
	//..file_publishing_loading
	public File file_publishing_loading_dev_logo;
	public File file_publishing_loading_pub_logo;
	public File file_publishing_loading_promot_1;
	public File file_publishing_loading_promot_2;
	public File file_publishing_loading_promot_3;
	
	//file_login_
	public File file_login_bg;
	public File file_login_click_btn;
	public File file_login_non_btn;
	
	public File file_login_account_click_btn;
	public File file_login_account_non_btn;
	
	public File file_intro_btn;
	public File file_intro_bg;
	public File file_login_logo;
	
	//..멤버십가입
	public File file_account_ok_btn;
	public File file_account_btn;
	
	//..game_screen
	public File file_game_screen_top_bg;
	public File file_game_screen_bottom_bg;
	public File file_game_screen_list_bg;
	public File file_game_screen_center_bg;
	
	public File file_game_screen_top_tab_non_1;
	public File file_game_screen_top_tab_selected_1;
	public File file_game_screen_top_tab_pressed_1;
	public File file_game_screen_top_tab_non_2;
	public File file_game_screen_top_tab_selected_2;
	public File file_game_screen_top_tab_pressed_2;
	
	public File file_game_screen_top_tab_non_3;
	public File file_game_screen_top_tab_selected_3;
	public File file_game_screen_top_tab_pressed_3;
	public File file_game_screen_top_tab_non_4;
	public File file_game_screen_top_tab_selected_4;
	public File file_game_screen_top_tab_pressed_4;
	
	public File file_game_screen_red_btn;
	public File file_game_screen_blue_btn;
	public File file_game_screen_click_btn;
	
	public File file_game_screen_bottom_tab_1;
	public File file_game_screen_bottom_tab_click_1;
	public File file_game_screen_message;
	public File file_game_screen_list_row;
	
	//..clan
	public File file_clan_card1_bg;
	public File file_clan_card2_bg;
	public File file_clan_card3_bg;
	public File file_clan_card_btn_bg_non;
	public File file_clan_card_btn_bg_click;
	public File file_clan_card_lock;

	//..More_
	public File file_more_bg;
	public File file_more_top_bg;
	public File file_more_list_bg;
	
	public File file_more_mypage_btn;
	public File file_more_mypage_btn_ok;
	public File file_more_review_btn;
	public File file_more_review_btn_ok;
	public File file_more_web_btn;
	public File file_more_web_btn_ok;
	public File file_more_shop_btn;
	public File file_more_shop_btn_ok;
	public File file_more_setting_btn;
	public File file_more_setting_btn_ok;

	//..More_Myinfo
	public File file_more_myinfo_bottom_bg;
	public File file_more_myinfo_question;
	public File file_more_myinfo_quick_dialog_bg;
	public File file_more_myinfo_resent;
	
	//..More_Replay
	public File file_more_replay_list_bg;
	public File file_more_replay_sliding_bg;
	public File file_more_replay_btn;
	public File file_more_replay_btn_ok;
	public File file_more_replay_sliding;
	public File file_more_replay_sliding_down;
	public File file_more_replay_sliding_up;
	
	
	//..More_Shop
	public File file_more_shop_master;
	public File file_more_shop_semi;
	public File file_more_shop_hidden_pro;
	public File file_more_shop_pro;
	public File file_more_shop_freecharge_btn_non;
	public File file_more_shop_freecharge_btn_ok;
	public File file_more_shop_stones_1;
	public File file_more_shop_stones_2;
	public File file_more_shop_stones_3;
	public File file_more_shop_stones_4;
	public File file_more_shop_stones_5;
	public File file_more_shop_stones_10;
	public File file_more_shop_stone_bg;
	public File file_more_shop_stone_bg_ok;
	public File file_more_shop_stone_add_3;
	public File file_more_shop_stone_add_4;
	public File file_more_shop_stone_add_5;
	public File file_more_shop_stone_add_10;
	public File file_more_shop_sell_btn_non;
	public File file_more_shop_sell_btn_ok;
	/**
	 * Set in loadImageShop to the path of clan_card_lock.png, the same file that
	 * file_clan_card_lock names.
	 */
	public File file_more_shop_coupon_lock;
	
	//..게임화면 팝업
	public File file_game_popup_win_bg;
	public File file_game_popup_lose_bg;
	public File file_game_popup_main_bg;
	public File file_game_popup_comment_bg;
	
	//..시스템팝업
	public File file_system_popup_progress_bg;
	public File file_system_popup_event_coupon;
	public File file_system_popup_magenta_center_bg;
	public File file_system_popup_yellow_center_bg;
	public File file_system_popup_blue_center_bg;
	public File file_system_popup_top_bg;
	public File file_system_popup_bottom_bg;
	
	//..테블릿
	public File file_tablet_main_bg;
	public File file_tablet_name_box;
	public File file_tablet_stones_box_center_b;
	public File file_tablet_stones_box_center_w;
	public File file_tablet_stones_box_top;

	//..공지
	public File file_notice_list_bg;
	

	//이미지 그룹별 로드 완료 여부
	public boolean isfirstDownload = false;
	/**
	 * One flag per group. Each stays false until its loader finishes, and isfirstDownload is set
	 * only by loadImageStart. Setting a group flag back to false makes the next call to that
	 * loader resolve and decode the whole group again, replacing the Drawable objects it held
	 * before.
	 */
	public boolean isloadImageCommon = false;
	public boolean isloadImageCountry = false;
	public boolean isloadImagePublishingLoading = false;
	public boolean isloadImageIntro = false;
	public boolean isloadImageLogin = false;
	public boolean isloadImageMembership = false;
	public boolean isloadImageGameScreen = false;
	public boolean isloadImageClan = false;
	public boolean isloadImageMore = false;
	public boolean isloadImageMoreMyInfo = false;
	public boolean isloadImageReplay = false;
	public boolean isloadImageShop= false;
	public boolean isloadImageGamePopup = false;
	public boolean isloadImageSystemPopup = false;
	public boolean isloadImageTablet = false;
	public boolean isloadImageNotice = false;
	
	
	/**
	 * Only stores the Context; no file is read until a loader method is called.
	 */
	public ImageManager(Context context){
		mContext = context;
	}
	
	/**
	 * Loads the startup groups in a fixed order: common, country, game popup, system popup,
	 * tablet. Any group that is already loaded is skipped, so calling this again only sets
	 * isfirstDownload again.
	 */
	public void loadImageStart(){
		loadImageCommon();
		loadImageCountry();
		loadImageGamePopup();
		loadImageSystemPopup();
		loadImageTablet();
		
		// Reached after all five loaders return. Decode failures are caught inside loadImage, so
		// this is set even when some images could not be read.
		isfirstDownload = true;
	}
	
	//common : 이미지
	public void loadImageCommon(){
		// Once isloadImageCommon is true the whole body is skipped and the existing Drawables and
		// state list are kept.
		if(!isloadImageCommon){

			// getFileStreamPath resolves a bare name inside the directory given by getFilesDir,
			// and it rejects names that contain a path separator. Building the File does not check
			// that the image exists, so a missing file only shows up when it is decoded.
			file_common_board = new File(mContext.getFileStreamPath("common_board.png").getPath());
			file_common_painting = new File(mContext.getFileStreamPath("common_painting.png").getPath());
			file_common_black_stones = new File(mContext.getFileStreamPath("common_black_stones.png").getPath());
			file_common_white_stones = new File(mContext.getFileStreamPath("common_white_stones.png").getPath());
			file_common_list_black_stone = new File(mContext.getFileStreamPath("common_list_black_stone.png").getPath());
			file_common_list_white_stone = new File(mContext.getFileStreamPath("common_list_white_stone.png").getPath());
			file_common_add_view_bg = new File(mContext.getFileStreamPath("common_add_view_bg.png").getPath());
			file_common_blacklist_bg = new File(mContext.getFileStreamPath("common_blacklist_bg.png").getPath());
			
			// Names ending in .9.png are the ones later passed to loadImageNinePatch; the rest go
			// through loadImage.
			file_common_lock_btn = new File(mContext.getFileStreamPath("common_lock_btn.9.png").getPath());
			file_common_non_btn = new File(mContext.getFileStreamPath("common_non_btn.9.png").getPath());
			file_common_non_click_btn = new File(mContext.getFileStreamPath("common_non_click_btn.9.png").getPath());
			file_common_cp_count = new File(mContext.getFileStreamPath("common_cp_count.9.png").getPath());
			file_common_time_clock = new File(mContext.getFileStreamPath("common_time_clock.png").getPath());
			file_common_msg_box_gray = new File(mContext.getFileStreamPath("common_msg_box_gray.9.png").getPath());
			file_common_msg_box_white = new File(mContext.getFileStreamPath("common_msg_box_white.9.png").getPath());
			file_common_wifi_false = new File(mContext.getFileStreamPath("common_wifi_false.png").getPath());
			file_common_wifi_sleep = new File(mContext.getFileStreamPath("common_wifi_sleep.png").getPath());
			file_common_wifi_true = new File(mContext.getFileStreamPath("common_wifi_true.png").getPath());
			file_common_textfield = new File(mContext.getFileStreamPath("common_textfield.9.png").getPath());
			file_common_subtitle = new File(mContext.getFileStreamPath("common_subtitle.9.png").getPath());
			file_common_warnning = new File(mContext.getFileStreamPath("common_warnning.png").getPath());
			file_common_divider = new File(mContext.getFileStreamPath("common_divider.png").getPath());
			file_common_send_anim = new File(mContext.getFileStreamPath("common_send_anim.png").getPath());
			file_common_black_progress_bar = new File(mContext.getFileStreamPath("common_black_progress_bar.png").getPath());
			file_common_white_progress_bar = new File(mContext.getFileStreamPath("common_white_progress_bar.png").getPath());
			file_common_spinner_bg = new File(mContext.getFileStreamPath("common_spinner_bg.png").getPath());
			file_common_title_text_bg = new File(mContext.getFileStreamPath("common_title_text_bg.png").getPath());
			file_common_sub_white_area_bg = new File(mContext.getFileStreamPath("common_sub_white_area_bg.png").getPath());
			file_common_sub_black_area_bg = new File(mContext.getFileStreamPath("common_sub_black_area_bg.png").getPath());
			
			// Decoding starts only after every File field of the group is set. If decoding stops
			// partway, the File fields are already filled while some Drawables are still null.
			common_board = loadImage(file_common_board.getPath());
			common_painting = loadImage(file_common_painting.getPath());
			common_black_stones = loadImage(file_common_black_stones.getPath());
			common_white_stones = loadImage(file_common_white_stones.getPath());
			common_list_black_stone = loadImage(file_common_list_black_stone.getPath());
			common_list_white_stone = loadImage(file_common_list_white_stone.getPath());
			common_add_view_bg = loadImage(file_common_add_view_bg.getPath());
			common_blacklist_bg = loadImage(file_common_blacklist_bg.getPath());
			
			// The second argument repeats the file name. It is passed unchanged to
			// NinePatchChunk.create9PatchDrawable along with the decoded bitmap.
			common_lock_btn = loadImageNinePatch(file_common_lock_btn.getPath(), "common_lock_btn.9.png");
			common_non_btn = loadImageNinePatch(file_common_non_btn.getPath(), "common_non_btn.9.png");
			common_non_click_btn = loadImageNinePatch(file_common_non_click_btn.getPath(), "common_non_click_btn.9.png");
			// cp_count, textfield and subtitle are decoded as nine-patches even though their
			// fields are typed Drawable.
			common_cp_count = loadImageNinePatch(file_common_cp_count.getPath(), "common_cp_count.9.png");
			common_time_clock = loadImage(file_common_time_clock.getPath());
			common_msg_box_gray= loadImageNinePatch(file_common_msg_box_gray.getPath(), "common_msg_box_gray.9.png");
			common_msg_box_white= loadImageNinePatch(file_common_msg_box_white.getPath(), "common_msg_box_white.9.png");
			common_wifi_false = loadImage(file_common_wifi_false.getPath());
			common_wifi_sleep = loadImage(file_common_wifi_sleep.getPath());
			common_wifi_true = loadImage(file_common_wifi_true.getPath());
			common_textfield = loadImageNinePatch(file_common_textfield.getPath(), "common_textfield.9.png");
			common_subtitle = loadImageNinePatch(file_common_subtitle.getPath(), "common_subtitle.9.png");
			common_warnning = loadImage(file_common_warnning.getPath());
			common_divider = loadImage(file_common_divider.getPath());
			common_send_anim = loadImage(file_common_send_anim.getPath());
			common_black_progress_bar = loadImage(file_common_black_progress_bar.getPath());
			common_white_progress_bar = loadImage(file_common_white_progress_bar.getPath());
			common_spinner_bg = loadImage(file_common_spinner_bg.getPath());
			common_title_text_bg = loadImage(file_common_title_text_bg.getPath());
			common_sub_white_area_bg = loadImage(file_common_sub_white_area_bg.getPath());
			common_sub_black_area_bg = loadImage(file_common_sub_black_area_bg.getPath());
			
			
			
			// StateListDrawable uses the first entry whose state set matches, so the order sets
			// priority. A view that is both pressed and focused gets the pressed entry, which here
			// is the same image anyway.
			states_common_non_btn = new StateListDrawable();
			states_common_non_btn.addState(new int[] {
					android.R.attr.state_pressed}, common_non_click_btn);
			states_common_non_btn.addState(new int[] {
					android.R.attr.state_focused}, common_non_click_btn);
			// The empty state set matches every state, so it has to stay last. Added first, it
			// would win every lookup and the click image would never show.
			states_common_non_btn.addState(new int[] {}, common_non_btn);
			
			// Set only after the whole group, including its state list, is built. An Error thrown
			// while decoding is not an Exception, so it escapes loadImage's catch and leaves this
			// flag false, and the next call starts the group again.
			isloadImageCommon = true;
		}
	}
	
	//..publishing_loading : 이미지 
	public void loadImagePublishingLoading(){
		// Same guard pattern as the other loaders; loadImageStart does not call this group.
		if(!isloadImagePublishingLoading){
			file_publishing_loading_dev_logo = new File(mContext.getFileStreamPath("publishing_loading_dev_logo.png").getPath());
			file_publishing_loading_pub_logo = new File(mContext.getFileStreamPath("publishing_loading_pub_logo.png").getPath());
			file_publishing_loading_promot_1 = new File(mContext.getFileStreamPath("publishing_loading_promot_1.png").getPath());
			file_publishing_loading_promot_2 = new File(mContext.getFileStreamPath("publishing_loading_promot_2.png").getPath());
			file_publishing_loading_promot_3 = new File(mContext.getFileStreamPath("publishing_loading_promot_3.png").getPath());
			
			
			publishing_loading_dev_logo = loadImage(file_publishing_loading_dev_logo.getPath());
			publishing_loading_pub_logo = loadImage(file_publishing_loading_pub_logo.getPath());
			publishing_loading_promot_1 = loadImage(file_publishing_loading_promot_1.getPath());
			publishing_loading_promot_2 = loadImage(file_publishing_loading_promot_2.getPath());
			publishing_loading_promot_3 = loadImage(file_publishing_loading_promot_3.getPath());

			
			// Marks the five loading images as done even if some of them could not be decoded, so
			// a later call does not try them again.
			isloadImagePublishingLoading = true;
		}
	}
	
	//..country : 이미지 
	public void loadImageCountry(){
		// Country group, reached from loadImageStart during startup.
		if(!isloadImageCountry){
			file_country_ch = new File(mContext.getFileStreamPath("country_ch.png").getPath());
			file_country_gm = new File(mContext.getFileStreamPath("country_gm.png").getPath());
			file_country_hk = new File(mContext.getFileStreamPath("country_hk.png").getPath());
			file_country_jp = new File(mContext.getFileStreamPath("country_jp.png").getPath());
			file_country_kr = new File(mContext.getFileStreamPath("country_kr.png").getPath());
			file_country_ms = new File(mContext.getFileStreamPath("country_ms.png").getPath());
			file_country_rs = new File(mContext.getFileStreamPath("country_rs.png").getPath());
			file_country_sp = new File(mContext.getFileStreamPath("country_sp.png").getPath());
			file_country_tl = new File(mContext.getFileStreamPath("country_tl.png").getPath());
			file_country_tw = new File(mContext.getFileStreamPath("country_tw.png").getPath());
			file_country_uk = new File(mContext.getFileStreamPath("country_uk.png").getPath());
			file_country_us = new File(mContext.getFileStreamPath("country_us.png").getPath());
			file_country_other = new File(mContext.getFileStreamPath("country_other.png").getPath());
			
			country_ch = loadImage(file_country_ch.getPath());
			country_gm = loadImage(file_country_gm.getPath());
			country_hk = loadImage(file_country_hk.getPath());
			country_jp = loadImage(file_country_jp.getPath());
			country_kr = loadImage(file_country_kr.getPath());
			country_ms = loadImage(file_country_ms.getPath());
			country_rs = loadImage(file_country_rs.getPath());
			country_sp = loadImage(file_country_sp.getPath());
			country_tl = loadImage(file_country_tl.getPath());
			country_tw = loadImage(file_country_tw.getPath());
			country_uk = loadImage(file_country_uk.getPath());
			country_us = loadImage(file_country_us.getPath());
			country_other = loadImage(file_country_other.getPath());
			
			isloadImageCountry = true;
		}
	}
	
	//Intro : 이미지
	public void loadImageIntro(){
		// Intro group: intro_bg and intro_btn are plain images with no state list. Their File
		// fields are declared among the login File fields.
		if(!isloadImageIntro){
			file_intro_bg = new File(mContext.getFileStreamPath("intro_bg.png").getPath());
			file_intro_btn = new File(mContext.getFileStreamPath("intro_btn.png").getPath());
			
			
			intro_bg = loadImage(file_intro_bg.getPath());
			intro_btn = loadImage(file_intro_btn.getPath());
			
			isloadImageIntro = true;
		}
	}
	
	//login : 이미지
	public void loadImageLogin(){
		// Loads six login images, then builds two button state lists from them. The lists take the
		// Drawables just decoded, so they have to be built after decoding.
		if(!isloadImageLogin){
			file_login_bg = new File(mContext.getFileStreamPath("login_bg.png").getPath());
			file_login_non_btn = new File(mContext.getFileStreamPath("login_non_btn.png").getPath());
			file_login_click_btn = new File(mContext.getFileStreamPath("login_click_btn.png").getPath());
			file_login_logo = new File(mContext.getFileStreamPath("login_logo.png").getPath());
			file_login_account_non_btn = new File(mContext.getFileStreamPath("login_account_non_btn.png").getPath());
			file_login_account_click_btn = new File(mContext.getFileStreamPath("login_account_click_btn.png").getPath());
			
			login_bg = loadImage(file_login_bg.getPath());
			login_non_btn =loadImage(file_login_non_btn.getPath());
			login_click_btn = loadImage(file_login_click_btn.getPath());
			login_logo = loadImage(file_login_logo.getPath());
			login_account_non_btn = loadImage(file_login_account_non_btn.getPath());
			login_account_click_btn = loadImage(file_login_account_click_btn.getPath());
			
			// A pressed or focused login button shows login_click_btn; with neither state, the
			// empty-set entry shows login_non_btn.
			states_login_non_btn = new StateListDrawable();
			states_login_non_btn.addState(new int[] {
					android.R.attr.state_pressed }, login_click_btn);
			states_login_non_btn.addState(new int[] {
					android.R.attr.state_focused }, login_click_btn);
			states_login_non_btn.addState(new int[] {}, login_non_btn);
			
			// The same three-entry pattern for the account button on the login screen, using the
			// login_account images.
			states_account_non_btn = new StateListDrawable();
			states_account_non_btn.addState(new int[] {
					android.R.attr.state_pressed }, login_account_click_btn);
			states_account_non_btn.addState(new int[] {
					android.R.attr.state_focused }, login_account_click_btn);
			states_account_non_btn.addState(new int[] {}, login_account_non_btn);
			isloadImageLogin = true;
		}
	}
	
	//.멤버쉽가입 : 이미지
	public void loadImageMembership(){
		// Two images plus one state list; states_account_btn stays null until this runs.
		if(!isloadImageMembership){
			file_account_btn = new File(mContext.getFileStreamPath("account_btn.png").getPath());
			file_account_ok_btn = new File(mContext.getFileStreamPath("account_ok_btn.png").getPath());
			
			account_btn = loadImage(file_account_btn.getPath());
			account_ok_btn = loadImage(file_account_ok_btn.getPath());
			
			// A pressed or focused view shows account_ok_btn; otherwise it shows account_btn.
			states_account_btn = new StateListDrawable();
			states_account_btn.addState(new int[] {
					android.R.attr.state_pressed }, account_ok_btn);
			states_account_btn.addState(new int[] {
					android.R.attr.state_focused }, account_ok_btn);
			states_account_btn.addState(new int[] {}, account_btn);
			
			isloadImageMembership = true;
		}
	}
	
	//게임화면 : 이미지
	public void loadImageGameScreen(){
		// Resolves twenty plain-image Files and three nine-patch Files. It then builds two button
		// lists, four top-tab lists and three bottom-tab lists from the decoded images.
		if(!isloadImageGameScreen){
			file_game_screen_top_bg = new File(mContext.getFileStreamPath("game_screen_top_bg.png").getPath());
			file_game_screen_bottom_bg = new File(mContext.getFileStreamPath("game_screen_bottom_bg.png").getPath());
			file_game_screen_center_bg = new File(mContext.getFileStreamPath("game_screen_center_bg.png").getPath());
			file_game_screen_list_bg = new File(mContext.getFileStreamPath("game_screen_list_bg.png").getPath());
			
			file_game_screen_top_tab_non_1 = new File(mContext.getFileStreamPath("game_screen_top_tab_non_1.png").getPath());
			file_game_screen_top_tab_selected_1 = new File(mContext.getFileStreamPath("game_screen_top_tab_selected_1.png").getPath());
			file_game_screen_top_tab_pressed_1 = new File(mContext.getFileStreamPath("game_screen_top_tab_pressed_1.png").getPath());
			file_game_screen_top_tab_non_2 = new File(mContext.getFileStreamPath("game_screen_top_tab_non_2.png").getPath());
			file_game_screen_top_tab_selected_2 = new File(mContext.getFileStreamPath("game_screen_top_tab_selected_2.png").getPath());
			file_game_screen_top_tab_pressed_2 = new File(mContext.getFileStreamPath("game_screen_top_tab_pressed_2.png").getPath());
			file_game_screen_top_tab_non_3 = new File(mContext.getFileStreamPath("game_screen_top_tab_non_3.png").getPath());
			file_game_screen_top_tab_selected_3 = new File(mContext.getFileStreamPath("game_screen_top_tab_selected_3.png").getPath());
			file_game_screen_top_tab_pressed_3 = new File(mContext.getFileStreamPath("game_screen_top_tab_pressed_3.png").getPath());
			file_game_screen_top_tab_non_4 = new File(mContext.getFileStreamPath("game_screen_top_tab_non_4.png").getPath());
			file_game_screen_top_tab_selected_4 = new File(mContext.getFileStreamPath("game_screen_top_tab_selected_4.png").getPath());
			file_game_screen_top_tab_pressed_4 = new File(mContext.getFileStreamPath("game_screen_top_tab_pressed_4.png").getPath());
			
			// Three nine-patch button images. click_btn is the pressed look shared by the red and
			// blue lists.
			file_game_screen_red_btn = new File(mContext.getFileStreamPath("game_screen_red_btn.9.png").getPath());
			file_game_screen_blue_btn = new File(mContext.getFileStreamPath("game_screen_blue_btn.9.png").getPath());
			file_game_screen_click_btn = new File(mContext.getFileStreamPath("game_screen_click_btn.9.png").getPath());
			
			file_game_screen_bottom_tab_1 = new File(mContext.getFileStreamPath("game_screen_bottom_tab_1.png").getPath());
			file_game_screen_bottom_tab_click_1 = new File(mContext.getFileStreamPath("game_screen_bottom_tab_click_1.png").getPath());
			file_game_screen_message = new File(mContext.getFileStreamPath("game_screen_message.png").getPath());
			file_game_screen_list_row = new File(mContext.getFileStreamPath("game_screen_list_row.png").getPath());
			
			game_screen_top_bg = loadImage(file_game_screen_top_bg.getPath());
			game_screen_bottom_bg = loadImage(file_game_screen_bottom_bg.getPath());
			game_screen_center_bg = loadImage(file_game_screen_center_bg.getPath());
			// Decodes the center background file a second and a third time, so the clan and more
			// screens each get their own Drawable. Each decode allocates a separate bitmap of the
			// same size.
			game_screen_clan_center_bg = loadImage(file_game_screen_center_bg.getPath());
			game_screen_more_center_bg = loadImage(file_game_screen_center_bg.getPath());
			game_screen_list_bg = loadImage(file_game_screen_list_bg.getPath());
			
			// Nine-patch decode. The name argument matches the name used for
			// file_game_screen_red_btn.
			game_screen_red_btn  = loadImageNinePatch(file_game_screen_red_btn.getPath(), "game_screen_red_btn.9.png");
			game_screen_blue_btn = loadImageNinePatch(file_game_screen_blue_btn.getPath(), "game_screen_blue_btn.9.png");
			game_screen_click_btn = loadImageNinePatch(file_game_screen_click_btn.getPath(), "game_screen_click_btn.9.png");
			
			game_screen_top_tab_non_1 = loadImage(file_game_screen_top_tab_non_1.getPath());
			game_screen_top_tab_selected_1 = loadImage(file_game_screen_top_tab_selected_1.getPath());
			game_screen_top_tab_pressed_1 = loadImage(file_game_screen_top_tab_pressed_1.getPath());
			game_screen_top_tab_non_2 = loadImage(file_game_screen_top_tab_non_2.getPath());
			game_screen_top_tab_selected_2 = loadImage(file_game_screen_top_tab_selected_2.getPath());
			game_screen_top_tab_pressed_2 = loadImage(file_game_screen_top_tab_pressed_2.getPath());
			game_screen_top_tab_non_3 = loadImage(file_game_screen_top_tab_non_3.getPath());
			game_screen_top_tab_selected_3 = loadImage(file_game_screen_top_tab_selected_3.getPath());
			game_screen_top_tab_pressed_3 = loadImage(file_game_screen_top_tab_pressed_3.getPath());
			game_screen_top_tab_non_4 = loadImage(file_game_screen_top_tab_non_4.getPath());
			game_screen_top_tab_selected_4 = loadImage(file_game_screen_top_tab_selected_4.getPath());
			game_screen_top_tab_pressed_4 = loadImage(file_game_screen_top_tab_pressed_4.getPath());
			
			game_screen_bottom_tab_1 = loadImage(file_game_screen_bottom_tab_1.getPath());
			game_screen_bottom_tab_click_1 = loadImage(file_game_screen_bottom_tab_click_1.getPath());
			game_screen_message = loadImage(file_game_screen_message.getPath());
			game_screen_list_row = loadImage(file_game_screen_list_row.getPath());
			
			// The red and blue lists share game_screen_click_btn for pressed and focused, and
			// differ only in their default entry.
			states_game_screen_red_btn = new StateListDrawable();
			states_game_screen_red_btn.addState(new int[] {
					android.R.attr.state_pressed }, game_screen_click_btn);
			states_game_screen_red_btn.addState(new int[] {
					android.R.attr.state_focused }, game_screen_click_btn);
			states_game_screen_red_btn.addState(new int[] {}, game_screen_red_btn);
			
			states_game_screen_blue_btn = new StateListDrawable();
			states_game_screen_blue_btn.addState(new int[] {
					android.R.attr.state_pressed }, game_screen_click_btn);
			states_game_screen_blue_btn.addState(new int[] {
					android.R.attr.state_focused }, game_screen_click_btn);
			states_game_screen_blue_btn.addState(new int[] {}, game_screen_blue_btn);
			
			// Top-tab lists check selected before pressed, so a selected tab keeps its selected
			// image while it is pressed. For example, state {selected, pressed} matches the first
			// entry, and {pressed} alone matches the second.
			status_game_screen_top_tab_non_1 = new StateListDrawable();
			status_game_screen_top_tab_non_1.addState(
					new int[] { android.R.attr.state_selected },
					game_screen_top_tab_selected_1);
			status_game_screen_top_tab_non_1.addState(
					new int[] { android.R.attr.state_pressed },
					game_screen_top_tab_pressed_1);
			// A focused tab that is neither selected nor pressed shows a solid ColorDrawable fill
			// instead of an image. Each of the four lists creates its own ColorDrawable.
			status_game_screen_top_tab_non_1.addState(
					new int[] { android.R.attr.state_focused },
					new ColorDrawable(0xFFFF6666));
			// The catch-all default for a tab in none of the three listed states.
			status_game_screen_top_tab_non_1.addState(new int[] {},
					game_screen_top_tab_non_1);
			
			status_game_screen_top_tab_non_2 = new StateListDrawable();
			status_game_screen_top_tab_non_2.addState(
					new int[] { android.R.attr.state_selected },
					game_screen_top_tab_selected_2);
			status_game_screen_top_tab_non_2.addState(
					new int[] { android.R.attr.state_pressed },
					game_screen_top_tab_pressed_2);
			status_game_screen_top_tab_non_2.addState(
					new int[] { android.R.attr.state_focused },
					new ColorDrawable(0xFFFF6666));
			status_game_screen_top_tab_non_2.addState(new int[] {},
					game_screen_top_tab_non_2);
			
			status_game_screen_top_tab_non_3 = new StateListDrawable();
			status_game_screen_top_tab_non_3.addState(
					new int[] { android.R.attr.state_selected },
					game_screen_top_tab_selected_3);
			status_game_screen_top_tab_non_3.addState(
					new int[] { android.R.attr.state_pressed },
					game_screen_top_tab_pressed_3);
			status_game_screen_top_tab_non_3.addState(
					new int[] { android.R.attr.state_focused },
					new ColorDrawable(0xFFFF6666));
			status_game_screen_top_tab_non_3.addState(new int[] {},
					game_screen_top_tab_non_3);
			
			status_game_screen_top_tab_non_4 = new StateListDrawable();
			status_game_screen_top_tab_non_4.addState(
					new int[] { android.R.attr.state_selected },
					game_screen_top_tab_selected_4);
			status_game_screen_top_tab_non_4.addState(
					new int[] { android.R.attr.state_pressed },
					game_screen_top_tab_pressed_4);
			status_game_screen_top_tab_non_4.addState(
					new int[] { android.R.attr.state_focused },
					new ColorDrawable(0xFFFF6666));
			status_game_screen_top_tab_non_4.addState(new int[] {},
					game_screen_top_tab_non_4);
			
			// Bottom tabs key on the checked state. A negative attribute such as -state_focused
			// means that state must be absent for the entry to match.
			states_game_screen_bottom_tab_1 = new StateListDrawable();
			// checked=true
			states_game_screen_bottom_tab_1
			.addState(
					new int[] { android.R.attr.state_checked,
							android.R.attr.state_pressed },
							game_screen_bottom_tab_1);
			// With checked set and focus absent, for example state {checked}, the lookup skips the
			// first entry (it needs pressed) and matches this one, giving
			// game_screen_bottom_tab_1.
			states_game_screen_bottom_tab_1.addState(new int[] {
					android.R.attr.state_checked, -android.R.attr.state_focused },
					game_screen_bottom_tab_1);
			// checked=false
			states_game_screen_bottom_tab_1.addState(new int[] {
					-android.R.attr.state_checked, android.R.attr.state_pressed },
					game_screen_bottom_tab_click_1);
			// The empty state fails the three entries above and matches this one, giving
			// game_screen_bottom_tab_click_1. There is no empty catch-all entry, so only these
			// four combinations pick an image.
			states_game_screen_bottom_tab_1.addState(new int[] {
					-android.R.attr.state_checked, -android.R.attr.state_focused },
					game_screen_bottom_tab_click_1);
			
			// The same four entries and the same two images as states_game_screen_bottom_tab_1.
			states_game_screen_bottom_tab_2 = new StateListDrawable();
			// checked=true
			states_game_screen_bottom_tab_2
			.addState(
					new int[] { android.R.attr.state_checked,
							android.R.attr.state_pressed },
							game_screen_bottom_tab_1);
			states_game_screen_bottom_tab_2.addState(new int[] {
					android.R.attr.state_checked, -android.R.attr.state_focused },
					game_screen_bottom_tab_1);

			// checked=false
			states_game_screen_bottom_tab_2.addState(new int[] {
					-android.R.attr.state_checked, android.R.attr.state_pressed },
					game_screen_bottom_tab_click_1);
			states_game_screen_bottom_tab_2.addState(new int[] {
					-android.R.attr.state_checked, -android.R.attr.state_focused },
					game_screen_bottom_tab_click_1);

			// A third copy of the bottom-tab mapping, again using the tab_1 images.
			states_game_screen_bottom_tab_3 = new StateListDrawable();

			// checked=true
			states_game_screen_bottom_tab_3
			.addState(
					new int[] { android.R.attr.state_checked,
							android.R.attr.state_pressed },
							game_screen_bottom_tab_1);
			states_game_screen_bottom_tab_3.addState(new int[] {
					android.R.attr.state_checked, -android.R.attr.state_focused },
					game_screen_bottom_tab_1);

			// checked=false
			states_game_screen_bottom_tab_3.addState(new int[] {
					-android.R.attr.state_checked, android.R.attr.state_pressed },
					game_screen_bottom_tab_click_1);
			states_game_screen_bottom_tab_3.addState(new int[] {
					-android.R.attr.state_checked, -android.R.attr.state_focused },
					game_screen_bottom_tab_click_1);
			
			// Set after all nine state lists exist, so callers checking the flag see complete
			// lists.
			isloadImageGameScreen = true;
		}
	}
	
	//.클랜화면 : 이미지
	public void loadImageClan(){
		// Clan group: four plain images and two nine-patch button backgrounds. No state list is
		// built from the click and non pair here.
		if(!isloadImageClan){
			file_clan_card1_bg = new File(mContext.getFileStreamPath("clan_card1_bg.png").getPath());
			file_clan_card2_bg = new File(mContext.getFileStreamPath("clan_card2_bg.png").getPath());
			file_clan_card3_bg = new File(mContext.getFileStreamPath("clan_card3_bg.png").getPath());
			
			file_clan_card_btn_bg_non = new File(mContext.getFileStreamPath("clan_card_btn_bg_non.9.png").getPath());
			file_clan_card_btn_bg_click = new File(mContext.getFileStreamPath("clan_card_btn_bg_click.9.png").getPath());
			file_clan_card_lock = new File(mContext.getFileStreamPath("clan_card_lock.png").getPath());
			
			clan_card1_bg = loadImage(file_clan_card1_bg.getPath());
			clan_card2_bg = loadImage(file_clan_card2_bg.getPath());
			clan_card3_bg = loadImage(file_clan_card3_bg.getPath());
			
			// Nine-patch decode of the clan card button backgrounds; each name argument matches
			// its File's name.
			clan_card_btn_bg_non = loadImageNinePatch(file_clan_card_btn_bg_non.getPath(), "clan_card_btn_bg_non.9.png");
			clan_card_btn_bg_click = loadImageNinePatch(file_clan_card_btn_bg_click.getPath(), "clan_card_btn_bg_click.9.png");
			clan_card_lock = loadImage(file_clan_card_lock.getPath());
			
			isloadImageClan = true;
		}
	}
	
	//.더보기화면 : 이미지
	public void loadImageMore(){
		// Decodes thirteen images, then builds five state lists, each pairing a button's plain
		// image with its _ok image.
		if(!isloadImageMore){
			file_more_bg = new File(mContext.getFileStreamPath("more_bg.png").getPath());
			file_more_top_bg = new File(mContext.getFileStreamPath("more_top_bg.png").getPath());
			file_more_list_bg = new File(mContext.getFileStreamPath("more_list_bg.png").getPath());
			file_more_mypage_btn = new File(mContext.getFileStreamPath("more_mypage_btn.png").getPath());
			file_more_mypage_btn_ok = new File(mContext.getFileStreamPath("more_mypage_btn_ok.png").getPath());
			file_more_review_btn = new File(mContext.getFileStreamPath("more_review_btn.png").getPath());
			file_more_review_btn_ok = new File(mContext.getFileStreamPath("more_review_btn_ok.png").getPath());
			file_more_web_btn = new File(mContext.getFileStreamPath("more_web_btn.png").getPath());
			file_more_web_btn_ok = new File(mContext.getFileStreamPath("more_web_btn_ok.png").getPath());
			file_more_shop_btn = new File(mContext.getFileStreamPath("more_shop_btn.png").getPath());
			file_more_shop_btn_ok = new File(mContext.getFileStreamPath("more_shop_btn_ok.png").getPath());
			file_more_setting_btn = new File(mContext.getFileStreamPath("more_setting_btn.png").getPath());
			file_more_setting_btn_ok = new File(mContext.getFileStreamPath("more_setting_btn_ok.png").getPath());
			
			more_bg = loadImage(file_more_bg.getPath());
			more_top_bg = loadImage(file_more_top_bg.getPath());
			more_list_bg = loadImage(file_more_list_bg.getPath());
			
			more_mypage_btn = loadImage(file_more_mypage_btn.getPath());
			more_mypage_btn_ok = loadImage(file_more_mypage_btn_ok.getPath());
			more_review_btn = loadImage(file_more_review_btn.getPath());
			more_review_btn_ok = loadImage(file_more_review_btn_ok.getPath());
			more_web_btn = loadImage(file_more_web_btn.getPath());
			more_web_btn_ok = loadImage(file_more_web_btn_ok.getPath());
			more_shop_btn = loadImage(file_more_shop_btn.getPath());
			more_shop_btn_ok = loadImage(file_more_shop_btn_ok.getPath());
			more_setting_btn = loadImage(file_more_setting_btn.getPath());
			more_setting_btn_ok = loadImage(file_more_setting_btn_ok.getPath());
			
			// Every More list uses the same three-entry order: pressed, then focused, then the
			// empty catch-all.
			states_more_mypage_btn = new StateListDrawable();
			states_more_mypage_btn.addState(new int[] {
					android.R.attr.state_pressed }, more_mypage_btn_ok);
			states_more_mypage_btn.addState(new int[] {
					android.R.attr.state_focused }, more_mypage_btn_ok);
			states_more_mypage_btn.addState(new int[] {}, more_mypage_btn);
			
			states_more_review_btn = new StateListDrawable();
			states_more_review_btn.addState(new int[] {
					android.R.attr.state_pressed }, more_review_btn_ok);
			states_more_review_btn.addState(new int[] {
					android.R.attr.state_focused }, more_review_btn_ok);
			states_more_review_btn.addState(new int[] {}, more_review_btn);
			
			states_more_web_btn = new StateListDrawable();
			states_more_web_btn.addState(new int[] {
					android.R.attr.state_pressed }, more_web_btn_ok);
			states_more_web_btn.addState(new int[] {
					android.R.attr.state_focused }, more_web_btn_ok);
			states_more_web_btn.addState(new int[] {}, more_web_btn);
			
			states_more_shop_btn = new StateListDrawable();
			states_more_shop_btn.addState(new int[] {
					android.R.attr.state_pressed }, more_shop_btn_ok);
			states_more_shop_btn.addState(new int[] {
					android.R.attr.state_focused }, more_shop_btn_ok);
			states_more_shop_btn.addState(new int[] {}, more_shop_btn);
			
			states_more_setting_btn = new StateListDrawable();
			states_more_setting_btn.addState(new int[] {
					android.R.attr.state_pressed }, more_setting_btn_ok);
			states_more_setting_btn.addState(new int[] {
					android.R.attr.state_focused }, more_setting_btn_ok);
			states_more_setting_btn.addState(new int[] {}, more_setting_btn);
			
			isloadImageMore = true;
		}
	}
	
	//..More_myinfo : 이미지
	public void loadImageMoreMyInfo(){
		// Four plain images and no state list.
		if(!isloadImageMoreMyInfo  ){
			file_more_myinfo_bottom_bg = new File(mContext.getFileStreamPath("more_myinfo_bottom_bg.png").getPath());
			file_more_myinfo_question = new File(mContext.getFileStreamPath("more_myinfo_question.png").getPath());
			file_more_myinfo_quick_dialog_bg = new File(mContext.getFileStreamPath("more_myinfo_quick_dialog_bg.png").getPath());
			file_more_myinfo_resent = new File(mContext.getFileStreamPath("more_myinfo_resent.png").getPath());
			
			more_myinfo_bottom_bg = loadImage(file_more_myinfo_bottom_bg.getPath());
			more_myinfo_question = loadImage(file_more_myinfo_question.getPath());
			more_myinfo_quick_dialog_bg = loadImage(file_more_myinfo_quick_dialog_bg.getPath());
			more_myinfo_resent = loadImage(file_more_myinfo_resent.getPath());
			
			isloadImageMoreMyInfo = true;
		}
	}
	
	//.더보기_기보보기 이미지
	public void loadImageReplay(){
		// Seven images and one state list built from the replay button pair.
		if(!isloadImageReplay  ){
			file_more_replay_list_bg = new File(mContext.getFileStreamPath("more_replay_list_bg.png").getPath());
			file_more_replay_sliding_bg = new File(mContext.getFileStreamPath("more_replay_sliding_bg.png").getPath());
			file_more_replay_btn = new File(mContext.getFileStreamPath("more_replay_btn.png").getPath());
			file_more_replay_btn_ok = new File(mContext.getFileStreamPath("more_replay_btn_ok.png").getPath());
			file_more_replay_sliding = new File(mContext.getFileStreamPath("more_replay_sliding.png").getPath());
			file_more_replay_sliding_down = new File(mContext.getFileStreamPath("more_replay_sliding_down.png").getPath());
			file_more_replay_sliding_up = new File(mContext.getFileStreamPath("more_replay_sliding_up.png").getPath());
			
			more_replay_list_bg = loadImage(file_more_replay_list_bg.getPath());
			more_replay_sliding_bg = loadImage(file_more_replay_sliding_bg.getPath());
			more_replay_btn = loadImage(file_more_replay_btn.getPath());
			more_replay_btn_ok = loadImage(file_more_replay_btn_ok.getPath());
			more_replay_sliding = loadImage(file_more_replay_sliding.getPath());
			more_replay_sliding_down = loadImage(file_more_replay_sliding_down.getPath());
			more_replay_sliding_up = loadImage(file_more_replay_sliding_up.getPath());
			
			// A pressed or focused view shows more_replay_btn_ok; otherwise it shows
			// more_replay_btn.
			state_more_replay_btn = new StateListDrawable();
			state_more_replay_btn.addState(new int[] {
					android.R.attr.state_pressed }, more_replay_btn_ok);
			state_more_replay_btn.addState(new int[] {
					android.R.attr.state_focused }, more_replay_btn_ok);
			state_more_replay_btn.addState(new int[] {}, more_replay_btn);
			
			isloadImageReplay = true;
		}
	}
	
	//..더보기_상점 : 이미지
	public void loadImageShop(){
		// Shop group: twenty-one Files, four of them nine-patches. They are decoded into the shop
		// fields and two state lists.
		if(!isloadImageShop ){
			
			file_more_shop_master = new File(mContext.getFileStreamPath("more_shop_master.png").getPath());
			file_more_shop_semi = new File(mContext.getFileStreamPath("more_shop_semi.png").getPath());
			file_more_shop_hidden_pro = new File(mContext.getFileStreamPath("more_shop_hidden_pro.png").getPath());
			file_more_shop_pro = new File(mContext.getFileStreamPath("more_shop_pro.png").getPath());
			file_more_shop_freecharge_btn_non = new File(mContext.getFileStreamPath("more_shop_freecharge_btn_non.9.png").getPath());
			file_more_shop_freecharge_btn_ok = new File(mContext.getFileStreamPath("more_shop_freecharge_btn_ok.9.png").getPath());
			file_more_shop_stones_1 = new File(mContext.getFileStreamPath("more_shop_stones_1.png").getPath());
			file_more_shop_stones_2 = new File(mContext.getFileStreamPath("more_shop_stones_2.png").getPath());
			file_more_shop_stones_3 = new File(mContext.getFileStreamPath("more_shop_stones_3.png").getPath());
			file_more_shop_stones_4 = new File(mContext.getFileStreamPath("more_shop_stones_4.png").getPath());
			file_more_shop_stones_5 = new File(mContext.getFileStreamPath("more_shop_stones_5.png").getPath());
			file_more_shop_stones_10 = new File(mContext.getFileStreamPath("more_shop_stones_10.png").getPath());
			file_more_shop_stone_bg = new File(mContext.getFileStreamPath("more_shop_stone_bg.png").getPath());
			file_more_shop_stone_bg_ok = new File(mContext.getFileStreamPath("more_shop_stone_bg_ok.png").getPath());
			file_more_shop_stone_add_3 = new File(mContext.getFileStreamPath("more_shop_stone_add_3.png").getPath());
			file_more_shop_stone_add_4 = new File(mContext.getFileStreamPath("more_shop_stone_add_4.png").getPath());
			file_more_shop_stone_add_5 = new File(mContext.getFileStreamPath("more_shop_stone_add_5.png").getPath());
			file_more_shop_stone_add_10 = new File(mContext.getFileStreamPath("more_shop_stone_add_10.png").getPath());
			file_more_shop_sell_btn_non = new File(mContext.getFileStreamPath("more_shop_sell_btn_non.9.png").getPath());
			file_more_shop_sell_btn_ok = new File(mContext.getFileStreamPath("more_shop_sell_btn_ok.9.png").getPath());
			
			// Reads clan_card_lock.png directly, so coupon_card_lock is filled even when
			// loadImageClan has never run.
			file_more_shop_coupon_lock = new File(mContext.getFileStreamPath("clan_card_lock.png").getPath());
			
			more_shop_master = loadImage(file_more_shop_master.getPath());
			more_shop_semi = loadImage(file_more_shop_semi.getPath());
			more_shop_hidden_pro = loadImage(file_more_shop_hidden_pro.getPath());
			more_shop_pro = loadImage(file_more_shop_pro.getPath());
			// The freecharge pair is decoded as nine-patches and backs both state lists below.
			more_shop_freecharge_btn_non = loadImageNinePatch(file_more_shop_freecharge_btn_non.getPath(), "more_shop_freecharge_btn_non.9.png");
			more_shop_freecharge_btn_ok = loadImageNinePatch(file_more_shop_freecharge_btn_ok.getPath(), "more_shop_freecharge_btn_ok.9.png");
			more_shop_stones_1 = loadImage(file_more_shop_stones_1.getPath());
			more_shop_stones_2 = loadImage(file_more_shop_stones_2.getPath());
			more_shop_stones_3 = loadImage(file_more_shop_stones_3.getPath());
			more_shop_stones_4 = loadImage(file_more_shop_stones_4.getPath());
			more_shop_stones_5 = loadImage(file_more_shop_stones_5.getPath());
			more_shop_stones_10 = loadImage(file_more_shop_stones_10.getPath());
			more_shop_stone_bg = loadImage(file_more_shop_stone_bg.getPath());
			more_shop_stone_bg_ok = loadImage(file_more_shop_stone_bg_ok.getPath());
			more_shop_stone_add_3 = loadImage(file_more_shop_stone_add_3.getPath());
			more_shop_stone_add_4 = loadImage(file_more_shop_stone_add_4.getPath());
			more_shop_stone_add_5 = loadImage(file_more_shop_stone_add_5.getPath());
			more_shop_stone_add_10 = loadImage(file_more_shop_stone_add_10.getPath());
			// The sell buttons are decoded as nine-patches but stored in Drawable fields.
			more_shop_sell_btn_non = loadImageNinePatch(file_more_shop_sell_btn_non.getPath(), "more_shop_sell_btn_non.9.png");
			more_shop_sell_btn_ok = loadImageNinePatch(file_more_shop_sell_btn_ok.getPath(), "more_shop_sell_btn_ok.9.png");
			coupon_card_lock = loadImage(file_more_shop_coupon_lock.getPath());
			
			// A pressed or focused view shows more_shop_freecharge_btn_ok; otherwise it shows the
			// _non image.
			states_more_shop_onedaycharge_btn_non = new StateListDrawable();
			states_more_shop_onedaycharge_btn_non.addState(
					new int[] { android.R.attr.state_pressed },
					more_shop_freecharge_btn_ok);
			states_more_shop_onedaycharge_btn_non.addState(
					new int[] { android.R.attr.state_focused },
					more_shop_freecharge_btn_ok);
			states_more_shop_onedaycharge_btn_non.addState(
					new int[] {},
					more_shop_freecharge_btn_non);
			
			// An identical mapping built as a second object from the same two Drawables.
			states_more_shop_couponcharge_btn_non = new StateListDrawable();
			states_more_shop_couponcharge_btn_non.addState(
					new int[] { android.R.attr.state_pressed },
					more_shop_freecharge_btn_ok);
			states_more_shop_couponcharge_btn_non.addState(
					new int[] { android.R.attr.state_focused },
					more_shop_freecharge_btn_ok);
			states_more_shop_couponcharge_btn_non.addState(
					new int[] {},
					more_shop_freecharge_btn_non);
			
			// Set only once both shop lists exist.
			isloadImageShop = true;
		}
	}
	
	//..게임화면 팝업 : 이미지
	public void loadImageGamePopup(){
		// Game popup group of four plain images, loaded at startup by loadImageStart.
		if(!isloadImageGamePopup){
			file_game_popup_win_bg = new File(mContext.getFileStreamPath("game_popup_win_bg.png").getPath());
			file_game_popup_lose_bg = new File(mContext.getFileStreamPath("game_popup_lose_bg.png").getPath());
			file_game_popup_main_bg = new File(mContext.getFileStreamPath("game_popup_main_bg.png").getPath());
			file_game_popup_comment_bg = new File(mContext.getFileStreamPath("game_popup_comment_bg.png").getPath());
			
			game_popup_win_bg = loadImage(file_game_popup_win_bg.getPath());
			game_popup_lose_bg = loadImage(file_game_popup_lose_bg.getPath());
			game_popup_main_bg = loadImage(file_game_popup_main_bg.getPath());
			game_popup_comment_bg = loadImage(file_game_popup_comment_bg.getPath());
			
			isloadImageGamePopup = true;
		}
	}
	
	//..시스템팝업 : 이미지
	public void loadImageSystemPopup(){
		// Seven system popup images, loaded at startup by loadImageStart.
		if(!isloadImageSystemPopup){
			file_system_popup_progress_bg = new File(mContext.getFileStreamPath("system_popup_progress_bg.png").getPath());
			file_system_popup_event_coupon = new File(mContext.getFileStreamPath("system_popup_event_coupon.png").getPath());
			file_system_popup_magenta_center_bg = new File(mContext.getFileStreamPath("system_popup_magenta_center_bg.png").getPath());
			file_system_popup_yellow_center_bg = new File(mContext.getFileStreamPath("system_popup_yellow_center_bg.png").getPath());
			file_system_popup_blue_center_bg = new File(mContext.getFileStreamPath("system_popup_blue_center_bg.png").getPath());
			file_system_popup_top_bg = new File(mContext.getFileStreamPath("system_popup_top_bg.png").getPath());
			file_system_popup_bottom_bg = new File(mContext.getFileStreamPath("system_popup_bottom_bg.png").getPath());
			
			system_popup_progress_bg = loadImage(file_system_popup_progress_bg.getPath());
			system_popup_event_coupon = loadImage(file_system_popup_event_coupon.getPath());
			system_popup_magenta_center_bg = loadImage(file_system_popup_magenta_center_bg.getPath());
			system_popup_yellow_center_bg = loadImage(file_system_popup_yellow_center_bg.getPath());
			system_popup_blue_center_bg = loadImage(file_system_popup_blue_center_bg.getPath());
			system_popup_top_bg = loadImage(file_system_popup_top_bg.getPath());
			system_popup_bottom_bg = loadImage(file_system_popup_bottom_bg.getPath());
			
			isloadImageSystemPopup = true;
		}
	}
	
	//..테블릿 : 이미지
	public void loadImageTablet(){
		// Five tablet images, loaded whenever loadImageStart runs for the first time.
		if(!isloadImageTablet){
			file_tablet_main_bg = new File(mContext.getFileStreamPath("tablet_main_bg.png").getPath());
			file_tablet_name_box = new File(mContext.getFileStreamPath("tablet_name_box.png").getPath());
			file_tablet_stones_box_center_b = new File(mContext.getFileStreamPath("tablet_stones_box_center_b.png").getPath());
			file_tablet_stones_box_center_w = new File(mContext.getFileStreamPath("tablet_stones_box_center_w.png").getPath());
			file_tablet_stones_box_top = new File(mContext.getFileStreamPath("tablet_stones_box_top.png").getPath());
			
			tablet_main_bg = loadImage(file_tablet_main_bg.getPath());
			tablet_name_box = loadImage(file_tablet_name_box.getPath());
			tablet_stones_box_center_b = loadImage(file_tablet_stones_box_center_b.getPath());
			tablet_stones_box_center_w = loadImage(file_tablet_stones_box_center_w.getPath());
			tablet_stones_box_top = loadImage(file_tablet_stones_box_top.getPath());
			
			isloadImageTablet = true;
		}
	}
	
	//..공지 : 이미지
	public void loadImageNotice(){
		// A group with a single image, loaded only when this method is called.
		if(!isloadImageNotice){
			file_notice_list_bg = new File(mContext.getFileStreamPath("notice_list_bg.png").getPath());
			
			notice_list_bg = loadImage(file_notice_list_bg.getPath());
			
			isloadImageNotice = true;
		}
		
		
	}
	
	/**
	 * Treats urlStr as a filesystem path and decodes it at full size into a BitmapDrawable.
	 * Returns null only if an Exception is thrown along the way.
	 */
	public Drawable loadImage(String urlStr){
		// Logs heap figures in whole megabytes before each decode. Integer division truncates: for
		// example, 3,145,727 bytes divided by 1,048,576 logs 2MB.
		Log.d("TAG","TOTAL MEMORY : "+(Runtime.getRuntime().totalMemory()/(1024*1024))+"MB");
		Log.d("TAG","MAX MEMORY : "+(Runtime.getRuntime().maxMemory()/(1024*1024))+"MB");
		Log.d("TAG","FREE MEMORY : "+(Runtime.getRuntime().freeMemory()/(1024*1024))+"MB");
		// Allocated memory is totalMemory minus freeMemory; with 52,428,800 total and 10,485,760
		// free this logs 40MB. The Runtime figures are read again for each term, so the four lines
		// come from slightly different moments.
		Log.d("TAG","ALLOCATION MEMORY : "+((Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())/(1024*1024))+"MB");
		// Writes the path being decoded to standard output for every image.
		System.out.println("loadImage url : "+urlStr);
		Drawable drawable = null;
		try {
			Bitmap bitmap = null;
			
			// decodeFile returns null, without throwing, when the file is missing or cannot be
			// decoded. No options are passed, so the bitmap keeps the image's full pixel size.
			bitmap = BitmapFactory.decodeFile(urlStr);
			// The bitmap, which may be null, is wrapped here.
			drawable = new BitmapDrawable(bitmap);
		} catch (Exception e) {
			// A caught Exception is not rethrown or logged; drawable stays null and the method
			// returns null.
			e.getStackTrace();
		}

		// Callers assign the result straight into a public field, so a null here leaves that field
		// null.
		return drawable;
	}

	
	/**
	 * Logs and decodes the same way as loadImage, then passes the bitmap and name to
	 * NinePatchChunk.create9PatchDrawable and returns the NinePatchDrawable it gives back.
	 */
	public NinePatchDrawable loadImageNinePatch(String urlStr, String name){
		Log.d("TAG","TOTAL MEMORY : "+(Runtime.getRuntime().totalMemory()/(1024*1024))+"MB");
		Log.d("TAG","MAX MEMORY : "+(Runtime.getRuntime().maxMemory()/(1024*1024))+"MB");
		Log.d("TAG","FREE MEMORY : "+(Runtime.getRuntime().freeMemory()/(1024*1024))+"MB");
		Log.d("TAG","ALLOCATION MEMORY : "+((Runtime.getRuntime().totalMemory()-Runtime.getRuntime().freeMemory())/(1024*1024))+"MB");
		// Prints the path, not the name argument.
		System.out.println("loadImage url : "+urlStr);
		NinePatchDrawable drawable = null;
		try {
			Bitmap bitmap = null;
			
			bitmap = BitmapFactory.decodeFile(urlStr);
			// Both arguments reach create9PatchDrawable as given, including a null bitmap after a
			// failed decode.
			drawable = NinePatchChunk.create9PatchDrawable(mContext, bitmap, name);
		} catch (Exception e) {
			e.getStackTrace();
		}

		// Null if decoding or create9PatchDrawable threw an Exception; otherwise whatever
		// create9PatchDrawable returned.
		return drawable;
	}
	
}
