/*
 * Holds 74 int constants with dimension-style names, and no methods or state. Each field is public
 * static final with a literal value, so it is a compile-time constant that javac copies into every
 * class that uses it; a changed value reaches those classes only after they are recompiled too.
 * The values fill 2131165184 to 2131165257 one apart with no repeats. They rise in the ASCII order
 * of the field names, from abc_action_bar_default_height_material up to tripoffer_button_width, so
 * any new value has to avoid that whole run.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. With no declared constructor Java supplies a public
 * no-argument one, but an instance holds nothing, so the fields are read through the class name.
 */
public final class DimenRes {

    /**
     * left_tile_width_ratio is declared first yet holds 2131165237, mid-range between drawerWidth
     * 2131165236 and message_buttons_width 2131165238. Declared order here does not follow value
     * order, so look constants up by name, never by position.
     */
    public static final int left_tile_width_ratio = 2131165237;

    /**
     * The text size values do not follow the size words in the names. textSmallest 2131165249 is
     * one above textSmall 2131165248, and textHuge 2131165244 is the lowest of the seven. No size
     * can be reached by adding to or subtracting from another.
     */
    public static final int textSmallest = 2131165249;

    public static final int textSmall = 2131165248;

    public static final int textMedium = 2131165246;

    public static final int textLarge = 2131165245;

    public static final int textXLarge = 2131165250;

    public static final int textHuge = 2131165244;

    /**
     * The 2rows value (2131165252) is one above the 1row value (2131165251), the reverse of the
     * declared order.
     */
    public static final int trip_info_buttons_height_2rows = 2131165252;

    public static final int trip_info_buttons_height_1row = 2131165251;

    public static final int buttonHeightSmall = 2131165227;

    public static final int navigationButtonHeight = 2131165239;

    /**
     * These two hold 2131165221 and 2131165222, the lowest values outside the abc_ group.
     */
    public static final int activity_horizontal_margin = 2131165221;
    public static final int activity_vertical_margin = 2131165222;

    // Paddings
    public static final int node_list_padding = 2131165240;
    public static final int node_list_space = 2131165241;

    // Status bar height
    public static final int statusBarHeight = 2131165243;

    // Navigation drawer
    public static final int drawerWidth = 2131165236;

    /**
     * The five trip button values run from 2131165253 to 2131165257 in name order:
     * tripinfo_button_height, tripinfo_button_width, tripinfo_scrollbutton_width, then the two
     * tripoffer fields. 2131165257 is the highest value in the class.
     */
    public static final int tripinfo_button_height = 2131165253;
    public static final int tripinfo_button_width = 2131165254;
    public static final int tripoffer_button_height = 2131165256;
    public static final int tripoffer_button_width = 2131165257;
    public static final int tripinfo_scrollbutton_width = 2131165255;
    public static final int demo_buttons_width = 2131165228;
    public static final int message_buttons_width = 2131165238;
    public static final int personlist_button_width = 2131165242;

    /**
     * By value the four run height_major 2131165229, height_minor 2131165230, width_major
     * 2131165231 and width_minor 2131165232, not in the order declared here.
     */
    public static final int dialog_fixed_width_minor = 2131165232;
    public static final int dialog_fixed_height_major = 2131165229;
    public static final int dialog_fixed_width_major = 2131165231;
    public static final int dialog_fixed_height_minor = 2131165230;

    /**
     * app_fragment_padding_bottom is declared last but has the smallest of the four values,
     * 2131165223. Left, right and top follow at 2131165224 to 2131165226.
     */
    public static final int app_fragment_padding_left = 2131165224;
    public static final int app_fragment_padding_right = 2131165225;
    public static final int app_fragment_padding_top = 2131165226;
    public static final int app_fragment_padding_bottom = 2131165223;

    // District layout
    public static final int district_item_textwidth = 2131165235;

    /**
     * textSizePrice (2131165247) falls between textMedium 2131165246 and textSmall 2131165248,
     * because "Si" sorts before "Sm".
     */
    public static final int textSizePrice = 2131165247;

    // Appcompat-v7 components

    public static final int abc_action_bar_default_height_material = 2131165184;

    /**
     * The abc_ fields hold the 37 lowest values, 2131165184 to 2131165220, one apart in the order
     * listed.
     */
    public static final int abc_action_bar_default_padding_material = 2131165185;

    public static final int abc_action_bar_icon_vertical_padding_material = 2131165186;

    public static final int abc_action_bar_progress_bar_size = 2131165187;

    public static final int abc_action_bar_stacked_max_height = 2131165188;

    public static final int abc_action_bar_stacked_tab_max_width = 2131165189;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165190;

    public static final int abc_action_bar_subtitle_top_margin_material = 2131165191;

    public static final int abc_action_button_min_height_material = 2131165192;

    public static final int abc_action_button_min_width_material = 2131165193;

    public static final int abc_action_button_min_width_overflow_material = 2131165194;

    public static final int abc_config_prefDialogWidth = 2131165195;

    public static final int abc_control_inset_material = 2131165196;

    public static final int abc_control_padding_material = 2131165197;

    public static final int abc_dropdownitem_icon_width = 2131165198;

    public static final int abc_dropdownitem_text_padding_left = 2131165199;

    public static final int abc_dropdownitem_text_padding_right = 2131165200;

    /**
     * The two disabled_alpha fields are not part of the abc_ block. They sit at 2131165233 and
     * 2131165234, between dialog_fixed_width_minor and district_item_textwidth.
     */
    public static final int disabled_alpha_material_dark = 2131165233;
    public static final int disabled_alpha_material_light = 2131165234;

    public static final int abc_panel_menu_list_width = 2131165201;

    public static final int abc_search_view_preferred_width = 2131165202;

    public static final int abc_search_view_text_min_width = 2131165203;

    public static final int abc_text_size_body_1_material = 2131165204;

    public static final int abc_text_size_body_2_material = 2131165205;

    public static final int abc_text_size_button_material = 2131165206;

    public static final int abc_text_size_caption_material = 2131165207;

    public static final int abc_text_size_display_1_material = 2131165208;

    public static final int abc_text_size_display_2_material = 2131165209;

    public static final int abc_text_size_display_3_material = 2131165210;

    public static final int abc_text_size_display_4_material = 2131165211;

    public static final int abc_text_size_headline_material = 2131165212;

    public static final int abc_text_size_large_material = 2131165213;

    public static final int abc_text_size_medium_material = 2131165214;

    public static final int abc_text_size_menu_material = 2131165215;

    public static final int abc_text_size_small_material = 2131165216;

    public static final int abc_text_size_subhead_material = 2131165217;

    public static final int abc_text_size_subtitle_material_toolbar = 2131165218;

    public static final int abc_text_size_title_material = 2131165219;

    public static final int abc_text_size_title_material_toolbar = 2131165220;

}
