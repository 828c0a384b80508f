package com.norvivel.xjbx.xxld.resources;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int qy_btn_bg_blue = 2130837507;
        public static final int qy_btn_bg_tran = 2130837508;
        public static final int qy_common_close_icon = 2130837509;
        public static final int qy_login_layout_bg = 2130837510;
        public static final int qyeg_account_delect = 2130837511;
        public static final int qyeg_account_login = 2130837512;
        public static final int qyeg_account_more = 2130837513;
        public static final int qyeg_activity_bg = 2130837514;
        public static final int qyeg_edittext_bg = 2130837515;
        public static final int qyeg_edittext_normal_bg = 2130837516;
        public static final int qyeg_float_dark = 2130837517;
        public static final int qyeg_float_dark_left = 2130837518;
        public static final int qyeg_float_dark_right = 2130837519;
        public static final int qyeg_float_light = 2130837520;
        public static final int qyeg_float_no_transparent = 2130837521;
        public static final int qyeg_login_btn_bg = 2130837522;
        public static final int unity_static_splash = 2130837523;
    }
    public static final class layout {
        public static final int qy_login_notice_layout = 2130903040;
        public static final int qy_msg_bar_layout = 2130903041;
        public static final int qyeg_float_activity = 2130903042;
        public static final int qyeg_login_activity = 2130903043;
        public static final int qyeg_login_more_account_listview = 2130903044;
        public static final int qyeg_pay_activity = 2130903045;
        public static final int sdk_demo_game_activity = 2130903046;
    }
    public static final class id {
        public static final int demo_delect_account = 2131230742;
        public static final int demo_dialog_title_layout = 2131230737;
        public static final int demo_edit_user = 2131230738;
        public static final int demo_line = 2131230731;
        public static final int demo_login_account_list = 2131230741;
        public static final int demo_login_account_more_btn = 2131230740;
        public static final int demo_login_btn = 2131230739;
        public static final int demo_logout_btn = 2131230733;
        public static final int demo_pay_cancel_btn = 2131230746;
        public static final int demo_pay_fail_btn = 2131230745;
        public static final int demo_pay_success_btn = 2131230744;
        public static final int demo_pay_title = 2131230743;
        public static final int demo_role_info = 2131230734;
        public static final int demo_switch_user_btn = 2131230732;
        public static final int demo_title = 2131230730;
        public static final int demo_user_info = 2131230735;
        public static final int exit_button = 2131230752;
        public static final int login_button = 2131230748;
        public static final int logout_button = 2131230751;
        public static final int pay_button = 2131230749;
        public static final int pay_name = 2131230747;
        public static final int qy_btn_action = 2131230728;
        public static final int qy_btn_action_with_icon = 2131230729;
        public static final int qy_iv_icon = 2131230725;
        public static final int qy_message_bar_layout = 2131230724;
        public static final int qy_tv_message = 2131230727;
        public static final int qy_tv_title = 2131230726;
        public static final int qy_user_notice_back_btn = 2131230721;
        public static final int qy_user_notice_confirm_btn = 2131230723;
        public static final int qy_user_notice_content_rl = 2131230722;
        public static final int qy_user_notice_head_rl = 2131230720;
        public static final int up_role_button = 2131230750;
        public static final int user_info_text = 2131230753;
        public static final int version_title = 2131230736;
    }
    public static final class anim {
        public static final int qy_interpolator_slight_anticipate = 2130968576;
        public static final int qy_interpolator_slight_overshoot = 2130968577;
        public static final int qy_slide_in_from_bottom = 2130968578;
        public static final int qy_slide_in_from_top = 2130968579;
        public static final int qy_slide_out_to_bottom = 2130968580;
        public static final int qy_slide_out_to_top = 2130968581;
    }
    public static final class string {
        public static final int app_name = 2131165194;
        public static final int demo_CreateRole = 2131165193;
        public static final int demo_exit_button_txt = 2131165188;
        public static final int demo_hello_world = 2131165189;
        public static final int demo_help_tips = 2131165191;
        public static final int demo_levelUp = 2131165192;
        public static final int demo_logoff_button_txt = 2131165185;
        public static final int demo_logon_button_txt = 2131165184;
        public static final int demo_menu_settings = 2131165190;
        public static final int demo_pay_button_txt = 2131165186;
        public static final int demo_up_role_button_txt = 2131165187;
    }
    public static final class color {
        public static final int qy_default_bg_color = 2131034116;
        public static final int qy_toast_default_action_color = 2131034115;
        public static final int qy_toast_default_bg_color = 2131034112;
        public static final int qy_toast_default_message_color = 2131034114;
        public static final int qy_toast_default_title_color = 2131034113;
    }
    public static final class style {
        public static final int QYEG_Login_Dialog = 2131099650;
        public static final int QY_Dialog = 2131099648;
        public static final int QY_Transparent = 2131099649;
        public static final int UnityThemeSelector = 2131099651;
    }
}
