package com.brinoro.jobsinuk;

public final class R {

    public static final class color {
        public static final int about_desc = 2131034137;
        public static final int about_title = 2131034138;
        public static final int bg = 2131034147;
        public static final int black = 2131034148;
        public static final int colorAccent = 2131034167;
        public static final int colorPrimary = 2131034168;
        public static final int colorPrimaryDark = 2131034169;
        public static final int divider = 2131034225;
        public static final int ic_launcher_background = 2131034233;
        public static final int line = 2131034241;
        public static final int navigation_checked = 2131034896;
        public static final int navigation_default = 2131034897;
        public static final int purple_200 = 2131034909;
        public static final int purple_500 = 2131034910;
        public static final int purple_700 = 2131034911;
        public static final int search_button = 2131034914;
        public static final int state_list = 2131034919;
        public static final int teal_200 = 2131034926;
        public static final int teal_700 = 2131034927;
        public static final int textColorPrimary = 2131034928;
        public static final int text_content = 2131034929;
        public static final int text_header = 2131034930;
        public static final int transparent = 2131034933;
        public static final int white = 2131034934;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int borderRadius = 2131099732;
        public static final int fab_margin = 2131099797;
        public static final int item_offset = 2131099813;
        public static final int nav_header_height = 2131100440;
        public static final int nav_header_vertical_spacing = 2131100441;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int appbg = 2131165307;
        public static final int arrowe = 2131165308;
        public static final int arrowg = 2131165309;
        public static final int arrowm = 2131165310;
        public static final int border_button = 2131165314;
        public static final int border_rounded_button = 2131165315;
        public static final int corner_button = 2131165343;
        public static final int corner_button_1 = 2131165344;
        public static final int corner_gray_button = 2131165345;
        public static final int cursor = 2131165346;
        public static final int cursor_black = 2131165347;
        public static final int edittext_corner = 2131165353;
        public static final int fab_plus = 2131165354;
        public static final int ic_about = 2131165357;
        public static final int ic_arrows1 = 2131165360;
        public static final int ic_arrows2 = 2131165361;
        public static final int ic_call = 2131165362;
        public static final int ic_categories = 2131165369;
        public static final int ic_date = 2131165374;
        public static final int ic_edit = 2131165377;
        public static final int ic_email = 2131165378;
        public static final int ic_email_ab = 2131165379;
        public static final int ic_heart = 2131165383;
        public static final int ic_latest = 2131165386;
        public static final int ic_launcher = 2131165387;
        public static final int ic_logout = 2131165390;
        public static final int ic_logout_nav = 2131165391;
        public static final int ic_menu_camera = 2131165395;
        public static final int ic_menu_gallery = 2131165396;
        public static final int ic_menu_manage = 2131165397;
        public static final int ic_menu_send = 2131165398;
        public static final int ic_menu_share = 2131165399;
        public static final int ic_menu_slideshow = 2131165400;
        public static final int ic_more = 2131165401;
        public static final int ic_no_item = 2131165407;
        public static final int ic_onesignal_large_icon_default = 2131165408;
        public static final int ic_password = 2131165410;
        public static final int ic_phone = 2131165412;
        public static final int ic_privacy = 2131165414;
        public static final int ic_profile = 2131165415;
        public static final int ic_rate = 2131165416;
        public static final int ic_save = 2131165417;
        public static final int ic_search = 2131165418;
        public static final int ic_share = 2131165420;
        public static final int ic_share_1 = 2131165421;
        public static final int ic_small_apply = 2131165422;
        public static final int ic_small_call = 2131165423;
        public static final int ic_small_designation = 2131165424;
        public static final int ic_small_email = 2131165425;
        public static final int ic_small_location = 2131165426;
        public static final int ic_small_save = 2131165427;
        public static final int ic_small_web = 2131165428;
        public static final int ic_stat_onesignal_default = 2131165429;
        public static final int ic_user = 2131165430;
        public static final int ic_user_ab = 2131165431;
        public static final int ic_version = 2131165432;
        public static final int ic_web = 2131165434;
        public static final int icarrows1 = 2131165437;
        public static final int joinnownew = 2131165445;
        public static final int line_gradient = 2131165446;
        public static final int locationee = 2131165447;
        public static final int locationimg = 2131165448;
        public static final int log_in = 2131165449;
        public static final int log_off = 2131165450;
        public static final int login = 2131165451;
        public static final int login_bg = 2131165452;
        public static final int logout = 2131165453;
        public static final int outline_white_button = 2131165528;
        public static final int placeholder = 2131165529;
        public static final int rounded_button = 2131165530;
        public static final int rounded_white_background = 2131165531;
        public static final int searchicon = 2131165532;
        public static final int session = 2131165533;
        public static final int side_nav_bar = 2131165534;
        public static final int signin = 2131165535;
        public static final int signinbutton = 2131165536;
        public static final int signout = 2131165537;
        public static final int solid_rounded_button = 2131165538;
        public static final int solidheart = 2131165539;
        public static final int splash = 2131165540;
        public static final int transparentheart = 2131165544;
        public static final int uagbtn = 2131165545;
        public static final int user = 2131165546;
        public static final int white_button = 2131165547;

        private drawable() {
        }
    }

    public static final class font {
        public static final int abril = 2131230720;
        public static final int calibri = 2131230721;
        public static final int custom = 2131230722;
        public static final int hemi = 2131230723;
        public static final int libel = 2131230724;
        public static final int opensans = 2131230725;
        public static final int roboto = 2131230726;
        public static final int uk = 2131230727;
        public static final int vtks = 2131230728;

        private font() {
        }
    }

    public static final class id {
        public static final int Container = 2131296260;
        public static final int adView = 2131296329;
        public static final int ad_advertiser = 2131296330;
        public static final int ad_app_icon = 2131296331;
        public static final int ad_body = 2131296332;
        public static final int ad_call_to_action = 2131296333;
        public static final int ad_headline = 2131296334;
        public static final int ad_media = 2131296335;
        public static final int ad_price = 2131296336;
        public static final int ad_stars = 2131296337;
        public static final int ad_store = 2131296338;
        public static final int admob_layout = 2131296342;
        public static final int admob_native_container = 2131296343;
        public static final int arrow = 2131296354;
        public static final int behavior_dependency = 2131296365;
        public static final int bottom_button = 2131296369;
        public static final int bottom_sheet = 2131296370;
        public static final int bottombutton = 2131296371;
        public static final int btnChooseResume = 2131296381;
        public static final int btn_apply_job = 2131296382;
        public static final int btn_delete_job = 2131296383;
        public static final int btn_dialog_exit = 2131296384;
        public static final int btn_dialog_later = 2131296385;
        public static final int btn_dialog_rate = 2131296386;
        public static final int btn_dialog_upgrade = 2131296387;
        public static final int btn_save = 2131296388;
        public static final int btn_save_job = 2131296389;
        public static final int btn_show_resume = 2131296390;
        public static final int button_log_in = 2131296392;
        public static final int button_save = 2131296393;
        public static final int button_sign_in = 2131296394;
        public static final int button_sign_up = 2131296395;
        public static final int button_skip = 2131296396;
        public static final int button_submit = 2131296398;
        public static final int c = 2131296399;
        public static final int card_view = 2131296404;
        public static final int category_row_list = 2131296406;
        public static final int categorybtn = 2131296407;
        public static final int city_row_list = 2131296421;
        public static final int citybtn = 2131296422;
        public static final int cityselect = 2131296423;
        public static final int content = 2131296434;
        public static final int defcity = 2131296452;
        public static final int defcitysel = 2131296453;
        public static final int drawer_layout = 2131296479;
        public static final int edt_address = 2131296488;
        public static final int edt_city = 2131296489;
        public static final int edt_company_name = 2131296490;
        public static final int edt_contact_no = 2131296491;
        public static final int edt_date = 2131296492;
        public static final int edt_description = 2131296493;
        public static final int edt_designation = 2131296494;
        public static final int edt_email = 2131296495;
        public static final int edt_name = 2131296496;
        public static final int edt_password = 2131296497;
        public static final int edt_phone = 2131296498;
        public static final int edt_qualification = 2131296499;
        public static final int edt_salary = 2131296500;
        public static final int edt_skill = 2131296501;
        public static final int edtcityselect = 2131296502;
        public static final int fab = 2131296515;
        public static final int got_it = 2131296539;
        public static final int header_email = 2131296545;
        public static final int header_email_home = 2131296546;
        public static final int header_image = 2131296547;
        public static final int header_image_home = 2131296548;
        public static final int header_name = 2131296549;
        public static final int header_name_home = 2131296550;
        public static final int image = 2131296565;
        public static final int imageView = 2131296566;
        public static final int image_app_logo = 2131296567;
        public static final int joblocation = 2131296585;
        public static final int jobrole = 2131296586;
        public static final int joinnow = 2131296587;
        public static final int lcity = 2131296592;
        public static final int leducation = 2131296593;
        public static final int lexperience = 2131296597;
        public static final int long_long_text = 2131296604;
        public static final int lsalary = 2131296605;
        public static final int ltype = 2131296606;
        public static final int lytResume = 2131296607;
        public static final int lyt_bottom = 2131296608;
        public static final int lyt_not_found = 2131296609;
        public static final int menu_edit = 2131296637;
        public static final int menu_go_about = 2131296638;
        public static final int menu_go_category = 2131296639;
        public static final int menu_go_city = 2131296640;
        public static final int menu_go_delete = 2131296641;
        public static final int menu_go_favourite = 2131296642;
        public static final int menu_go_job = 2131296643;
        public static final int menu_go_latest = 2131296644;
        public static final int menu_go_logout = 2131296645;
        public static final int menu_go_privacy = 2131296646;
        public static final int menu_go_profile = 2131296647;
        public static final int menu_go_rate = 2131296648;
        public static final int menu_go_share = 2131296649;
        public static final int menu_logout = 2131296650;
        public static final int mtoolbar = 2131296661;
        public static final int nav_view = 2131296686;
        public static final int navigation_view = 2131296694;
        public static final int num_cat_jobs = 2131296706;
        public static final int num_city_jobs = 2131296707;
        public static final int progress = 2131296752;
        public static final int progressBar = 2131296753;
        public static final int progressBar1 = 2131296754;
        public static final int rbJobProvider = 2131296760;
        public static final int rbJobSeeker = 2131296761;
        public static final int recomendbtn = 2131296762;
        public static final int rootLayout = 2131296771;
        public static final int scrollView = 2131296783;
        public static final int scrollView2 = 2131296784;
        public static final int scroll_view = 2131296785;
        public static final int search = 2131296787;
        public static final int searchcity = 2131296798;
        public static final int searching = 2131296799;
        public static final int searchingcity = 2131296800;
        public static final int session = 2131296804;
        public static final int signingin = 2131296811;
        public static final int spCategory = 2131296822;
        public static final int text = 2131296861;
        public static final int textResume = 2131296864;
        public static final int text_address = 2131296869;
        public static final int text_app_name = 2131296870;
        public static final int text_city = 2131296871;
        public static final int text_company = 2131296872;
        public static final int text_contact = 2131296873;
        public static final int text_email = 2131296874;
        public static final int text_forgot = 2131296876;
        public static final int text_job_address = 2131296880;
        public static final int text_job_category = 2131296881;
        public static final int text_job_city = 2131296882;
        public static final int text_job_company = 2131296883;
        public static final int text_job_date = 2131296884;
        public static final int text_job_description = 2131296885;
        public static final int text_job_designation = 2131296886;
        public static final int text_job_qualification = 2131296887;
        public static final int text_job_salary = 2131296888;
        public static final int text_job_skill = 2131296889;
        public static final int text_job_title = 2131296890;
        public static final int text_name = 2131296891;
        public static final int text_phone = 2131296892;
        public static final int text_sign_in = 2131296895;
        public static final int text_sign_up = 2131296896;
        public static final int text_telephone = 2131296898;
        public static final int text_version = 2131296901;
        public static final int text_website = 2131296902;
        public static final int toolbar = 2131296914;
        public static final int toolbar_main = 2131296915;
        public static final int txt_dialog_header = 2131296930;
        public static final int txt_dialog_main = 2131296931;
        public static final int txt_loading_ad = 2131296932;
        public static final int uagbtn = 2131296933;
        public static final int vertical_courses_list = 2131296939;
        public static final int webView = 2131296949;

        private id() {
        }
    }

    public static final class integer {
        public static final int number_of_column = 2131361859;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_about_us = 2131492892;
        public static final int activity_add_job = 2131492893;
        public static final int activity_animated_button = 2131492894;
        public static final int activity_animated_job_details = 2131492895;
        public static final int activity_category_item = 2131492896;
        public static final int activity_edit_profile = 2131492897;
        public static final int activity_forgotpassword = 2131492899;
        public static final int activity_home = 2131492900;
        public static final int activity_home_main = 2131492901;
        public static final int activity_home_page = 2131492902;
        public static final int activity_job_details = 2131492903;
        public static final int activity_main = 2131492904;
        public static final int activity_privacy_policy = 2131492905;
        public static final int activity_profile = 2131492906;
        public static final int activity_provider_main = 2131492907;
        public static final int activity_select_city = 2131492908;
        public static final int activity_selection_fragment = 2131492909;
        public static final int activity_sign_in = 2131492910;
        public static final int activity_sign_up = 2131492911;
        public static final int activity_splash = 2131492912;
        public static final int app_bar_home_main = 2131492914;
        public static final int cityrow_list = 2131492917;
        public static final int content_home_main = 2131492918;
        public static final int crow_recyclerview = 2131492919;
        public static final int dialog_exit = 2131492936;
        public static final int dialog_update = 2131492937;
        public static final int fragment_job_provider = 2131492939;
        public static final int layout_ad_native = 2131492950;
        public static final int layout_admob_home = 2131492951;
        public static final int layout_native_admob = 2131492952;
        public static final int layout_progressbar = 2131492953;
        public static final int left_nav_header = 2131492954;
        public static final int native_admob_layout = 2131493006;
        public static final int nav_header_home_main = 2131493007;
        public static final int row_category = 2131493025;
        public static final int row_details_job = 2131493026;
        public static final int row_details_job2 = 2131493027;
        public static final int row_featured_list_category = 2131493028;
        public static final int row_featured_list_city = 2131493029;
        public static final int row_featured_list_job = 2131493030;
        public static final int row_list_city = 2131493031;
        public static final int row_list_job = 2131493032;
        public static final int row_list_job_provider = 2131493033;
        public static final int row_list_job_related = 2131493034;
        public static final int row_list_user = 2131493035;
        public static final int row_recyclerview = 2131493036;
        public static final int row_toolbar = 2131493037;
        public static final int rowdetailsjob = 2131493038;
        public static final int support_simple_spinner_dropdown_item = 2131493042;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_home_main_drawer = 2131623936;
        public static final int city_menu_main = 2131623937;
        public static final int home_main = 2131623938;
        public static final int menu_drawer = 2131623940;
        public static final int menu_main = 2131623941;
        public static final int menu_profile = 2131623942;
        public static final int menu_provider_drawer = 2131623943;
        public static final int menu_share = 2131623944;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_foreground = 2131689473;
        public static final int ic_launcher_round = 2131689474;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about = 2131886107;
        public static final int action_settings = 2131886109;
        public static final int add_job = 2131886110;
        public static final int address = 2131886111;
        public static final int agree = 2131886112;
        public static final int already_account = 2131886113;
        public static final int app_name = 2131886115;
        public static final int apply_now = 2131886117;
        public static final int author = 2131886118;
        public static final int auto_city_home_hint = 2131886119;
        public static final int auto_city_homepage_hint = 2131886120;
        public static final int auto_city_selectcity_hint = 2131886121;
        public static final int button_category_homemain_text = 2131886128;
        public static final int button_choose_home_text = 2131886129;
        public static final int button_city_homemain_text = 2131886130;
        public static final int button_cityselect_homemain_text = 2131886131;
        public static final int button_cityselect_selectcity_text = 2131886132;
        public static final int button_guest_homepage_text = 2131886133;
        public static final int button_joinnow_homepage_text = 2131886134;
        public static final int button_latest_home_text = 2131886135;
        public static final int button_latest_homemain_text = 2131886136;
        public static final int button_search_home_text = 2131886137;
        public static final int button_signin_hompage_text = 2131886138;
        public static final int choose = 2131886149;
        public static final int city = 2131886150;
        public static final int city_label = 2131886151;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886153;
        public static final int company = 2131886172;
        public static final int conne_msg1 = 2131886173;
        public static final int conne_msg2 = 2131886174;
        public static final int contact = 2131886175;
        public static final int contact_email = 2131886176;
        public static final int date_posted = 2131886178;
        public static final int default_web_client_id = 2131886179;
        public static final int delete_job_confirm = 2131886180;
        public static final int delete_this_job = 2131886181;
        public static final int designation = 2131886182;
        public static final int drawer_close = 2131886183;
        public static final int drawer_open = 2131886184;
        public static final int edit_city_provider_hint = 2131886185;
        public static final int edit_company_provider_hint = 2131886186;
        public static final int edit_date_provider_hint = 2131886187;
        public static final int edit_detail_provider_hint = 2131886188;
        public static final int edit_education_provider_hint = 2131886189;
        public static final int edit_experience_provider_hint = 2131886190;
        public static final int edit_job = 2131886191;
        public static final int edit_jobtitle_home_hint = 2131886192;
        public static final int edit_salary_provider_hint = 2131886193;
        public static final int edit_skill_provider_hint = 2131886194;
        public static final int edit_type_provider_hint = 2131886195;
        public static final int email = 2131886196;
        public static final int email_ab = 2131886197;
        public static final int email_login = 2131886198;
        public static final int email_login_lbl = 2131886199;
        public static final int enter_address = 2131886201;
        public static final int enter_city = 2131886202;
        public static final int exit = 2131886205;
        public static final int exit_msg = 2131886206;
        public static final int favourite_add = 2131886213;
        public static final int favourite_remove = 2131886214;
        public static final int firebase_database_url = 2131886217;
        public static final int forgot_password = 2131886218;
        public static final int gcm_defaultSenderId = 2131886219;
        public static final int google_api_key = 2131886221;
        public static final int google_app_id = 2131886222;
        public static final int google_crash_reporting_api_key = 2131886223;
        public static final int google_storage_bucket = 2131886224;
        public static final int header_home = 2131886225;
        public static final int hello_world = 2131886226;
        public static final int image_choose = 2131886229;
        public static final int job_address_add = 2131886242;
        public static final int job_address_lbl = 2131886243;
        public static final int job_category_lbl = 2131886244;
        public static final int job_city_lbl = 2131886245;
        public static final int job_company_add = 2131886246;
        public static final int job_company_lbl = 2131886247;
        public static final int job_date_add = 2131886248;
        public static final int job_date_lbl = 2131886249;
        public static final int job_description = 2131886250;
        public static final int job_description_add = 2131886251;
        public static final int job_description_lbl = 2131886252;
        public static final int job_designation = 2131886253;
        public static final int job_designation_lbl = 2131886254;
        public static final int job_email_add = 2131886255;
        public static final int job_email_lbl = 2131886256;
        public static final int job_image_lbl = 2131886257;
        public static final int job_list = 2131886258;
        public static final int job_phone_add = 2131886259;
        public static final int job_phone_lbl = 2131886260;
        public static final int job_provider = 2131886261;
        public static final int job_qualification = 2131886262;
        public static final int job_qualification_add = 2131886263;
        public static final int job_qualification_lbl = 2131886264;
        public static final int job_salary = 2131886265;
        public static final int job_salary_add = 2131886266;
        public static final int job_salary_lbl = 2131886267;
        public static final int job_seeker = 2131886268;
        public static final int job_skill = 2131886269;
        public static final int job_skill_add = 2131886270;
        public static final int job_skill_lbl = 2131886271;
        public static final int job_title = 2131886272;
        public static final int job_title_lbl = 2131886273;
        public static final int job_vacancy_add = 2131886274;
        public static final int job_vacancy_lbl = 2131886275;
        public static final int job_website_add = 2131886276;
        public static final int job_website_lbl = 2131886277;
        public static final int loading = 2131886278;
        public static final int login = 2131886283;
        public static final int logout_msg = 2131886284;
        public static final int long_text = 2131886285;
        public static final int menu_about = 2131886324;
        public static final int menu_category = 2131886325;
        public static final int menu_city = 2131886326;
        public static final int menu_delete_account = 2131886327;
        public static final int menu_edit_profile = 2131886328;
        public static final int menu_favourite = 2131886329;
        public static final int menu_latest = 2131886330;
        public static final int menu_logout = 2131886331;
        public static final int menu_privacy = 2131886332;
        public static final int menu_profile = 2131886333;
        public static final int menu_rate_app = 2131886334;
        public static final int menu_search = 2131886335;
        public static final int menu_share_app = 2131886336;
        public static final int name = 2131886399;
        public static final int name_login = 2131886400;
        public static final int name_login_lbl = 2131886401;
        public static final int nav_header_desc = 2131886405;
        public static final int nav_header_subtitle = 2131886406;
        public static final int nav_header_title = 2131886407;
        public static final int navigation_drawer_close = 2131886408;
        public static final int navigation_drawer_open = 2131886409;
        public static final int need_login = 2131886410;
        public static final int no_account = 2131886411;
        public static final int no_item_found = 2131886412;
        public static final int no_job_found = 2131886413;
        public static final int nodata = 2131886414;
        public static final int out = 2131886428;
        public static final int password = 2131886429;
        public static final int password_login = 2131886430;
        public static final int password_login_lbl = 2131886431;
        public static final int phone_login = 2131886440;
        public static final int phone_login_lbl = 2131886441;
        public static final int please_update_address = 2131886442;
        public static final int please_update_city = 2131886443;
        public static final int privacy_header_1 = 2131886444;
        public static final int privacy_header_2 = 2131886445;
        public static final int privacy_text = 2131886446;
        public static final int privacy_url = 2131886447;
        public static final int profile_pic = 2131886448;
        public static final int project_id = 2131886449;
        public static final int rate = 2131886450;
        public static final int register = 2131886451;
        public static final int required = 2131886452;
        public static final int resume = 2131886453;
        public static final int save = 2131886461;
        public static final int save_job = 2131886462;
        public static final int save_job_already = 2131886463;
        public static final int saved_city = 2131886464;
        public static final int share_msg = 2131886469;
        public static final int show_resume = 2131886470;
        public static final int sign_up = 2131886473;
        public static final int skip = 2131886474;
        public static final int submit = 2131886476;
        public static final int telephone = 2131886477;
        public static final int text_category_homemain_header = 2131886478;
        public static final int text_city_homemain_header = 2131886479;
        public static final int text_citychange_selectcity_header = 2131886480;
        public static final int text_latest_homemain_header = 2131886481;
        public static final int text_others_jobdetails_heading = 2131886482;
        public static final int text_welcom_homemain_header = 2131886483;
        public static final int title_activity_main_home = 2131886484;
        public static final int total_job = 2131886485;
        public static final int version = 2131886499;
        public static final int website = 2131886501;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_JobCanada = 2131952175;
        public static final int Theme_JobCanada_AppBarOverlay = 2131952176;
        public static final int Theme_JobCanada_PopupOverlay = 2131952177;
        public static final int WhiteCheck = 2131952372;
        public static final int cursorColor = 2131952757;
        public static final int header = 2131952758;
        public static final int privacy_text = 2131952766;
        public static final int rounded_button_text = 2131952767;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}
