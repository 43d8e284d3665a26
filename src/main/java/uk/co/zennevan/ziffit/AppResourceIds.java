/*
 * Holds integer ids for the app's Android resources, sorted into one nested final class per
 * resource kind under a holder that cannot be instantiated, so callers write
 * AppResourceIds.layout.fragment_basket or AppResourceIds.string.app_name wherever such an id is
 * expected. Each nested class other than styleable holds plain ids, and within each of them every
 * value starts with the same four hex digits after 0x, digits no other nested class uses, so a
 * value seen while debugging can be traced to its kind. The styleable class works differently: it
 * pairs int[] attribute lists with small index constants that point into those lists. There is no
 * shared state beyond the static fields and no call order to keep, since each field gets its value
 * when its nested class is first initialised.
 */
package uk.co.zennevan.ziffit;

/**
 * Works only as a namespace. Because it is final and its constructor is private, it can be neither
 * subclassed nor instantiated, so every use reaches a value through a nested class such as
 * AppResourceIds.id or AppResourceIds.drawable.
 */
public final class AppResourceIds {

    /**
     * The empty private constructor blocks instantiation from outside, and nothing in this class
     * calls it, so no AppResourceIds object ever exists.
     */
    private AppResourceIds() {
    }

    /**
     * Ids for text entries, every one starting 0x7f13. The fields are public static but not final,
     * so they are not compile-time constants: they cannot serve as case labels in a switch, which
     * means code that branches on them has to compare with if/else, and each read goes to this
     * class at run time.
     */
    public static final class string {
        /**
         * This is the smallest value in the class, and the values after it rise in declaration
         * order but not one step at a time. For example action_basket is 0x7f130021 and
         * action_chat_to_us is 0x7f130023, with nothing at 0x7f130022, so an id can never be
         * worked out by adding one to its neighbour.
         */
        public static int account_created = 0x7f13001b;
        public static int action_add = 0x7f13001c;
        public static int action_add_address = 0x7f13001d;
        public static int action_add_promo_code = 0x7f13001e;
        public static int action_add_to_current_cart = 0x7f13001f;
        /**
         * The action_* text entries run from here to action_yes_please. Several of them share a
         * stem with view ids in the id class, such as action_barcode_scanner here and
         * id.button_barcode_scanner (0x7f090102). The two values come from different classes and
         * are not interchangeable.
         */
        public static int action_barcode_scanner = 0x7f130020;
        public static int action_basket = 0x7f130021;
        public static int action_chat_to_us = 0x7f130023;
        public static int action_check_item = 0x7f130024;
        public static int action_clear = 0x7f130025;
        public static int action_close = 0x7f130026;
        public static int action_complete = 0x7f130027;
        public static int action_complete_trade = 0x7f130028;
        public static int action_continue = 0x7f13002a;
        /**
         * This name appears again as content_desc_continue_with_google in this class, and a
         * similar stem appears as drawable.ic_google_24dp. These are three separate ids of
         * different kinds, and each has to be read from its own nested class.
         */
        public static int action_continue_with_google = 0x7f13002b;
        public static int action_create_account = 0x7f13002c;
        public static int action_delete_account = 0x7f13002e;
        public static int action_done = 0x7f13002f;
        public static int action_download = 0x7f130030;
        public static int action_drop_off_information = 0x7f130031;
        public static int action_edit_basket = 0x7f130033;
        public static int action_email_us = 0x7f130035;
        /**
         * action_enter_code_manually (0x7f130036) and the next field, action_enter_manually
         * (0x7f130037), are distinct entries. Choosing one never brings in the other's text.
         */
        public static int action_enter_code_manually = 0x7f130036;
        public static int action_enter_manually = 0x7f130037;
        public static int action_export = 0x7f130038;
        public static int action_find_out_more = 0x7f130039;
        public static int action_go_to_settings = 0x7f13003b;
        public static int action_got_it = 0x7f13003c;
        public static int action_help = 0x7f13003d;
        public static int action_hide_trade = 0x7f13003e;
        public static int action_keep_it_in = 0x7f13003f;
        public static int action_keep_my_account = 0x7f130040;
        public static int action_lets_go = 0x7f130041;
        public static int action_locker_details = 0x7f130042;
        public static int action_logout = 0x7f130044;
        public static int action_map = 0x7f130045;
        public static int action_maybe_later = 0x7f130046;
        public static int action_more_reviews = 0x7f130047;
        public static int action_nearest_location = 0x7f130048;
        public static int action_no = 0x7f130049;
        public static int action_open_settings = 0x7f13004b;
        public static int action_post_label = 0x7f13004c;
        public static int action_promo_code = 0x7f13004d;
        public static int action_rate = 0x7f13004e;
        public static int action_referee = 0x7f13004f;
        public static int action_reload_page = 0x7f130050;
        /**
         * This entry belongs with duplicate_check_title, duplicate_check_subtitle,
         * info_duplicate_item, info_duplicate_item_reminder and info_duplicate_item_removed by
         * name. It is also linked to layout.item_product_duplicate and the DuplicateItems alert
         * theme overlay in the style class.
         */
        public static int action_remove_duplicate = 0x7f130051;
        public static int action_remove_promo_code = 0x7f130052;
        public static int action_retry = 0x7f130053;
        public static int action_save_basket = 0x7f130054;
        public static int action_save_trade = 0x7f130055;
        public static int action_scan_bookshelf = 0x7f130056;
        public static int action_search_here = 0x7f130058;
        public static int action_see_saved_trades = 0x7f130059;
        public static int action_select_image_from_gallery = 0x7f13005a;
        public static int action_select_no_of_boxes = 0x7f13005b;
        public static int action_skip = 0x7f13005c;
        public static int action_start_scanning = 0x7f13005d;
        public static int action_to_summary = 0x7f13005f;
        public static int action_update_address = 0x7f130060;
        public static int action_update_details = 0x7f130061;
        public static int action_update_password = 0x7f130062;
        /**
         * action_use_my_current_location (0x7f130063) and action_use_my_location (0x7f130064)
         * differ only by the word current. The id class has only button_use_my_location, so a
         * lookup by name that drops current lands on the other string.
         */
        public static int action_use_my_current_location = 0x7f130063;
        public static int action_use_my_location = 0x7f130064;
        public static int action_view_status = 0x7f130065;
        public static int action_view_submitted_trade = 0x7f130066;
        public static int action_view_trade = 0x7f130067;
        public static int action_yes_delete = 0x7f130068;
        public static int action_yes_please = 0x7f130069;
        public static int added = 0x7f13006a;
        /**
         * app_name sits in this class among the UI texts. It is an id like any other field here,
         * not the text itself, so showing it means resolving it through the Android resources API.
         */
        public static int app_name = 0x7f13006f;
        public static int are_you_sure = 0x7f130071;
        public static int asset_statements = 0x7f130072;
        /**
         * The no-offer body is a plain string, while the three offer-dialog body lines are in the
         * plurals class (body_bookshelf_completed_offer_dialog_1st_line to _3rd_line). Those three
         * are read with a quantity, and this one is read without one.
         */
        public static int body_bookshelf_completed_no_offer_dialog = 0x7f130075;
        /**
         * The four button_bookshelf_* entries go with title_bookshelf_completed_dialog,
         * title_bookshelf_error_dialog and title_bookshelf_loading_dialog further down. By name
         * they make up a set of dialog texts spread over two prefixes.
         */
        public static int button_bookshelf_error_dialog = 0x7f13007c;
        public static int button_bookshelf_keep_scanning = 0x7f13007d;
        public static int button_bookshelf_see_my_basket = 0x7f13007e;
        public static int button_bookshelf_try_again = 0x7f13007f;
        public static int cart_saved = 0x7f130087;
        /**
         * channel_default_id and channel_default_name form one id/name pair.
         * open_trade_badge_channel_id and open_trade_badge_channel_name form a second pair. Code
         * that registers one half of a pair would read the other half from the matching field.
         */
        public static int channel_default_id = 0x7f130088;
        public static int channel_default_name = 0x7f130089;
        /**
         * The collection_* fields come in sets of five per carrier key: company_name, description,
         * instructions, reason and title, in that alphabetical order. Each set takes five
         * consecutive values, for instance 0x7f130090 to 0x7f130094 for this first key. Code that
         * picks a set by key needs all five present.
         */
        public static int collection_collect_plus_company_name = 0x7f130090;
        public static int collection_collect_plus_description = 0x7f130091;
        public static int collection_collect_plus_instructions = 0x7f130092;
        public static int collection_collect_plus_reason = 0x7f130093;
        public static int collection_collect_plus_title = 0x7f130094;
        public static int collection_dpd_company_name = 0x7f130095;
        public static int collection_dpd_description = 0x7f130096;
        public static int collection_dpd_instructions = 0x7f130097;
        public static int collection_dpd_reason = 0x7f130098;
        public static int collection_dpd_title = 0x7f130099;
        public static int collection_fedex_company_name = 0x7f13009a;
        public static int collection_fedex_description = 0x7f13009b;
        public static int collection_fedex_instructions = 0x7f13009c;
        public static int collection_fedex_reason = 0x7f13009d;
        public static int collection_fedex_title = 0x7f13009e;
        public static int collection_in_post_company_name = 0x7f13009f;
        public static int collection_in_post_description = 0x7f1300a0;
        public static int collection_in_post_instructions = 0x7f1300a1;
        public static int collection_in_post_reason = 0x7f1300a2;
        public static int collection_in_post_title = 0x7f1300a3;
        public static int collection_usps_company_name = 0x7f1300a4;
        public static int collection_usps_description = 0x7f1300a5;
        public static int collection_usps_instructions = 0x7f1300a6;
        public static int collection_usps_reason = 0x7f1300a7;
        public static int collection_usps_title = 0x7f1300a8;
        /**
         * One carrier key has two extra entries, collection_time and collection_time_info, so its
         * set has seven ids from 0x7f1300a9 to 0x7f1300af rather than five. Code that assumes five
         * per key would be off for this one.
         */
        public static int collection_yodel_collection_time = 0x7f1300a9;
        public static int collection_yodel_collection_time_info = 0x7f1300aa;
        public static int collection_yodel_company_name = 0x7f1300ab;
        public static int collection_yodel_description = 0x7f1300ac;
        public static int collection_yodel_instructions = 0x7f1300ad;
        public static int collection_yodel_reason = 0x7f1300ae;
        public static int collection_yodel_title = 0x7f1300af;
        /**
         * The value jumps from 0x7f1300b0 here to 0x7f1300c4 on the next line, a gap of 20,
         * because the ids in between are not listed in this class.
         */
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f1300b0;
        /**
         * The completing_trade_* group has a plain terms entry, a _link_phrase entry and a _us
         * variant. label_privacy_policy shows the same pattern further down with
         * label_privacy_policy_link_phrase.
         */
        public static int completing_trade_phone_reason = 0x7f1300c4;
        public static int completing_trade_terms = 0x7f1300c5;
        public static int completing_trade_terms_link_phrase = 0x7f1300c6;
        public static int completing_trade_terms_us = 0x7f1300c7;
        public static int confirm_save_trade = 0x7f1300c8;
        /**
         * Twenty-two content_desc_* entries run from here to content_desc_wob_logo, taking values
         * 0x7f1300c9 to 0x7f1300df. The only gap is 0x7f1300d3, between
         * content_desc_in_post_qr_code and content_desc_navigate_up.
         */
        public static int content_desc_5stars = 0x7f1300c9;
        public static int content_desc_change_address = 0x7f1300ca;
        public static int content_desc_change_charity = 0x7f1300cb;
        public static int content_desc_change_list_selection = 0x7f1300cc;
        public static int content_desc_chatbot_error = 0x7f1300cd;
        public static int content_desc_collection_option_logo = 0x7f1300ce;
        public static int content_desc_continue_with_google = 0x7f1300cf;
        public static int content_desc_drag_handle = 0x7f1300d0;
        public static int content_desc_in_post_logo = 0x7f1300d1;
        public static int content_desc_in_post_qr_code = 0x7f1300d2;
        public static int content_desc_navigate_up = 0x7f1300d4;
        public static int content_desc_no_trades_found = 0x7f1300d5;
        public static int content_desc_notifcation_perm_warning = 0x7f1300d6;
        /**
         * onboarding1 to onboarding4 match label_onboarding_title1 to title4 and
         * label_onboarding_description1 to description4 by number. Only description1 and
         * description2 have _books variants, so a per-number lookup of a books text finds nothing
         * for 3 and 4.
         */
        public static int content_desc_onboarding1 = 0x7f1300d7;
        public static int content_desc_onboarding2 = 0x7f1300d8;
        public static int content_desc_onboarding3 = 0x7f1300d9;
        public static int content_desc_onboarding4 = 0x7f1300da;
        public static int content_desc_select_from_gallery_button = 0x7f1300db;
        public static int content_desc_stepper = 0x7f1300dc;
        public static int content_desc_survey = 0x7f1300dd;
        public static int content_desc_trade_status = 0x7f1300de;
        public static int content_desc_wob_logo = 0x7f1300df;
        /**
         * default_web_client_id, firebase_database_url, gcm_defaultSenderId, the google_* entries
         * and project_id are kept in this same class as the screen texts. They are id handles like
         * the rest, not the configured values.
         */
        public static int default_web_client_id = 0x7f1300e3;
        public static int duplicate_check_subtitle = 0x7f1300e6;
        public static int duplicate_check_title = 0x7f1300e7;
        public static int email_body = 0x7f1300e8;
        public static int email_subject = 0x7f1300e9;
        /**
         * The error_* entries run from here to error_zipcode_invalid. Their values rise from
         * 0x7f1300f0 to 0x7f13011c with gaps at 0x7f1300f9, 0x7f1300fa and 0x7f1300ff.
         */
        public static int error_birthday_format = 0x7f1300f0;
        public static int error_camera_permission_denied = 0x7f1300f1;
        public static int error_cant_open_messenger = 0x7f1300f2;
        public static int error_cant_open_whatsapp = 0x7f1300f3;
        public static int error_email_required = 0x7f1300f4;
        public static int error_empty_active_trade = 0x7f1300f5;
        public static int error_empty_completed_trade = 0x7f1300f6;
        public static int error_empty_promo_code = 0x7f1300f7;
        public static int error_empty_saved_trade = 0x7f1300f8;
        /**
         * error_generic_network, error_generic_server and error_generic_unknown are three separate
         * fallbacks. Error handling that sorts failures into these three kinds chooses among
         * consecutive ids 0x7f1300fb to 0x7f1300fd.
         */
        public static int error_generic_network = 0x7f1300fb;
        public static int error_generic_server = 0x7f1300fc;
        public static int error_generic_unknown = 0x7f1300fd;
        public static int error_google_login_failed = 0x7f1300fe;
        public static int error_image_capture = 0x7f130100;
        public static int error_intent_email = 0x7f130101;
        public static int error_intent_website = 0x7f130102;
        public static int error_invalid_isbn = 0x7f130103;
        public static int error_no_camera = 0x7f130104;
        public static int error_no_camera_permission = 0x7f130105;
        public static int error_no_collection_option = 0x7f130106;
        public static int error_no_location_result = 0x7f130107;
        public static int error_no_messenger = 0x7f130108;
        public static int error_no_results = 0x7f130109;
        public static int error_no_whatsapp = 0x7f13010a;
        public static int error_nothing_to_see = 0x7f13010b;
        /**
         * The five error_password_* checks (character, lowercase, min, number, uppercase) are
         * separate entries, so a password that fails two rules can surface two texts.
         * error_passwords_not_match follows as a sixth, separate message.
         */
        public static int error_password_character = 0x7f13010c;
        public static int error_password_lowercase = 0x7f13010d;
        public static int error_password_min = 0x7f13010e;
        public static int error_password_number = 0x7f13010f;
        public static int error_password_uppercase = 0x7f130110;
        public static int error_passwords_not_match = 0x7f130111;
        /**
         * error_postcode_invalid has _incode and _outcode variants, while error_zipcode_invalid
         * further down stands alone. The two postal formats therefore have different numbers of
         * messages.
         */
        public static int error_postcode_invalid = 0x7f130112;
        public static int error_postcode_invalid_incode = 0x7f130113;
        public static int error_postcode_invalid_outcode = 0x7f130114;
        public static int error_state_validation = 0x7f130115;
        public static int error_survey = 0x7f130116;
        public static int error_title_hard = 0x7f130117;
        public static int error_title_soft = 0x7f130118;
        public static int error_trades_message = 0x7f130119;
        public static int error_trades_title = 0x7f13011a;
        public static int error_unknown_title = 0x7f13011b;
        public static int error_zipcode_invalid = 0x7f13011c;
        /**
         * Several names here, such as field_email, also exist in the id class with different
         * values: this one is 0x7f130133, while id.field_email is 0x7f09020e. Passing the view id
         * where a string id is expected makes the lookup hit a resource of the wrong kind.
         */
        public static int field_address = 0x7f13012c;
        public static int field_bank_account_name = 0x7f13012d;
        public static int field_bank_account_number = 0x7f13012e;
        public static int field_birthday = 0x7f13012f;
        public static int field_cheque_address = 0x7f130130;
        public static int field_cheque_name = 0x7f130131;
        public static int field_county = 0x7f130132;
        public static int field_email = 0x7f130133;
        public static int field_first_name = 0x7f130134;
        public static int field_house_number = 0x7f130135;
        public static int field_last_name = 0x7f130136;
        public static int field_line_1 = 0x7f130137;
        public static int field_line_2 = 0x7f130138;
        public static int field_new_password = 0x7f130139;
        public static int field_organization_name = 0x7f13013a;
        public static int field_password = 0x7f13013b;
        public static int field_password_confirm = 0x7f13013c;
        public static int field_paypal_email = 0x7f13013d;
        public static int field_postcode = 0x7f13013e;
        public static int field_search = 0x7f13013f;
        public static int field_sort_code = 0x7f130140;
        public static int field_town = 0x7f130141;
        public static int firebase_database_url = 0x7f130142;
        public static int gcm_defaultSenderId = 0x7f130143;
        public static int giftaid_details = 0x7f130144;
        public static int giftaid_summary = 0x7f130145;
        public static int google_api_key = 0x7f130147;
        public static int google_app_id = 0x7f130148;
        public static int google_crash_reporting_api_key = 0x7f130149;
        public static int google_storage_bucket = 0x7f13014a;
        public static int have_login = 0x7f13014b;
        public static int help_charity_search = 0x7f13014c;
        public static int help_scan_barcode = 0x7f13014d;
        public static int help_scan_camera = 0x7f13014e;
        /**
         * help_scan_camera_boks is spelt as shown, and any reference has to use exactly that name.
         */
        public static int help_scan_camera_boks = 0x7f13014f;
        public static int helpful_tips_find_out_more = 0x7f130150;
        public static int helpful_tips_how_to_scan = 0x7f130151;
        /**
         * The _gb/_us suffix pair here is one of several regional forms. Elsewhere a plain name
         * has only a _us partner, as in how_paid/how_paid_us, how_send/how_send_us and
         * hint_address_search/hint_address_search_us, so region switching has to know which style
         * each entry uses.
         */
        public static int helpful_tips_min_requirements_gb = 0x7f130152;
        public static int helpful_tips_min_requirements_us = 0x7f130153;
        public static int helpful_tips_what_can_you_scan = 0x7f130154;
        public static int helpful_tips_what_can_you_scan_books = 0x7f130155;
        public static int hint_address_search = 0x7f130157;
        public static int hint_address_search_us = 0x7f130158;
        public static int hint_bank_account_name = 0x7f130159;
        public static int hint_bank_sort = 0x7f13015a;
        public static int hint_boxes_count = 0x7f13015b;
        public static int hint_isbn = 0x7f13015c;
        public static int hint_maps_search = 0x7f13015d;
        public static int hint_promo_code = 0x7f13015f;
        public static int hint_registration = 0x7f130160;
        public static int hint_scan_barcode = 0x7f130161;
        public static int hint_social_login = 0x7f130162;
        public static int hint_social_registration = 0x7f130163;
        public static int hint_social_registration_new_flow = 0x7f130164;
        /**
         * how_pack, how_paid, how_scan and how_send reappear as subtitle_how_* and title_how_* in
         * this class, as drawable img_how_*_114x72dp, and as id card_step_* view ids. That gives
         * four related ids per step across four nested classes.
         */
        public static int how_pack = 0x7f130165;
        public static int how_pack_books = 0x7f130166;
        public static int how_paid = 0x7f130167;
        public static int how_paid_us = 0x7f130168;
        public static int how_scan = 0x7f130169;
        public static int how_send = 0x7f13016a;
        public static int how_send_us = 0x7f13016b;
        public static int how_to_scan = 0x7f13016c;
        /**
         * The info_* entries run from here to info_usps_drop_off_step_2, from 0x7f130170 to
         * 0x7f1301ab. 0x7f1301aa is skipped between info_thats_it and info_usps_drop_off_step_2.
         */
        public static int info_account_name = 0x7f130170;
        public static int info_account_number = 0x7f130171;
        public static int info_account_section = 0x7f130172;
        public static int info_add_promo_code = 0x7f130173;
        /**
         * There are three validation texts for bank details: account number, routing number, and a
         * routing entry without the word number. They are distinct ids 0x7f130174 to 0x7f130176
         * even though two of the names are close.
         */
        public static int info_bank_account_number_validation = 0x7f130174;
        public static int info_bank_account_routing_number_validation = 0x7f130175;
        public static int info_bank_account_routing_validation = 0x7f130176;
        public static int info_bank_transfer = 0x7f130177;
        public static int info_camera_permission = 0x7f130178;
        public static int info_camera_permission_bookshelf = 0x7f130179;
        public static int info_cart_saved = 0x7f13017a;
        public static int info_cheque = 0x7f13017b;
        public static int info_cheque_address = 0x7f13017c;
        public static int info_cheque_name = 0x7f13017d;
        public static int info_collection = 0x7f13017e;
        public static int info_collection_books = 0x7f13017f;
        public static int info_contact_us_chatbot = 0x7f130180;
        public static int info_contact_us_email = 0x7f130181;
        public static int info_courier_collection = 0x7f130182;
        /**
         * info_courier_step_1_default and its _books variant are plain strings. The plurals class
         * holds info_courier_step_1 and info_courier_step_1_books as quantity strings, so the
         * default and counted forms are read through different calls.
         */
        public static int info_courier_step_1_default = 0x7f130183;
        public static int info_courier_step_1_default_books = 0x7f130184;
        public static int info_delete_account_consequence_1 = 0x7f130185;
        public static int info_delete_account_consequence_2 = 0x7f130186;
        /**
         * Step 1 of the drop-off has three forms here: info_drop_off_step_1, a _gb form and a _gb
         * form without a label. Step 2 has a plain form plus carrier-keyed forms
         * (info_fedex_drop_off_step_2, info_usps_drop_off_step_2).
         */
        public static int info_drop_off_step_1 = 0x7f130187;
        public static int info_drop_off_step_1_gb = 0x7f130188;
        public static int info_drop_off_step_1_without_label_gb = 0x7f130189;
        public static int info_drop_off_step_2 = 0x7f13018a;
        public static int info_duplicate_item = 0x7f13018b;
        public static int info_duplicate_item_reminder = 0x7f13018c;
        public static int info_duplicate_item_removed = 0x7f13018d;
        public static int info_email_marketing = 0x7f13018e;
        /**
         * info_empty_basket_info_1 is a plain string, but its sequel info_empty_basket_info_2
         * lives in the plurals class. Showing both lines means one plain lookup and one quantity
         * lookup.
         */
        public static int info_empty_basket_info_1 = 0x7f13018f;
        public static int info_fedex_drop_off_step_2 = 0x7f130190;
        public static int info_giftaid = 0x7f130191;
        public static int info_hear_from_us = 0x7f130192;
        /**
         * info_in_post_step_1 (0x7f130193) and info_inpost_step_1 (0x7f130198) differ only in
         * spelling and are different entries. The five in_post steps also match
         * id.text_in_post_step_1 to 5, id.image_in_post_step_1 to 5, and drawable
         * img_in_post_step1 to step5.
         */
        public static int info_in_post_step_1 = 0x7f130193;
        public static int info_in_post_step_2 = 0x7f130194;
        public static int info_in_post_step_3 = 0x7f130195;
        public static int info_in_post_step_4 = 0x7f130196;
        public static int info_in_post_step_5 = 0x7f130197;
        public static int info_inpost_step_1 = 0x7f130198;
        public static int info_item_acceptance = 0x7f130199;
        public static int info_item_acceptance_books = 0x7f13019a;
        public static int info_no_address_results = 0x7f13019b;
        public static int info_notification_permission_warning = 0x7f13019c;
        /**
         * info_number_boxes_updated (0x7f13019d) and info_number_of_boxes_updated (0x7f13019e) are
         * separate entries with nearly the same name. Switching between them changes which text
         * appears.
         */
        public static int info_number_boxes_updated = 0x7f13019d;
        public static int info_number_of_boxes_updated = 0x7f13019e;
        public static int info_password_reset_success = 0x7f13019f;
        public static int info_paypal = 0x7f1301a0;
        public static int info_paypal_email = 0x7f1301a1;
        public static int info_paypal_email_validation = 0x7f1301a2;
        public static int info_rate_us_confirmation = 0x7f1301a3;
        public static int info_remove_promo_code = 0x7f1301a4;
        public static int info_routing_number = 0x7f1301a5;
        public static int info_sort_code = 0x7f1301a6;
        public static int info_summary = 0x7f1301a7;
        public static int info_summary_drop_off = 0x7f1301a8;
        public static int info_thats_it = 0x7f1301a9;
        public static int info_usps_drop_off_step_2 = 0x7f1301ab;
        /**
         * item_deleted goes with title_item_delete_confirmation and
         * id.compose_item_delete_confirmation by name.
         */
        public static int item_deleted = 0x7f1301ac;
        /**
         * The thirteen keyboard_button_* entries match the thirteen id.button_key_* views by
         * suffix. The ten digit entries happen to be consecutive: keyboard_button_0 is 0x7f1301ae
         * and keyboard_button_7 is 0x7f1301b5, seven further on. Likewise button_key_0 is
         * 0x7f09011a and button_key_7 is 0x7f090121.
         */
        public static int keyboard_button_0 = 0x7f1301ae;
        public static int keyboard_button_1 = 0x7f1301af;
        public static int keyboard_button_2 = 0x7f1301b0;
        public static int keyboard_button_3 = 0x7f1301b1;
        public static int keyboard_button_4 = 0x7f1301b2;
        public static int keyboard_button_5 = 0x7f1301b3;
        public static int keyboard_button_6 = 0x7f1301b4;
        public static int keyboard_button_7 = 0x7f1301b5;
        public static int keyboard_button_8 = 0x7f1301b6;
        public static int keyboard_button_9 = 0x7f1301b7;
        /**
         * backspace, close and x follow the digits at 0x7f1301b8 to 0x7f1301ba. Code that walks
         * the digits by adding an offset to keyboard_button_0 would reach these three after 9, so
         * such a loop has to stop at an offset of 9.
         */
        public static int keyboard_button_backspace = 0x7f1301b8;
        public static int keyboard_button_close = 0x7f1301b9;
        public static int keyboard_button_x = 0x7f1301ba;
        /**
         * The label_account_delete_* texts (confirmation, goodbye, reasons, reminder, warning) and
         * label_account_deleted go with the deletion screens. The id class names those screens
         * fragment_account_deletion_*, with deletion rather than delete.
         */
        public static int label_account_delete_confirmation = 0x7f1301bb;
        public static int label_account_delete_goodbye = 0x7f1301bc;
        public static int label_account_delete_reasons = 0x7f1301bd;
        public static int label_account_delete_reminder = 0x7f1301be;
        public static int label_account_delete_warning = 0x7f1301bf;
        public static int label_account_deleted = 0x7f1301c0;
        /**
         * label_active_trades, label_completed_trades and label_saved_trades match
         * error_empty_active_trade, error_empty_completed_trade and error_empty_saved_trade, and
         * also title_active_trade, title_completed_trade and title_saved_trade. That makes three
         * entries per trade state.
         */
        public static int label_active_trades = 0x7f1301c1;
        public static int label_address_1 = 0x7f1301c3;
        public static int label_address_2 = 0x7f1301c4;
        public static int label_address_notice = 0x7f1301c5;
        public static int label_applied_promo_code = 0x7f1301c6;
        public static int label_basket_empty = 0x7f1301c7;
        public static int label_begin_trade = 0x7f1301c8;
        public static int label_birthday = 0x7f1301c9;
        public static int label_birthday_format = 0x7f1301ca;
        public static int label_bookshelf_scan = 0x7f1301cb;
        public static int label_boxes_count = 0x7f1301cc;
        public static int label_camera_permission = 0x7f1301cd;
        public static int label_cart_added = 0x7f1301ce;
        public static int label_charity_search = 0x7f1301cf;
        public static int label_chatbot_error = 0x7f1301d0;
        public static int label_chatbot_reload = 0x7f1301d1;
        public static int label_collection_address = 0x7f1301d2;
        public static int label_collection_date = 0x7f1301d3;
        public static int label_collection_location = 0x7f1301d4;
        public static int label_collection_phone = 0x7f1301d5;
        public static int label_collection_time = 0x7f1301d6;
        public static int label_completed_trades = 0x7f1301d7;
        public static int label_confirmation_thank_you = 0x7f1301d9;
        public static int label_consent = 0x7f1301da;
        public static int label_cookie_settings = 0x7f1301db;
        public static int label_county = 0x7f1301dc;
        public static int label_courier_step_1 = 0x7f1301dd;
        public static int label_courier_step_2 = 0x7f1301de;
        public static int label_current_password = 0x7f1301df;
        public static int label_delivery_help_text = 0x7f1301e0;
        public static int label_delivery_method_courier = 0x7f1301e1;
        public static int label_drop_off_step_1 = 0x7f1301e2;
        public static int label_drop_off_step_2 = 0x7f1301e3;
        public static int label_drop_off_step_2_usps = 0x7f1301e4;
        public static int label_drop_off_step_3 = 0x7f1301e5;
        public static int label_drop_off_step_3_usps = 0x7f1301e6;
        public static int label_email_marketing = 0x7f1301e8;
        public static int label_enter_code_number = 0x7f1301e9;
        public static int label_enter_your_address = 0x7f1301ea;
        public static int label_find_your_nearest_stores = 0x7f1301eb;
        public static int label_gift_aid = 0x7f1301ed;
        public static int label_have_not_added_address = 0x7f1301ee;
        public static int label_hear_from_us = 0x7f1301ef;
        public static int label_house_number = 0x7f1301f0;
        public static int label_inpost_locker_pin = 0x7f1301f1;
        public static int label_inpost_step_1 = 0x7f1301f2;
        public static int label_inpost_step_2 = 0x7f1301f3;
        public static int label_isbn = 0x7f1301f4;
        public static int label_item_acceptance = 0x7f1301f5;
        public static int label_manage_password = 0x7f1301f7;
        public static int label_nearest_store = 0x7f1301f8;
        public static int label_nearest_stores = 0x7f1301f9;
        public static int label_new_password = 0x7f1301fa;
        public static int label_onboarding_description1 = 0x7f1301fb;
        public static int label_onboarding_description1_books = 0x7f1301fc;
        public static int label_onboarding_description2 = 0x7f1301fd;
        public static int label_onboarding_description2_books = 0x7f1301fe;
        public static int label_onboarding_description3 = 0x7f1301ff;
        public static int label_onboarding_description4 = 0x7f130200;
        public static int label_onboarding_title1 = 0x7f130201;
        public static int label_onboarding_title2 = 0x7f130202;
        public static int label_onboarding_title3 = 0x7f130203;
        public static int label_onboarding_title4 = 0x7f130204;
        /**
         * label_open_trades_warning and label_open_trades_warning_view go with
         * title_open_trades_warning, title_open_trades_warning_item,
         * layout.dialog_open_trades_warning and id.dialog_open_trades_warning.
         */
        public static int label_open_trades_warning = 0x7f130205;
        public static int label_open_trades_warning_view = 0x7f130206;
        public static int label_order_id_confirmation = 0x7f130207;
        public static int label_organization_name = 0x7f130208;
        public static int label_other = 0x7f130209;
        public static int label_password_confirm = 0x7f13020b;
        public static int label_payment_help_text = 0x7f13020c;
        public static int label_payment_method = 0x7f13020d;
        public static int label_personal_details = 0x7f13020e;
        /**
         * label_postal_code, label_postcode and label_zip_code (0x7f130227) are three separate
         * entries for postal codes. They match field_postcode and hint_address_search_us only by
         * naming, not by value.
         */
        public static int label_postal_code = 0x7f13020f;
        public static int label_postcode = 0x7f130210;
        public static int label_preferences = 0x7f130211;
        public static int label_privacy_notice = 0x7f130212;
        public static int label_privacy_policy = 0x7f130213;
        public static int label_privacy_policy_link_phrase = 0x7f130214;
        public static int label_promo_basket_item = 0x7f130215;
        public static int label_requires_confirmation = 0x7f130216;
        public static int label_reviews = 0x7f130217;
        public static int label_saved_trades = 0x7f130218;
        public static int label_scanned_duplicates_warning = 0x7f130219;
        public static int label_select_option_text = 0x7f13021a;
        public static int label_send_with = 0x7f13021b;
        public static int label_state = 0x7f13021c;
        /**
         * label_total_value and label_total_value_with_price are consecutive ids. The id class has
         * text_total_value_title, text_total_price and item_total_value for the views that show
         * them.
         */
        public static int label_total_value = 0x7f13021d;
        public static int label_total_value_with_price = 0x7f13021e;
        public static int label_town = 0x7f13021f;
        /**
         * The trade-limit texts are split across two classes: the in-progress text without a
         * suffix is in plurals (label_trade_limit_in_progress), while its _us form and the
         * complete and minimum texts are plain strings here.
         */
        public static int label_trade_limit_complete = 0x7f130220;
        public static int label_trade_limit_in_progress_us = 0x7f130221;
        public static int label_trade_limit_minimum = 0x7f130222;
        public static int label_trade_limit_minimum_us = 0x7f130223;
        public static int label_trade_summary = 0x7f130224;
        public static int label_trust_pilot = 0x7f130225;
        public static int label_what_next = 0x7f130226;
        public static int label_zip_code = 0x7f130227;
        /**
         * After loading_generic (0x7f13022b) the next value is 0x7f13028b, a jump of 96, so the
         * ids in this class are far from dense.
         */
        public static int loading_generic = 0x7f13022b;
        public static int message_add_promo_code_success = 0x7f13028b;
        public static int message_remove_promo_code_success = 0x7f13028c;
        public static int nearest_store_distance = 0x7f1302ce;
        public static int not_registered = 0x7f1302d0;
        /**
         * notification_open_trade_text and notification_open_trade_title sit just above the
         * open_trade_badge_channel_* pair. By name, all four belong to the same open-trade
         * notification feature.
         */
        public static int notification_open_trade_text = 0x7f1302d2;
        public static int notification_open_trade_title = 0x7f1302d3;
        public static int open_trade_badge_channel_id = 0x7f1302d4;
        public static int open_trade_badge_channel_name = 0x7f1302d5;
        public static int order_number = 0x7f1302d6;
        public static int packaged_into = 0x7f130304;
        public static int project_id = 0x7f13030e;
        public static int scan_minimum_requirement = 0x7f130311;
        public static int scan_placeholder_text = 0x7f130312;
        /**
         * The subtitle_how_* group includes _books and _us variants (pack_books, paid_us, send_us)
         * alongside the plain forms. subtitle_how_scan has no variant.
         */
        public static int subtitle_contact_us = 0x7f130333;
        public static int subtitle_duplicate_warning_dialog = 0x7f130334;
        public static int subtitle_how = 0x7f130335;
        public static int subtitle_how_pack = 0x7f130336;
        public static int subtitle_how_pack_books = 0x7f130337;
        public static int subtitle_how_paid = 0x7f130338;
        public static int subtitle_how_paid_us = 0x7f130339;
        public static int subtitle_how_scan = 0x7f13033a;
        public static int subtitle_how_send = 0x7f13033b;
        public static int subtitle_how_send_us = 0x7f13033c;
        public static int success_label_posted = 0x7f13033d;
        /**
         * thats_it (0x7f130341) and info_thats_it (0x7f1301a9) are separate entries.
         */
        public static int thats_it = 0x7f130341;
        /**
         * The title_* entries run from here to title_you_did_it, from 0x7f130342 to 0x7f130394.
         * Gaps appear at 0x7f130346, 0x7f130348, 0x7f130386 and 0x7f13038b.
         */
        public static int title_about = 0x7f130342;
        public static int title_account = 0x7f130343;
        public static int title_account_details = 0x7f130344;
        public static int title_active_trade = 0x7f130345;
        public static int title_add_promo_code_success = 0x7f130347;
        public static int title_app_settings = 0x7f130349;
        public static int title_bank_transfer = 0x7f13034a;
        public static int title_basket = 0x7f13034b;
        public static int title_bookshelf_completed_dialog = 0x7f13034c;
        public static int title_bookshelf_error_dialog = 0x7f13034d;
        public static int title_bookshelf_loading_dialog = 0x7f13034e;
        public static int title_charity_search = 0x7f13034f;
        public static int title_chat_to_us = 0x7f130350;
        public static int title_cheque = 0x7f130351;
        public static int title_completed_trade = 0x7f130352;
        public static int title_condition_guidelines = 0x7f130353;
        public static int title_confirmation = 0x7f130354;
        public static int title_contact_us = 0x7f130355;
        public static int title_contact_us_chatbot = 0x7f130356;
        public static int title_contact_us_email = 0x7f130357;
        public static int title_delete_account = 0x7f130358;
        public static int title_delete_account_confirmation = 0x7f130359;
        public static int title_delivery = 0x7f13035a;
        public static int title_dialog_ratings = 0x7f13035b;
        public static int title_faq = 0x7f13035c;
        public static int title_find_collect_plus = 0x7f13035d;
        public static int title_find_drop_off = 0x7f13035e;
        public static int title_find_in_post = 0x7f13035f;
        public static int title_giftaid = 0x7f130360;
        public static int title_hear_from_us = 0x7f130361;
        public static int title_help = 0x7f130362;
        public static int title_help_short = 0x7f130363;
        public static int title_helpful_tips = 0x7f130364;
        public static int title_how_inpost_works = 0x7f130365;
        public static int title_how_it_works = 0x7f130366;
        /**
         * title_how_it_works and its numbered forms _1 to _4 take five consecutive ids, 0x7f130366
         * to 0x7f13036a. The numbered ones match card_step_* views only by count, not by name.
         */
        public static int title_how_it_works_1 = 0x7f130367;
        public static int title_how_it_works_2 = 0x7f130368;
        public static int title_how_it_works_3 = 0x7f130369;
        public static int title_how_it_works_4 = 0x7f13036a;
        public static int title_how_pack = 0x7f13036b;
        public static int title_how_paid = 0x7f13036c;
        public static int title_how_scan = 0x7f13036d;
        public static int title_how_send = 0x7f13036e;
        public static int title_in_post_locker_details = 0x7f13036f;
        public static int title_item_acceptance = 0x7f130370;
        public static int title_item_delete_confirmation = 0x7f130371;
        public static int title_just_checking = 0x7f130372;
        public static int title_licenses = 0x7f130373;
        public static int title_locations = 0x7f130374;
        public static int title_login = 0x7f130375;
        public static int title_more_reviews = 0x7f130376;
        public static int title_notifications = 0x7f130377;
        public static int title_open_trades_warning = 0x7f130378;
        public static int title_open_trades_warning_item = 0x7f130379;
        public static int title_packing_guidelines = 0x7f13037a;
        public static int title_password = 0x7f13037b;
        public static int title_payment_method = 0x7f13037c;
        public static int title_paypal = 0x7f13037d;
        public static int title_personal_details = 0x7f13037e;
        public static int title_policies = 0x7f13037f;
        public static int title_preferences = 0x7f130380;
        public static int title_privacy = 0x7f130381;
        public static int title_referee = 0x7f130382;
        public static int title_referrer = 0x7f130383;
        public static int title_register = 0x7f130384;
        public static int title_register_finish = 0x7f130385;
        public static int title_remove_promo_code_success = 0x7f130387;
        public static int title_saved_trade = 0x7f130388;
        public static int title_scan = 0x7f130389;
        public static int title_scan_your_bookshelf = 0x7f13038a;
        public static int title_summary = 0x7f13038c;
        public static int title_survey = 0x7f13038d;
        public static int title_terms = 0x7f13038e;
        public static int title_thanks = 0x7f13038f;
        public static int title_trade_status = 0x7f130390;
        public static int title_trades = 0x7f130391;
        public static int title_usage = 0x7f130392;
        public static int title_voucher = 0x7f130393;
        public static int title_you_did_it = 0x7f130394;
        /**
         * The tooltip entries skip 0x7f130396, so tooltip_confirmation_help and tooltip_isbn are
         * not adjacent.
         */
        public static int tooltip_confirmation_help = 0x7f130395;
        public static int tooltip_isbn = 0x7f130397;
        public static int warning_items_filtered = 0x7f13039c;
        public static int warning_promotion_remove = 0x7f13039d;
        public static int what_can_you_scan = 0x7f13039e;
        /**
         * why_address, why_create_account and why_login_account close the class. 0x7f1303a1 is the
         * highest string value listed here.
         */
        public static int why_address = 0x7f13039f;
        public static int why_create_account = 0x7f1303a0;
        public static int why_login_account = 0x7f1303a1;

        /**
         * The same private-constructor pattern as the outer class; it is repeated in each nested
         * class, so none of the nested holders can be instantiated either.
         */
        private string() {
        }
    }

    /**
     * Drawable ids, each starting 0x7f07. Many names end in a size such as 114x72dp or 24dp. That
     * size is part of the field name only, so swapping in an image of a different size under a new
     * name means updating every reference.
     */
    public static final class drawable {
        /**
         * The seven bg_* entries are consecutive, 0x7f07007e to 0x7f070084. After them the class
         * jumps to 0x7f0700a9 for the first ic_* entry.
         */
        public static int bg_bordered_image = 0x7f07007e;
        public static int bg_help_item = 0x7f07007f;
        public static int bg_location_item = 0x7f070080;
        public static int bg_rounded_top_corners = 0x7f070081;
        public static int bg_status_stepper_icon_black_24dp = 0x7f070082;
        public static int bg_success_tooltip = 0x7f070083;
        public static int bg_tooltip = 0x7f070084;
        /**
         * Most ic_* names end in _black_24dp. ic_refresh_black_24dp (0x7f0700e6) and
         * ic_refresh_white_24dp (0x7f0700e7) are separate drawables, so changing colour means
         * switching ids rather than tinting a shared one.
         */
        public static int ic_activity_black_24dp = 0x7f0700a9;
        public static int ic_backspace_black_24dp = 0x7f0700ae;
        public static int ic_bell_black_24dp = 0x7f0700b0;
        public static int ic_camera_24dp = 0x7f0700b9;
        public static int ic_card_black_24dp = 0x7f0700ba;
        public static int ic_cd_black_24dp = 0x7f0700bb;
        public static int ic_chat_black_24dp = 0x7f0700bc;
        public static int ic_cheque_black_24dp = 0x7f0700bd;
        public static int ic_collect_plus_map_pin_30x33dp = 0x7f0700c3;
        public static int ic_dvd_black_24dp = 0x7f0700c5;
        public static int ic_expand_more_black_24dp = 0x7f0700c7;
        public static int ic_faq_black_24dp = 0x7f0700c8;
        public static int ic_game_black_24dp = 0x7f0700c9;
        public static int ic_google_24dp = 0x7f0700ca;
        public static int ic_image_black_24dp = 0x7f0700cc;
        public static int ic_info_black_24dp = 0x7f0700cd;
        public static int ic_keyboard_black_24dp = 0x7f0700ce;
        public static int ic_keyboard_hide_black_24dp = 0x7f0700cf;
        /**
         * ic_launcher_background, _foreground and _monochrome take three consecutive ids. The
         * launcher icon itself is a separate id in the mipmap class (ic_launcher = 0x7f0f0000).
         */
        public static int ic_launcher_background = 0x7f0700d0;
        public static int ic_launcher_foreground = 0x7f0700d1;
        public static int ic_launcher_monochrome = 0x7f0700d2;
        public static int ic_more_vert_black_24dp = 0x7f0700d7;
        public static int ic_place_black_24dp = 0x7f0700e3;
        public static int ic_place_in_post_24dp = 0x7f0700e4;
        public static int ic_qr_black_24dp = 0x7f0700e5;
        public static int ic_refresh_black_24dp = 0x7f0700e6;
        public static int ic_refresh_white_24dp = 0x7f0700e7;
        public static int ic_scan_black_24dp = 0x7f0700e8;
        public static int ic_settings_black_24dp = 0x7f0700eb;
        public static int ic_signature_black_24dp = 0x7f0700ec;
        /**
         * The img_* names carry their size in two styles, for example 212_192_dp with underscores
         * and 89x19dp with an x, so a search by size has to try both forms.
         */
        public static int img_chatbot_error_212_192_dp = 0x7f0700f3;
        public static int img_collect_plus_logo_89x19dp = 0x7f0700f4;
        public static int img_giftaid_120x42dp = 0x7f0700f6;
        public static int img_how_pack_114x72dp = 0x7f0700f7;
        public static int img_how_paid_114x72dp = 0x7f0700f8;
        public static int img_how_scan_114x72dp = 0x7f0700f9;
        public static int img_how_send_114x72dp = 0x7f0700fa;
        public static int img_in_post_logo_110x66dp = 0x7f0700fb;
        public static int img_in_post_logo_on_yellow_93x56dp = 0x7f0700fc;
        /**
         * The five in_post step images do not share one naming form: step1 is 36_33dp, steps 2 and
         * 3 are 36_49dp, step 4 is 36_65dp and step 5 is 24x24dp. Code that builds the name from a
         * step number cannot rely on a single pattern.
         */
        public static int img_in_post_step1_36_33dp = 0x7f0700fd;
        public static int img_in_post_step2_36_49dp = 0x7f0700fe;
        public static int img_in_post_step3_36_49dp = 0x7f0700ff;
        public static int img_in_post_step4_36_65dp = 0x7f070100;
        public static int img_in_post_step5_24x24dp = 0x7f070101;
        public static int img_inpost_pin_24dp = 0x7f070102;
        /**
         * img_left_stars_black_43x23dp (0x7f070103) and img_right_stars_black_43x23dp (0x7f070114)
         * mirror each other by name but are far apart in value.
         */
        public static int img_left_stars_black_43x23dp = 0x7f070103;
        public static int img_logo_24dp = 0x7f070105;
        public static int img_logo_dpd_94x56dp = 0x7f070106;
        public static int img_logo_fed_ex_126x52dp = 0x7f070107;
        public static int img_logo_splash_288x288dp = 0x7f070108;
        public static int img_logo_usps_108x64dp = 0x7f070109;
        public static int img_logo_wob_158_70dp = 0x7f07010a;
        public static int img_onboarding_circle_186dp = 0x7f07010b;
        public static int img_onboarding_pack_186dp = 0x7f07010c;
        public static int img_onboarding_payment_186dp = 0x7f07010d;
        public static int img_onboarding_scan_186dp = 0x7f07010e;
        public static int img_onboarding_send_186dp = 0x7f07010f;
        public static int img_paypal_48dp = 0x7f070110;
        public static int img_paypal_logo_78x28dp = 0x7f070111;
        public static int img_pose4_scanning1_manonly_214x557dp = 0x7f070112;
        public static int img_right_stars_black_43x23dp = 0x7f070114;
        public static int img_scan_frame_black_86x66dp = 0x7f070115;
        public static int img_shop_black_80dp = 0x7f070116;
        /**
         * The three navigation_bar_* drawables go with color.navigation_bar_item_tint and style
         * Widget_App_BottomNavigationView by name.
         */
        public static int navigation_bar_background = 0x7f070159;
        public static int navigation_bar_item_background = 0x7f07015a;
        public static int navigation_bar_item_background_indicator = 0x7f07015b;
        /**
         * pager_dot_selected, pager_dot_selector and pager_dot_unselected take three consecutive
         * ids, with selector sorted between the two state names.
         */
        public static int pager_dot_selected = 0x7f070183;
        public static int pager_dot_selector = 0x7f070184;
        public static int pager_dot_unselected = 0x7f070185;
        /**
         * shape_stepper_selected and shape_stepper_unselected are the last drawables here. They go
         * by name with id.stepper_view and the StepperView attributes in the styleable class.
         */
        public static int shape_stepper_selected = 0x7f070189;
        public static int shape_stepper_unselected = 0x7f07018a;

        private drawable() {
        }
    }

    /**
     * Layout ids, each starting 0x7f0c. Every name begins with activity_, dialog_, fragment_ or
     * item_. Many fragment_* names also exist in the id class with other values:
     * layout.fragment_basket is 0x7f0c0050 while id.fragment_basket is 0x7f090238.
     */
    public static final class layout {
        /**
         * There are four activity layouts (address, charity_search, login, main), matching four of
         * the five navigation graphs. nav_help has no activity_help layout here.
         */
        public static int activity_address = 0x7f0c001c;
        public static int activity_charity_search = 0x7f0c001d;
        public static int activity_login = 0x7f0c001e;
        public static int activity_main = 0x7f0c001f;
        /**
         * There are twelve dialog_* layouts, of which seven also appear as dialog_* ids.
         * help_scan, isbn_entry, loading, multiple_copies and web_view exist only here, while the
         * id class adds mention_me, privacy_policy and terms.
         */
        public static int dialog_hear_from_us = 0x7f0c003a;
        public static int dialog_help_scan = 0x7f0c003b;
        public static int dialog_isbn_entry = 0x7f0c003c;
        public static int dialog_item_acceptance = 0x7f0c003d;
        public static int dialog_loading = 0x7f0c003e;
        public static int dialog_multiple_copies = 0x7f0c003f;
        public static int dialog_open_trades_warning = 0x7f0c0040;
        public static int dialog_preferences = 0x7f0c0041;
        public static int dialog_ratings = 0x7f0c0042;
        public static int dialog_survey = 0x7f0c0043;
        public static int dialog_trade_status = 0x7f0c0044;
        public static int dialog_web_view = 0x7f0c0045;
        public static int fragment_account = 0x7f0c0046;
        /**
         * The account-deletion layouts use the word delete (fragment_account_delete_confirmation),
         * while the id class uses deletion (fragment_account_deletion_confirmation). A search on
         * one spelling misses the other.
         */
        public static int fragment_account_delete_confirmation = 0x7f0c0047;
        public static int fragment_account_delete_reasons = 0x7f0c0048;
        public static int fragment_account_delete_success = 0x7f0c0049;
        public static int fragment_account_delete_warning = 0x7f0c004a;
        public static int fragment_account_details = 0x7f0c004b;
        public static int fragment_account_trades = 0x7f0c004c;
        public static int fragment_address = 0x7f0c004d;
        public static int fragment_address_manual = 0x7f0c004e;
        public static int fragment_app_settings = 0x7f0c004f;
        public static int fragment_basket = 0x7f0c0050;
        public static int fragment_charity_search = 0x7f0c0051;
        public static int fragment_chat_bot = 0x7f0c0052;
        public static int fragment_confirmation = 0x7f0c0053;
        public static int fragment_contact_us = 0x7f0c0054;
        public static int fragment_delivery_details = 0x7f0c0055;
        public static int fragment_delivery_method = 0x7f0c0056;
        public static int fragment_help = 0x7f0c0057;
        public static int fragment_how_it_works = 0x7f0c0058;
        /**
         * fragment_in_post_locker_detail is spelt in_post here, while the id class spells it
         * fragment_inpost_locker_detail. Both exist and hold different values.
         */
        public static int fragment_in_post_locker_detail = 0x7f0c0059;
        public static int fragment_maps = 0x7f0c005a;
        /**
         * The value jumps from fragment_maps (0x7f0c005a) to 0x7f0c0064 here, skipping nine
         * values, so layout ids are not contiguous either.
         */
        public static int fragment_password_update = 0x7f0c0064;
        public static int fragment_payment_details = 0x7f0c0065;
        public static int fragment_payment_method = 0x7f0c0066;
        public static int fragment_personal_details_update = 0x7f0c0067;
        public static int fragment_promo_code = 0x7f0c0068;
        public static int fragment_scan = 0x7f0c0069;
        public static int fragment_trade_detail = 0x7f0c006a;
        public static int fragment_trade_detail_saved = 0x7f0c006b;
        public static int fragment_web_view = 0x7f0c006c;
        /**
         * The item_* layouts run from 0x7f0c0074 to 0x7f0c009a with no gaps between them in this
         * list.
         */
        public static int item_address_no_results = 0x7f0c0074;
        public static int item_alert_dialog = 0x7f0c0075;
        public static int item_answer_delete_account_reason = 0x7f0c0076;
        public static int item_banner = 0x7f0c0077;
        public static int item_basket_header = 0x7f0c0078;
        public static int item_charity = 0x7f0c0079;
        public static int item_confirmation_courier_collection_detail = 0x7f0c007a;
        public static int item_confirmation_drop_off_locations = 0x7f0c007b;
        public static int item_confirmation_step = 0x7f0c007c;
        public static int item_empty_basket = 0x7f0c007d;
        public static int item_field_address_search = 0x7f0c007e;
        public static int item_field_autocomplete = 0x7f0c007f;
        public static int item_field_charity_search = 0x7f0c0080;
        public static int item_field_collection_option = 0x7f0c0081;
        public static int item_field_display = 0x7f0c0082;
        public static int item_field_giftaid = 0x7f0c0083;
        public static int item_field_payment_option = 0x7f0c0084;
        public static int item_field_selectable = 0x7f0c0085;
        public static int item_field_text = 0x7f0c0086;
        public static int item_help = 0x7f0c0087;
        public static int item_help_expandable = 0x7f0c0088;
        public static int item_help_expandable_item = 0x7f0c0089;
        public static int item_help_with_subtitle = 0x7f0c008a;
        public static int item_how_it_works_card = 0x7f0c008b;
        public static int item_one_line_selectable = 0x7f0c008c;
        public static int item_open_trade_header = 0x7f0c008d;
        public static int item_open_trade_products = 0x7f0c008e;
        public static int item_order_empty = 0x7f0c008f;
        public static int item_order_header = 0x7f0c0090;
        public static int item_product = 0x7f0c0091;
        /**
         * item_product_duplicate sits next to item_product. By name it is the row used for the
         * duplicate-check texts in the string class.
         */
        public static int item_product_duplicate = 0x7f0c0092;
        public static int item_promo = 0x7f0c0093;
        public static int item_stepper_step = 0x7f0c0094;
        public static int item_survey_single_selection = 0x7f0c0095;
        public static int item_three_line_meta = 0x7f0c0096;
        public static int item_tooltip = 0x7f0c0097;
        public static int item_total_value = 0x7f0c0098;
        public static int item_trade = 0x7f0c0099;
        public static int item_trade_status = 0x7f0c009a;

        private layout() {
        }
    }

    /**
     * Navigation graph ids, each starting 0x7f10. Four of the five names also appear in the id
     * class with other values: navigation.nav_main is 0x7f100004 while id.nav_main is 0x7f09036c.
     * A graph id and a view id are not interchangeable.
     */
    public static final class navigation {
        public static int nav_address = 0x7f100000;
        /**
         * nav_charity_search is the only graph here with no matching nav_* field in the id class.
         */
        public static int nav_charity_search = 0x7f100001;
        public static int nav_help = 0x7f100002;
        public static int nav_login = 0x7f100003;
        public static int nav_main = 0x7f100004;

        private navigation() {
        }
    }

    /**
     * Dimension ids, each starting 0x7f06. A field holds the id only, so the actual size has to be
     * read from the resources, which also converts it to pixels.
     */
    public static final class dimen {
        /**
         * basket_trade_progress_max_width, checkout_progress_max_width and
         * scan_trade_progress_max_width are three separate caps. Changing one leaves the others as
         * they were.
         */
        public static int basket_trade_progress_max_width = 0x7f060053;
        /**
         * button_end_keyline_end_1 is its own entry and has a different value from keyline_end_1
         * (0x7f0600b0).
         */
        public static int button_end_keyline_end_1 = 0x7f060056;
        public static int button_max_width = 0x7f060057;
        public static int card_contact_us_width = 0x7f060058;
        public static int checkout_progress_max_width = 0x7f06005c;
        public static int collection_option_selected_border_width = 0x7f06005e;
        public static int delivery_options_horizontal_margin = 0x7f060067;
        /**
         * There are two progress elevations, one for buttons and one for floating action buttons.
         * They go by name with the Widget_App_Progress_Circular_OnButton style and the fab_*
         * colours.
         */
        public static int elevation_progress_on_button = 0x7f06009a;
        public static int elevation_progress_on_fab = 0x7f06009b;
        public static int field_link_button_end_margin = 0x7f0600a5;
        /**
         * The keylines come in three families: end_1 and end_2, horizontal_1 and horizontal_2, and
         * start_1 to start_3. Together they are seven consecutive ids from 0x7f0600b0 to
         * 0x7f0600b6.
         */
        public static int keyline_end_1 = 0x7f0600b0;
        public static int keyline_end_2 = 0x7f0600b1;
        public static int keyline_horizontal_1 = 0x7f0600b2;
        public static int keyline_horizontal_2 = 0x7f0600b3;
        public static int keyline_start_1 = 0x7f0600b4;
        public static int keyline_start_2 = 0x7f0600b5;
        public static int keyline_start_3 = 0x7f0600b6;
        /**
         * From keyline_start_3 (0x7f0600b6) to this field (0x7f0603ac) the value jumps by 758, so
         * the numeric order of dimen ids says nothing about how close two entries are.
         */
        public static int scan_trade_progress_max_width = 0x7f0603ac;
        public static int screen_content_max_width = 0x7f0603ad;
        public static int tab_min_width = 0x7f0603ba;

        private dimen() {
        }
    }

    /**
     * Raw resource ids, each starting 0x7f12. These two entries are consecutive and go by name
     * with string title_licenses.
     */
    public static final class raw {
        public static int third_party_license_metadata = 0x7f120004;
        public static int third_party_licenses = 0x7f120005;

        private raw() {
        }
    }

    /**
     * View, destination and navigation-action ids, each starting 0x7f09. The action_* names mostly
     * take the form action_<from>_to_<to>. The layout, navigation and string classes reuse several
     * names from here with different values, so a name alone does not identify the id.
     */
    public static final class id {
        /**
         * The eight action_account_to_* entries lead from the account destination by name. Two of
         * them lead to dialogs (hear_from_us, preferences) and two to trade-detail forms (plain
         * and _saved).
         */
        public static int action_account_to_account_deletion = 0x7f09004d;
        public static int action_account_to_hear_from_us_dialog = 0x7f09004e;
        public static int action_account_to_password_update = 0x7f09004f;
        public static int action_account_to_personal_details_update = 0x7f090050;
        public static int action_account_to_preferences_dialog = 0x7f090051;
        public static int action_account_to_scan = 0x7f090052;
        public static int action_account_to_trade_detail = 0x7f090053;
        public static int action_account_to_trade_detail_saved = 0x7f090054;
        public static int action_address_to_address_manual = 0x7f090055;
        public static int action_basket_to_account = 0x7f09005d;
        public static int action_basket_to_payment_method = 0x7f09005e;
        public static int action_basket_to_promo_code = 0x7f09005f;
        public static int action_basket_to_scan = 0x7f090060;
        public static int action_confirmation_to_dialog_ratings = 0x7f090061;
        public static int action_confirmation_to_maps = 0x7f090062;
        public static int action_confirmation_to_referrer = 0x7f090063;
        public static int action_confirmation_to_trade_detail = 0x7f090064;
        /**
         * As named, the deletion chain runs warning to reasons to confirmation to success. A
         * branch goes from warning to open_trades_warning, which then leads either to
         * deletion_reasons or back to account.
         */
        public static int action_deletion_confirmation_to_deletion_success = 0x7f090067;
        public static int action_deletion_reasons_to_deletion_confirmation = 0x7f090068;
        public static int action_deletion_warning_to_deletion_reasons = 0x7f090069;
        public static int action_deletion_warning_to_open_trades_warning = 0x7f09006a;
        /**
         * Two similar sets exist: action_delivery_method_to_* (confirmation, delivery_details,
         * terms) and action_delivery_to_* (confirmation, maps, terms). Only the second one reaches
         * maps.
         */
        public static int action_delivery_method_to_confirmation = 0x7f09006b;
        public static int action_delivery_method_to_delivery_details = 0x7f09006c;
        public static int action_delivery_method_to_terms = 0x7f09006d;
        public static int action_delivery_to_confirmation = 0x7f09006e;
        public static int action_delivery_to_maps = 0x7f09006f;
        public static int action_delivery_to_terms = 0x7f090070;
        public static int action_dialog_ratings_to_dialog_mention_me = 0x7f090071;
        /**
         * action_dialog_terms is the only action name here without _to_. It has a matching
         * destination id, dialog_terms.
         */
        public static int action_dialog_terms = 0x7f090072;
        /**
         * action_fragment_confirmation_to_dialog_survey and the two action_fragment_scan_to_*
         * entries keep the fragment_ prefix that the other action names leave out.
         */
        public static int action_fragment_confirmation_to_dialog_survey = 0x7f090074;
        public static int action_fragment_scan_to_bookshelf = 0x7f090075;
        public static int action_fragment_scan_to_fragment_help = 0x7f090076;
        public static int action_help_to_chat_bot = 0x7f090077;
        public static int action_login_to_register = 0x7f090079;
        public static int action_open_trades_warning_to_account = 0x7f09007f;
        public static int action_open_trades_warning_to_deletion_reasons = 0x7f090080;
        /**
         * The payment steps go from payment_method to payment_details, and from there to either
         * delivery_details or delivery_method.
         */
        public static int action_payment_details_to_delivery_details = 0x7f090081;
        public static int action_payment_details_to_delivery_method = 0x7f090082;
        public static int action_payment_method_to_payment_details = 0x7f090083;
        public static int action_promo_code_to_referee = 0x7f090084;
        public static int action_register_finish_to_privacy_policy = 0x7f090085;
        public static int action_register_to_finish = 0x7f090086;
        public static int action_register_to_login = 0x7f090087;
        public static int action_register_to_privacy_policy = 0x7f090088;
        public static int action_scan_to_basket = 0x7f090089;
        public static int action_scan_to_item_acceptance = 0x7f09008a;
        /**
         * This name mixes case (inPost), unlike the lower-case fragment_inpost_locker_detail
         * destination.
         */
        public static int action_trade_detail_to_inPost_locker_detail = 0x7f09008c;
        public static int action_trade_detail_to_trade_status = 0x7f09008d;
        public static int add_promo_code = 0x7f090091;
        public static int app_bar = 0x7f0900b0;
        public static int background = 0x7f0900bd;
        public static int background_content = 0x7f0900be;
        public static int background_toolbar = 0x7f0900bf;
        public static int banner = 0x7f0900c0;
        /**
         * The five barrier_* ids and guide_* ids further down are layout helpers by name rather
         * than content views.
         */
        public static int barrier = 0x7f0900d3;
        public static int barrier_bottom = 0x7f0900d4;
        public static int barrier_bottom_text = 0x7f0900d5;
        public static int barrier_header = 0x7f0900d6;
        public static int barrier_promo_bottom = 0x7f0900d7;
        public static int bottom_nav = 0x7f0900e0;
        /**
         * The button_* views run from here to button_yes_please. Several pair with a progress_* id
         * further down, for example button_done with progress_done and button_next with
         * progress_next.
         */
        public static int button = 0x7f0900f7;
        public static int button_action = 0x7f0900fd;
        public static int button_action_1 = 0x7f0900fe;
        public static int button_action_2 = 0x7f0900ff;
        public static int button_add_address = 0x7f090100;
        public static int button_add_to_cart = 0x7f090101;
        public static int button_barcode_scanner = 0x7f090102;
        public static int button_cancel = 0x7f090103;
        public static int button_change = 0x7f090104;
        public static int button_chat_to_us = 0x7f090105;
        public static int button_check_item = 0x7f090106;
        public static int button_close = 0x7f090107;
        public static int button_complete_trade = 0x7f090108;
        public static int button_continue = 0x7f090109;
        public static int button_delete_account = 0x7f09010a;
        public static int button_done = 0x7f09010b;
        public static int button_drop_off_information = 0x7f09010c;
        public static int button_edit_address = 0x7f09010d;
        public static int button_edit_boxes = 0x7f09010e;
        public static int button_edit_password = 0x7f09010f;
        public static int button_edit_personal_details = 0x7f090110;
        public static int button_edit_preferences = 0x7f090111;
        public static int button_email = 0x7f090112;
        public static int button_expand_trade = 0x7f090113;
        public static int button_forgot = 0x7f090114;
        public static int button_initiate_account_delete = 0x7f090118;
        public static int button_keep_account = 0x7f090119;
        /**
         * The thirteen button_key_* views are consecutive from 0x7f09011a to 0x7f090126 and match
         * the string class's keyboard_button_* entries by suffix.
         */
        public static int button_key_0 = 0x7f09011a;
        public static int button_key_1 = 0x7f09011b;
        public static int button_key_2 = 0x7f09011c;
        public static int button_key_3 = 0x7f09011d;
        public static int button_key_4 = 0x7f09011e;
        public static int button_key_5 = 0x7f09011f;
        public static int button_key_6 = 0x7f090120;
        public static int button_key_7 = 0x7f090121;
        public static int button_key_8 = 0x7f090122;
        public static int button_key_9 = 0x7f090123;
        public static int button_key_backspace = 0x7f090124;
        public static int button_key_close = 0x7f090125;
        public static int button_key_x = 0x7f090126;
        public static int button_keyboard = 0x7f090127;
        public static int button_locker_details = 0x7f09012a;
        public static int button_manual = 0x7f09012b;
        public static int button_map = 0x7f09012c;
        public static int button_maybe_later = 0x7f09012d;
        public static int button_next = 0x7f09012e;
        public static int button_no = 0x7f09012f;
        public static int button_promo_code = 0x7f090130;
        public static int button_rate = 0x7f090131;
        public static int button_referee = 0x7f090132;
        public static int button_reload_chatbot = 0x7f090133;
        public static int button_reload_trades = 0x7f090134;
        public static int button_remove = 0x7f090135;
        public static int button_saved_trades = 0x7f090136;
        public static int button_scan_bookshelf = 0x7f090137;
        public static int button_search_here = 0x7f090138;
        public static int button_start_scanning = 0x7f090139;
        public static int button_survey = 0x7f09013a;
        public static int button_update_details = 0x7f09013b;
        public static int button_use_my_location = 0x7f09013c;
        public static int button_view_status = 0x7f09013d;
        public static int button_view_trade = 0x7f09013e;
        public static int button_warning_continue = 0x7f09013f;
        public static int button_yes_please = 0x7f090140;
        /**
         * card_step_pack, _paid, _scan and _send go with the how_* strings and img_how_*
         * drawables. That makes four steps, each with a card view here.
         */
        public static int card_email = 0x7f090146;
        public static int card_loading = 0x7f09014b;
        public static int card_step_pack = 0x7f09014c;
        public static int card_step_paid = 0x7f09014d;
        public static int card_step_scan = 0x7f09014e;
        public static int card_step_send = 0x7f09014f;
        public static int card_survey_question = 0x7f090150;
        public static int card_view = 0x7f090151;
        public static int card_view_reasons = 0x7f090152;
        public static int card_web = 0x7f090153;
        public static int check_box = 0x7f09015f;
        public static int checked_text_multi = 0x7f090162;
        public static int checked_text_single = 0x7f090163;
        public static int clear = 0x7f090166;
        /**
         * There are six compose_* ids. The others are compose_container and compose_view, while
         * compose_checkout_progress_view, compose_duplicate_scan_warning_view,
         * compose_item_delete_confirmation and compose_trade_limit_view carry feature names.
         */
        public static int compose_checkout_progress_view = 0x7f090176;
        public static int compose_container = 0x7f090177;
        public static int compose_duplicate_scan_warning_view = 0x7f090178;
        public static int compose_item_delete_confirmation = 0x7f090179;
        public static int compose_trade_limit_view = 0x7f09017a;
        public static int compose_view = 0x7f09017b;
        public static int constraint_address = 0x7f09018c;
        public static int constraint_header = 0x7f09018d;
        public static int constraint_keyboard = 0x7f09018e;
        public static int constraint_layout = 0x7f09018f;
        public static int constraint_location = 0x7f090190;
        public static int constraint_navigation_buttons = 0x7f090191;
        public static int coordinator = 0x7f0901a2;
        /**
         * These are ten dialog_* destination ids. dialog_mention_me, dialog_privacy_policy and
         * dialog_terms have no dialog_* layout, while five dialog layouts have no id here.
         */
        public static int dialog_hear_from_us = 0x7f0901b9;
        public static int dialog_item_acceptance = 0x7f0901ba;
        public static int dialog_mention_me = 0x7f0901bb;
        public static int dialog_open_trades_warning = 0x7f0901bc;
        public static int dialog_preferences = 0x7f0901bd;
        public static int dialog_privacy_policy = 0x7f0901be;
        public static int dialog_ratings = 0x7f0901bf;
        public static int dialog_survey = 0x7f0901c0;
        public static int dialog_terms = 0x7f0901c1;
        public static int dialog_trade_status = 0x7f0901c2;
        /**
         * There are fourteen divider_* ids. divider_1 to divider_5 are consecutive, 0x7f0901db to
         * 0x7f0901df.
         */
        public static int divider = 0x7f0901da;
        public static int divider_1 = 0x7f0901db;
        public static int divider_2 = 0x7f0901dc;
        public static int divider_3 = 0x7f0901dd;
        public static int divider_4 = 0x7f0901de;
        public static int divider_5 = 0x7f0901df;
        public static int divider_address = 0x7f0901e0;
        public static int divider_bottom = 0x7f0901e1;
        public static int divider_nearest_stores_bottom = 0x7f0901e2;
        public static int divider_nearest_stores_top = 0x7f0901e3;
        public static int divider_password = 0x7f0901e4;
        public static int divider_personal_details = 0x7f0901e5;
        public static int divider_preferences = 0x7f0901e6;
        public static int divider_what_happens_next = 0x7f0901e7;
        public static int edit = 0x7f0901fc;
        public static int end_basket_header = 0x7f090203;
        /**
         * There are thirteen field_* view ids. field_current_password has no field_* string (the
         * text is label_current_password), and the string class has field_* texts such as
         * field_sort_code with no view id here.
         */
        public static int field_county = 0x7f09020c;
        public static int field_current_password = 0x7f09020d;
        public static int field_email = 0x7f09020e;
        public static int field_first_name = 0x7f09020f;
        public static int field_last_name = 0x7f090210;
        public static int field_line_1 = 0x7f090211;
        public static int field_line_2 = 0x7f090212;
        public static int field_new_password = 0x7f090213;
        public static int field_password = 0x7f090214;
        public static int field_password_confirm = 0x7f090215;
        public static int field_postcode = 0x7f090216;
        public static int field_search = 0x7f090217;
        public static int field_town = 0x7f090218;
        /**
         * The fragment_* destination ids run from here to fragment_web_view. Some have no layout
         * of the same name, among them fragment_login, fragment_registration,
         * fragment_registration_finish, fragment_scan_your_bookshelf, fragment_nav_host and
         * fragment_container_detail.
         */
        public static int fragment_account = 0x7f090230;
        public static int fragment_account_deletion_confirmation = 0x7f090231;
        public static int fragment_account_deletion_reasons = 0x7f090232;
        public static int fragment_account_deletion_success = 0x7f090233;
        public static int fragment_account_deletion_warning = 0x7f090234;
        public static int fragment_address = 0x7f090235;
        public static int fragment_address_manual = 0x7f090236;
        public static int fragment_app_settings = 0x7f090237;
        public static int fragment_basket = 0x7f090238;
        public static int fragment_charity_search = 0x7f090239;
        public static int fragment_chat_bot = 0x7f09023a;
        public static int fragment_confirmation = 0x7f09023b;
        public static int fragment_contact_us = 0x7f09023c;
        /**
         * fragment_container_detail, scroll_list_pane and sliding_pane_layout name the parts of a
         * two-pane screen.
         */
        public static int fragment_container_detail = 0x7f09023d;
        public static int fragment_delivery_details = 0x7f09023f;
        public static int fragment_delivery_method = 0x7f090240;
        public static int fragment_help = 0x7f090241;
        public static int fragment_how = 0x7f090242;
        public static int fragment_inpost_locker_detail = 0x7f090243;
        public static int fragment_login = 0x7f090244;
        public static int fragment_maps = 0x7f090245;
        public static int fragment_nav_host = 0x7f090246;
        public static int fragment_password_update = 0x7f090247;
        public static int fragment_payment_details = 0x7f090248;
        public static int fragment_payment_method = 0x7f090249;
        public static int fragment_personal_details_update = 0x7f09024a;
        public static int fragment_promo_code = 0x7f09024b;
        public static int fragment_registration = 0x7f09024c;
        public static int fragment_registration_finish = 0x7f09024d;
        public static int fragment_scan = 0x7f09024e;
        public static int fragment_scan_your_bookshelf = 0x7f09024f;
        public static int fragment_trade_detail = 0x7f090250;
        public static int fragment_trade_detail_saved = 0x7f090251;
        public static int fragment_web_view = 0x7f090252;
        /**
         * grid_options goes by name with the integer class's column counts,
         * delivery_method_grid_column_count and how_it_works_grid_column_count.
         */
        public static int grid_options = 0x7f090266;
        public static int group_drop_off_locations = 0x7f090269;
        public static int group_hear_from_us = 0x7f09026a;
        public static int group_nearest_store = 0x7f09026f;
        public static int guide_bottom = 0x7f09027a;
        public static int guide_top = 0x7f09027b;
        public static int guide_vertical_half = 0x7f09027c;
        public static int help = 0x7f090283;
        /**
         * The image_* views include image_in_post_step_1 to _5, consecutive from 0x7f0902af to
         * 0x7f0902b3, matching text_in_post_step_1 to _5 (0x7f0904ea to 0x7f0904ee).
         */
        public static int image = 0x7f09029e;
        public static int image_account_deletion = 0x7f0902a0;
        public static int image_arrow = 0x7f0902a1;
        public static int image_bg_status_circle = 0x7f0902a2;
        public static int image_chatbot_error = 0x7f0902a3;
        public static int image_consequence_1 = 0x7f0902a4;
        public static int image_consequence_2 = 0x7f0902a5;
        public static int image_delivery = 0x7f0902a6;
        public static int image_drag_handle = 0x7f0902a7;
        public static int image_drop_off = 0x7f0902a8;
        public static int image_empty_box = 0x7f0902a9;
        public static int image_expand = 0x7f0902aa;
        public static int image_hear_from_us = 0x7f0902ab;
        public static int image_icon = 0x7f0902ac;
        public static int image_in_post_logo = 0x7f0902ad;
        public static int image_in_post_qr_code = 0x7f0902ae;
        public static int image_in_post_step_1 = 0x7f0902af;
        public static int image_in_post_step_2 = 0x7f0902b0;
        public static int image_in_post_step_3 = 0x7f0902b1;
        public static int image_in_post_step_4 = 0x7f0902b2;
        public static int image_in_post_step_5 = 0x7f0902b3;
        public static int image_logo = 0x7f0902b4;
        public static int image_pack = 0x7f0902b5;
        public static int image_payment_option_logo = 0x7f0902b6;
        public static int image_promo = 0x7f0902b7;
        public static int image_step = 0x7f0902b8;
        public static int image_trade_loading_error = 0x7f0902b9;
        /**
         * The item_* ids here are not the same as the layout class's item_* entries.
         * item_basket_header is 0x7f0902c8 here but 0x7f0c0078 as a layout.
         */
        public static int item_about = 0x7f0902c6;
        public static int item_app_settings = 0x7f0902c7;
        public static int item_basket_header = 0x7f0902c8;
        public static int item_condition_guidelines = 0x7f0902c9;
        public static int item_contact_us = 0x7f0902ca;
        public static int item_empty_basket = 0x7f0902cc;
        public static int item_faq = 0x7f0902cd;
        public static int item_find_drop_off = 0x7f0902ce;
        public static int item_how = 0x7f0902cf;
        public static int item_how_inpost_works = 0x7f0902d0;
        public static int item_open_trade_products = 0x7f0902d2;
        public static int item_packing_guidelines = 0x7f0902d3;
        public static int item_policies = 0x7f0902d4;
        public static int item_total_value = 0x7f0902d8;
        /**
         * There are eleven linear_* containers, consecutive from 0x7f0902f1 to 0x7f0902fb.
         */
        public static int linear_bottom_button_bar = 0x7f0902f1;
        public static int linear_content = 0x7f0902f2;
        public static int linear_county_group = 0x7f0902f3;
        public static int linear_duplicates = 0x7f0902f4;
        public static int linear_extra_details = 0x7f0902f5;
        public static int linear_fields = 0x7f0902f6;
        public static int linear_items = 0x7f0902f7;
        public static int linear_nearest_stores = 0x7f0902f8;
        public static int linear_rows = 0x7f0902f9;
        public static int linear_steps = 0x7f0902fa;
        public static int linear_trade_status = 0x7f0902fb;
        public static int logout = 0x7f090308;
        public static int map_view = 0x7f09030f;
        /**
         * nav_host_fragment sits among the nav_* ids that share names with navigation graphs. It
         * is the only one of them with no graph of its own name.
         */
        public static int nav_address = 0x7f090366;
        public static int nav_help = 0x7f090368;
        public static int nav_host_fragment = 0x7f090369;
        public static int nav_login = 0x7f09036b;
        public static int nav_main = 0x7f09036c;
        public static int preview_view = 0x7f0903f9;
        /**
         * Several progress_* ids pair with a button of the same suffix: add_to_cart,
         * complete_trade, done, forgot, next, survey and use_my_location. progress_location,
         * progress_lookup, progress_map, progress_screen and progress_trade_status have no such
         * button.
         */
        public static int progress = 0x7f0903fa;
        public static int progress_action = 0x7f0903fb;
        public static int progress_add_to_cart = 0x7f0903fc;
        public static int progress_button = 0x7f0903fd;
        public static int progress_complete_trade = 0x7f0903ff;
        public static int progress_done = 0x7f090400;
        public static int progress_forgot = 0x7f090401;
        public static int progress_location = 0x7f090403;
        public static int progress_lookup = 0x7f090404;
        public static int progress_map = 0x7f090405;
        public static int progress_next = 0x7f090406;
        public static int progress_screen = 0x7f090407;
        public static int progress_survey = 0x7f090408;
        public static int progress_trade_status = 0x7f090409;
        public static int progress_use_my_location = 0x7f09040a;
        /**
         * recycler_items, recycler_products, recycler_view_reasons and
         * recycler_view_survey_question are the four list views listed here.
         */
        public static int recycler_items = 0x7f090416;
        public static int recycler_products = 0x7f090417;
        public static int recycler_view_reasons = 0x7f090418;
        public static int recycler_view_survey_question = 0x7f090419;
        public static int save = 0x7f090429;
        /**
         * There are ten scroll_* ids, consecutive from 0x7f090433 to 0x7f09043c.
         */
        public static int scroll_chat_bot = 0x7f090433;
        public static int scroll_content_view = 0x7f090434;
        public static int scroll_duplicates = 0x7f090435;
        public static int scroll_list_pane = 0x7f090436;
        public static int scroll_trade_status = 0x7f090437;
        public static int scroll_view_deletion_warning = 0x7f090438;
        public static int scroll_view_forgot_password = 0x7f090439;
        public static int scroll_view_no_trade = 0x7f09043a;
        public static int scroll_view_personal_details = 0x7f09043b;
        public static int scroll_view_trade_error = 0x7f09043c;
        public static int sliding_pane_layout = 0x7f090479;
        /**
         * There are seven space_* ids. spacer_promo follows with a different prefix.
         */
        public static int space_background_bottom = 0x7f090482;
        public static int space_background_top = 0x7f090483;
        public static int space_bottom = 0x7f090484;
        public static int space_button = 0x7f090485;
        public static int space_end = 0x7f090486;
        public static int space_header = 0x7f090487;
        public static int space_top = 0x7f090488;
        public static int spacer_promo = 0x7f09048a;
        /**
         * start_basket_header and end_basket_header, together with item_basket_header, share the
         * basket_header stem used by xml.motion_basket_header.
         */
        public static int start_basket_header = 0x7f09049b;
        /**
         * stepper_view goes by name with the StepperView attribute indices in the styleable class
         * and the shape_stepper_* drawables.
         */
        public static int stepper_view = 0x7f09049f;
        public static int switch_accept = 0x7f0904ac;
        public static int switch_email_marketing = 0x7f0904ad;
        public static int tab_layout = 0x7f0904af;
        /**
         * The text_* views run from here to text_user_address, over 100 entries. Several share a
         * stem with a _label partner, such as text_email with text_email_label and text_password
         * with text_password_label.
         */
        public static int text = 0x7f0904be;
        public static int text_account_delete_warning = 0x7f0904c7;
        public static int text_address = 0x7f0904c8;
        public static int text_address_notice = 0x7f0904c9;
        public static int text_begin_trade = 0x7f0904ca;
        public static int text_body = 0x7f0904cb;
        public static int text_caption = 0x7f0904cc;
        public static int text_check_connection = 0x7f0904cd;
        public static int text_collection_info_1 = 0x7f0904ce;
        public static int text_collection_info_2 = 0x7f0904cf;
        public static int text_collection_info_label = 0x7f0904d0;
        public static int text_company_name = 0x7f0904d1;
        public static int text_consequence_1 = 0x7f0904d2;
        public static int text_consequence_2 = 0x7f0904d3;
        public static int text_delivery_help = 0x7f0904d5;
        public static int text_description_promo = 0x7f0904d6;
        public static int text_description_survey = 0x7f0904d7;
        public static int text_details = 0x7f0904d8;
        public static int text_diagnostic_info = 0x7f0904d9;
        public static int text_email = 0x7f0904da;
        public static int text_email_label = 0x7f0904db;
        public static int text_email_marketing_description = 0x7f0904dc;
        public static int text_email_marketing_title = 0x7f0904dd;
        public static int text_empty = 0x7f0904de;
        public static int text_empty_basket_info = 0x7f0904df;
        public static int text_empty_basket_label = 0x7f0904e0;
        public static int text_empty_message = 0x7f0904e1;
        public static int text_error = 0x7f0904e2;
        public static int text_first_name = 0x7f0904e3;
        public static int text_first_name_label = 0x7f0904e4;
        public static int text_goodbye_message = 0x7f0904e5;
        public static int text_header = 0x7f0904e6;
        public static int text_hear_from_us_description = 0x7f0904e7;
        public static int text_hear_from_us_title = 0x7f0904e8;
        public static int text_in_post_pin = 0x7f0904e9;
        public static int text_in_post_step_1 = 0x7f0904ea;
        public static int text_in_post_step_2 = 0x7f0904eb;
        public static int text_in_post_step_3 = 0x7f0904ec;
        public static int text_in_post_step_4 = 0x7f0904ed;
        public static int text_in_post_step_5 = 0x7f0904ee;
        public static int text_info = 0x7f0904ef;
        public static int text_info_account_section = 0x7f0904f0;
        public static int text_info_chatbot = 0x7f0904f1;
        public static int text_info_email = 0x7f0904f2;
        /**
         * The text_input_* ids mix edit fields and their layout wrappers, for example
         * text_input_isbn with text_input_isbn_layout, and text_input_edit_text_other_reason with
         * text_input_layout_other_reason.
         */
        public static int text_input_edit = 0x7f0904f3;
        public static int text_input_edit_text_other_reason = 0x7f0904f4;
        public static int text_input_isbn = 0x7f0904f7;
        public static int text_input_isbn_layout = 0x7f0904f8;
        public static int text_input_layout = 0x7f0904f9;
        public static int text_input_layout_other_reason = 0x7f0904fa;
        public static int text_input_layout_search = 0x7f0904fb;
        public static int text_intro = 0x7f0904fd;
        public static int text_isbn_description = 0x7f0904fe;
        public static int text_isbn_title = 0x7f0904ff;
        public static int text_item = 0x7f090500;
        public static int text_label = 0x7f090501;
        public static int text_label_chatbot_error = 0x7f090502;
        public static int text_label_hear_from_us = 0x7f090503;
        public static int text_label_nearest_store = 0x7f090504;
        public static int text_label_nearest_stores = 0x7f090505;
        public static int text_label_order_id = 0x7f090506;
        public static int text_label_reload_page = 0x7f090507;
        public static int text_label_send_with = 0x7f090508;
        public static int text_label_thank_you = 0x7f090509;
        public static int text_label_trade_error = 0x7f09050a;
        public static int text_label_what_next = 0x7f09050b;
        public static int text_last_name = 0x7f09050c;
        public static int text_last_name_label = 0x7f09050d;
        public static int text_line1 = 0x7f09050e;
        public static int text_line2 = 0x7f09050f;
        public static int text_location = 0x7f090510;
        public static int text_name = 0x7f090511;
        public static int text_nearest_store = 0x7f090512;
        public static int text_no_location_result = 0x7f090513;
        public static int text_open_trades_warning = 0x7f090514;
        public static int text_order_id = 0x7f090515;
        public static int text_password = 0x7f090516;
        public static int text_password_label = 0x7f090517;
        public static int text_payment_help = 0x7f090518;
        public static int text_payment_option_title = 0x7f090519;
        public static int text_personal_details = 0x7f09051a;
        public static int text_phone_reason = 0x7f09051b;
        public static int text_preferences = 0x7f09051c;
        public static int text_preferences_title = 0x7f09051d;
        public static int text_price = 0x7f09051e;
        public static int text_promo = 0x7f09051f;
        public static int text_promo_value = 0x7f090520;
        public static int text_reason = 0x7f090521;
        public static int text_select_option = 0x7f090522;
        public static int text_status_icon = 0x7f090523;
        public static int text_subtitle = 0x7f090524;
        public static int text_success_tooltip = 0x7f090525;
        public static int text_terms = 0x7f090526;
        public static int text_tertiary = 0x7f090527;
        public static int text_text = 0x7f090528;
        public static int text_thats_it = 0x7f090529;
        public static int text_title = 0x7f09052a;
        public static int text_title_chatbot = 0x7f09052b;
        public static int text_title_email = 0x7f09052c;
        public static int text_title_survey = 0x7f09052d;
        public static int text_tooltip = 0x7f09052e;
        public static int text_total = 0x7f09052f;
        public static int text_total_label = 0x7f090530;
        public static int text_total_price = 0x7f090531;
        public static int text_total_value_title = 0x7f090532;
        public static int text_trade_status = 0x7f090533;
        public static int text_trade_status_date = 0x7f090534;
        public static int text_trade_status_description = 0x7f090535;
        public static int text_user_address = 0x7f090536;
        /**
         * toolbar and tooltip are consecutive, and tooltip goes by name with the bg_tooltip
         * drawable and the Widget_App_Tooltip style.
         */
        public static int toolbar = 0x7f090546;
        public static int tooltip = 0x7f090547;
        public static int view_accent = 0x7f0905cf;
        public static int view_focus = 0x7f0905d2;
        public static int view_inpost_banner = 0x7f0905d4;
        public static int view_pager = 0x7f0905db;
        public static int view_status_line = 0x7f0905dd;
        public static int view_surface = 0x7f0905de;
        public static int viewfinder = 0x7f0905e5;
        /**
         * web_content and web_view_chatbot are the last view ids. 0x7f0905ec is the highest value
         * listed in this class.
         */
        public static int web_content = 0x7f0905eb;
        public static int web_view_chatbot = 0x7f0905ec;

        private id() {
        }
    }

    /**
     * Ids for the app's own attributes, each starting 0x7f03. Each of the nine names appears as
     * the suffix of a styleable index constant (for example FieldText_regex or StepperView_size),
     * and that constant marks where the attribute sits in the matching array.
     */
    public static final class attr {
        public static int amount = 0x7f030036;
        public static int currency = 0x7f030170;
        public static int errorText = 0x7f0301cd;
        public static int fillSelected = 0x7f0301f2;
        /**
         * mandatory is the only attribute here that is indexed by three styleable groups:
         * FieldAddress, FieldSortCode and FieldText.
         */
        public static int mandatory = 0x7f030301;
        public static int regex = 0x7f0303dc;
        public static int selectedIndex = 0x7f0303fa;
        public static int size = 0x7f03041e;
        public static int threshold = 0x7f0304c5;

        private attr() {
        }
    }

    /**
     * Quantity-string ids, each starting 0x7f11. Each is read together with a count, so the
     * wording can change with the number: getQuantityString(info_collection_number_boxes, 1) and
     * the same call with 3 can return different forms.
     */
    public static final class plurals {
        public static int body_bookshelf_completed_offer_dialog_1st_line = 0x7f110000;
        public static int body_bookshelf_completed_offer_dialog_2nd_line = 0x7f110001;
        public static int body_bookshelf_completed_offer_dialog_3rd_line = 0x7f110002;
        /**
         * info_collection_number_boxes and info_courier_step_1 each have a _books twin, so code
         * that chooses books wording switches between two plurals ids rather than passing a flag.
         */
        public static int info_collection_number_boxes = 0x7f110003;
        public static int info_collection_number_boxes_books = 0x7f110004;
        public static int info_courier_step_1 = 0x7f110005;
        public static int info_courier_step_1_books = 0x7f110006;
        public static int info_empty_basket_info_2 = 0x7f110007;
        public static int label_trade_limit_in_progress = 0x7f110008;

        private plurals() {
        }
    }

    /**
     * Integer-resource ids, each starting 0x7f0a. delivery_method_grid_column_count is the id
     * 0x7f0a0008 and not a column count. The count has to be read from the resources, so it can
     * differ by device configuration.
     */
    public static final class integer {
        public static int delivery_method_grid_column_count = 0x7f0a0008;
        public static int how_it_works_grid_column_count = 0x7f0a000d;

        private integer() {
        }
    }

    /**
     * Colour ids, each starting 0x7f05. Most names come in a triple of background selector, text
     * or icon selector, and ripple colour for one button or floating-button style.
     */
    public static final class color {
        /**
         * The button_* colours cover six variants: destructive, icon, link_destructive, link,
         * tertiary and text. The text variant adds a keyboard text selector, and link has an icon
         * colour in place of a background.
         */
        public static int button_destructive_bg_color_selector = 0x7f050032;
        public static int button_destructive_ripple_color = 0x7f050033;
        public static int button_destructive_text_color_selector = 0x7f050034;
        public static int button_icon_bg_color_selector = 0x7f050035;
        public static int button_icon_ripple_color = 0x7f050036;
        public static int button_icon_text_color_selector = 0x7f050037;
        public static int button_link_destructive_ripple_color = 0x7f050038;
        public static int button_link_destructive_text_color_selector = 0x7f050039;
        public static int button_link_icon_color = 0x7f05003a;
        public static int button_link_text_color_selector = 0x7f05003b;
        public static int button_tertiary_bg_color_selector = 0x7f05003e;
        public static int button_tertiary_ripple_color = 0x7f05003f;
        public static int button_tertiary_text_color_selector = 0x7f050040;
        public static int button_text_bg_color_selector = 0x7f050041;
        public static int button_text_keyboard_text_color_selector = 0x7f050042;
        public static int button_text_ripple_color = 0x7f050043;
        public static int button_text_text_color_selector = 0x7f050044;
        public static int card_help_item_background_color = 0x7f050047;
        public static int card_help_item_stroke_color = 0x7f050048;
        /**
         * The fab_* colours cover four variants. The secondary_activated variant has background
         * and icon selectors but no ripple colour of its own.
         */
        public static int fab_bg_color_selector = 0x7f05008a;
        public static int fab_icon_text_color_selector = 0x7f05008b;
        public static int fab_ripple_color = 0x7f05008c;
        public static int fab_secondary_activated_bg_color_selector = 0x7f05008d;
        public static int fab_secondary_activated_icon_text_color_selector = 0x7f05008e;
        public static int fab_secondary_bg_color_selector = 0x7f05008f;
        public static int fab_secondary_icon_text_color_selector = 0x7f050090;
        public static int fab_secondary_ripple_color = 0x7f050091;
        public static int fab_tertiary_bg_color_selector = 0x7f050092;
        public static int fab_tertiary_icon_text_color_selector = 0x7f050093;
        public static int fab_tertiary_ripple_color = 0x7f050094;
        /**
         * navigation_bar_item_tint goes by name with the navigation_bar_* drawables.
         * tab_dots_ripple_color goes with the pager_dot_* drawables.
         */
        public static int navigation_bar_item_tint = 0x7f05033c;
        public static int tab_dots_ripple_color = 0x7f05035a;
        /**
         * There are four text_input_* colours. The border selector has a _secondary twin, so
         * outlined fields can use either border set.
         */
        public static int text_input_border_color_selector = 0x7f05035b;
        public static int text_input_border_color_selector_secondary = 0x7f05035c;
        public static int text_input_hint_text_color = 0x7f05035d;
        public static int text_input_outlined_stroke_color = 0x7f05035e;

        private color() {
        }
    }

    /**
     * Menu ids, each starting 0x7f0e. bottom_nav here is 0x7f0e0003, while id.bottom_nav is
     * 0x7f0900e0. One names the menu and the other the view, so they are not interchangeable.
     */
    public static final class menu {
        public static int account = 0x7f0e0000;
        public static int address_manual = 0x7f0e0001;
        public static int basket = 0x7f0e0002;
        public static int bottom_nav = 0x7f0e0003;
        public static int scan = 0x7f0e0004;

        private menu() {
        }
    }

    /**
     * The only mipmap id, separate from the three ic_launcher_* drawables in the drawable class.
     */
    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;

        private mipmap() {
        }
    }

    /**
     * Style ids, each starting 0x7f14. Fields are sorted by name in character order, not by value:
     * ThemeOverlay_App_Toolbar (0x7f1402cd) comes before Theme_App (0x7f14024d), because 'O' sorts
     * before '_'.
     */
    public static final class style {
        /**
         * Shape, Shape_App and the two floating-action-button shape styles take four consecutive
         * ids, 0x7f140172 to 0x7f140175.
         */
        public static int Shape = 0x7f140172;
        public static int Shape_App = 0x7f140173;
        public static int Shape_App_FloatingActionButton = 0x7f140174;
        public static int Shape_App_FloatingActionButton_Expanded = 0x7f140175;
        /**
         * The TextAppearance_App_* family runs from 0x7f1401b4 to 0x7f1401ce without gaps, in
         * groups for Body, Button, Headline1 to Headline6, Label and Survey.
         */
        public static int TextAppearance = 0x7f1401b4;
        public static int TextAppearance_App = 0x7f1401b5;
        public static int TextAppearance_App_Body = 0x7f1401b6;
        public static int TextAppearance_App_Body_Large = 0x7f1401b7;
        public static int TextAppearance_App_Body_Regular = 0x7f1401b8;
        public static int TextAppearance_App_Body_Small = 0x7f1401b9;
        public static int TextAppearance_App_Button = 0x7f1401ba;
        public static int TextAppearance_App_Button_Link = 0x7f1401bb;
        public static int TextAppearance_App_Button_Link_Large = 0x7f1401bc;
        public static int TextAppearance_App_Button_Link_Small = 0x7f1401bd;
        public static int TextAppearance_App_Headline1 = 0x7f1401be;
        public static int TextAppearance_App_Headline1_Big = 0x7f1401bf;
        public static int TextAppearance_App_Headline2 = 0x7f1401c0;
        public static int TextAppearance_App_Headline3 = 0x7f1401c1;
        public static int TextAppearance_App_Headline4 = 0x7f1401c2;
        public static int TextAppearance_App_Headline5 = 0x7f1401c3;
        public static int TextAppearance_App_Headline6 = 0x7f1401c4;
        public static int TextAppearance_App_Label = 0x7f1401c5;
        public static int TextAppearance_App_Label_Caps = 0x7f1401c6;
        public static int TextAppearance_App_Label_Caps_Large = 0x7f1401c7;
        public static int TextAppearance_App_Label_Caps_Tiny = 0x7f1401c8;
        public static int TextAppearance_App_Label_Large = 0x7f1401c9;
        public static int TextAppearance_App_Label_Regular = 0x7f1401ca;
        public static int TextAppearance_App_Label_Regular_Book = 0x7f1401cb;
        public static int TextAppearance_App_Label_Small = 0x7f1401cc;
        public static int TextAppearance_App_Label_Small_Book = 0x7f1401cd;
        public static int TextAppearance_App_Survey_Title = 0x7f1401ce;
        /**
         * TextAppearance_Basket_Promo is the one text appearance outside the App group, and its
         * value 0x7f1401ff is well apart from the rest.
         */
        public static int TextAppearance_Basket_Promo = 0x7f1401ff;
        /**
         * The six ThemeOverlay_App_* ids are consecutive. MaterialAlertDialog_DuplicateItems goes
         * by name with the duplicate-check texts and layout.item_product_duplicate.
         */
        public static int ThemeOverlay_App_CheckBox = 0x7f1402c8;
        public static int ThemeOverlay_App_MaterialAlertDialog = 0x7f1402c9;
        public static int ThemeOverlay_App_MaterialAlertDialog_DuplicateItems = 0x7f1402ca;
        public static int ThemeOverlay_App_Switch = 0x7f1402cb;
        public static int ThemeOverlay_App_TextInput = 0x7f1402cc;
        public static int ThemeOverlay_App_Toolbar = 0x7f1402cd;
        /**
         * There are eight Theme_App* ids, consecutive from 0x7f14024d to 0x7f140254. By name,
         * Theme_App_Starting and Theme_App_Onboarding are the themes used around start-up and
         * onboarding.
         */
        public static int Theme_App = 0x7f14024d;
        public static int Theme_App_Alert = 0x7f14024e;
        public static int Theme_App_BottomSheet = 0x7f14024f;
        public static int Theme_App_Dialog_FullScreen = 0x7f140250;
        public static int Theme_App_Onboarding = 0x7f140251;
        public static int Theme_App_RoundedBottomSheet = 0x7f140252;
        public static int Theme_App_Starting = 0x7f140253;
        public static int Theme_App_SurfaceScreen = 0x7f140254;
        /**
         * The Widget_App_* styles run from 0x7f140340 to 0x7f140365 without gaps. The Button and
         * FloatingActionButton branches match the button_* and fab_* colour groups by name.
         */
        public static int Widget = 0x7f140340;
        public static int Widget_App = 0x7f140341;
        public static int Widget_App_ActionButton_Overflow = 0x7f140342;
        public static int Widget_App_AlertDialog = 0x7f140343;
        public static int Widget_App_AlertDialog_Body_Text = 0x7f140344;
        public static int Widget_App_AlertDialog_Title_Text = 0x7f140345;
        public static int Widget_App_AppBarLayout = 0x7f140346;
        public static int Widget_App_Badge = 0x7f140347;
        public static int Widget_App_BottomNavigationView = 0x7f140348;
        public static int Widget_App_BottomSheetModal = 0x7f140349;
        public static int Widget_App_Button = 0x7f14034a;
        public static int Widget_App_Button_Destructive = 0x7f14034b;
        public static int Widget_App_Button_IconOnly = 0x7f14034c;
        public static int Widget_App_Button_Link = 0x7f14034d;
        public static int Widget_App_Button_Link_Destructive = 0x7f14034e;
        public static int Widget_App_Button_Link_Secondary = 0x7f14034f;
        public static int Widget_App_Button_Tertiary = 0x7f140350;
        public static int Widget_App_Button_Tertiary_Alert = 0x7f140351;
        public static int Widget_App_Button_TextButton = 0x7f140352;
        public static int Widget_App_Button_TextButton_KeyboardButton = 0x7f140353;
        public static int Widget_App_CheckBox = 0x7f140354;
        public static int Widget_App_Divider = 0x7f140355;
        public static int Widget_App_FloatingActionButton = 0x7f140356;
        public static int Widget_App_FloatingActionButton_Expanded = 0x7f140357;
        public static int Widget_App_FloatingActionButton_Expanded_Secondary = 0x7f140358;
        public static int Widget_App_FloatingActionButton_Expanded_Secondary_Activated = 0x7f140359;
        public static int Widget_App_FloatingActionButton_Expanded_Tertiary = 0x7f14035a;
        public static int Widget_App_Progress = 0x7f14035b;
        public static int Widget_App_Progress_Circular = 0x7f14035c;
        public static int Widget_App_Progress_Circular_OnButton = 0x7f14035d;
        public static int Widget_App_Progress_Circular_Screen = 0x7f14035e;
        public static int Widget_App_Switch = 0x7f14035f;
        public static int Widget_App_TabLayout = 0x7f140360;
        public static int Widget_App_TextInputEditText = 0x7f140361;
        public static int Widget_App_TextInputEditText_AutoComplete = 0x7f140362;
        public static int Widget_App_TextInputLayout = 0x7f140363;
        public static int Widget_App_Toolbar = 0x7f140364;
        public static int Widget_App_Tooltip = 0x7f140365;

        private style() {
        }
    }

    /**
     * Unlike the other nested classes, these ints are positions rather than resource ids. Each
     * Name_attr constant is the index of that attribute in the int[] called Name below. For
     * example FieldText_regex is 7, the last slot of the eight-entry FieldText array.
     */
    public static final class styleable {
        /**
         * FieldAddress_* indices 0 to 3 cover name, prompt, title and mandatory. Index 3 holds the
         * value 2130903809, the same value that sits at FieldSortCode index 3 and FieldText index
         * 6, each time under a _mandatory constant.
         */
        public static int FieldAddress_android_name = 0x00000000;
        public static int FieldAddress_android_prompt = 0x00000001;
        public static int FieldAddress_android_title = 0x00000002;
        public static int FieldAddress_mandatory = 0x00000003;
        /**
         * A single attribute, so its index constant is 0 and its array has one slot.
         */
        public static int FieldAddressSearch_android_name = 0x00000000;
        public static int FieldAutoComplete_android_name = 0x00000000;
        public static int FieldAutoComplete_android_prompt = 0x00000001;
        public static int FieldAutoComplete_android_title = 0x00000002;
        /**
         * threshold is index 3, the only slot in FieldAutoComplete that is not an android.R.attr
         * entry.
         */
        public static int FieldAutoComplete_threshold = 0x00000003;
        public static int FieldCharitySearch_android_name = 0x00000000;
        public static int FieldCharitySearch_android_title = 0x00000001;
        public static int FieldDisplay_android_name = 0x00000000;
        public static int FieldDisplay_android_text = 0x00000001;
        public static int FieldDisplay_android_title = 0x00000002;
        /**
         * FieldGiftaid_amount (1) is declared before FieldGiftaid_android_name (0), so the order
         * of declaration does not follow index order. The array order is name, then amount, then
         * currency.
         */
        public static int FieldGiftaid_amount = 0x00000001;
        public static int FieldGiftaid_android_name = 0x00000000;
        public static int FieldGiftaid_currency = 0x00000002;
        public static int FieldList_android_name = 0x00000000;
        public static int FieldList_android_prompt = 0x00000001;
        public static int FieldList_android_title = 0x00000002;
        public static int FieldSortCode_android_name = 0x00000000;
        public static int FieldSortCode_android_prompt = 0x00000001;
        public static int FieldSortCode_android_title = 0x00000002;
        public static int FieldSortCode_mandatory = 0x00000003;
        /**
         * FieldText_android_autofillHints (4) is declared before FieldText_android_inputType (3).
         * In the array, inputType is at slot 3 and autofillHints at slot 4, and each constant
         * matches its slot.
         */
        public static int FieldText_android_autofillHints = 0x00000004;
        public static int FieldText_android_inputType = 0x00000003;
        public static int FieldText_android_name = 0x00000000;
        public static int FieldText_android_prompt = 0x00000001;
        public static int FieldText_android_title = 0x00000002;
        /**
         * errorText (5), mandatory (6) and regex (7) are the three app attributes in FieldText.
         * They follow the five platform attributes at slots 0 to 4.
         */
        public static int FieldText_errorText = 0x00000005;
        public static int FieldText_mandatory = 0x00000006;
        public static int FieldText_regex = 0x00000007;
        /**
         * StepperView indices are 0 to 2 with no platform attribute in front, so fillSelected is
         * at index 0 rather than after a name slot.
         */
        public static int StepperView_fillSelected = 0x00000000;
        public static int StepperView_selectedIndex = 0x00000001;
        public static int StepperView_size = 0x00000002;
        /**
         * Four slots: three platform attributes, then one app attribute. The FieldAddress_*
         * constants 0 to 3 index it, so inserting an entry shifts the slot of every attribute
         * after it, and each affected index constant has to change with it.
         */
        public static int[] FieldAddress = {
                android.R.attr.name,
                android.R.attr.prompt,
                android.R.attr.title,
                2130903809
        };

        /**
         * A one-slot array, android.R.attr.name, read at FieldAddressSearch_android_name = 0.
         */
        public static int[] FieldAddressSearch = {
                android.R.attr.name
        };

        /**
         * The same first three platform slots as FieldAddress, but the fourth slot holds a
         * different app attribute, 2130904261, under FieldAutoComplete_threshold = 3.
         */
        public static int[] FieldAutoComplete = {
                android.R.attr.name,
                android.R.attr.prompt,
                android.R.attr.title,
                2130904261
        };

        /**
         * Two platform slots, name and title. There is no prompt slot, which is why
         * FieldCharitySearch_android_title is 1 rather than 2.
         */
        public static int[] FieldCharitySearch = {
                android.R.attr.name,
                android.R.attr.title
        };

        /**
         * Three platform slots. text sits at index 1 between name and title, so
         * FieldDisplay_android_title is 2.
         */
        public static int[] FieldDisplay = {
                android.R.attr.name,
                android.R.attr.text,
                android.R.attr.title
        };

        /**
         * name is at slot 0, followed by two app attributes read at FieldGiftaid_amount = 1 and
         * FieldGiftaid_currency = 2.
         */
        public static int[] FieldGiftaid = {
                android.R.attr.name,
                2130903094,
                2130903408
        };

        /**
         * The same three platform slots as FieldAddress, but with no fourth slot, so FieldList has
         * no _mandatory index.
         */
        public static int[] FieldList = {
                android.R.attr.name,
                android.R.attr.prompt,
                android.R.attr.title
        };

        /**
         * Its contents match FieldAddress slot for slot, yet it is a separate array with its own
         * index constants. Changing one array does not change the other.
         */
        public static int[] FieldSortCode = {
                android.R.attr.name,
                android.R.attr.prompt,
                android.R.attr.title,
                2130903809
        };

        /**
         * Eight slots: name, prompt, title, inputType and autofillHints from the platform, then
         * the three app attributes. The FieldText_* constants 0 to 7 each name one slot, so
         * reordering the array means renumbering them.
         */
        public static int[] FieldText = {
                android.R.attr.name,
                android.R.attr.prompt,
                android.R.attr.title,
                android.R.attr.inputType,
                android.R.attr.autofillHints,
                2130903501,
                2130903809,
                2130904028
        };

        /**
         * Three app attributes only, read at StepperView_fillSelected = 0,
         * StepperView_selectedIndex = 1 and StepperView_size = 2.
         */
        public static int[] StepperView = {
                2130903538,
                2130904058,
                2130904094
        };

        private styleable() {
        }
    }

    /**
     * XML resource ids, each starting 0x7f16. The four values are not consecutive: 0x7f160002,
     * 0x7f160005, 0x7f160007 and 0x7f160008.
     */
    public static final class xml {
        public static int backup_extraction_rules = 0x7f160002;
        public static int filepaths = 0x7f160005;
        /**
         * motion_basket_header shares its stem with id.start_basket_header, id.end_basket_header
         * and layout.item_basket_header.
         */
        public static int motion_basket_header = 0x7f160007;
        public static int network_security_config = 0x7f160008;

        private xml() {
        }
    }
}
