/*
 * Holds 74 int constants with layout-style names, and no methods or state. Each is a compile-time
 * constant that javac copies into the classes using it, so a changed value reaches them only after
 * they are recompiled. Values lie between 2130903040 and 2130903120, below every DimenRes and
 * IdRes value. They rise in the ASCII order of the field names, from abc_action_bar_title_item to
 * wizard_variant, though not always by one: activity_login is 2130903063 while bottom_buttons is
 * 2130903066.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. The implicit public constructor yields an instance
 * with no state, so the fields are read through the class name.
 */
public final class LayoutRes {

    /**
     * navigation_fragment (2130903088) is declared first yet sits mid-range. It comes just after
     * messages_fragment (2130903087) and before navigation_search_list_item (2130903089).
     */
    public static final int navigation_fragment = 2130903088;

    public static final int container_layout = 2130903067;

    public static final int bottom_buttons = 2130903066;

    public static final int listview_item_message = 2130903081;

    public static final int navigation_search_view = 2130903090;

    public static final int navigation_search_list_item = 2130903089;
    public static final int message_view_buttons = 2130903086;
    public static final int messages_fragment = 2130903087;
    /**
     * soon_available_dialog (2130903101) falls between shift_fragment (2130903100) and
     * support_simple_spinner_dropdown_item (2130903103) by name and by value.
     */
    public static final int soon_available_dialog = 2130903101;

    /**
     * The 23 abc_ layouts take the 23 lowest values, 2130903040 to 2130903062, one apart.
     * abc_list_menu_item_icon, declared much further down, is among them at 2130903052.
     */
    public static final int abc_list_menu_item_layout = 2130903053;

    public static final int abc_activity_chooser_view_list_item = 2130903049;

    public static final int abc_expanded_menu_layout = 2130903050;

    public static final int abc_popup_menu_item_layout = 2130903055;

    public static final int abc_list_menu_item_radio = 2130903054;

    public static final int abc_list_menu_item_checkbox = 2130903051;

    public static final int abc_action_menu_layout = 2130903044;

    public static final int abc_action_menu_item_layout = 2130903043;

    public static final int abc_action_bar_title_item = 2130903040;

    public static final int abc_action_bar_up_container = 2130903041;

    public static final int abc_action_mode_bar = 2130903045;

    public static final int abc_action_mode_close_item_material = 2130903046;

    public static final int abc_activity_chooser_view = 2130903047;

    public static final int support_simple_spinner_dropdown_item = 2130903103;

    public static final int abc_activity_chooser_view_include = 2130903048;

    public static final int abc_simple_dropdown_hint = 2130903062;

    public static final int abc_screen_simple_overlay_action_mode = 2130903058;

    public static final int abc_screen_content_include = 2130903056;

    public static final int abc_screen_toolbar = 2130903059;

    /**
     * tripinfo_triptext_layout (2130903116) is the last of the tripinfo_ run 2130903110 to
     * 2130903116. In value order: assigned_trip_info_view, fragment, fragment_new, large_buttons,
     * large_buttons_one_row, taximeter_view_modern, triptext_layout.
     */
    public static final int tripinfo_triptext_layout = 2130903116;

    public static final int abc_action_bar_view_list_nav_layout = 2130903042;

    public static final int settings_spinner_dropdown_item = 2130903099;

    public static final int abc_search_view = 2130903061;

    public static final int abc_search_dropdown_item_icons_2line = 2130903060;

    public static final int sendmessage_dialog = 2130903097;
    public static final int district_fragment = 2130903071;

    public static final int tariff_item_simple = 2130903106;
    public static final int tariff_view = 2130903108;
    /**
     * large_buttons (2130903113) and large_buttons_one_row (2130903114) are adjacent, as name
     * order places a name just before its longer form. tripinfo_fragment and
     * tripinfo_fragment_new, user_fragment and user_fragment_new, and swappable_app_fragment and
     * swappable_app_fragment_buttons follow the same pattern.
     */
    public static final int tripinfo_large_buttons = 2130903113;

    public static final int tripinfo_large_buttons_one_row = 2130903114;

    public static final int tripinfo_assigned_trip_info_view = 2130903110;

    public static final int tripinfo_taximeter_view_modern = 2130903115;

    public static final int demo_fragment = 2130903068;

    public static final int tariff_list_fragment_view = 2130903107;

    public static final int settings_fragment = 2130903098;

    public static final int drawer = 2130903073;

    public static final int swappable_app_fragment_buttons = 2130903105;

    public static final int event_log_fragment = 2130903077;

    public static final int event_log_entry_view = 2130903076;

    /**
     * wizard_variant (2130903120) holds the highest value in this class, one above wizard_activity
     * (2130903119).
     */
    public static final int wizard_variant = 2130903120;

    public static final int wizard_activity = 2130903119;

    public static final int district_item_simple = 2130903072;

    public static final int district_filter_popup_buttons = 2130903070;

    public static final int district_buttons_view = 2130903069;

    public static final int shift_fragment = 2130903100;

    public static final int personslist_view = 2130903095;

    public static final int payment_dialog = 2130903091;

    public static final int user_fragment_new = 2130903118;

    public static final int user_fragment = 2130903117;

    public static final int listview_item_icon_and_text = 2130903080;

    public static final int abc_list_menu_item_icon = 2130903052;

    public static final int login_fragment = 2130903083;

    public static final int tripinfo_fragment_new = 2130903112;

    public static final int tripinfo_fragment = 2130903111;

    public static final int swappable_app_fragment = 2130903104;

    public static final int person_view = 2130903094;

    public static final int person_list_buttons_view = 2130903092;

    public static final int person_listitem = 2130903093;

    /**
     * activity_login (2130903063) comes directly after the abc_ block, which ends at
     * abc_simple_dropdown_hint (2130903062).
     */
    public static final int activity_login = 2130903063;

    public static final int abc_screen_simple = 2130903057;

    public static final int receipt_dialog = 2130903096;

    public static final int message_dialog = 2130903084;

    public static final int message_tripoffer_dialog = 2130903085;

    public static final int drawer_list_item_id = 2130903074;

    public static final int drawer_list_item_text = 2130903075;

}
