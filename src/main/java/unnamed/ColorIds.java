/*
 * Maps color names to int constants in a single final class with no behaviour; callers read a
 * field and use the number. The 118 values are pairwise distinct and cover every integer from
 * 2131099648 to 2131099765 with no gaps. Fields are declared in name order, with uppercase names
 * first as in character-code sorting. Values rise with that order except for nine entries whose
 * numbers sit at the top of the range. As compile-time constants, these numbers are copied into
 * reading classes at compile time, so a changed value needs those classes recompiled.
 */
package unnamed;

/**
 * Declared final and filled only with static constants, so nothing has to be created before a
 * field is read.
 */
public final class ColorIds {

	/**
	 * Lowest value of the table. The three capitalised names take offsets 0 to 2, and the
	 * ascending sequence then continues at abc_input_method_navigation_guard with offset 3.
	 */
	public static final int BackgroundDarkNight = 2131099648;
	public static final int BackgroundLessDarkNight = 2131099649;
	public static final int BackgroundLightNight = 2131099650;
	/**
	 * Offsets 109 and 110 from the lowest value. This pair forms the nine-entry block
	 * 2131099757..2131099765, numbered after every other color, together with the five names after
	 * abc_input_method_navigation_guard and the two abc_secondary entries.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 2131099757;
	public static final int abc_background_cache_hint_selector_material_light = 2131099758;
	/**
	 * Takes 2131099651, continuing directly from BackgroundLightNight's 2131099650 and skipping
	 * the two higher-numbered entries above it.
	 */
	public static final int abc_input_method_navigation_guard = 2131099651;
	/**
	 * These five continue the high block at 2131099759..2131099763.
	 */
	public static final int abc_primary_text_disable_only_material_dark = 2131099759;
	public static final int abc_primary_text_disable_only_material_light = 2131099760;
	public static final int abc_primary_text_material_dark = 2131099761;
	public static final int abc_primary_text_material_light = 2131099762;
	public static final int abc_search_url_text = 2131099763;
	/**
	 * Back in the low sequence at 2131099652. abc_search_url_text just above, at 2131099763, is
	 * not next to these three in value despite the shared name prefix.
	 */
	public static final int abc_search_url_text_normal = 2131099652;
	public static final int abc_search_url_text_pressed = 2131099653;
	public static final int abc_search_url_text_selected = 2131099654;
	/**
	 * The last two numbers of the range, 2131099764 and 2131099765, which form the upper end of
	 * the table.
	 */
	public static final int abc_secondary_text_material_dark = 2131099764;
	public static final int abc_secondary_text_material_light = 2131099765;
	/**
	 * From here on each line adds one, running from 2131099655 to 2131099756 in declaration order
	 * through the end of the class: 102 values in all.
	 */
	public static final int accent_material_dark = 2131099655;
	public static final int accent_material_light = 2131099656;
	public static final int background_floating_material_dark = 2131099657;
	public static final int background_floating_material_light = 2131099658;
	public static final int background_material_dark = 2131099659;
	public static final int background_material_light = 2131099660;
	public static final int bright_foreground_disabled_material_dark = 2131099661;
	public static final int bright_foreground_disabled_material_light = 2131099662;
	public static final int bright_foreground_inverse_material_dark = 2131099663;
	public static final int bright_foreground_inverse_material_light = 2131099664;
	public static final int bright_foreground_material_dark = 2131099665;
	public static final int bright_foreground_material_light = 2131099666;
	public static final int button_material_dark = 2131099667;
	public static final int button_material_light = 2131099668;
	/**
	 * The first entry of this three-line group has no numeric suffix, while the next two end in 2
	 * and 3. The values still step by one, 2131099669 to 2131099671.
	 */
	public static final int dantaxi_color = 2131099669;
	public static final int dantaxi_color2 = 2131099670;
	public static final int dantaxi_color3 = 2131099671;
	public static final int dastaxi_color = 2131099672;
	public static final int dastaxi_color2 = 2131099673;
	public static final int dastaxi_color3 = 2131099674;
	public static final int day_background_primary = 2131099675;
	public static final int day_background_secondary = 2131099676;
	public static final int day_btn_border = 2131099677;
	public static final int day_btn_disabled = 2131099678;
	public static final int day_btn_normal = 2131099679;
	public static final int day_btn_pressed = 2131099680;
	public static final int day_dark_background_primary = 2131099681;
	public static final int day_dark_background_secondary = 2131099682;
	public static final int day_dark_text_primary = 2131099683;
	public static final int day_dark_text_primary_inverted = 2131099684;
	public static final int day_dark_text_secondary = 2131099685;
	public static final int day_dark_text_secondary_inverted = 2131099686;
	public static final int day_dark_text_tertiary = 2131099687;
	public static final int day_dark_text_tertiary_inverted = 2131099688;
	public static final int day_message_dialog_border = 2131099689;
	public static final int day_message_list_background_primary = 2131099690;
	public static final int day_message_list_background_secondary = 2131099691;
	public static final int day_text_primary = 2131099692;
	public static final int day_text_primary_inverted = 2131099693;
	public static final int day_text_secondary = 2131099694;
	public static final int day_text_secondary_inverted = 2131099695;
	public static final int day_text_tertiary = 2131099696;
	public static final int day_text_tertiary_inverted = 2131099697;
	public static final int dim_foreground_disabled_material_dark = 2131099698;
	public static final int dim_foreground_disabled_material_light = 2131099699;
	public static final int dim_foreground_material_dark = 2131099700;
	public static final int dim_foreground_material_light = 2131099701;
	public static final int highlighted_text_material_dark = 2131099702;
	public static final int highlighted_text_material_light = 2131099703;
	public static final int hint_foreground_material_dark = 2131099704;
	public static final int hint_foreground_material_light = 2131099705;
	/**
	 * Suffixes 1 to 4 here map to 2131099706 through 2131099709, so suffix n gives 2131099705 plus
	 * n. This holds within this group only and does not carry over to other groups.
	 */
	public static final int kurir_color1 = 2131099706;
	public static final int kurir_color2 = 2131099707;
	public static final int kurir_color3 = 2131099708;
	public static final int kurir_color4 = 2131099709;
	public static final int link_text_material_dark = 2131099710;
	public static final int link_text_material_light = 2131099711;
	public static final int material_blue_grey_800 = 2131099712;
	public static final int material_blue_grey_900 = 2131099713;
	public static final int material_blue_grey_950 = 2131099714;
	public static final int material_deep_teal_200 = 2131099715;
	public static final int material_deep_teal_500 = 2131099716;
	public static final int messageDialogBorderNight = 2131099717;
	public static final int messageListBackgroundColoredNightPrimary = 2131099718;
	public static final int messageListBackgroundColoredNightSecondary = 2131099719;
	public static final int messageListBackgroundNight = 2131099720;
	public static final int night_btn_border = 2131099721;
	public static final int night_btn_disabled = 2131099722;
	public static final int night_btn_normal = 2131099723;
	public static final int night_btn_pressed = 2131099724;
	public static final int night_text_primary = 2131099725;
	public static final int night_text_primary_inverted = 2131099726;
	public static final int night_text_secondary = 2131099727;
	public static final int night_text_secondary_inverted = 2131099728;
	public static final int night_text_tertiary = 2131099729;
	public static final int night_text_tertiary_inverted = 2131099730;
	public static final int primary_dark_material_dark = 2131099731;
	public static final int primary_dark_material_light = 2131099732;
	public static final int primary_material_dark = 2131099733;
	public static final int primary_material_light = 2131099734;
	public static final int primary_text_default_material_dark = 2131099735;
	public static final int primary_text_default_material_light = 2131099736;
	public static final int primary_text_disabled_material_dark = 2131099737;
	public static final int primary_text_disabled_material_light = 2131099738;
	public static final int ripple_material_dark = 2131099739;
	public static final int ripple_material_light = 2131099740;
	public static final int secondary_text_default_material_dark = 2131099741;
	public static final int secondary_text_default_material_light = 2131099742;
	public static final int secondary_text_disabled_material_dark = 2131099743;
	public static final int secondary_text_disabled_material_light = 2131099744;
	public static final int switch_thumb_normal_material_dark = 2131099745;
	public static final int switch_thumb_normal_material_light = 2131099746;
	public static final int taxi020_color1 = 2131099747;
	public static final int taxi020_color2 = 2131099748;
	public static final int taxi020_color3 = 2131099749;
	public static final int taxi020_color4 = 2131099750;
	public static final int taxinord_color = 2131099751;
	public static final int taxinord_color2 = 2131099752;
	public static final int taxinord_color3 = 2131099753;
	public static final int taxinord_color4 = 2131099754;
	public static final int umeaa_color1 = 2131099755;
	/**
	 * Highest value in the sequential run at 2131099756. It is one below
	 * abc_background_cache_hint_selector_material_dark's 2131099757, where the high block begins.
	 */
	public static final int umeaa_color2 = 2131099756;
}
