package com.alrevex;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static int fade_in = 2130771996;

    public static int fade_out = 2130771997;

    public static int fall_down = 2130771998;

    public static int layout_fall_down = 2130772000;
  }

  public static final class array {
    private array() {}

    public static int allowinsecures = 2130903040;

    public static int bypass_private_ip_address = 2130903041;

    public static int core_loglevel = 2130903042;

    public static int flows = 2130903043;

    public static int header_type_kcp_and_quic = 2130903044;

    public static int header_type_tcp = 2130903045;

    public static int language_select = 2130903046;

    public static int language_select_value = 2130903047;

    public static int mode_entries = 2130903048;

    public static int mode_type_grpc = 2130903049;

    public static int mode_value = 2130903050;

    public static int networks = 2130903051;

    public static int routing_domain_strategy = 2130903052;

    public static int routing_mode = 2130903053;

    public static int routing_mode_value = 2130903054;

    public static int routing_tag = 2130903055;

    public static int securitys = 2130903056;

    public static int share_method = 2130903057;

    public static int share_sub_method = 2130903058;

    public static int ss_securitys = 2130903059;

    public static int streamsecurity_alpn = 2130903060;

    public static int streamsecurity_utls = 2130903061;

    public static int streamsecuritys = 2130903062;

    public static int streamsecurityxs = 2130903063;
  }

  public static final class attr {
    private attr() {}

    public static int colorMainBg = 2130968841;

    public static int colorMainText = 2130968842;
  }

  public static final class bool {
    private bool() {}

    public static int config_materialPreferenceIconSpaceReserved = 2131034114;
  }

  public static final class color {
    private color() {}

    public static int center = 2131099697;

    public static int colorAccent = 2131099698;

    public static int colorBg = 2131099699;

    public static int colorBg2 = 2131099700;

    public static int colorBlack = 2131099701;

    public static int colorPing = 2131099702;

    public static int colorPingRed = 2131099703;

    public static int colorPrimary = 2131099704;

    public static int colorPrimaryDark = 2131099705;

    public static int colorSelected = 2131099706;

    public static int colorSubscription = 2131099707;

    public static int colorText = 2131099708;

    public static int colorUnselected = 2131099709;

    public static int colorWhite = 2131099710;

    public static int color_highlight_material = 2131099711;

    public static int connectingColor = 2131099723;

    public static int ic_banner_background = 2131099772;

    public static int ic_launcher_background = 2131099773;

    public static int md_theme_dark_background = 2131100345;

    public static int md_theme_dark_error = 2131100346;

    public static int md_theme_dark_errorContainer = 2131100347;

    public static int md_theme_dark_inverseOnSurface = 2131100348;

    public static int md_theme_dark_inversePrimary = 2131100349;

    public static int md_theme_dark_inverseSurface = 2131100350;

    public static int md_theme_dark_onBackground = 2131100351;

    public static int md_theme_dark_onError = 2131100352;

    public static int md_theme_dark_onErrorContainer = 2131100353;

    public static int md_theme_dark_onPrimary = 2131100354;

    public static int md_theme_dark_onPrimaryContainer = 2131100355;

    public static int md_theme_dark_onSecondary = 2131100356;

    public static int md_theme_dark_onSecondaryContainer = 2131100357;

    public static int md_theme_dark_onSurface = 2131100358;

    public static int md_theme_dark_onSurfaceVariant = 2131100359;

    public static int md_theme_dark_onTertiary = 2131100360;

    public static int md_theme_dark_onTertiaryContainer = 2131100361;

    public static int md_theme_dark_outline = 2131100362;

    public static int md_theme_dark_outlineVariant = 2131100363;

    public static int md_theme_dark_primary = 2131100364;

    public static int md_theme_dark_primaryContainer = 2131100365;

    public static int md_theme_dark_scrim = 2131100366;

    public static int md_theme_dark_secondary = 2131100367;

    public static int md_theme_dark_secondaryContainer = 2131100368;

    public static int md_theme_dark_shadow = 2131100369;

    public static int md_theme_dark_surface = 2131100370;

    public static int md_theme_dark_surfaceTint = 2131100371;

    public static int md_theme_dark_surfaceVariant = 2131100372;

    public static int md_theme_dark_tertiary = 2131100373;

    public static int md_theme_dark_tertiaryContainer = 2131100374;

    public static int md_theme_light_background = 2131100375;

    public static int md_theme_light_error = 2131100376;

    public static int md_theme_light_errorContainer = 2131100377;

    public static int md_theme_light_inverseOnSurface = 2131100378;

    public static int md_theme_light_inversePrimary = 2131100379;

    public static int md_theme_light_inverseSurface = 2131100380;

    public static int md_theme_light_onBackground = 2131100381;

    public static int md_theme_light_onError = 2131100382;

    public static int md_theme_light_onErrorContainer = 2131100383;

    public static int md_theme_light_onPrimary = 2131100384;

    public static int md_theme_light_onPrimaryContainer = 2131100385;

    public static int md_theme_light_onSecondary = 2131100386;

    public static int md_theme_light_onSecondaryContainer = 2131100387;

    public static int md_theme_light_onSurface = 2131100388;

    public static int md_theme_light_onSurfaceVariant = 2131100389;

    public static int md_theme_light_onTertiary = 2131100390;

    public static int md_theme_light_onTertiaryContainer = 2131100391;

    public static int md_theme_light_outline = 2131100392;

    public static int md_theme_light_outlineVariant = 2131100393;

    public static int md_theme_light_primary = 2131100394;

    public static int md_theme_light_primaryContainer = 2131100395;

    public static int md_theme_light_scrim = 2131100396;

    public static int md_theme_light_secondary = 2131100397;

    public static int md_theme_light_secondaryContainer = 2131100398;

    public static int md_theme_light_shadow = 2131100399;

    public static int md_theme_light_surface = 2131100400;

    public static int md_theme_light_surfaceTint = 2131100401;

    public static int md_theme_light_surfaceVariant = 2131100402;

    public static int md_theme_light_tertiary = 2131100403;

    public static int md_theme_light_tertiaryContainer = 2131100404;

    public static int seed = 2131100478;

    public static int veryLightGreen = 2131100487;

    public static int white = 2131100488;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int bypass_list_header_height = 2131165270;

    public static int connection_test_height = 2131165282;

    public static int edit_height = 2131165334;

    public static int layout_margin_right_height = 2131165348;

    public static int layout_margin_spacing = 2131165349;

    public static int layout_margin_top_height = 2131165350;

    public static int nav_header_height = 2131165965;

    public static int nav_header_vertical_spacing = 2131165966;

    public static int png_height = 2131165982;

    public static int preference_category_padding_start = 2131165983;

    public static int server_height = 2131165991;
  }

  public static final class drawable {
    private drawable() {}

    public static int ic_action_done = 2131232252;

    public static int ic_add_white_24dp = 2131232253;

    public static int ic_attach_money_black_24dp = 2131232256;

    public static int ic_attach_money_white_24dp = 2131232257;

    public static int ic_close_grey_800_24dp = 2131232260;

    public static int ic_cloud_download_white_24dp = 2131232261;

    public static int ic_copy_white = 2131232262;

    public static int ic_delete_black_24dp = 2131232263;

    public static int ic_delete_white_24dp = 2131232264;

    public static int ic_description_black_24dp = 2131232265;

    public static int ic_description_white_24dp = 2131232266;

    public static int ic_edit_black_24dp = 2131232267;

    public static int ic_fab_check = 2131232268;

    public static int ic_feedback_white_24dp = 2131232269;

    public static int ic_file_white_24dp = 2131232270;

    public static int ic_image_photo = 2131232271;

    public static int ic_info_black_24dp = 2131232272;

    public static int ic_launcher_background = 2131232274;

    public static int ic_logcat_white_24dp = 2131232275;

    public static int ic_outline_filter_alt_white_24 = 2131232283;

    public static int ic_qu_scan_black_24dp = 2131232284;

    public static int ic_qu_settings_black_24dp = 2131232285;

    public static int ic_qu_switch_black_24dp = 2131232286;

    public static int ic_rounded_corner_grey = 2131232287;

    public static int ic_rounded_corner_theme = 2131232288;

    public static int ic_save_white_24dp = 2131232289;

    public static int ic_scan_black_24dp = 2131232290;

    public static int ic_select_all_white_24dp = 2131232292;

    public static int ic_settings_white_24dp = 2131232293;

    public static int ic_share_black_24dp = 2131232294;

    public static int ic_share_white_24dp = 2131232295;

    public static int ic_shortcut_background = 2131232296;

    public static int ic_stat_direct = 2131232297;

    public static int ic_stat_name = 2131232298;

    public static int ic_stat_proxy = 2131232299;

    public static int ic_subscriptions_black_24dp = 2131232300;

    public static int ic_subscriptions_white_24dp = 2131232301;

    public static int ic_whatshot_black_24dp = 2131232302;

    public static int ic_whatshot_white_24dp = 2131232303;

    public static int ic_xray__update = 2131232304;

    public static int ic_xray_dots = 2131232305;

    public static int ic_xray_fast = 2131232306;

    public static int ic_xray_goo = 2131232307;

    public static int ic_xray_menu = 2131232308;

    public static int ic_xray_notif = 2131232309;

    public static int ic_xray_notif2 = 2131232310;

    public static int ic_xray_notifications_off = 2131232311;

    public static int ic_xray_privacy = 2131232312;

    public static int ic_xray_selected = 2131232313;

    public static int ic_xray_speed = 2131232314;

    public static int ic_xray_speed2 = 2131232315;

    public static int ic_xray_star = 2131232316;

    public static int ic_xray_support = 2131232317;

    public static int ic_xray_switch = 2131232318;

    public static int ic_xray_telegram = 2131232319;

    public static int ic_xray_update = 2131232320;

    public static int icon_simple = 2131232321;

    public static int nav_header_bg = 2131232441;

    public static int rec_bg = 2131232484;

    public static int side_nav_bar = 2131232497;

    public static int xray_two_bottom_corner = 2131232547;
  }

  public static final class id {
    private id() {}

    public static int DisconnectAnim = 2131296260;

    public static int ad_advertiser = 2131296328;

    public static int ad_app_icon = 2131296329;

    public static int ad_body = 2131296330;

    public static int ad_call_to_action = 2131296331;

    public static int ad_frame = 2131296332;

    public static int ad_headline = 2131296333;

    public static int ad_media = 2131296334;

    public static int ad_stars = 2131296335;

    public static int add_config = 2131296337;

    public static int add_file = 2131296338;

    public static int appBarLayout = 2131296351;

    public static int appbarlayout = 2131296352;

    public static int asset_name = 2131296355;

    public static int asset_properties = 2131296356;

    public static int btnAgree = 2131296379;

    public static int btnConnect = 2131296380;

    public static int btnRate = 2131296381;

    public static int card = 2131296387;

    public static int cardServers = 2131296388;

    public static int card_view = 2131296389;

    public static int check_box = 2131296399;

    public static int chk_enable = 2131296402;

    public static int circularProgressIndicator = 2131296405;

    public static int clear_all = 2131296406;

    public static int close_icon_button = 2131296411;

    public static int collapsingtoolbarlayout = 2131296414;

    public static int coordinator = 2131296423;

    public static int copy_all = 2131296424;

    public static int default_rules = 2131296438;

    public static int del_all_config = 2131296439;

    public static int del_config = 2131296440;

    public static int del_duplicate_config = 2131296441;

    public static int del_invalid_config = 2131296442;

    public static int del_routing = 2131296443;

    public static int disconnectAnim2 = 2131296459;

    public static int disconnectLayout = 2131296460;

    public static int download_file = 2131296462;

    public static int drag_handle = 2131296471;

    public static int drawer_layout = 2131296472;

    public static int et_keyword = 2131296488;

    public static int et_public_key = 2131296489;

    public static int et_short_id = 2131296490;

    public static int et_sni = 2131296491;

    public static int et_spider_x = 2131296492;

    public static int export_all = 2131296496;

    public static int export_proxy_app = 2131296497;

    public static int feedback = 2131296499;

    public static int filter_config = 2131296504;

    public static int group_id2 = 2131296523;

    public static int group_main = 2131296524;

    public static int icon = 2131296534;

    public static int imageFlag = 2131296542;

    public static int imageIsSelected = 2131296543;

    public static int imageView2 = 2131296544;

    public static int import_clipboard = 2131296546;

    public static int import_config_custom_clipboard = 2131296547;

    public static int import_config_custom_local = 2131296548;

    public static int import_config_custom_url = 2131296549;

    public static int import_config_custom_url_scan = 2131296550;

    public static int import_manually_socks = 2131296551;

    public static int import_manually_ss = 2131296552;

    public static int import_manually_trojan = 2131296553;

    public static int import_manually_vless = 2131296554;

    public static int import_manually_vmess = 2131296555;

    public static int import_proxy_app = 2131296556;

    public static int import_qrcode = 2131296557;

    public static int info_container = 2131296561;

    public static int item_bg = 2131296566;

    public static int item_cardview = 2131296567;

    public static int iv_qcode = 2131296569;

    public static int l1 = 2131296572;

    public static int l2 = 2131296573;

    public static int l3 = 2131296574;

    public static int l4 = 2131296575;

    public static int l5 = 2131296576;

    public static int l6 = 2131296577;

    public static int l7 = 2131296578;

    public static int l8 = 2131296579;

    public static int layout_edit = 2131296582;

    public static int layout_indicator = 2131296583;

    public static int layout_remove = 2131296584;

    public static int layout_share = 2131296585;

    public static int layout_switch = 2131296586;

    public static int linGetPing = 2131296591;

    public static int lin_ads = 2131296592;

    public static int logcat = 2131296599;

    public static int materialCardView2 = 2131296607;

    public static int name = 2131296664;

    public static int nav_view = 2131296665;

    public static int package_name = 2131296704;

    public static int ping_all = 2131296717;

    public static int placeholder = 2131296718;

    public static int privacy = 2131296726;

    public static int progress = 2131296727;

    public static int progressConnection = 2131296728;

    public static int promotion = 2131296731;

    public static int rate_app = 2131296733;

    public static int real_ping_all = 2131296735;

    public static int root = 2131296746;

    public static int save_config = 2131296750;

    public static int save_routing = 2131296753;

    public static int scan_append = 2131296756;

    public static int scan_code = 2131296757;

    public static int scan_replace = 2131296758;

    public static int search_view = 2131296774;

    public static int select_all = 2131296778;

    public static int select_photo = 2131296780;

    public static int select_proxy_app = 2131296781;

    public static int service_restart = 2131296784;

    public static int settings = 2131296785;

    public static int share_vpn = 2131296786;

    public static int sheet = 2131296789;

    public static int sideRecyclerView = 2131296794;

    public static int slide_sheet_bah = 2131296799;

    public static int sort_by_test_results = 2131296805;

    public static int sp_allow_insecure = 2131296807;

    public static int sp_stream_alpn = 2131296808;

    public static int sp_stream_fingerprint = 2131296809;

    public static int sp_stream_security = 2131296810;

    public static int sp_subscriptionId = 2131296811;

    public static int standard_bottom_sheet = 2131296825;

    public static int sub_setting = 2131296835;

    public static int sub_update = 2131296836;

    public static int successAnim = 2131296839;

    public static int successLayout = 2131296840;

    public static int tel_channel = 2131296857;

    public static int textConnectionStatus = 2131296860;

    public static int textConnectionStatus2 = 2131296861;

    public static int textDisconnect = 2131296862;

    public static int textInfo = 2131296864;

    public static int textPercentage = 2131296865;

    public static int textSelectedServer = 2131296866;

    public static int textSelectedServerName = 2131296867;

    public static int textView = 2131296872;

    public static int textView3 = 2131296873;

    public static int textView4 = 2131296874;

    public static int textView5 = 2131296875;

    public static int text_wait = 2131296879;

    public static int toolbar = 2131296891;

    public static int tv_name = 2131296903;

    public static int tv_statistics = 2131296904;

    public static int tv_subscription = 2131296905;

    public static int tv_test_result = 2131296906;

    public static int tv_type = 2131296907;

    public static int tv_url = 2131296908;

    public static int update_app = 2131296913;

    public static int user_asset_setting = 2131296915;

    public static int version = 2131296916;

    public static int vertically_scrolling_side_sheet_container = 2131296918;

    public static int viewConnection = 2131296919;

    public static int waitLayout = 2131296928;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main2 = 2131492892;

    public static int activity_privacy_policy = 2131492893;

    public static int activity_spalsh = 2131492894;

    public static int ad_unified = 2131492895;

    public static int check_connection_sheet = 2131492899;

    public static int dialog_config_filter = 2131492916;

    public static int item_qrcode = 2131492919;

    public static int item_recycler_bypass_list = 2131492920;

    public static int item_recycler_footer = 2131492921;

    public static int item_recycler_main = 2131492922;

    public static int item_recycler_main2 = 2131492923;

    public static int item_recycler_sub_setting = 2131492924;

    public static int item_recycler_user_asset = 2131492925;

    public static int nav_header = 2131492977;

    public static int nav_toolbar = 2131492978;

    public static int nav_view = 2131492979;

    public static int preference_with_help_link = 2131493011;

    public static int privacy_content = 2131493012;

    public static int rate_sheet = 2131493013;

    public static int servers_side = 2131493017;

    public static int tls_layout = 2131493019;

    public static int widget_switch = 2131493020;

    public static int xray_switch = 2131493021;
  }

  public static final class menu {
    private menu() {}

    public static int action_server = 2131623936;

    public static int action_sub_setting = 2131623937;

    public static int menu_asset = 2131623938;

    public static int menu_bypass_list = 2131623939;

    public static int menu_drawer = 2131623940;

    public static int menu_logcat = 2131623941;

    public static int menu_main = 2131623942;

    public static int menu_routing = 2131623943;

    public static int menu_scanner = 2131623944;

    public static int xray_menu_drawer = 2131623945;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;

    public static int ic_launcher_foreground = 2131689473;

    public static int ic_launcher_round = 2131689474;
  }

  public static final class raw {
    private raw() {}

    public static int circle_progress = 2131820544;

    public static int connection_progress = 2131820545;

    public static int disconnect_progress = 2131820546;

    public static int licenses = 2131820548;

    public static int sleep_progress = 2131820549;

    public static int splash_progress = 2131820550;

    public static int sq_progress = 2131820551;

    public static int success = 2131820552;
  }

  public static final class string {
    private string() {}

    public static int agree_and_continue = 2131886107;

    public static int app_name = 2131886109;

    public static int app_tile_first_use = 2131886110;

    public static int app_tile_name = 2131886111;

    public static int app_widget_name = 2131886112;

    public static int cancel = 2131886120;

    public static int check_for_update = 2131886124;

    public static int click = 2131886126;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131886127;

    public static int connect_again = 2131886146;

    public static int connect_again_to_vpn = 2131886147;

    public static int connected = 2131886148;

    public static int connected_to = 2131886149;

    public static int connecting = 2131886150;

    public static int connecting_to = 2131886151;

    public static int connection_charged = 2131886152;

    public static int connection_connected = 2131886153;

    public static int connection_not_connected = 2131886154;

    public static int connection_test_available = 2131886155;

    public static int connection_test_error = 2131886156;

    public static int connection_test_error_status_code = 2131886157;

    public static int connection_test_fail = 2131886158;

    public static int connection_test_pending = 2131886159;

    public static int connection_test_testing = 2131886160;

    public static int default_web_client_id = 2131886163;

    public static int del_config_comfirm = 2131886164;

    public static int disconnect = 2131886165;

    public static int disconnected = 2131886166;

    public static int disconnecting = 2131886167;

    public static int error = 2131886168;

    public static int filter_config_all = 2131886178;

    public static int gcm_defaultSenderId = 2131886179;

    public static int get_information = 2131886180;

    public static int google_api_key = 2131886181;

    public static int google_app_id = 2131886182;

    public static int google_crash_reporting_api_key = 2131886183;

    public static int google_storage_bucket = 2131886184;

    public static int hamrah = 2131886185;

    public static int hamrahMessage = 2131886186;

    public static int import_subscription_failure = 2131886189;

    public static int import_subscription_success = 2131886190;

    public static int inProgress = 2131886191;

    public static int internet_connection = 2131886192;

    public static int internet_connection_check = 2131886193;

    public static int intro = 2131886194;

    public static int locations = 2131886196;

    public static int logcat_clear = 2131886197;

    public static int logcat_copy = 2131886198;

    public static int menu_item_add_config = 2131886237;

    public static int menu_item_add_file = 2131886238;

    public static int menu_item_del_config = 2131886239;

    public static int menu_item_download_file = 2131886240;

    public static int menu_item_export_proxy_app = 2131886241;

    public static int menu_item_import_config_clipboard = 2131886242;

    public static int menu_item_import_config_custom = 2131886243;

    public static int menu_item_import_config_custom_clipboard = 2131886244;

    public static int menu_item_import_config_custom_local = 2131886245;

    public static int menu_item_import_config_custom_url = 2131886246;

    public static int menu_item_import_config_custom_url_scan = 2131886247;

    public static int menu_item_import_config_manually_socks = 2131886248;

    public static int menu_item_import_config_manually_ss = 2131886249;

    public static int menu_item_import_config_manually_trojan = 2131886250;

    public static int menu_item_import_config_manually_vless = 2131886251;

    public static int menu_item_import_config_manually_vmess = 2131886252;

    public static int menu_item_import_config_qrcode = 2131886253;

    public static int menu_item_import_proxy_app = 2131886254;

    public static int menu_item_save_config = 2131886255;

    public static int menu_item_search = 2131886256;

    public static int menu_item_select_all = 2131886257;

    public static int menu_item_select_proxy_app = 2131886258;

    public static int migration_fail = 2131886259;

    public static int migration_success = 2131886260;

    public static int msg_dialog_progress = 2131886261;

    public static int msg_downloading_content = 2131886262;

    public static int msg_enter_keywords = 2131886263;

    public static int navigation_drawer_close = 2131886329;

    public static int navigation_drawer_open = 2131886330;

    public static int no = 2131886331;

    public static int not_connected = 2131886332;

    public static int notification_action_more = 2131886334;

    public static int notification_action_stop_v2ray = 2131886335;

    public static int now_you_are_connected_to_the_best_server = 2131886339;

    public static int ok = 2131886347;

    public static int please_connect_the_vpn_first = 2131886353;

    public static int please_first_disconnect_the_vpn = 2131886354;

    public static int please_rate = 2131886355;

    public static int please_update = 2131886356;

    public static int please_wait = 2131886357;

    public static int policyPath = 2131886358;

    public static int privacy = 2131886360;

    public static int privacy_policy = 2131886361;

    public static int project_id = 2131886362;

    public static int rate = 2131886363;

    public static int rate_app = 2131886364;

    public static int routing_settings_default_rules = 2131886365;

    public static int routing_settings_delete = 2131886366;

    public static int routing_settings_save = 2131886367;

    public static int routing_settings_scan_append = 2131886368;

    public static int routing_settings_scan_replace = 2131886369;

    public static int routing_settings_tips = 2131886370;

    public static int routing_settings_title = 2131886371;

    public static int selected_location = 2131886383;

    public static int serverNotWorking = 2131886384;

    public static int server_customize_config = 2131886385;

    public static int server_lab_address = 2131886386;

    public static int server_lab_address3 = 2131886387;

    public static int server_lab_allow_insecure = 2131886388;

    public static int server_lab_alterid = 2131886389;

    public static int server_lab_content = 2131886390;

    public static int server_lab_encryption = 2131886391;

    public static int server_lab_flow = 2131886392;

    public static int server_lab_head_type = 2131886393;

    public static int server_lab_id = 2131886394;

    public static int server_lab_id3 = 2131886395;

    public static int server_lab_id4 = 2131886396;

    public static int server_lab_mode_type = 2131886397;

    public static int server_lab_more_function = 2131886398;

    public static int server_lab_need_inbound = 2131886399;

    public static int server_lab_network = 2131886400;

    public static int server_lab_path = 2131886401;

    public static int server_lab_port = 2131886402;

    public static int server_lab_port3 = 2131886403;

    public static int server_lab_public_key = 2131886404;

    public static int server_lab_remarks = 2131886405;

    public static int server_lab_request_host = 2131886406;

    public static int server_lab_request_host6 = 2131886407;

    public static int server_lab_security = 2131886408;

    public static int server_lab_security3 = 2131886409;

    public static int server_lab_security4 = 2131886410;

    public static int server_lab_short_id = 2131886411;

    public static int server_lab_sni = 2131886412;

    public static int server_lab_spider_x = 2131886413;

    public static int server_lab_stream_alpn = 2131886414;

    public static int server_lab_stream_fingerprint = 2131886415;

    public static int server_lab_stream_security = 2131886416;

    public static int share_app = 2131886417;

    public static int smart_location_best_server = 2131886420;

    public static int star_review = 2131886421;

    public static int sub_setting_enable = 2131886423;

    public static int sub_setting_remarks = 2131886424;

    public static int sub_setting_url = 2131886425;

    public static int summary_pref_allow_insecure = 2131886427;

    public static int summary_pref_confirm_remove = 2131886428;

    public static int summary_pref_domestic_dns = 2131886429;

    public static int summary_pref_fake_dns_enabled = 2131886430;

    public static int summary_pref_feedback = 2131886431;

    public static int summary_pref_http_port = 2131886432;

    public static int summary_pref_local_dns_enabled = 2131886433;

    public static int summary_pref_local_dns_port = 2131886434;

    public static int summary_pref_mux_enabled = 2131886435;

    public static int summary_pref_per_app_proxy = 2131886436;

    public static int summary_pref_prefer_ipv6 = 2131886437;

    public static int summary_pref_promotion = 2131886438;

    public static int summary_pref_proxy_sharing_enabled = 2131886439;

    public static int summary_pref_remote_dns = 2131886440;

    public static int summary_pref_sniffing_enabled = 2131886441;

    public static int summary_pref_socks_port = 2131886442;

    public static int summary_pref_speed_enabled = 2131886443;

    public static int summary_pref_start_scan_immediate = 2131886444;

    public static int summary_pref_tg_group = 2131886445;

    public static int support = 2131886446;

    public static int switch_bypass_apps_mode = 2131886447;

    public static int tasker_setting_confirm = 2131886448;

    public static int tasker_start_service = 2131886449;

    public static int telegram_channel = 2131886450;

    public static int title_advanced = 2131886451;

    public static int title_core_loglevel = 2131886452;

    public static int title_del_all_config = 2131886453;

    public static int title_del_duplicate_config = 2131886454;

    public static int title_del_duplicate_config_count = 2131886455;

    public static int title_del_invalid_config = 2131886456;

    public static int title_export_all = 2131886457;

    public static int title_file_chooser = 2131886458;

    public static int title_filter_config = 2131886459;

    public static int title_language = 2131886460;

    public static int title_logcat = 2131886461;

    public static int title_mode = 2131886462;

    public static int title_mode_help = 2131886463;

    public static int title_ping_all_server = 2131886464;

    public static int title_pref_allow_insecure = 2131886465;

    public static int title_pref_confirm_remove = 2131886466;

    public static int title_pref_domestic_dns = 2131886467;

    public static int title_pref_fake_dns_enabled = 2131886468;

    public static int title_pref_feedback = 2131886469;

    public static int title_pref_http_port = 2131886470;

    public static int title_pref_local_dns_enabled = 2131886471;

    public static int title_pref_local_dns_port = 2131886472;

    public static int title_pref_mux_enabled = 2131886473;

    public static int title_pref_per_app_proxy = 2131886474;

    public static int title_pref_prefer_ipv6 = 2131886475;

    public static int title_pref_promotion = 2131886476;

    public static int title_pref_proxy_sharing_enabled = 2131886477;

    public static int title_pref_remote_dns = 2131886478;

    public static int title_pref_routing = 2131886479;

    public static int title_pref_routing_custom = 2131886480;

    public static int title_pref_routing_domain_strategy = 2131886481;

    public static int title_pref_routing_mode = 2131886482;

    public static int title_pref_sniffing_enabled = 2131886483;

    public static int title_pref_socks_port = 2131886484;

    public static int title_pref_speed_enabled = 2131886485;

    public static int title_pref_start_scan_immediate = 2131886486;

    public static int title_pref_vpn_dns = 2131886487;

    public static int title_real_ping_all_server = 2131886488;

    public static int title_server = 2131886489;

    public static int title_service_restart = 2131886490;

    public static int title_settings = 2131886491;

    public static int title_sort_by_test_results = 2131886492;

    public static int title_sub_setting = 2131886493;

    public static int title_sub_update = 2131886494;

    public static int title_ui_settings = 2131886495;

    public static int title_user_asset_setting = 2131886496;

    public static int title_vpn_settings = 2131886497;

    public static int toast_asset_copy_failed = 2131886498;

    public static int toast_config_file_invalid = 2131886499;

    public static int toast_decoding_failed = 2131886500;

    public static int toast_failure = 2131886501;

    public static int toast_incorrect_protocol = 2131886502;

    public static int toast_invalid_url = 2131886503;

    public static int toast_malformed_josn = 2131886504;

    public static int toast_none_data = 2131886505;

    public static int toast_none_data_clipboard = 2131886506;

    public static int toast_permission_denied = 2131886507;

    public static int toast_require_file_manager = 2131886508;

    public static int toast_services_failure = 2131886509;

    public static int toast_services_start = 2131886510;

    public static int toast_services_stop = 2131886511;

    public static int toast_services_success = 2131886512;

    public static int toast_success = 2131886513;

    public static int toast_tg_app_not_found = 2131886514;

    public static int toast_warning_pref_proxysharing_short = 2131886515;

    public static int try_again = 2131886516;

    public static int update = 2131886517;

    public static int updatePing = 2131886518;

    public static int yes = 2131886522;

    public static int you_are_connecting_to_the_best_server = 2131886523;

    public static int your_charge_is_over = 2131886524;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131951627;

    public static int AppTheme_AdAttribution = 2131951628;

    public static int AppTheme_AppBarOverlay = 2131951629;

    public static int AppTheme_PopupOverlay = 2131951630;

    public static int AppTheme_Splash = 2131951631;

    public static int Circular = 2131951912;

    public static int DialogTheme = 2131951913;

    public static int ModalBottomSheet = 2131951934;

    public static int ModalBottomSheetDialog = 2131951935;

    public static int Widget_Material3_CircularProgressIndicator_ExtraSmall = 2131952543;

    public static int twoCornerRounded = 2131952781;

    public static int xrayMenuTextStyle = 2131952782;
  }

  public static final class xml {
    private xml() {}

    public static int app_widget_provider = 2132082688;

    public static int pref_settings = 2132082690;

    public static int shortcuts = 2132082691;
  }
}
