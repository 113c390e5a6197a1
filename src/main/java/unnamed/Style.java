/*
 * Declares a fixed table of named int constants in one final class, with no methods, state or
 * behavior of its own; other code reads the values by name, such as Style.Night or
 * Style.Widget_AppCompat_Toolbar. Each field is public static final and set from an integer
 * literal, so each is a compile-time constant that javac copies into every class that refers to
 * it. A changed value therefore reaches callers only once they are recompiled too. Declaration
 * order follows the names rather than the numbers, so values do not rise steadily down the file,
 * and nothing here links one field to another.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed, so the set of names can only grow by adding fields
 * here. Every member is static, so callers reach the values through the class name and never need
 * an instance.
 */
public final class Style {
    /**
     * This first field holds 2131427328, the lowest value in the table; the largest, 2131427636,
     * is still about 16 million below Integer.MAX_VALUE (2147483647), so every value here is a
     * positive int. Java lets two fields share a value and nothing in this class checks for that,
     * so a new entry needs a number that is not yet in use if values are meant to differ. Since
     * each field is a constant expression, it can serve as a switch case label, and two equal
     * values in one switch would then fail to compile.
     */
    public static final int AutoCompleteTextViewDanTaxi = 2131427328;
    public static final int AutoCompleteTextViewTaxiNord = 2131427329;
    /**
     * From AutoCompleteTextViewDanTaxi (2131427328) through
     * Base_TextAppearance_Widget_AppCompat_Toolbar_Title (2131427370), values rise by exactly one
     * per line. Declaration order and numeric order agree here, but that does not hold across the
     * whole file.
     */
    public static final int Base_TextAppearance_AppCompat = 2131427330;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131427331;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131427332;
    public static final int Base_TextAppearance_AppCompat_Button = 2131427333;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131427334;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131427335;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131427336;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131427337;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131427338;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131427339;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131427340;
    public static final int Base_TextAppearance_AppCompat_Large = 2131427341;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131427342;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427343;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427344;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131427345;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131427346;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131427347;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131427348;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131427349;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131427350;
    public static final int Base_TextAppearance_AppCompat_Small = 2131427351;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131427352;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131427353;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131427354;
    public static final int Base_TextAppearance_AppCompat_Title = 2131427355;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131427356;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427357;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427358;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427359;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427360;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427361;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427362;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427363;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131427364;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427365;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427366;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131427367;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427368;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427369;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427370;
    /**
     * An example of name order beating number order: Base_ThemeOverlay_AppCompat is 2131427381 but
     * comes before Base_Theme_AppCompat at 2131427371. After the shared prefix "Base_Theme", the
     * letter 'O' (code 79) sorts ahead of '_' (code 95), so the overlay names are listed first
     * even though their numbers are higher.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131427381;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131427382;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131427383;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131427384;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131427385;
    /**
     * The Base_Theme_AppCompat group uses 2131427371 to 2131427380, which fills the gap between
     * the TextAppearance block above (ending at 2131427370) and the overlay block just before
     * (starting at 2131427381).
     */
    public static final int Base_Theme_AppCompat = 2131427371;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131427372;
    public static final int Base_Theme_AppCompat_Dialog = 2131427373;
    /**
     * DialogWhenLarge (2131427375) is declared before Dialog_FixedSize (2131427374): 'W' (code 87)
     * sorts before '_' (code 95). So the smaller number comes second here, and the same swap
     * repeats for the Light variants at 2131427380 and 2131427379.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131427375;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131427374;
    public static final int Base_Theme_AppCompat_Light = 2131427376;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131427377;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131427378;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131427380;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131427379;
    /**
     * The Base_V11, Base_V14 and Base_V21 fields take 2131427625 to 2131427636, in steps of one.
     * These are above every Widget_AppCompat value, which ends at 2131427624 at the bottom of the
     * file. The highest numbers in the table therefore sit near its top, so a search for the
     * current maximum must scan the whole class, not just its last line.
     */
    public static final int Base_V11_Theme_AppCompat = 2131427625;
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131427626;
    public static final int Base_V11_Theme_AppCompat_Light = 2131427627;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131427628;
    public static final int Base_V14_Theme_AppCompat = 2131427629;
    public static final int Base_V14_Theme_AppCompat_Dialog = 2131427630;
    public static final int Base_V14_Theme_AppCompat_Light = 2131427631;
    public static final int Base_V14_Theme_AppCompat_Light_Dialog = 2131427632;
    public static final int Base_V21_Theme_AppCompat = 2131427633;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131427634;
    public static final int Base_V21_Theme_AppCompat_Light = 2131427635;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131427636;
    /**
     * Base_V7 comes after Base_V21 because names are compared character by character and '7' is
     * greater than '2', not by numeric value. Its values, 2131427386 to 2131427388, follow
     * straight on from the Base_ThemeOverlay block rather than from the other Base_V entries.
     */
    public static final int Base_V7_Theme_AppCompat = 2131427386;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131427387;
    public static final int Base_V7_Theme_AppCompat_Light = 2131427388;
    /**
     * Base_Widget_AppCompat entries run from 2131427389 to 2131427426 in steps of one and in
     * declaration order. The Light variants are placed by name, between the ActionBar and
     * ListPopupWindow entries.
     */
    public static final int Base_Widget_AppCompat_ActionBar = 2131427389;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131427390;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131427391;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131427392;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131427393;
    public static final int Base_Widget_AppCompat_ActionButton = 2131427394;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131427395;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131427396;
    public static final int Base_Widget_AppCompat_ActionMode = 2131427397;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131427398;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131427399;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131427400;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131427401;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131427402;
    public static final int Base_Widget_AppCompat_EditText = 2131427403;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131427404;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131427405;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131427406;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131427407;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427408;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131427409;
    public static final int Base_Widget_AppCompat_Light_ActivityChooserView = 2131427410;
    public static final int Base_Widget_AppCompat_Light_AutoCompleteTextView = 2131427411;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131427412;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131427413;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131427414;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131427415;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131427416;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131427417;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131427418;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131427419;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131427420;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131427421;
    public static final int Base_Widget_AppCompat_SearchView = 2131427422;
    public static final int Base_Widget_AppCompat_Spinner = 2131427423;
    public static final int Base_Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427424;
    public static final int Base_Widget_AppCompat_Toolbar = 2131427425;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131427426;
    /**
     * From here the names drop the AppCompat pattern for short ones such as Blue, Day and Night.
     * Values carry on at 2131427427, one more than
     * Base_Widget_AppCompat_Toolbar_Button_Navigation, so the numbering does not restart between
     * the two naming styles.
     */
    public static final int Blue = 2131427427;
    public static final int ButtonDanTaxi = 2131427428;
    public static final int ButtonDay = 2131427429;
    public static final int ButtonDay3 = 2131427430;
    public static final int ButtonDayDark = 2131427431;
    public static final int ButtonNight = 2131427432;
    public static final int ButtonTaxiNord = 2131427433;
    public static final int ColoredNight = 2131427434;
    public static final int DanTaxi = 2131427435;
    public static final int DasTaxi = 2131427436;
    /**
     * Day, Day3 and DayDark are consecutive (2131427437 to 2131427439). Night is the same sort of
     * bare name but sits much lower at 2131427468, so related-looking names need not have
     * neighbouring values.
     */
    public static final int Day = 2131427437;
    public static final int Day3 = 2131427438;
    public static final int DayDark = 2131427439;
    public static final int DialogAnimation = 2131427440;
    public static final int DialogText = 2131427441;
    public static final int DialogText_Content = 2131427442;
    public static final int DialogText_Header = 2131427443;
    public static final int Drawer = 2131427444;
    /**
     * DrawerItem (2131427447) and its DrawerItemId variants come before Drawer_Day (2131427445)
     * and Drawer_Night (2131427446). After the prefix "Drawer", 'I' (code 73) sorts ahead of '_'
     * (code 95), so the lower Drawer_ numbers are declared further down.
     */
    public static final int DrawerItem = 2131427447;
    public static final int DrawerItemId = 2131427448;
    public static final int DrawerItemId_Day = 2131427449;
    public static final int DrawerItemId_Night = 2131427450;
    public static final int Drawer_Day = 2131427445;
    public static final int Drawer_Night = 2131427446;
    public static final int Green = 2131427451;
    public static final int ImageButtonDanTaxi = 2131427452;
    public static final int ImageButtonTaxiNord = 2131427453;
    public static final int Kurir = 2131427454;
    public static final int ListView = 2131427455;
    public static final int MapStub = 2131427456;
    public static final int MessageDialog = 2131427457;
    public static final int MessageDialog_Day = 2131427458;
    public static final int MessageDialog_Night = 2131427459;
    /**
     * Message4 (2131427460) is declared after MessageDialog_Night even though '4' (code 52) sorts
     * before 'D' (code 68). Its value still continues the run of one-step increases. Name ordering
     * in this file is therefore not strict, and neither position nor alphabet is a reliable guide
     * for finding or slotting in entries.
     */
    public static final int Message4 = 2131427460;
    public static final int MessageItem_Date = 2131427461;
    public static final int MessageItem_Date_Day3 = 2131427462;
    public static final int MessageItem_Day = 2131427463;
    public static final int MessageItem_Day3 = 2131427464;
    public static final int MessageItem_DayDark = 2131427465;
    public static final int MessageItem_Night = 2131427466;
    public static final int MessageItem_TaxiNord = 2131427467;
    public static final int Night = 2131427468;
    /**
     * The Platform_AppCompat fields take 2131427469 to 2131427472, continuing straight after Night
     * at 2131427468.
     */
    public static final int Platform_AppCompat = 2131427469;
    public static final int Platform_AppCompat_Dialog = 2131427470;
    public static final int Platform_AppCompat_Light = 2131427471;
    public static final int Platform_AppCompat_Light_Dialog = 2131427472;
    /**
     * DanTaxi and TaxiNord variants of the same widget sit next to each other, but their values
     * are not always a fixed distance apart. ProgressBar and SeekBar pairs differ by one, while
     * RatingBarDanTaxi (2131427477) and RatingBarTaxiNord (2131427480) differ by three because the
     * Small variants fall in between. Code that pairs them must name each field rather than add an
     * offset.
     */
    public static final int ProgressBarDanTaxi = 2131427473;
    public static final int ProgressBarTaxiNord = 2131427474;
    public static final int RatingBarBigDanTaxi = 2131427475;
    public static final int RatingBarBigTaxiNord = 2131427476;
    public static final int RatingBarDanTaxi = 2131427477;
    public static final int RatingBarSmallDanTaxi = 2131427478;
    public static final int RatingBarSmallTaxiNord = 2131427479;
    public static final int RatingBarTaxiNord = 2131427480;
    /**
     * The RtlOverlay fields use 2131427481 to 2131427492 in declaration order. SearchView_MagIcon
     * is last because "SearchView" is compared against "Search_DropDown" at the sixth character of
     * the word, and 'V' (code 86) sorts before '_' (code 95). Yet it is declared after them,
     * another place where the ordering is not strictly by character code.
     */
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131427481;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_CloseMode = 2131427482;
    public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow = 2131427483;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131427484;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131427485;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131427486;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131427487;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131427488;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131427489;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131427490;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131427491;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131427492;
    public static final int SeekBarDanTaxi = 2131427493;
    public static final int SeekBarTaxiNord = 2131427494;
    public static final int SkienTaxi = 2131427495;
    public static final int SpinnerDanTaxi = 2131427496;
    public static final int SpinnerTaxiNord = 2131427497;
    public static final int StatusBar = 2131427498;
    public static final int Taxi020 = 2131427499;
    public static final int TaxiNord = 2131427500;
    /**
     * Text (2131427501) is followed in value by the Text_ size fields at 2131427502 to 2131427511.
     * These are declared lower down, after every TextAppearance entry, because 'A' (code 65) sorts
     * before '_' (code 95).
     */
    public static final int Text = 2131427501;
    /**
     * TextAppearance_AppCompat fields run from 2131427512 to 2131427555 in one-step increases.
     * They have the same suffixes as the Base_TextAppearance block but a separate range of
     * numbers, so the two groups share no values.
     */
    public static final int TextAppearance_AppCompat = 2131427512;
    public static final int TextAppearance_AppCompat_Body1 = 2131427513;
    public static final int TextAppearance_AppCompat_Body2 = 2131427514;
    public static final int TextAppearance_AppCompat_Button = 2131427515;
    public static final int TextAppearance_AppCompat_Caption = 2131427516;
    public static final int TextAppearance_AppCompat_Display1 = 2131427517;
    public static final int TextAppearance_AppCompat_Display2 = 2131427518;
    public static final int TextAppearance_AppCompat_Display3 = 2131427519;
    public static final int TextAppearance_AppCompat_Display4 = 2131427520;
    public static final int TextAppearance_AppCompat_Headline = 2131427521;
    public static final int TextAppearance_AppCompat_Inverse = 2131427522;
    public static final int TextAppearance_AppCompat_Large = 2131427523;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131427524;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427525;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427526;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427527;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427528;
    public static final int TextAppearance_AppCompat_Medium = 2131427529;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131427530;
    public static final int TextAppearance_AppCompat_Menu = 2131427531;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427532;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427533;
    public static final int TextAppearance_AppCompat_Small = 2131427534;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131427535;
    public static final int TextAppearance_AppCompat_Subhead = 2131427536;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131427537;
    public static final int TextAppearance_AppCompat_Title = 2131427538;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131427539;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427540;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427541;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427542;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427543;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427544;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427545;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427546;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427547;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427548;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427549;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427550;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427551;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131427552;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427553;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131427554;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131427555;
    /**
     * Each Text_ size comes as a pair with its _Night partner one value higher, for example
     * Text_Huge 2131427502 and Text_Huge_Night 2131427503. Across the five sizes the pairs fill
     * 2131427502 to 2131427511 without gaps.
     */
    public static final int Text_Huge = 2131427502;
    public static final int Text_Huge_Night = 2131427503;
    public static final int Text_Large = 2131427504;
    public static final int Text_Large_Night = 2131427505;
    public static final int Text_Medium = 2131427506;
    public static final int Text_Medium_Night = 2131427507;
    public static final int Text_Small = 2131427508;
    public static final int Text_Small_Night = 2131427509;
    public static final int Text_XLarge = 2131427510;
    public static final int Text_XLarge_Night = 2131427511;
    /**
     * ThemeOverlay_AppCompat entries (2131427566 to 2131427570) are declared before
     * Theme_AppCompat entries (2131427556 to 2131427565), which is the same 'O' before '_'
     * ordering seen in the Base_ group above.
     */
    public static final int ThemeOverlay_AppCompat = 2131427566;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131427567;
    public static final int ThemeOverlay_AppCompat_Dark = 2131427568;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131427569;
    public static final int ThemeOverlay_AppCompat_Light = 2131427570;
    /**
     * Theme_AppCompat adds two fields with no Base_ counterpart, Light_NoActionBar and NoActionBar
     * (2131427564 and 2131427565), so the Base_ and non-Base groups do not map one to one.
     */
    public static final int Theme_AppCompat = 2131427556;
    public static final int Theme_AppCompat_CompactMenu = 2131427557;
    public static final int Theme_AppCompat_Dialog = 2131427558;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131427559;
    public static final int Theme_AppCompat_Light = 2131427560;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131427561;
    public static final int Theme_AppCompat_Light_Dialog = 2131427562;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427563;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131427564;
    public static final int Theme_AppCompat_NoActionBar = 2131427565;
    public static final int ToggleDanTaxi = 2131427571;
    public static final int ToggleTaxiNord = 2131427572;
    /**
     * The identifier Umeå contains a non-ASCII letter, which Java allows in identifiers. The
     * source must be compiled with an encoding that reads the å correctly (for example with javac
     * -encoding UTF-8), or the name may fail to compile or come out different from what callers
     * write. Every caller must spell the name with the same character.
     */
    public static final int Umeå = 2131427573;
    /**
     * The Widget_AppCompat fields take 2131427574 to 2131427624 in one-step increases that follow
     * declaration order, including the Light variants placed among them by name.
     */
    public static final int Widget_AppCompat_ActionBar = 2131427574;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131427575;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131427576;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131427577;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131427578;
    public static final int Widget_AppCompat_ActionButton = 2131427579;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427580;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131427581;
    public static final int Widget_AppCompat_ActionMode = 2131427582;
    public static final int Widget_AppCompat_ActivityChooserView = 2131427583;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131427584;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131427585;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131427586;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427587;
    public static final int Widget_AppCompat_EditText = 2131427588;
    public static final int Widget_AppCompat_Light_ActionBar = 2131427589;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427590;
    /**
     * Several Light fields, such as ActionBar_Solid_Inverse and TabBar_Inverse, have no matching
     * Base_Widget_AppCompat entry. The two groups therefore differ in length, and an index in one
     * does not line up with an index in the other.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427591;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427592;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427593;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427594;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427595;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427596;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427597;
    public static final int Widget_AppCompat_Light_ActionButton = 2131427598;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427599;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427600;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427601;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427602;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427603;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427604;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427605;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427606;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131427607;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131427608;
    public static final int Widget_AppCompat_Light_SearchView = 2131427609;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427610;
    public static final int Widget_AppCompat_ListPopupWindow = 2131427611;
    public static final int Widget_AppCompat_ListView_DropDown = 2131427612;
    public static final int Widget_AppCompat_ListView_Menu = 2131427613;
    public static final int Widget_AppCompat_PopupMenu = 2131427614;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131427615;
    public static final int Widget_AppCompat_PopupWindow = 2131427616;
    public static final int Widget_AppCompat_ProgressBar = 2131427617;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427618;
    public static final int Widget_AppCompat_SearchView = 2131427619;
    public static final int Widget_AppCompat_Spinner = 2131427620;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131427621;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427622;
    public static final int Widget_AppCompat_Toolbar = 2131427623;
    /**
     * This last field, 2131427624, is not the largest value, because the Base_V fields near the
     * top go up to 2131427636. Since every member here is an independent constant, reordering
     * declarations changes no value. Adding a field after this one does not require taking the
     * next number after 2131427624, but its number should be checked against the whole table.
     */
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131427624;
}
