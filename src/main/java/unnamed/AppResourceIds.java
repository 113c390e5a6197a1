/*
 * Holds a flat table of named int constants and nothing else: no methods, no mutable state and no
 * required order of calls. Every value lies between 2131361792 and 2131362020, and each value is
 * distinct. The values rise by one down the list except at three gaps, so each name maps to
 * exactly one number and back. Because every field is static, final and set from a literal, other
 * code sees them as compile-time constants, which the Java compiler copies into each using class
 * and which may serve directly as switch case labels.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. Callers reach the constants through the class name,
 * as in AppResourceIds.app_name, and compare them with == since they are plain ints. Editing a
 * value here does not reach classes already compiled against the old value until those classes are
 * recompiled too.
 */
public final class AppResourceIds {
    /**
     * Names are sorted by character code, so Rotation and Variant, which start with capitals, come
     * before every lowercase name and take the two lowest values, 2131361792 and 2131361793.
     */
    public final static int Rotation=2131361792;
    public final static int Variant=2131361793;
    /**
     * The abc_ names form one unbroken run from 2131361794 through 2131361809. Because the numbers
     * follow list order, inserting a name in the middle without renumbering would collide with the
     * value of the name after it.
     */
    public final static int abc_action_bar_home_description=2131361794;
    public final static int abc_action_bar_home_description_format=2131361795;
    public final static int abc_action_bar_home_subtitle_description_format=2131361796;
    public final static int abc_action_bar_up_description=2131361797;
    public final static int abc_action_menu_overflow_description=2131361798;
    public final static int abc_action_mode_done=2131361799;
    public final static int abc_activity_chooser_view_see_all=2131361800;
    public final static int abc_activitychooserview_choose_application=2131361801;
    public final static int abc_searchview_description_clear=2131361802;
    public final static int abc_searchview_description_query=2131361803;
    public final static int abc_searchview_description_search=2131361804;
    public final static int abc_searchview_description_submit=2131361805;
    public final static int abc_searchview_description_voice=2131361806;
    public final static int abc_shareactionprovider_share_with=2131361807;
    public final static int abc_shareactionprovider_share_with_application=2131361808;
    public final static int abc_toolbar_collapse_description=2131361809;
    /**
     * The value 2131361810 is skipped between abc_toolbar_collapse_description and
     * alert_end_persons, so no constant here equals it. Code that walks the range by adding one
     * cannot assume that every step has a name.
     */
    public final static int alert_end_persons=2131361811;
    public final static int alert_not_started=2131361812;
    public final static int app_name=2131361813;
    public final static int app_version=2131361814;
    /**
     * The button_ run spans 2131361815 to 2131361870, which is 56 names in a row with no gaps.
     * Within it, the offset from button_accept equals the position in the list: button_all, four
     * lines down, is 2131361819.
     */
    public final static int button_accept=2131361815;
    public final static int button_accept_receipt=2131361816;
    public final static int button_account=2131361817;
    public final static int button_add_person=2131361818;
    public final static int button_all=2131361819;
    public final static int button_all_in=2131361820;
    public final static int button_all_out=2131361821;
    public final static int button_arrived=2131361822;
    public final static int button_arrived_all=2131361823;
    public final static int button_back=2131361824;
    public final static int button_broadcast=2131361825;
    public final static int button_cancel=2131361826;
    public final static int button_car=2131361827;
    public final static int button_cash=2131361828;
    public final static int button_chauffeur=2131361829;
    public final static int button_check_card=2131361830;
    public final static int button_check_in=2131361831;
    public final static int button_check_out=2131361832;
    public final static int button_credit=2131361833;
    public final static int button_delete_all_messages=2131361834;
    public final static int button_end_shift=2131361835;
    public final static int button_filter_message=2131361836;
    public final static int button_last_trip=2131361837;
    public final static int button_locale=2131361838;
    public final static int button_login=2131361839;
    public final static int button_manual=2131361840;
    public final static int button_map=2131361841;
    public final static int button_menu=2131361842;
    public final static int button_no=2131361843;
    public final static int button_not_empty=2131361844;
    public final static int button_ok=2131361845;
    public final static int button_own_trips=2131361846;
    public final static int button_pause_end=2131361847;
    public final static int button_pause_shift=2131361848;
    public final static int button_payment=2131361849;
    public final static int button_person=2131361850;
    public final static int button_price=2131361851;
    public final static int button_rate=2131361852;
    public final static int button_rate_price=2131361853;
    public final static int button_register=2131361854;
    public final static int button_reject=2131361855;
    public final static int button_reject_receipt=2131361856;
    public final static int button_resume=2131361857;
    public final static int button_send_message=2131361858;
    public final static int button_shift=2131361859;
    public final static int button_split_payment=2131361860;
    public final static int button_start=2131361861;
    public final static int button_start_shift=2131361862;
    public final static int button_stop=2131361863;
    public final static int button_supplement=2131361864;
    public final static int button_system=2131361865;
    public final static int button_tip=2131361866;
    public final static int button_turn_roof_sign_off=2131361867;
    public final static int button_turn_roof_sign_on=2131361868;
    public final static int button_vain=2131361869;
    public final static int button_yes=2131361870;
    /**
     * The central_ names take 2131361871 to 2131361881. No base constant is declared for the
     * group, so code that handles them must name each value, for example as its own case label.
     */
    public final static int central_info_header=2131361871;
    public final static int central_ip=2131361872;
    public final static int central_login_denied=2131361873;
    public final static int central_name=2131361874;
    public final static int central_port=2131361875;
    public final static int central_rtt=2131361876;
    public final static int central_tlg_rcv=2131361877;
    public final static int central_tlg_sent=2131361878;
    public final static int central_unsupported_compression=2131361879;
    public final static int central_unsupported_encryption=2131361880;
    public final static int central_unsupported_protocol=2131361881;
    public final static int checkbox_auto=2131361882;
    public final static int config_update_ready=2131361883;
    /**
     * The dialog_ names run from 2131361884 to 2131361894, directly after checkbox_auto and
     * config_update_ready. This keeps the unbroken count that began at alert_end_persons.
     */
    public final static int dialog_accountnumber=2131361884;
    public final static int dialog_connecting=2131361885;
    public final static int dialog_enter_amount=2131361886;
    public final static int dialog_header_amount=2131361887;
    public final static int dialog_header_new_message=2131361888;
    public final static int dialog_header_receipt=2131361889;
    public final static int dialog_header_taximeter=2131361890;
    public final static int dialog_header_trip_offer=2131361891;
    public final static int dialog_sendmessage_car=2131361892;
    public final static int dialog_sendmessage_code=2131361893;
    public final static int dialog_sendmessage_data=2131361894;
    public final static int district_add_favorite=2131361895;
    public final static int district_bookings=2131361896;
    public final static int district_button_filter=2131361897;
    public final static int district_button_snl=2131361898;
    public final static int district_cars=2131361899;
    public final static int district_extra_info=2131361900;
    public final static int district_filter_all=2131361901;
    public final static int district_filter_favorites=2131361902;
    public final static int district_filter_local=2131361903;
    public final static int district_filter_not_empty=2131361904;
    /**
     * district_label_Speed keeps its capital S. Because uppercase letters precede lowercase ones
     * in the sort, it sits before district_label_altitude and has the lower value, 2131361905.
     */
    public final static int district_label_Speed=2131361905;
    public final static int district_label_altitude=2131361906;
    public final static int district_label_pos=2131361907;
    public final static int district_label_satellites=2131361908;
    public final static int district_name=2131361909;
    public final static int district_no_districts_loaded=2131361910;
    public final static int district_register=2131361911;
    public final static int district_remove_favorite=2131361912;
    public final static int district_square=2131361913;
    public final static int district_trips=2131361914;
    public final static int district_unregister=2131361915;
    public final static int district_update_ready=2131361916;
    public final static int district_view_compact=2131361917;
    public final static int district_view_full=2131361918;
    public final static int district_zone=2131361919;
    /**
     * The event_ names occupy 2131361920 to 2131361924, and the run stops there because the next
     * value is skipped.
     */
    public final static int event_app_started=2131361920;
    public final static int event_central_connected=2131361921;
    public final static int event_central_disconnected=2131361922;
    public final static int event_gsm_connected=2131361923;
    public final static int event_gsm_disconnected=2131361924;
    /**
     * 2131361925 has no name, so label_send_message is 2131361926 rather than one past
     * event_gsm_disconnected. This is the second of the three gaps.
     */
    public final static int label_send_message=2131361926;
    /**
     * The six language_ values, 2131361927 to 2131361932, are consecutive. Subtracting
     * language_danish from any of them gives 0 to 5, for example 2131361930 minus 2131361927 gives
     * 3 for language_german, as long as no name is placed between them.
     */
    public final static int language_danish=2131361927;
    public final static int language_english=2131361928;
    public final static int language_finnish=2131361929;
    public final static int language_german=2131361930;
    public final static int language_norwegian=2131361931;
    public final static int language_swedish=2131361932;
    public final static int map_update_ready=2131361933;
    /**
     * The menu_ names run from 2131361934 to 2131361944. Their numeric order follows the spelling
     * of the names only.
     */
    public final static int menu_demo=2131361934;
    public final static int menu_district=2131361935;
    public final static int menu_eventlog=2131361936;
    public final static int menu_home=2131361937;
    public final static int menu_information=2131361938;
    public final static int menu_map=2131361939;
    public final static int menu_message=2131361940;
    public final static int menu_radio=2131361941;
    public final static int menu_settings=2131361942;
    public final static int menu_shift=2131361943;
    public final static int menu_trip=2131361944;
    public final static int message_content_text=2131361945;
    public final static int price=2131361946;
    public final static int rotation_lock=2131361947;
    public final static int rotation_unlock=2131361948;
    public final static int settings_textview_brightness=2131361949;
    public final static int settings_textview_language=2131361950;
    public final static int shift_textview_commissioned_amount=2131361951;
    public final static int shift_textview_current_shift_time=2131361952;
    public final static int shift_textview_number_of_trips=2131361953;
    public final static int shift_textview_occupied_distance=2131361954;
    public final static int shift_textview_pause_time=2131361955;
    /**
     * shift_textview_shift_status_start, at 2131361957, sorts before
     * shift_textview_shift_status_start_pause, at 2131361958, because a name that is a prefix of
     * another sorts first. shift_textview_shift_status precedes both for the same reason.
     */
    public final static int shift_textview_shift_status=2131361956;
    public final static int shift_textview_shift_status_start=2131361957;
    public final static int shift_textview_shift_status_start_pause=2131361958;
    public final static int shift_textview_shift_status_stop=2131361959;
    public final static int shift_textview_total_distance=2131361960;
    public final static int shift_textview_worktime=2131361961;
    /**
     * The thirteen state_ names occupy 2131361962 to 2131361974. No two of them share a value, so,
     * for example, state_free and state_occupied can be told apart with ==.
     */
    public final static int state_assigned=2131361962;
    public final static int state_assigned_occupied=2131361963;
    public final static int state_checked_in=2131361964;
    public final static int state_checked_out=2131361965;
    public final static int state_connecting=2131361966;
    public final static int state_free=2131361967;
    public final static int state_in_vain=2131361968;
    public final static int state_not_arrived=2131361969;
    public final static int state_not_checked_in=2131361970;
    public final static int state_occupied=2131361971;
    public final static int state_off_duty=2131361972;
    public final static int state_pause=2131361973;
    public final static int state_stopped=2131361974;
    /**
     * The textfield_ values, 2131361975 to 2131361982, lead straight into the textview_ run, which
     * ends at 2131361996.
     */
    public final static int textfield_car_id=2131361975;
    public final static int textfield_drivers_license=2131361976;
    public final static int textfield_license_plate=2131361977;
    public final static int textfield_name=2131361978;
    public final static int textfield_next=2131361979;
    public final static int textfield_password=2131361980;
    public final static int textfield_product_code=2131361981;
    public final static int textfield_user_id=2131361982;
    public final static int textview_account_number=2131361983;
    public final static int textview_address=2131361984;
    public final static int textview_currency=2131361985;
    public final static int textview_district=2131361986;
    public final static int textview_in=2131361987;
    public final static int textview_km=2131361988;
    public final static int textview_number=2131361989;
    public final static int textview_out=2131361990;
    public final static int textview_postal_code=2131361991;
    public final static int textview_price=2131361992;
    public final static int textview_price_in_currency=2131361993;
    public final static int textview_statusbar_pause=2131361994;
    public final static int textview_time=2131361995;
    public final static int textview_via=2131361996;
    /**
     * theme is 2131361997 and its variants follow at 2131361998 to 2131362002. theme sorts first
     * because it is a prefix of the others.
     */
    public final static int theme=2131361997;
    public final static int theme_blue=2131361998;
    public final static int theme_colored_night=2131361999;
    public final static int theme_day=2131362000;
    public final static int theme_green=2131362001;
    public final static int theme_night=2131362002;
    /**
     * Four values, 2131362003 through 2131362006, are skipped, so trip_fee is 2131362007. This is
     * the widest of the three gaps.
     */
    public final static int trip_fee=2131362007;
    public final static int trip_paid=2131362008;
    public final static int trip_tips=2131362009;
    /**
     * The update_ names span 2131362010 to 2131362014, directly after trip_tips.
     */
    public final static int update_failed_header=2131362010;
    public final static int update_failed_type=2131362011;
    public final static int update_installed_type=2131362012;
    public final static int update_ready=2131362013;
    public final static int update_ready_header=2131362014;
    public final static int user_info_header=2131362015;
    public final static int version_builddate=2131362016;
    public final static int version_configs=2131362017;
    public final static int version_district=2131362018;
    public final static int version_info_header=2131362019;
    /**
     * version_program holds the highest value in the table, 2131362020. It ends a final run that
     * began at trip_fee with no gap.
     */
    public final static int version_program=2131362020;
}
