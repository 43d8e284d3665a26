package com.selbevel.designsystem;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int black54 = 2130904272;

    public static int colorOnSurfaceHero = 2130904273;

    public static int colorControlNormal = androidx.appcompat.R.attr.colorControlNormal;

    private attr() {
    }
  }

  public static final class color {
    public static int black = 2131034147;

    public static int blurple = 2131034150;

    public static int error_camera_overlay = 2131034247;

    public static int green_dark = 2131034264;

    public static int green_extra_light = 2131034265;

    public static int green_light = 2131034266;

    public static int green_mid = 2131034267;

    public static int green_wob = 2131034268;

    public static int grey_1 = 2131034269;

    public static int grey_2 = 2131034270;

    public static int grey_3 = 2131034271;

    public static int grey_dark = 2131034272;

    public static int grey_light = 2131034273;

    public static int in_post_grey = 2131034279;

    public static int in_post_grey_50 = 2131034280;

    public static int in_post_yellow = 2131034281;

    public static int lilac = 2131034285;

    public static int pink = 2131034946;

    public static int red = 2131034955;

    public static int rust = 2131034959;

    public static int transparent = 2131034979;

    public static int white = 2131034983;

    public static int white_50 = 2131034985;

    public static int white_natural = 2131034986;

    public static int yellow = 2131034987;

    private color() {
    }
  }

  public static final class drawable {
    public static int ic_baseline_arrow_back_ios_24 = 2131165584;

    public static int ic_my_location = 2131165585;

    public static int ic_arrow_back_ios_black_24dp = 2131165356;

    public static int ic_arrow_forward_ios_black_24dp = 2131165357;

    public static int ic_basket_black_24dp = 2131165359;

    public static int ic_bell_black_24dp = 2131165360;

    public static int ic_book_black_24dp = 2131165361;

    public static int ic_box_black_24dp = 2131165362;

    public static int ic_camera_24dp = 2131165369;

    public static int ic_chevron_down_black_24dp = 2131165374;

    public static int ic_chevron_up_black_24dp = 2131165375;

    public static int ic_close_black_24dp = 2131165378;

    public static int ic_done_black_24dp = 2131165380;

    public static int ic_email_black_24dp = 2131165382;

    public static int ic_help_black_24dp = 2131165387;

    public static int ic_location_black_24dp = 2131165395;

    public static int ic_password_visibility_24dp = 2131165408;

    public static int ic_pencil_black_24dp = 2131165409;

    public static int ic_person_black_24dp = 2131165410;

    public static int ic_search_black_24dp = 2131165418;

    public static int ic_tag_black_24dp = 2131165421;

    public static int ic_trash_black_24dp = 2131165422;

    public static int ic_visibility_black_24dp = 2131165423;

    public static int ic_visibility_off_black_24dp = 2131165424;

    public static int ic_wob_black_24dp = 2131165425;

    public static int img_empty_box_176x127 = 2131165429;

    public static int img_logo_158x70dp = 2131165444;

    public static int img_pose6_packing_womanonly_395x558dp = 2131165459;

    public static int shape_divider = 2131165575;

    public static int shape_drag_handle = 2131165576;

    private drawable() {
    }
  }

  public static final class font {
    public static int filson_pro = 2131230720;

    public static int filson_pro_black = 2131230721;

    public static int filson_pro_black_italic = 2131230722;

    public static int filson_pro_bold = 2131230723;

    public static int filson_pro_bold_italic = 2131230724;

    public static int filson_pro_book = 2131230725;

    public static int filson_pro_book_italic = 2131230726;

    public static int filson_pro_heavy = 2131230727;

    public static int filson_pro_heavy_italic = 2131230728;

    public static int filson_pro_light = 2131230729;

    public static int filson_pro_light_italic = 2131230730;

    public static int filson_pro_medium = 2131230731;

    public static int filson_pro_medium_italic = 2131230732;

    public static int filson_pro_regular = 2131230733;

    public static int filson_pro_regular_italic = 2131230734;

    public static int filson_pro_thin = 2131230735;

    public static int filson_pro_thin_italic = 2131230736;

    public static int roca_two = 2131230737;

    public static int roca_two_bold = 2131230738;

    private font() {
    }
  }

  public static final class plurals {
    public static int number_of_boxes = 2131820554;

    public static int number_of_items = 2131820555;

    private plurals() {
    }
  }

  public static final class string {
    public static int action_cancel = 2131951650;

    public static int action_close = 2131951654;

    public static int action_confirm_continue = 2131951657;

    public static int action_delete = 2131951661;

    public static int action_done = 2131951663;

    public static int action_edit = 2131951666;

    public static int action_edit_boxes = 2131951668;

    public static int action_forgot_password = 2131951674;

    public static int action_login = 2131951683;

    public static int action_ok = 2131951690;

    public static int action_search = 2131951703;

    public static int action_submit = 2131951710;

    public static int back_navigation_button_content_description = 2131951732;

    public static int content_desc_loading = 2131951827;

    public static int hint_optional = 2131951966;

    public static int info_trade_id = 2131952042;

    public static int label_address = 2131952066;

    public static int label_confirm_password = 2131952088;

    public static int label_email_address = 2131952103;

    public static int label_first_name = 2131952108;

    public static int label_last_name = 2131952118;

    public static int label_password = 2131952138;

    public static int password_text_field_hide_password_content_description = 2131952389;

    public static int password_text_field_show_password_content_description = 2131952390;

    public static int snackbar_close_content_description = 2131952411;

    public static int title_add_promo_code = 2131952454;

    public static int title_address = 2131952456;

    public static int title_remove_promo_code = 2131952518;

    public static int title_success = 2131952523;

    private string() {
    }
  }
}
