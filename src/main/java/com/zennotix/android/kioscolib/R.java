package com.zennotix.android.kioscolib;

public final class R {
    public static final class anim {
        public static final int anim_popup_close = 2130968576;
        public static final int anim_popup_open = 2130968577;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adUnitId = 2130771969;
        public static final int cameraBearing = 2130771971;
        public static final int cameraTargetLat = 2130771972;
        public static final int cameraTargetLng = 2130771973;
        public static final int cameraTilt = 2130771974;
        public static final int cameraZoom = 2130771975;
        public static final int mapType = 2130771970;
        public static final int uiCompass = 2130771976;
        public static final int uiRotateGestures = 2130771977;
        public static final int uiScrollGestures = 2130771978;
        public static final int uiTiltGestures = 2130771979;
        public static final int uiZoomControls = 2130771980;
        public static final int uiZoomGestures = 2130771981;
        public static final int useViewLifecycle = 2130771982;
        public static final int zOrderOnTop = 2130771983;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131034121;
        public static final int common_signin_btn_dark_text_default = 2131034112;
        public static final int common_signin_btn_dark_text_disabled = 2131034114;
        public static final int common_signin_btn_dark_text_focused = 2131034115;
        public static final int common_signin_btn_dark_text_pressed = 2131034113;
        public static final int common_signin_btn_default_background = 2131034120;
        public static final int common_signin_btn_light_text_default = 2131034116;
        public static final int common_signin_btn_light_text_disabled = 2131034118;
        public static final int common_signin_btn_light_text_focused = 2131034119;
        public static final int common_signin_btn_light_text_pressed = 2131034117;
        public static final int common_signin_btn_text_dark = 2131034122;
        public static final int common_signin_btn_text_light = 2131034123;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131361792;
        public static final int activity_vertical_margin = 2131361793;
    }

    public static final class drawable {
        public static final int app_bg = 2130837504;
        public static final int app_borrar_btn = 2130837505;
        public static final int app_borrar_btn_en = 2130837506;
        public static final int app_descargando_btn = 2130837507;
        public static final int app_descargando_btn_en = 2130837508;
        public static final int app_descargar_btn = 2130837509;
        public static final int app_descargar_btn_en = 2130837510;
        public static final int app_ver_btn = 2130837511;
        public static final int app_ver_btn_en = 2130837512;
        public static final int btn_contamos = 2130837513;
        public static final int btn_contamos_en = 2130837514;
        public static final int btn_factoria = 2130837515;
        public static final int btn_factoria_en = 2130837516;
        public static final int btn_goods = 2130837517;
        public static final int btn_goods_en = 2130837518;
        public static final int btn_info_fyb = 2130837519;
        public static final int btn_ingles = 2130837520;
        public static final int btn_ingles_en = 2130837521;
        public static final int btn_link1 = 2130837522;
        public static final int btn_link2 = 2130837523;
        public static final int btn_link3 = 2130837524;
        public static final int btn_link4 = 2130837525;
        public static final int btn_link5 = 2130837526;
        public static final int btn_link6 = 2130837527;
        public static final int btn_logo = 2130837528;
        public static final int btn_madrid = 2130837529;
        public static final int btn_sede_palma = 2130837530;
        public static final int btn_sede_santander = 2130837531;
        public static final int btn_share = 2130837532;
        public static final int btn_somos = 2130837533;
        public static final int btn_somos_en = 2130837534;
        public static final int btn_telefono = 2130837535;
        public static final int cerrar_web = 2130837536;
        public static final int cerrar_web_en = 2130837537;
        public static final int common_signin_btn_icon_dark = 2130837538;
        public static final int common_signin_btn_icon_disabled_dark = 2130837539;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837540;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837541;
        public static final int common_signin_btn_icon_disabled_light = 2130837542;
        public static final int common_signin_btn_icon_focus_dark = 2130837543;
        public static final int common_signin_btn_icon_focus_light = 2130837544;
        public static final int common_signin_btn_icon_light = 2130837545;
        public static final int common_signin_btn_icon_normal_dark = 2130837546;
        public static final int common_signin_btn_icon_normal_light = 2130837547;
        public static final int common_signin_btn_icon_pressed_dark = 2130837548;
        public static final int common_signin_btn_icon_pressed_light = 2130837549;
        public static final int common_signin_btn_text_dark = 2130837550;
        public static final int common_signin_btn_text_disabled_dark = 2130837551;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837552;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837553;
        public static final int common_signin_btn_text_disabled_light = 2130837554;
        public static final int common_signin_btn_text_focus_dark = 2130837555;
        public static final int common_signin_btn_text_focus_light = 2130837556;
        public static final int common_signin_btn_text_light = 2130837557;
        public static final int common_signin_btn_text_normal_dark = 2130837558;
        public static final int common_signin_btn_text_normal_light = 2130837559;
        public static final int common_signin_btn_text_pressed_dark = 2130837560;
        public static final int common_signin_btn_text_pressed_light = 2130837561;
        public static final int dha = 2130837562;
        public static final int facebook_bg = 2130837563;
        public static final int facebook_bg_off = 2130837564;
        public static final int facebook_bg_on = 2130837565;
        public static final int galeria_fotos_bg = 2130837566;
        public static final int ic_launcher = 2130837567;
        public static final int ic_plusone_medium_off_client = 2130837568;
        public static final int ic_plusone_small_off_client = 2130837569;
        public static final int ic_plusone_standard_off_client = 2130837570;
        public static final int ic_plusone_tall_off_client = 2130837571;
        public static final int icono_notificaciones = 2130837572;
        public static final int izq = 2130837573;
        public static final int list_item_selector = 2130837574;
        public static final int menu_btn = 2130837575;
        public static final int menu_btn_en = 2130837576;
        public static final int menu_lateral_bg = 2130837577;
        public static final int menu_lateral_bg_en = 2130837578;
        public static final int navegador_bg = 2130837579;
        public static final int navegador_cerrar = 2130837580;
        public static final int scroll = 2130837581;
        public static final int transparent = 2130837582;
        public static final int tv_bg = 2130837583;
        public static final int tv_bg_off = 2130837584;
        public static final int tv_bg_on = 2130837585;
        public static final int twitter_bg = 2130837586;
        public static final int twitter_bg_off = 2130837587;
        public static final int twitter_bg_on = 2130837588;
    }

    public static final class id {
        public static final int apps = 2131099661;
        public static final int apps_root = 2131099662;
        public static final int barra = 2131099700;
        public static final int barra_web = 2131099734;
        public static final int bg = 2131099699;
        public static final int bg_navegador = 2131099730;
        public static final int blanco = 2131099695;
        public static final int boton_borrar = 2131099729;
        public static final int boton_decargando = 2131099727;
        public static final int boton_descargar = 2131099726;
        public static final int boton_ver = 2131099728;
        public static final int btn_banners = 2131099671;
        public static final int btn_banners_list = 2131099678;
        public static final int btn_contamos = 2131099659;
        public static final int btn_contamos2 = 2131099689;
        public static final int btn_factoria = 2131099658;
        public static final int btn_factoria2 = 2131099688;
        public static final int btn_goods = 2131099660;
        public static final int btn_goods2 = 2131099690;
        public static final int btn_info_fyb = 2131099683;
        public static final int btn_ingles = 2131099686;
        public static final int btn_logo = 2131099654;
        public static final int btn_madrid = 2131099693;
        public static final int btn_menu = 2131099655;
        public static final int btn_sede_palma = 2131099692;
        public static final int btn_sede_santander = 2131099685;
        public static final int btn_share = 2131099684;
        public static final int btn_somos = 2131099657;
        public static final int btn_somos2 = 2131099687;
        public static final int btn_telefono = 2131099682;
        public static final int cerrar_web = 2131099732;
        public static final int enlace1 = 2131099665;
        public static final int enlace2 = 2131099666;
        public static final int enlace3 = 2131099667;
        public static final int enlace4 = 2131099668;
        public static final int enlace5 = 2131099669;
        public static final int enlace6 = 2131099670;
        public static final int enlaces = 2131099663;
        public static final int fullscreen_custom_content = 2131099702;
        public static final int galeria_bg = 2131099704;
        public static final int galeria_cerrar = 2131099706;
        public static final int galeria_visor = 2131099705;
        public static final int header_botones = 2131099691;
        public static final int header_separator = 2131099653;
        public static final int hybrid = 2131099652;
        public static final int list_element_fondo = 2131099708;
        public static final int list_element_root = 2131099707;
        public static final int list_element_titulo = 2131099709;
        public static final int loading = 2131099712;
        public static final int loading_img = 2131099713;
        public static final int loading_video = 2131099714;
        public static final int loading_video_stop = 2131099715;
        public static final int main_content = 2131099703;
        public static final int menu = 2131099656;
        public static final int menu_lateral = 2131099679;
        public static final int menu_lateral_bg = 2131099680;
        public static final int menu_lateral_cerrar = 2131099681;
        public static final int miniapp_page_root = 2131099697;
        public static final int miniapp_root = 2131099710;
        public static final int miniapp_single_root = 2131099716;
        public static final int navegador_close = 2131099701;
        public static final int negro = 2131099694;
        public static final int none = 2131099648;
        public static final int normal = 2131099649;
        public static final int pager = 2131099698;
        public static final int popup_bg = 2131099718;
        public static final int progressBar = 2131099725;
        public static final int revista_bg = 2131099720;
        public static final int revista_descripcion = 2131099724;
        public static final int revista_numero = 2131099721;
        public static final int revista_portada = 2131099719;
        public static final int revista_subtitulo = 2131099723;
        public static final int revista_titulo = 2131099722;
        public static final int satellite = 2131099650;
        public static final int social = 2131099664;
        public static final int social_facebook_bg = 2131099673;
        public static final int social_facebook_texto = 2131099676;
        public static final int social_tv_bg = 2131099674;
        public static final int social_tv_img = 2131099696;
        public static final int social_tv_texto = 2131099677;
        public static final int social_twitter_bg = 2131099672;
        public static final int social_twitter_texto = 2131099675;
        public static final int terrain = 2131099651;
        public static final int video = 2131099731;
        public static final int video_mp4 = 2131099717;
        public static final int viewpager = 2131099711;
        public static final int web = 2131099735;
        public static final int web_web = 2131099733;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131230720;
    }

    public static final class layout {
        public static final int activity_kioscofyb = 2130903040;
        public static final int base_multiple_screen = 2130903041;
        public static final int base_screen = 2130903042;
        public static final int custom_screen = 2130903043;
        public static final int galeria_screen = 2130903044;
        public static final int list_element = 2130903045;
        public static final int miniapp_screen = 2130903046;
        public static final int miniapp_single_screen = 2130903047;
        public static final int mp4_screen = 2130903048;
        public static final int popup = 2130903049;
        public static final int talentyaapp = 2130903050;
        public static final int video_screen = 2130903051;
        public static final int web_layout = 2130903052;
        public static final int web_screen = 2130903053;
    }

    public static final class string {
        public static final int app_name = 2131165210;
        public static final int auth_client_needs_enabling_title = 2131165205;
        public static final int auth_client_needs_installation_title = 2131165206;
        public static final int auth_client_needs_update_title = 2131165207;
        public static final int auth_client_play_services_err_notification_msg = 2131165208;
        public static final int auth_client_requested_by_msg = 2131165209;
        public static final int auth_client_using_bad_version_title = 2131165204;
        public static final int common_google_play_services_enable_button = 2131165190;
        public static final int common_google_play_services_enable_text = 2131165189;
        public static final int common_google_play_services_enable_title = 2131165188;
        public static final int common_google_play_services_install_button = 2131165187;
        public static final int common_google_play_services_install_text_phone = 2131165185;
        public static final int common_google_play_services_install_text_tablet = 2131165186;
        public static final int common_google_play_services_install_title = 2131165184;
        public static final int common_google_play_services_invalid_account_text = 2131165196;
        public static final int common_google_play_services_invalid_account_title = 2131165195;
        public static final int common_google_play_services_network_error_text = 2131165194;
        public static final int common_google_play_services_network_error_title = 2131165193;
        public static final int common_google_play_services_unknown_issue = 2131165197;
        public static final int common_google_play_services_unsupported_date_text = 2131165200;
        public static final int common_google_play_services_unsupported_text = 2131165199;
        public static final int common_google_play_services_unsupported_title = 2131165198;
        public static final int common_google_play_services_update_button = 2131165201;
        public static final int common_google_play_services_update_text = 2131165192;
        public static final int common_google_play_services_update_title = 2131165191;
        public static final int common_signin_button_text = 2131165202;
        public static final int common_signin_button_text_long = 2131165203;
        public static final int crash_toast_text = 2131165213;
        public static final int hello_world = 2131165211;
        public static final int menu_settings = 2131165212;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int ProgressDialog = 2131296258;
        public static final int popup_theme = 2131296259;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771968, 2130771969};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adUnitId = 1;
        public static final int[] MapAttrs = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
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
    }
}
