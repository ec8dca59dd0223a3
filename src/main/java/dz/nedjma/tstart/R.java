package dz.nedjma.tstart;

public final class R {

    public static final class attr {
	public static final int cameraBearing = 2130771969;
	public static final int cameraTargetLat = 2130771970;
	public static final int cameraTargetLng = 2130771971;
	public static final int cameraTilt = 2130771972;
	public static final int cameraZoom = 2130771973;
	public static final int mapType = 2130771968;
	public static final int uiCompass = 2130771974;
	public static final int uiRotateGestures = 2130771975;
	public static final int uiScrollGestures = 2130771976;
	public static final int uiTiltGestures = 2130771977;
	public static final int uiZoomControls = 2130771978;
	public static final int uiZoomGestures = 2130771979;
	public static final int useViewLifecycle = 2130771980;
	public static final int zOrderOnTop = 2130771981;
    }

    public static final class dimen {
	public static final int activity_horizontal_margin = 2131099648;
	public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
	public static final int background = 2130837504;
	public static final int bg_android = 2130837505;
	public static final int bootcamps_1 = 2130837506;
	public static final int bootcamps_2 = 2130837507;
	public static final int box_calendrier = 2130837508;
	public static final int box_news = 2130837509;
	public static final int box_news_selected = 2130837510;
	public static final int btn_etat_2 = 2130837511;
	public static final int calendrier = 2130837512;
	public static final int conferenciers = 2130837513;
	public static final int contact = 2130837514;
	public static final int credit = 2130837515;
	public static final int cstm_bootcamps = 2130837516;
	public static final int cstm_btn = 2130837517;
	public static final int cstm_edition = 2130837518;
	public static final int cstm_interactif = 2130837519;
	public static final int cstm_news = 2130837520;
	public static final int cstm_retour_btn = 2130837521;
	public static final int deposer = 2130837522;
	public static final int edition2013_1 = 2130837523;
	public static final int edition2013_2 = 2130837524;
	public static final int empty = 2130837525;
	public static final int facebook = 2130837526;
	public static final int fade_in = 2130837527;
	public static final int fade_out = 2130837528;
	public static final int header_logo = 2130837529;
	public static final int ic_launcher = 2130837530;
	public static final int interactif_1 = 2130837531;
	public static final int interactif_2 = 2130837532;
	public static final int item_selector = 2130837533;
	public static final int lieu = 2130837534;
	public static final int list_selector = 2130837535;
	public static final int loading = 2130837536;
	public static final int marker_last = 2130837537;
	public static final int marker_next = 2130837538;
	public static final int marker_proch = 2130837539;
	public static final int menu_bg = 2130837540;
	public static final int news_1 = 2130837541;
	public static final int news_2 = 2130837542;
	public static final int participer = 2130837543;
	public static final int presentation = 2130837544;
	public static final int presentation_1 = 2130837545;
	public static final int presentation_2 = 2130837546;
	public static final int retour = 2130837547;
	public static final int retour_2 = 2130837548;
	public static final int row = 2130837549;
	public static final int selected = 2130837550;
	public static final int top_bar_calendrier = 2130837551;
	public static final int top_bar_conf = 2130837552;
	public static final int top_bar_credit = 2130837553;
	public static final int top_bar_lieu = 2130837554;
	public static final int top_bar_news = 2130837555;
	public static final int top_bar_participer = 2130837556;
	public static final int top_bar_presentation = 2130837557;
	public static final int top_bar_small = 2130837558;
	public static final int top_bar_tweets = 2130837559;
	public static final int top_bar_videos = 2130837560;
	public static final int tweets = 2130837561;
	public static final int twiter_icon = 2130837562;
	public static final int update_arrow = 2130837563;
	public static final int videos = 2130837564;
    }

    public static final class id {
	public static final int articleContent = 2130968583;
	public static final int articlelayout = 2130968582;
	public static final int bootcamps = 2130968621;
	public static final int browserlayout = 2130968588;
	public static final int calendrierbtn = 2130968586;
	public static final int calendrierlist = 2130968591;
	public static final int conferenciersbtn = 2130968587;
	public static final int contactbtn = 2130968596;
	public static final int credit_webview = 2130968597;
	public static final int creditbtn = 2130968613;
	public static final int date = 2130968581;
	public static final int deposerbtn = 2130968616;
	public static final int desc = 2130968603;
	public static final int edition2013 = 2130968620;
	public static final int facebookbtn = 2130968607;
	public static final int header_tstart = 2130968584;
	public static final int hybrid = 2130968580;
	public static final int imageViewListView = 2130968610;
	public static final int img = 2130968593;
	public static final int interactif = 2130968623;
	public static final int lieu = 2130968602;
	public static final int lieubtn = 2130968585;
	public static final int linearLayout1 = 2130968600;
	public static final int linearLayout2 = 2130968601;
	public static final int linearLayoutListView = 2130968609;
	public static final int listcalendr = 2130968604;
	public static final int map = 2130968615;
	public static final int message = 2130968611;
	public static final int news = 2130968622;
	public static final int news_image = 2130968594;
	public static final int newslist = 2130968595;
	public static final int nom = 2130968592;
	public static final int none = 2130968576;
	public static final int normal = 2130968577;
	public static final int openttwitterbtn = 2130968624;
	public static final int participer_webview = 2130968617;
	public static final int participerbtn = 2130968614;
	public static final int presentation_webview = 2130968618;
	public static final int presentationbtn = 2130968612;
	public static final int progressBar1 = 2130968619;
	public static final int retourbtn = 2130968590;
	public static final int satellite = 2130968578;
	public static final int terrain = 2130968579;
	public static final int text = 2130968599;
	public static final int title = 2130968598;
	public static final int tweetsbtn = 2130968608;
	public static final int videosbtn = 2130968606;
	public static final int viewpager = 16842752;
	public static final int webView1 = 2130968605;
	public static final int webview = 2130968589;
    }

    public static final class layout {
	public static final int article = 2130903040;
	public static final int bootcamps = 2130903041;
	public static final int browser = 2130903042;
	public static final int calendrier = 2130903043;
	public static final int calendrier_list_item = 2130903044;
	public static final int circle_layout = 2130903045;
	public static final int conf_list_item = 2130903046;
	public static final int conferenciers = 2130903047;
	public static final int credit = 2130903048;
	public static final int custom_item = 2130903049;
	public static final int detail_calendrier = 2130903050;
	public static final int detail_conf = 2130903051;
	public static final int interactif = 2130903052;
	public static final int linearlayoutlistview = 2130903053;
	public static final int main = 2130903054;
	public static final int maps2 = 2130903055;
	public static final int news = 2130903056;
	public static final int participer = 2130903057;
	public static final int presentation = 2130903058;
	public static final int splashscreen = 2130903059;
	public static final int submenu = 2130903060;
	public static final int twitter = 2130903061;
	public static final int twitter_list_item = 2130903062;
	public static final int videos = 2130903063;
    }

    public static final class menu {
	public static final int main = 2131230720;
    }

    public static final class string {
	public static final int app_name = 2131034129;
	public static final int auth_client_availability_notification_title = 2131034126;
	public static final int auth_client_play_services_err_notification_msg = 2131034127;
	public static final int auth_client_requested_by_msg = 2131034128;
	public static final int common_google_play_services_enable_button = 2131034118;
	public static final int common_google_play_services_enable_text = 2131034117;
	public static final int common_google_play_services_enable_title = 2131034116;
	public static final int common_google_play_services_install_button = 2131034115;
	public static final int common_google_play_services_install_text_phone = 2131034113;
	public static final int common_google_play_services_install_text_tablet = 2131034114;
	public static final int common_google_play_services_install_title = 2131034112;
	public static final int common_google_play_services_unknown_issue = 2131034121;
	public static final int common_google_play_services_unsupported_text = 2131034123;
	public static final int common_google_play_services_unsupported_title = 2131034122;
	public static final int common_google_play_services_update_button = 2131034124;
	public static final int common_google_play_services_update_text = 2131034120;
	public static final int common_google_play_services_update_title = 2131034119;
	public static final int common_signin_button_text_long = 2131034125;
    }

    public static final class style {
	public static final int AppBaseTheme = 2131165184;
	public static final int AppTheme = 2131165185;
	public static final int bootcampsstyle = 2131165188;
	public static final int btnStyle = 2131165186;
	public static final int editionstyle = 2131165187;
	public static final int interactifstyle = 2131165190;
	public static final int listStyle = 2131165192;
	public static final int newsStyle = 2131165189;
	public static final int retourstyle = 2131165191;
    }

    public static final class styleable {
	public static final int MapAttrs_cameraBearing = 1;
	public static final int MapAttrs_cameraTargetLat = 2;
	public static final int MapAttrs_cameraTargetLng = 3;
	public static final int MapAttrs_cameraTilt = 4;
	public static final int MapAttrs_cameraZoom = 5;
	public static final int MapAttrs_mapType = 0;
	public static final int MapAttrs_uiCompass = 6;
	public static final int MapAttrs_uiRotateGestures = 7;
	public static final int MapAttrs_uiScrollGestures = 8;
	public static final int MapAttrs_uiTiltGestures = 9;
	public static final int MapAttrs_uiZoomControls = 10;
	public static final int MapAttrs_uiZoomGestures = 11;
	public static final int MapAttrs_useViewLifecycle = 12;
	public static final int MapAttrs_zOrderOnTop = 13;
	public static final int[] MapAttrs = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
		2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981 };
    }
}
