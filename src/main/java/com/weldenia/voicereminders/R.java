package com.weldenia.voicereminders;

public final class R {

    public static final class array {
        public static final int repeatarray = 2131427328;
        public static final int repeatvaluearray = 2131427329;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099661;
        public static final int common_signin_btn_dark_text_default = 2131099652;
        public static final int common_signin_btn_dark_text_disabled = 2131099654;
        public static final int common_signin_btn_dark_text_focused = 2131099655;
        public static final int common_signin_btn_dark_text_pressed = 2131099653;
        public static final int common_signin_btn_default_background = 2131099660;
        public static final int common_signin_btn_light_text_default = 2131099656;
        public static final int common_signin_btn_light_text_disabled = 2131099658;
        public static final int common_signin_btn_light_text_focused = 2131099659;
        public static final int common_signin_btn_light_text_pressed = 2131099657;
        public static final int common_signin_btn_text_dark = 2131099669;
        public static final int common_signin_btn_text_light = 2131099670;
        public static final int contentcolor = 2131099666;
        public static final int darkgrey = 2131099664;
        public static final int green = 2131099665;
        public static final int lightgrey = 2131099663;
        public static final int metro_grey = 2131099668;
        public static final int red = 2131099667;
        public static final int side_navigation_background = 2131099648;
        public static final int side_navigation_item_text_color = 2131099651;
        public static final int side_navigation_list_divider_color = 2131099650;
        public static final int side_navigation_outside_background = 2131099649;
        public static final int text_green = 2131099662;
    }

    public static final class dimen {
        public static final int padding_large = 2131165194;
        public static final int padding_medium = 2131165193;
        public static final int padding_small = 2131165192;
        public static final int side_navigation_item_image_height = 2131165187;
        public static final int side_navigation_item_image_padding = 2131165189;
        public static final int side_navigation_item_image_width = 2131165188;
        public static final int side_navigation_item_padding_leftright = 2131165186;
        public static final int side_navigation_item_padding_topbottom = 2131165185;
        public static final int side_navigation_item_text_padding_left = 2131165191;
        public static final int side_navigation_item_text_size = 2131165190;
        public static final int side_navigation_width = 2131165184;
    }

    public static final class drawable {
        public static final int appicon = 2130837504;
        public static final int background_fill = 2130837505;
        public static final int backgroundshape = 2130837506;
        public static final int circle_button = 2130837507;
        public static final int common_signin_btn_icon_dark = 2130837508;
        public static final int common_signin_btn_icon_disabled_dark = 2130837509;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837510;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837511;
        public static final int common_signin_btn_icon_disabled_light = 2130837512;
        public static final int common_signin_btn_icon_focus_dark = 2130837513;
        public static final int common_signin_btn_icon_focus_light = 2130837514;
        public static final int common_signin_btn_icon_light = 2130837515;
        public static final int common_signin_btn_icon_normal_dark = 2130837516;
        public static final int common_signin_btn_icon_normal_light = 2130837517;
        public static final int common_signin_btn_icon_pressed_dark = 2130837518;
        public static final int common_signin_btn_icon_pressed_light = 2130837519;
        public static final int common_signin_btn_text_dark = 2130837520;
        public static final int common_signin_btn_text_disabled_dark = 2130837521;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837522;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837523;
        public static final int common_signin_btn_text_disabled_light = 2130837524;
        public static final int common_signin_btn_text_focus_dark = 2130837525;
        public static final int common_signin_btn_text_focus_light = 2130837526;
        public static final int common_signin_btn_text_light = 2130837527;
        public static final int common_signin_btn_text_normal_dark = 2130837528;
        public static final int common_signin_btn_text_normal_light = 2130837529;
        public static final int common_signin_btn_text_pressed_dark = 2130837530;
        public static final int common_signin_btn_text_pressed_light = 2130837531;
        public static final int contentback = 2130837532;
        public static final int cronometershape = 2130837533;
        public static final int custom_shape = 2130837534;
        public static final int ic_about = 2130837535;
        public static final int ic_drclogo = 2130837536;
        public static final int ic_events = 2130837537;
        public static final int ic_history = 2130837538;
        public static final int ic_home = 2130837539;
        public static final int ic_list_delete = 2130837540;
        public static final int ic_list_play = 2130837541;
        public static final int ic_list_share = 2130837542;
        public static final int ic_list_stop = 2130837543;
        public static final int ic_play_delete = 2130837544;
        public static final int ic_play_events = 2130837545;
        public static final int ic_play_play = 2130837546;
        public static final int ic_play_snooze = 2130837547;
        public static final int ic_play_stop = 2130837548;
        public static final int ic_plusone_medium_off_client = 2130837549;
        public static final int ic_plusone_small_off_client = 2130837550;
        public static final int ic_plusone_standard_off_client = 2130837551;
        public static final int ic_plusone_tall_off_client = 2130837552;
        public static final int ic_rating = 2130837553;
        public static final int ic_setting = 2130837554;
        public static final int ic_share = 2130837555;
        public static final int ic_startrecording = 2130837556;
        public static final int ic_stoprecording = 2130837557;
        public static final int imageviewbackgroundshape = 2130837558;
        public static final int left_shadow = 2130837559;
        public static final int newbuttonstyle = 2130837560;
        public static final int play = 2130837561;
        public static final int progresbackgroundshape = 2130837562;
        public static final int progress = 2130837563;
        public static final int progress_fill = 2130837564;
        public static final int recorderview = 2130837565;
        public static final int right_shadow = 2130837566;
        public static final int scrollbar_thumb_vertical = 2130837567;
        public static final int scrollbar_track_vertical = 2130837568;
        public static final int side_navigation_shadow_left = 2130837569;
        public static final int side_navigation_shadow_right = 2130837570;
        public static final int slider_back = 2130837571;
        public static final int spinner_ab_default_holo_dark = 2130837572;
        public static final int spinner_ab_default_holo_light = 2130837573;
        public static final int spinnerbackgroundshape = 2130837574;
        public static final int stop = 2130837575;
        public static final int textbackgroundshape = 2130837576;
        public static final int thumb = 2130837577;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int adview = 2130903041;
        public static final int description = 2130903042;
        public static final int expiredscreen = 2130903043;
        public static final int homelayout = 2130903044;
        public static final int liecensescreen = 2130903045;
        public static final int playreminder = 2130903046;
        public static final int reminderlist = 2130903047;
        public static final int reminderlistcontent = 2130903048;
        public static final int repeat_fix_item = 2130903049;
        public static final int repeatlayout = 2130903050;
        public static final int side_navigation_item = 2130903051;
        public static final int side_navigation_left = 2130903052;
        public static final int side_navigation_right = 2130903053;
        public static final int wholedayitem = 2130903054;
        public static final int widget_layout = 2130903055;
    }

    public static final class id {
        public static final int abouttext1 = 2131492869;
        public static final int abouttext2 = 2131492870;
        public static final int adView = 2131492872;
        public static final int btnAbout = 2131492891;
        public static final int btnDiscard = 2131492907;
        public static final int btnPlay = 2131492873;
        public static final int btnRecordVoice = 2131492894;
        public static final int btnReminderSnooze = 2131492908;
        public static final int btnSetting = 2131492890;
        public static final int btnView = 2131492909;
        public static final int btn_buynow = 2131492887;
        public static final int btn_count = 2131492880;
        public static final int btn_delete = 2131492922;
        public static final int btn_done = 2131492946;
        public static final int btn_dwonload_liecenced = 2131492896;
        public static final int btn_history = 2131492893;
        public static final int btn_home = 2131492913;
        public static final int btn_play = 2131492920;
        public static final int btn_repeat = 2131492879;
        public static final int btn_selectdate = 2131492882;
        public static final int btn_selecttime = 2131492883;
        public static final int btn_set = 2131492935;
        public static final int btn_share = 2131492921;
        public static final int btnrating = 2131492910;
        public static final int btnshare = 2131492875;
        public static final int button_done = 2131492886;
        public static final int buttonview = 2131492895;
        public static final int chk_autoplay = 2131492885;
        public static final int chk_fri = 2131492944;
        public static final int chk_mon = 2131492940;
        public static final int chk_sat = 2131492945;
        public static final int chk_sun = 2131492939;
        public static final int chk_thu = 2131492943;
        public static final int chk_tue = 2131492941;
        public static final int chk_wed = 2131492942;
        public static final int chronometer_countplay = 2131492892;
        public static final int edit_frequency = 2131492932;
        public static final int edit_repeat = 2131492934;
        public static final int editext_description = 2131492877;
        public static final int editext_title = 2131492876;
        public static final int gd_repeat_dynamic = 2131492937;
        public static final int hybrid = 2131492864;
        public static final int lay_datetime = 2131492881;
        public static final int layout = 2131492888;
        public static final int layout_days = 2131492938;
        public static final int layout_dynamic = 2131492933;
        public static final int layout_fix = 2131492936;
        public static final int layout_frequency = 2131492930;
        public static final int linearLayout = 2131492953;
        public static final int linear_content = 2131492915;
        public static final int mainlayout = 2131492924;
        public static final int myText = 2131492954;
        public static final int none = 2131492865;
        public static final int normal = 2131492866;
        public static final int playprocess_seekbar = 2131492906;
        public static final int poweredby = 2131492871;
        public static final int radio_days = 2131492929;
        public static final int radio_dynamic = 2131492927;
        public static final int radio_fix = 2131492928;
        public static final int reminders_delete_all = 2131492911;
        public static final int reminders_listview = 2131492914;
        public static final int reminders_new = 2131492912;
        public static final int repeat_text = 2131492925;
        public static final int repeatoption_radiogroup_type = 2131492926;
        public static final int satellite = 2131492867;
        public static final int shadow = 2131492952;
        public static final int side_navigation_item_icon = 2131492947;
        public static final int side_navigation_item_text = 2131492948;
        public static final int side_navigation_listview = 2131492951;
        public static final int side_navigation_menu = 2131492950;
        public static final int side_navigation_outside_view = 2131492949;
        public static final int terrain = 2131492868;
        public static final int text_autoplay = 2131492884;
        public static final int text_frequency = 2131492931;
        public static final int textview_appname = 2131492889;
        public static final int textview_description = 2131492899;
        public static final int textview_duration = 2131492905;
        public static final int textview_header_description = 2131492898;
        public static final int textview_header_duration = 2131492904;
        public static final int textview_header_recordtime = 2131492900;
        public static final int textview_header_scheduletime = 2131492902;
        public static final int textview_play = 2131492874;
        public static final int textview_recordtime = 2131492901;
        public static final int textview_scheduletime = 2131492903;
        public static final int textview_title = 2131492897;
        public static final int tvRepeat = 2131492878;
        public static final int tvTime = 2131492917;
        public static final int tvTitle = 2131492916;
        public static final int tvocc = 2131492918;
        public static final int tvremain = 2131492919;
        public static final int tvtitle = 2131492923;
    }

    public static final class anim {
        public static final int side_navigation_fade_in = 2130968576;
        public static final int side_navigation_fade_out = 2130968577;
        public static final int side_navigation_in_from_left = 2130968578;
        public static final int side_navigation_in_from_right = 2130968579;
        public static final int side_navigation_out_to_left = 2130968580;
        public static final int side_navigation_out_to_right = 2130968581;
    }

    public static final class xml {
        public static final int widget_provider = 2131034112;
    }

    public static final class string {
        public static final int ad_unit_id = 2131230796;
        public static final int app_name = 2131230759;
        public static final int auth_client_needs_enabling_title = 2131230741;
        public static final int auth_client_needs_installation_title = 2131230742;
        public static final int auth_client_needs_update_title = 2131230743;
        public static final int auth_client_play_services_err_notification_msg = 2131230744;
        public static final int auth_client_requested_by_msg = 2131230745;
        public static final int auth_client_using_bad_version_title = 2131230740;
        public static final int auto_play = 2131230793;
        public static final int btn_set = 2131230797;
        public static final int button_delete = 2131230775;
        public static final int button_done = 2131230776;
        public static final int button_done_record_new = 2131230768;
        public static final int button_play = 2131230773;
        public static final int button_start = 2131230762;
        public static final int button_stop = 2131230763;
        public static final int button_view = 2131230764;
        public static final int buy_button = 2131230748;
        public static final int buy_dwonload = 2131230749;
        public static final int common_google_play_services_enable_button = 2131230726;
        public static final int common_google_play_services_enable_text = 2131230725;
        public static final int common_google_play_services_enable_title = 2131230724;
        public static final int common_google_play_services_install_button = 2131230723;
        public static final int common_google_play_services_install_text_phone = 2131230721;
        public static final int common_google_play_services_install_text_tablet = 2131230722;
        public static final int common_google_play_services_install_title = 2131230720;
        public static final int common_google_play_services_invalid_account_text = 2131230732;
        public static final int common_google_play_services_invalid_account_title = 2131230731;
        public static final int common_google_play_services_network_error_text = 2131230730;
        public static final int common_google_play_services_network_error_title = 2131230729;
        public static final int common_google_play_services_unknown_issue = 2131230733;
        public static final int common_google_play_services_unsupported_date_text = 2131230736;
        public static final int common_google_play_services_unsupported_text = 2131230735;
        public static final int common_google_play_services_unsupported_title = 2131230734;
        public static final int common_google_play_services_update_button = 2131230737;
        public static final int common_google_play_services_update_text = 2131230728;
        public static final int common_google_play_services_update_title = 2131230727;
        public static final int common_signin_button_text = 2131230738;
        public static final int common_signin_button_text_long = 2131230739;
        public static final int cronometerformate = 2131230765;
        public static final int dateSliderTitle = 2131230761;
        public static final int delete_alert = 2131230792;
        public static final int delete_failed = 2131230784;
        public static final int delete_not_found = 2131230780;
        public static final int description = 2131230770;
        public static final int duration = 2131230774;
        public static final int error_try_again = 2131230786;
        public static final int no_item_for_delete = 2131230783;
        public static final int play_not_found = 2131230779;
        public static final int play_now = 2131230777;
        public static final int please_enter_title = 2131230787;
        public static final int please_wait = 2131230785;
        public static final int record_file_deleted = 2131230778;
        public static final int recordedtime = 2131230771;
        public static final int reminder_deleted = 2131230782;
        public static final int reminder_description = 2131230767;
        public static final int reminder_title = 2131230766;
        public static final int scheduletime = 2131230772;
        public static final int sdcard_notmount = 2131230789;
        public static final int success_reminder = 2131230781;
        public static final int text_about1 = 2131230757;
        public static final int text_about2 = 2131230758;
        public static final int text_appendpassword = 2131230746;
        public static final int text_appexpired = 2131230750;
        public static final int text_buynow = 2131230751;
        public static final int text_deleteall = 2131230813;
        public static final int text_done = 2131230794;
        public static final int text_every = 2131230752;
        public static final int text_friday = 2131230807;
        public static final int text_future_datealert = 2131230788;
        public static final int text_history = 2131230795;
        public static final int text_monday = 2131230803;
        public static final int text_morethan_zero = 2131230753;
        public static final int text_new = 2131230812;
        public static final int text_numoftime = 2131230802;
        public static final int text_occu = 2131230810;
        public static final int text_once = 2131230756;
        public static final int text_please_number = 2131230754;
        public static final int text_please_repeat = 2131230755;
        public static final int text_remaining = 2131230811;
        public static final int text_reminders = 2131230814;
        public static final int text_repeatevery = 2131230801;
        public static final int text_repeattype_1 = 2131230798;
        public static final int text_repeattype_2 = 2131230799;
        public static final int text_repeattype_3 = 2131230800;
        public static final int text_saturday = 2131230808;
        public static final int text_selectdate = 2131230791;
        public static final int text_selecttime = 2131230790;
        public static final int text_sunday = 2131230809;
        public static final int text_thrusday = 2131230806;
        public static final int text_tuesday = 2131230804;
        public static final int text_wednesday = 2131230805;
        public static final int title = 2131230769;
        public static final int title_activity_main = 2131230760;
        public static final int unlicensed_dialog_title = 2131230747;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int childHeight = 2130771988;
        public static final int childWidth = 2130771987;
        public static final int labelerClass = 2130771985;
        public static final int labelerFormat = 2130771986;
        public static final int mapType = 2130771971;
        public static final int uiCompass = 2130771977;
        public static final int uiRotateGestures = 2130771978;
        public static final int uiScrollGestures = 2130771979;
        public static final int uiTiltGestures = 2130771980;
        public static final int uiZoomControls = 2130771981;
        public static final int uiZoomGestures = 2130771982;
        public static final int useViewLifecycle = 2130771983;
        public static final int zOrderOnTop = 2130771984;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }

    public static final class style {
        public static final int AppTheme = 2131361793;
        public static final int Scroller = 2131361794;
        public static final int bigtext = 2131361792;
        public static final int blackbigtext = 2131361796;
        public static final int blacksmalltext = 2131361801;
        public static final int blackverybigtext = 2131361800;
        public static final int extrabigtext = 2131361802;
        public static final int mediumtext = 2131361804;
        public static final int smalltext = 2131361795;
        public static final int whitebigtext = 2131361798;
        public static final int whiteextrabigtext = 2131361803;
        public static final int whitesmalltext = 2131361797;
        public static final int whiteverybigtext = 2131361799;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] MapAttrs = {R.attr.mapType, R.attr.cameraBearing, R.attr.cameraTargetLat, R.attr.cameraTargetLng, R.attr.cameraTilt, R.attr.cameraZoom, R.attr.uiCompass, R.attr.uiRotateGestures, R.attr.uiScrollGestures, R.attr.uiTiltGestures, R.attr.uiZoomControls, R.attr.uiZoomGestures, R.attr.useViewLifecycle, R.attr.zOrderOnTop};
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
        public static final int[] ScrollLayout = {R.attr.labelerClass, R.attr.labelerFormat, R.attr.childWidth, R.attr.childHeight};
        public static final int ScrollLayout_childHeight = 3;
        public static final int ScrollLayout_childWidth = 2;
        public static final int ScrollLayout_labelerClass = 0;
        public static final int ScrollLayout_labelerFormat = 1;
    }
}
