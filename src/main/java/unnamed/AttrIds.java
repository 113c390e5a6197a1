/*
 * Holds a flat table of named int constants with no methods or state; other code reads a field by
 * name and uses the number. The 273 values are pairwise distinct and together fill every integer
 * from 2130771968 to 2130772240 inclusive, with no gaps. Declaration order does not follow numeric
 * order, so a field's value cannot be worked out from its position. Each field is a compile-time
 * constant, so Java copies its number into every class that reads it at compile time. A changed
 * value only reaches those classes after they are recompiled as well.
 */
package unnamed;

/**
 * Declared final and holding only static fields, so it cannot be extended and is used purely by
 * name. The current set leaves no free number inside 2130771968..2130772240, so a new entry either
 * extends that span or duplicates an existing value. A duplicate would also stop two fields from
 * both serving as labels in one switch.
 */
public final class AttrIds {

	/**
	 * Declared first but numbered out of sequence. 2130771984 is the lowest value, 2130771968,
	 * plus 16, which places it between ic_central_disconnected (+15) and ic_from (+17) further
	 * down. Reading the values from top to bottom therefore does not give a sorted list.
	 */
	public static final int ic_down = 2130771984;
	/**
	 * At offset 90 from the lowest value, this sits numerically between ic_to (+89) and ic_via
	 * (+91). Renumbering it would either open a gap or collide with one of those neighbours.
	 */
	public static final int ic_up = 2130772058;
	/**
	 * Lowest value in the table. From here to ic_central_disconnected each line adds exactly one,
	 * so offsets 0 to 15 follow declaration order.
	 */
	public static final int backgroundDrawer = 2130771968;
	public static final int backgroundPrimary = 2130771969;
	public static final int backgroundStatusBar = 2130771970;
	public static final int backgroundTaximeter = 2130771971;
	public static final int borderThin = 2130771972;
	public static final int dialogContentTextView = 2130771973;
	public static final int dialogHeaderTextView = 2130771974;
	public static final int drawerArrowStyle = 2130771975;
	public static final int drawerItemId = 2130771976;
	public static final int drawerItemStyle = 2130771977;
	public static final int drawerStyle = 2130771978;
	public static final int height = 2130771979;
	public static final int ic_bluetooth_connected = 2130771980;
	public static final int ic_car = 2130771981;
	public static final int ic_central_connected = 2130771982;
	public static final int ic_central_disconnected = 2130771983;
	/**
	 * Skips from +15 to +17 because +16 is already taken by ic_down at the top of the class.
	 */
	public static final int ic_from = 2130771985;
	public static final int ic_group = 2130771986;
	public static final int ic_gsm_connected_0bar = 2130771987;
	public static final int ic_gsm_connected_1bar = 2130771988;
	public static final int ic_gsm_connected_2bar = 2130771989;
	public static final int ic_gsm_connected_3bar = 2130771990;
	public static final int ic_gsm_connected_4bar = 2130771991;
	public static final int ic_gsm_disconnected_0bar = 2130771992;
	public static final int ic_gsm_disconnected_1bar = 2130771993;
	public static final int ic_gsm_disconnected_2bar = 2130771994;
	public static final int ic_gsm_disconnected_3bar = 2130771995;
	public static final int ic_gsm_disconnected_4bar = 2130771996;
	/**
	 * From here through ic_poi_zoo the values rise by one per line: 60 entries covering 2130771997
	 * to 2130772056. A name added inside this run cannot take a number within it without
	 * duplicating one.
	 */
	public static final int ic_location_found = 2130771997;
	public static final int ic_location_off = 2130771998;
	public static final int ic_location_searching = 2130771999;
	public static final int ic_maximize = 2130772000;
	public static final int ic_next_app = 2130772001;
	public static final int ic_no_sim = 2130772002;
	public static final int ic_person = 2130772003;
	public static final int ic_poi_airport = 2130772004;
	public static final int ic_poi_amusement = 2130772005;
	public static final int ic_poi_bank = 2130772006;
	public static final int ic_poi_beach = 2130772007;
	public static final int ic_poi_building = 2130772008;
	public static final int ic_poi_cafe = 2130772009;
	public static final int ic_poi_camp = 2130772010;
	public static final int ic_poi_car = 2130772011;
	public static final int ic_poi_casino = 2130772012;
	public static final int ic_poi_cinema = 2130772013;
	public static final int ic_poi_city = 2130772014;
	public static final int ic_poi_commercial = 2130772015;
	public static final int ic_poi_concert = 2130772016;
	public static final int ic_poi_cross = 2130772017;
	public static final int ic_poi_culture = 2130772018;
	public static final int ic_poi_embassy = 2130772019;
	public static final int ic_poi_exhibition = 2130772020;
	public static final int ic_poi_ferry = 2130772021;
	public static final int ic_poi_firestation = 2130772022;
	public static final int ic_poi_fuel = 2130772023;
	public static final int ic_poi_golf = 2130772024;
	public static final int ic_poi_helipad = 2130772025;
	public static final int ic_poi_hospital = 2130772026;
	public static final int ic_poi_hotel = 2130772027;
	public static final int ic_poi_house = 2130772028;
	public static final int ic_poi_library = 2130772029;
	public static final int ic_poi_market = 2130772030;
	public static final int ic_poi_museum = 2130772031;
	public static final int ic_poi_nightlife = 2130772032;
	public static final int ic_poi_opera = 2130772033;
	public static final int ic_poi_park = 2130772034;
	public static final int ic_poi_parkinggarage = 2130772035;
	public static final int ic_poi_pharmacy = 2130772036;
	public static final int ic_poi_police = 2130772037;
	public static final int ic_poi_postoffice = 2130772038;
	public static final int ic_poi_railwaystation = 2130772039;
	public static final int ic_poi_repair = 2130772040;
	public static final int ic_poi_restarea = 2130772041;
	public static final int ic_poi_restaurant = 2130772042;
	public static final int ic_poi_school = 2130772043;
	public static final int ic_poi_shopping = 2130772044;
	public static final int ic_poi_sports = 2130772045;
	public static final int ic_poi_stadium = 2130772046;
	public static final int ic_poi_test = 2130772047;
	public static final int ic_poi_theatre = 2130772048;
	public static final int ic_poi_tollgate = 2130772049;
	public static final int ic_poi_tourist = 2130772050;
	public static final int ic_poi_transportstop = 2130772051;
	public static final int ic_poi_university = 2130772052;
	public static final int ic_poi_water = 2130772053;
	public static final int ic_poi_woodland = 2130772054;
	public static final int ic_poi_worship = 2130772055;
	public static final int ic_poi_zoo = 2130772056;
	public static final int ic_to = 2130772057;
	/**
	 * Jumps from 2130772057 to 2130772059 because 2130772058 belongs to ic_up, declared near the
	 * top.
	 */
	public static final int ic_via = 2130772059;
	public static final int isLightTheme = 2130772060;
	public static final int messageItemStyle = 2130772061;
	public static final int messageItemStyleDate = 2130772062;
	public static final int messageListBackground = 2130772063;
	public static final int messageListItemBackground = 2130772064;
	public static final int message_dialog = 2130772065;
	public static final int pin = 2130772066;
	public static final int textAppearanceHuge = 2130772067;
	public static final int textAppearanceLarge = 2130772068;
	public static final int textAppearanceMedium = 2130772069;
	public static final int textAppearanceSmall = 2130772070;
	public static final int textAppearanceXLarge = 2130772071;
	public static final int textColorStatusBar = 2130772072;
	public static final int title = 2130772073;
	public static final int tripInfoButton = 2130772074;
	public static final int vendor_logo = 2130772075;
	public static final int navigationMode = 2130772076;
	public static final int displayOptions = 2130772077;
	/**
	 * The value 2130772079 skips 2130772078, which is held by subtitle, declared further down
	 * beside theme.
	 */
	public static final int titleTextStyle = 2130772079;
	public static final int subtitleTextStyle = 2130772080;
	public static final int icon = 2130772081;
	public static final int logo = 2130772082;
	public static final int divider = 2130772083;
	public static final int background = 2130772084;
	public static final int backgroundStacked = 2130772085;
	public static final int backgroundSplit = 2130772086;
	public static final int customNavigationLayout = 2130772087;
	public static final int homeLayout = 2130772088;
	public static final int progressBarStyle = 2130772089;
	public static final int indeterminateProgressStyle = 2130772090;
	public static final int progressBarPadding = 2130772091;
	public static final int itemPadding = 2130772092;
	public static final int hideOnContentScroll = 2130772093;
	public static final int contentInsetStart = 2130772094;
	public static final int contentInsetEnd = 2130772095;
	public static final int contentInsetLeft = 2130772096;
	public static final int contentInsetRight = 2130772097;
	public static final int elevation = 2130772098;
	public static final int popupTheme = 2130772099;
	/**
	 * Values jump here from 2130772099 to 2130772226. The 126 numbers in between, 2130772100 to
	 * 2130772225, are all held by entries declared later in the class.
	 */
	public static final int titleTextAppearance = 2130772226;
	public static final int subtitleTextAppearance = 2130772227;
	public static final int titleMargins = 2130772228;
	public static final int titleMarginStart = 2130772229;
	public static final int titleMarginEnd = 2130772230;
	public static final int titleMarginTop = 2130772231;
	public static final int titleMarginBottom = 2130772232;
	public static final int maxButtonHeight = 2130772233;
	/**
	 * 2130772235 follows maxButtonHeight's 2130772233. The missing 2130772234 is theme, declared
	 * after paddingEnd.
	 */
	public static final int collapseIcon = 2130772235;
	public static final int collapseContentDescription = 2130772236;
	public static final int navigationIcon = 2130772237;
	public static final int navigationContentDescription = 2130772238;
	public static final int paddingStart = 2130772239;
	/**
	 * Highest value in the table, 272 above backgroundDrawer, making the full span 273 numbers for
	 * 273 fields.
	 */
	public static final int paddingEnd = 2130772240;
	/**
	 * Fills the single slot left open between maxButtonHeight and collapseIcon. Changing this
	 * number would leave 2130772234 unused and could collide with another entry.
	 */
	public static final int theme = 2130772234;
	/**
	 * Fills 2130772078, between displayOptions and titleTextStyle. The run of values around
	 * navigationMode is complete only with this line.
	 */
	public static final int subtitle = 2130772078;
	/**
	 * Starts a run from 2130772115 to 2130772136 that rises by one per line through
	 * disableChildrenWhenDisabled.
	 */
	public static final int showAsAction = 2130772115;
	public static final int actionLayout = 2130772116;
	public static final int actionViewClass = 2130772117;
	public static final int actionProviderClass = 2130772118;
	public static final int preserveIconSpacing = 2130772119;
	public static final int overlapAnchor = 2130772120;
	public static final int state_above_anchor = 2130772121;
	public static final int layout = 2130772122;
	public static final int iconifiedByDefault = 2130772123;
	public static final int queryHint = 2130772124;
	public static final int closeIcon = 2130772125;
	public static final int goIcon = 2130772126;
	public static final int searchIcon = 2130772127;
	public static final int voiceIcon = 2130772128;
	public static final int commitIcon = 2130772129;
	public static final int suggestionRowLayout = 2130772130;
	public static final int queryBackground = 2130772131;
	public static final int submitBackground = 2130772132;
	public static final int prompt = 2130772133;
	public static final int spinnerMode = 2130772134;
	public static final int popupPromptView = 2130772135;
	public static final int disableChildrenWhenDisabled = 2130772136;
	/**
	 * These seven values run downward from 2130772143 to 2130772137. Together they cover that
	 * range in the reverse of their declaration order.
	 */
	public static final int showText = 2130772143;
	public static final int splitTrack = 2130772142;
	public static final int switchMinWidth = 2130772140;
	public static final int switchPadding = 2130772141;
	public static final int switchTextAppearance = 2130772139;
	public static final int thumbTextPadding = 2130772138;
	public static final int track = 2130772137;
	/**
	 * A 38-line ascending run, 2130772144 through 2130772181, ending at actionDropDownStyle. The
	 * next three numbers, 2130772182 to 2130772184, go to the spinner and dropdown entries
	 * declared later.
	 */
	public static final int windowActionBar = 2130772144;
	public static final int windowActionBarOverlay = 2130772145;
	public static final int windowActionModeOverlay = 2130772146;
	public static final int windowFixedWidthMajor = 2130772147;
	public static final int windowFixedHeightMinor = 2130772148;
	public static final int windowFixedWidthMinor = 2130772149;
	public static final int windowFixedHeightMajor = 2130772150;
	public static final int actionBarTabStyle = 2130772151;
	public static final int actionBarTabBarStyle = 2130772152;
	public static final int actionBarTabTextStyle = 2130772153;
	public static final int actionOverflowButtonStyle = 2130772154;
	public static final int actionOverflowMenuStyle = 2130772155;
	public static final int actionBarPopupTheme = 2130772156;
	public static final int actionBarStyle = 2130772157;
	public static final int actionBarSplitStyle = 2130772158;
	public static final int actionBarTheme = 2130772159;
	public static final int actionBarWidgetTheme = 2130772160;
	public static final int actionBarSize = 2130772161;
	public static final int actionBarDivider = 2130772162;
	public static final int actionBarItemBackground = 2130772163;
	public static final int actionMenuTextAppearance = 2130772164;
	public static final int actionMenuTextColor = 2130772165;
	public static final int actionModeStyle = 2130772166;
	public static final int actionModeCloseButtonStyle = 2130772167;
	public static final int actionModeBackground = 2130772168;
	public static final int actionModeSplitBackground = 2130772169;
	public static final int actionModeCloseDrawable = 2130772170;
	public static final int actionModeCutDrawable = 2130772171;
	public static final int actionModeCopyDrawable = 2130772172;
	public static final int actionModePasteDrawable = 2130772173;
	public static final int actionModeSelectAllDrawable = 2130772174;
	public static final int actionModeShareDrawable = 2130772175;
	public static final int actionModeFindDrawable = 2130772176;
	public static final int actionModeWebSearchDrawable = 2130772177;
	public static final int actionModePopupWindowStyle = 2130772178;
	public static final int textAppearanceLargePopupMenu = 2130772179;
	public static final int textAppearanceSmallPopupMenu = 2130772180;
	public static final int actionDropDownStyle = 2130772181;
	/**
	 * This line and the next run against their values, 2130772186 then 2130772185.
	 */
	public static final int actionButtonStyle = 2130772186;
	public static final int homeAsUpIndicator = 2130772185;
	public static final int buttonBarStyle = 2130772187;
	public static final int buttonBarButtonStyle = 2130772188;
	public static final int selectableItemBackground = 2130772189;
	public static final int selectableItemBackgroundBorderless = 2130772190;
	public static final int dividerVertical = 2130772191;
	public static final int dividerHorizontal = 2130772192;
	public static final int activityChooserViewStyle = 2130772193;
	public static final int toolbarStyle = 2130772194;
	public static final int toolbarNavigationButtonStyle = 2130772195;
	public static final int popupMenuStyle = 2130772196;
	public static final int popupWindowStyle = 2130772197;
	public static final int editTextColor = 2130772198;
	public static final int editTextBackground = 2130772199;
	/**
	 * From here to switchStyle, the five values 2130772200..2130772204 appear in the order 202,
	 * 201, 204, 203, 200 by their last three digits. Lookups by name are unaffected, but code that
	 * scans by value must not assume adjacent lines hold adjacent numbers.
	 */
	public static final int textAppearanceSearchResultSubtitle = 2130772202;
	public static final int textAppearanceSearchResultTitle = 2130772201;
	public static final int searchViewStyle = 2130772204;
	public static final int textColorSearchUrl = 2130772203;
	public static final int switchStyle = 2130772200;
	/**
	 * These three fill 2130772182 to 2130772184, the gap left between actionDropDownStyle and
	 * homeAsUpIndicator above.
	 */
	public static final int dropdownListPreferredItemHeight = 2130772182;
	public static final int spinnerStyle = 2130772183;
	public static final int spinnerDropDownItemStyle = 2130772184;
	/**
	 * An ascending run of 21 values, 2130772205 to 2130772225. It ends just below
	 * titleTextAppearance's 2130772226, so the two blocks meet without overlap.
	 */
	public static final int listPreferredItemHeight = 2130772205;
	public static final int listPreferredItemHeightSmall = 2130772206;
	public static final int listPreferredItemHeightLarge = 2130772207;
	public static final int listPreferredItemPaddingLeft = 2130772208;
	public static final int listPreferredItemPaddingRight = 2130772209;
	public static final int dropDownListViewStyle = 2130772210;
	public static final int listPopupWindowStyle = 2130772211;
	public static final int textAppearanceListItem = 2130772212;
	public static final int textAppearanceListItemSmall = 2130772213;
	public static final int panelBackground = 2130772214;
	public static final int panelMenuListWidth = 2130772215;
	public static final int panelMenuListTheme = 2130772216;
	public static final int listChoiceBackgroundIndicator = 2130772217;
	public static final int colorPrimary = 2130772218;
	public static final int colorPrimaryDark = 2130772219;
	public static final int colorAccent = 2130772220;
	public static final int colorControlNormal = 2130772221;
	public static final int colorControlActivated = 2130772222;
	public static final int colorControlHighlight = 2130772223;
	public static final int colorButtonNormal = 2130772224;
	public static final int colorSwitchThumbNormal = 2130772225;
	/**
	 * The closing fifteen lines count mostly downward from 2130772114 to 2130772100. They fill the
	 * gap between popupTheme (2130772099) and showAsAction (2130772115). barSize, gapBetweenBars
	 * and thickness break the strict descent with endings 110, 107 and 111.
	 */
	public static final int dividerPadding = 2130772114;
	public static final int showDividers = 2130772113;
	public static final int measureWithLargestChild = 2130772112;
	public static final int barSize = 2130772110;
	public static final int gapBetweenBars = 2130772107;
	public static final int thickness = 2130772111;
	public static final int middleBarArrowSize = 2130772109;
	public static final int topBottomBarArrowSize = 2130772108;
	public static final int drawableSize = 2130772106;
	public static final int spinBars = 2130772105;
	public static final int color = 2130772104;
	public static final int textAllCaps = 2130772103;
	public static final int expandActivityOverflowButtonDrawable = 2130772102;
	public static final int initialActivityCount = 2130772101;
	/**
	 * Lowest of the closing block at 2130772100, directly after popupTheme's 2130772099, which
	 * completes the gap-free span.
	 */
	public static final int closeItemLayout = 2130772100;
}
