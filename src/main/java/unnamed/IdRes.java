/*
 * Holds a flat set of public static final int constants with view-identifier-style names, and no
 * methods or state. Each is a compile-time constant, so javac copies the number into every class
 * that uses it, and a changed value needs those classes rebuilt. The constants can also serve as
 * switch case labels; if two labels in one switch shared a value, that switch would not compile.
 * Values lie between 2131230720 (action_bar_activity_content) and 2131231034 (productCodeTxt),
 * above every DimenRes and LayoutRes value, so they never equal one of those. Related names mostly
 * get neighbouring values, but declared order is not value order.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. Java supplies a public no-argument constructor, but
 * an instance carries no state, so the fields are read through the class name.
 */
public final class IdRes {

    /**
     * disableHome (2131230732) does not belong to the button block that follows it. It falls in
     * the low run 2131230720 to 2131230782, which also holds the action_bar, menu and search names
     * declared further down.
     */
    public static final int disableHome = 2131230732;

    /**
     * button0 to button7 run downward one apart, from 2131230799 to 2131230792, so buttonN equals
     * button0 minus N; for example button3 is 2131230799 - 3 = 2131230796. Adding instead lands on
     * another field: button0 + 3 = 2131230802, which is buttonUpdate.
     */
    public static final int button0 = 2131230799;

    public static final int button1 = 2131230798;

    public static final int button2 = 2131230797;

    public static final int button3 = 2131230796;

    public static final int button4 = 2131230795;

    public static final int button5 = 2131230794;

    public static final int button6 = 2131230793;

    public static final int button7 = 2131230792;

    /**
     * buttombuttonsrow2 holds 2131230791, directly below button7 in value.
     */
    public static final int buttombuttonsrow2 = 2131230791;

    /**
     * textAccountNumber (2131230916) is two above textViewAccountName (2131230914), with
     * textViewAccountSpacer (2131230915) between them. The three form a name, spacer, value run.
     */
    public static final int textAccountNumber = 2131230916;

    public static final int textViewComment = 2131230906;

    public static final int textViewIn = 2131230895;

    public static final int textViewPriceName = 2131230900;

    /**
     * linearLayoutButtons (2131230854) and containerButtons (2131230861) are not neighbours. Four
     * buttonMessages fields and the message list ids lie between them.
     */
    public static final int linearLayoutButtons = 2131230854;
    public static final int containerButtons = 2131230861;

    /**
     * tableLayout (2131230911) sits between linearLayoutNodes (2131230910) and viewPersonButtons
     * (2131230912) in the person list run.
     */
    public static final int tableLayout = 2131230911;

    /**
     * dist_input (2131230957) is one below time_input (2131230958). district_label and time_label
     * take 2131230955 and 2131230956 just before them.
     */
    public static final int dist_input = 2131230957;

    /**
     * recyclerview_persons (2131230918) follows gridViewNodes (2131230917) in the person list run.
     * recyclerViewResults (2131230875) is a separate field that closes the navigation search run.
     */
    public static final int recyclerview_persons = 2131230918;
    public static final int recyclerViewResults = 2131230875;

    /**
     * listViewEntries (2131230830) follows textViewMessage (2131230829). The drawer and user ids,
     * 2131230823 to 2131230828, come just before them.
     */
    public static final int listViewEntries = 2131230830;

    public static final int imageButtonCenter = 2131230867;

    public static final int textViewMessage = 2131230829;

    /**
     * editTextPassword (2131230847) is above editTextUserid (2131230843) even though it is
     * declared first. buttonLogin (2131230848) follows the password field directly.
     */
    public static final int editTextPassword = 2131230847;
    public static final int editTextUserid = 2131230843;

    public static final int imageButtonSearch = 2131230864;

    /**
     * containerNavigation (2131230863) lies between viewMessageButtons (2131230862) and
     * imageButtonSearch (2131230864).
     */
    public static final int containerNavigation = 2131230863;

    /**
     * Zoom out (2131230866) is one above zoom in (2131230865). Both sit between imageButtonSearch
     * (2131230864) and imageButtonCenter (2131230867).
     */
    public static final int imageButtonZoomOut = 2131230866;
    public static final int imageButtonZoomIn = 2131230865;

    /**
     * The search form ids run from 2131230870 to 2131230874 in this value order: editTextAddress,
     * editTextNumber, textViewNumber, editTextPostalCode, buttonNavigate. recyclerViewResults
     * follows at 2131230875.
     */
    public static final int editTextPostalCode = 2131230873;

    public static final int buttonNavigate = 2131230874;

    public static final int editTextNumber = 2131230871;

    public static final int editTextAddress = 2131230870;
    /**
     * assignedInfoView (2131230996) is one above assignedAccountValue (2131230995).
     * assignedInfoViewHeader is lower, at 2131230991, with the four assignedAccount fields
     * between.
     */
    public static final int assignedInfoView = 2131230996;

    /**
     * centralInfo (2131231028) is one above centralInfoHeader (2131231027).
     * userInfo/userInfoHeader and versionInfo/versionInfoHeader follow the same step: header
     * first, then value one higher.
     */
    public static final int centralInfo = 2131231028;

    /**
     * buttonNext (2131231033) and productCodeTxt (2131231034) hold the two highest values in this
     * class.
     */
    public static final int buttonNext = 2131231033;

    public static final int productCodeTxt =  2131231034;

    /**
     * By value the three run NotCheckedIn 2131230887, CheckedIn 2131230888, CheckedOut 2131230889,
     * not in the order of the lines declaring them.
     */
    public static final int buttonPersonListNotCheckedIn = 2131230887;

    public static final int buttonPersonListCheckedOut = 2131230889;

    public static final int buttonPersonListCheckedIn = 2131230888;

    // Dialog payment taxi
    public static final int dialog_payment_header = 2131230876;
    /**
     * dialog_payment_header through dialog_payment_button_cash take 2131230876 to 2131230884, one
     * apart in declared order. radioGroupPersonButtons (2131230885) and buttonAll (2131230886)
     * continue the run.
     */
    public static final int dialog_payment_amount = 2131230877;
    public static final int dialog_payment_tips = 2131230878;
    public static final int dialog_payment_account = 2131230879;
    public static final int dialog_payment_button_mobile = 2131230880;
    public static final int dialog_payment_button_account = 2131230881;
    public static final int dialog_payment_button_credit = 2131230882;
    public static final int dialog_payment_button_manual = 2131230883;
    public static final int dialog_payment_button_cash = 2131230884;
    public static final int radioGroupPersonButtons = 2131230885;
    public static final int dropdown = 2131230748;
    public static final int none = 2131230734;
    public static final int radio = 2131230763;
    public static final int image = 2131230755;
    /**
     * listViewDrawer (2131230823) starts a run that continues with imageDrawerItemPerson
     * (2131230824) and the user and car text ids up to 2131230828.
     */
    public static final int listViewDrawer = 2131230823;
    public static final int textViewResult = 2131230868;
    public static final int content_frame = 2131230800;
    public static final int textViewPrice = 2131230902;
    /**
     * textViewDataLayout (2131230837) lies in the run 2131230835 to 2131230842. In value order
     * that run is imageViewType, textViewText, textViewDataLayout, textViewPrefix, textViewData,
     * textViewStatus, imageViewIcon, textViewDate.
     */
    public static final int textViewDataLayout = 2131230837;
    public static final int linearLayoutNodes = 2131230910;
    public static final int buttonDeleteAllMessages = 2131230937;
    /**
     * buttonDown (2131231023) is one above buttonUp (2131231022), the reverse of the declared
     * order.
     */
    public static final int buttonDown = 2131231023;
    public static final int buttonUp = 2131231022;
    /**
     * buttonReject (2131230852) is one below buttonAccept (2131230853). textViewTripOffer
     * (2131230851) precedes both.
     */
    public static final int buttonReject = 2131230852;
    /**
     * The district ids form one unbroken run from 2131230807 to 2131230822. It starts with
     * radioGroupDistrictButtons, the three buttonDistricts fields, toggleButtonCompactExpand and
     * the four dist_filter fields. It continues with districtInfoLayout, queueDistricts,
     * infoDistricts, statusDistricts, gridViewDistricts and viewDistrictButtons, and ends with
     * textViewDistrictId.
     */
    public static final int queueDistricts = 2131230817;
    public static final int infoDistricts = 2131230818;
    public static final int statusDistricts = 2131230819;
    public static final int gridViewDistricts = 2131230820;
    public static final int viewDistrictButtons = 2131230821;
    public static final int viewMessageButtons = 2131230862;
    public static final int listViewMessages = 2131230860;
    public static final int linearLayoutMessages = 2131230859;
    /**
     * The message buttons run backwards from their declared order: Chauffeur 2131230855, Car
     * 2131230856, Group 2131230857, All 2131230858.
     */
    public static final int buttonMessagesAll = 2131230858;
    public static final int buttonMessagesGroup = 2131230857;
    public static final int buttonMessagesCar = 2131230856;
    public static final int buttonMessagesChauffeur = 2131230855;

    public static final int up = 2131230728;
    public static final int action_bar_spinner = 2131230721;
    public static final int action_bar_subtitle = 2131230751;
    public static final int icon = 2131230758;
    public static final int action_bar_title = 2131230750;
    /**
     * action_bar_container (2131230768) lies in the run 2131230764 to 2131230770. In value order:
     * action_bar_root, action_mode_bar_stub, action_mode_bar, decor_content_parent,
     * action_bar_container, action_bar, action_context_bar.
     */
    public static final int action_bar_container = 2131230768;
    public static final int decor_content_parent = 2131230767;
    public static final int action_bar = 2131230769;
    public static final int action_context_bar = 2131230770;
    public static final int home = 2131230724;
    public static final int showHome = 2131230736;
    public static final int showTitle = 2131230737;
    public static final int homeAsUp = 2131230733;
    public static final int tabMode = 2131230731;
    public static final int listMode = 2131230729;
    /**
     * action_bar_activity_content holds 2131230720, the lowest value in this class.
     */
    public static final int action_bar_activity_content = 2131230720;
    public static final int action_bar_root = 2131230764;
    public static final int action_mode_bar_stub = 2131230765;
    public static final int action_mode_bar = 2131230766;
    /**
     * progress_circular and progress_horizontal take 2131230725 and 2131230726, between home
     * (2131230724) and split_action_bar (2131230727).
     */
    public static final int progress_circular = 2131230725;
    public static final int progress_horizontal = 2131230726;
    public static final int action_menu_divider = 2131230722;
    public static final int expand_activities_button = 2131230754;
    public static final int default_activity_button = 2131230756;
    public static final int expanded_menu = 2131230760;
    public static final int list_item = 2131230757;
    public static final int title = 2131230759;
    public static final int showCustom = 2131230735;
    public static final int action_menu_presenter = 2131230723;
    /**
     * normal (2131230730) sits between listMode (2131230729) and tabMode (2131230731).
     */
    public static final int normal = 2131230730;
    public static final int dialog = 2131230747;
    public static final int wrap_content = 2131230749;
    public static final int spinnerTheme = 2131230928;

    /**
     * edit_query and the search_ fields fill 2131230771 to 2131230782 in this value order:
     * edit_query, search_bar, search_badge, search_button, search_edit_frame, search_mag_icon,
     * search_plate, search_src_text, search_close_btn, submit_area, search_go_btn,
     * search_voice_btn.
     */
    public static final int search_bar = 2131230772;
    public static final int search_edit_frame = 2131230775;
    public static final int search_src_text = 2131230778;
    public static final int search_close_btn = 2131230779;
    public static final int search_mag_icon = 2131230776;
    /**
     * viewTariffButtons (2131230989) is part of the run 2131230987 to 2131230990: textViewTariff,
     * listTariff, viewTariffButtons, listViewTariff. viewShiftButtons (2131230954) closes the
     * shift run that begins at 2131230939.
     */
    public static final int viewTariffButtons = 2131230989;
    public static final int viewShiftButtons = 2131230954;

    public static final int search_badge = 2131230773;

    public static final int search_button = 2131230774;

    public static final int search_plate = 2131230777;

    public static final int submit_area = 2131230780;

    public static final int search_go_btn = 2131230781;

    public static final int search_voice_btn = 2131230782;

    public static final int edit_query = 2131230771;

    public static final int time_input = 2131230958;

    public static final int time_label = 2131230956;

    public static final int dist_filter_all = 2131230812;

    public static final int dist_filter_not_empty = 2131230813;

    public static final int dist_filter_local = 2131230814;

    public static final int dist_filter_favorite = 2131230815;

    public static final int buttonDistrictsAll = 2131230808;

    public static final int buttonDistrictsNotEmpty = 2131230809;

    public static final int buttonDistrictsLocal = 2131230810;

    /**
     * toggleButtonCompactExpand (2131230811) lies between buttonDistrictsLocal (2131230810) and
     * dist_filter_all (2131230812).
     */
    public static final int toggleButtonCompactExpand = 2131230811;

    public static final int district_label = 2131230955;
    public static final int always = 2131230742;
    public static final int ifRoom = 2131230744;
    public static final int never = 2131230745;

    public static final int viewPersonButtons = 2131230912;

    /**
     * containerSwappable (2131230981) starts a run up to 2131230986. In value order the run
     * continues with buttonMaximize, imageButtonNextApp, buttonMap, buttonDistrict and
     * buttonShift.
     */
    public static final int containerSwappable = 2131230981;

    /**
     * checkbox (2131230761) lies between expanded_menu (2131230760) and shortcut (2131230762), and
     * radio follows at 2131230763.
     */
    public static final int checkbox = 2131230761;

    /**
     * The settings ids run from 2131230927 to 2131230938. In value order: theme label and spinner,
     * language label and spinner, linearLayout2, then the brightness label, seek bar and auto
     * check box. They end with the orientation label, spinnerRotation, buttonDeleteAllMessages and
     * setting_right_layout.
     */
    public static final int seekBarBrightness = 2131230933;

    public static final int imageButtonNextApp = 2131230983;

    /**
     * The person row ids climb from textViewName (2131230890) through layoutStatus (2131230891)
     * and layoutInOut (2131230892). The In name, spacer and value follow at 2131230893 to
     * 2131230895, and the Out set at 2131230896 to 2131230898.
     */
    public static final int layoutStatus = 2131230891;
    public static final int textViewName = 2131230890;

    public static final int layoutInOut = 2131230892;

    /**
     * By value assignedAccountLayout (2131230992) comes first. Label (2131230993), Spacer
     * (2131230994) and Value (2131230995) follow, which is not the declared order.
     */
    public static final int assignedAccountLabel = 2131230993;
    public static final int assignedAccountValue = 2131230995;
    public static final int assignedAccountSpacer = 2131230994;
    public static final int assignedAccountLayout = 2131230992;
    public static final int textViewAccountName = 2131230914;
    public static final int textViewAccountSpacer = 2131230915;
    public static final int personListLayoutDetails = 2131230913;

    public static final int buttonAccept = 2131230853;

    /**
     * textViewCarIdText (2131230827) is one below textViewCar (2131230828). textViewUserIdText
     * (2131230825) and textViewUserId (2131230826) follow the same pattern.
     */
    public static final int textViewCarIdText = 2131230827;

    public static final int buttonLogin = 2131230848;

    public static final int buttonShift = 2131230986;

    /**
     * buttonSimulateNavigation (2131230804) belongs to the run 2131230800 to 2131230806. In value
     * order: content_frame, buttonFactoryReset, buttonUpdate, buttonTestTlg,
     * buttonSimulateNavigation, buttonPhoneCall, dumpDatabase.
     */
    public static final int buttonSimulateNavigation = 2131230804;

    public static final int checkBoxBrightnessAuto = 2131230934;

    public static final int radioGroupDistrictButtons = 2131230807;

    public static final int buttonMap = 2131230984;

    // Trip info layout
    public static final int textViewTripText = 2131231021;

    /**
     * From here on, neighbouring lines can be far apart in value. action_mode_close_button
     * (2131230752) and activity_chooser_view_content (2131230753) are adjacent, but
     * assignedInfoViewHeader jumps to 2131230991 and beginning drops back to 2131230739.
     */
    public static final int action_mode_close_button = 2131230752;
    public static final int activity_chooser_view_content = 2131230753;
    public static final int assignedInfoViewHeader = 2131230991;
    public static final int beginning = 2131230739;
    public static final int buttonAcceptReceipt = 2131230923;
    public static final int buttonAll = 2131230886;
    public static final int buttonCheckIn = 2131230904;
    public static final int buttonCheckOut = 2131230903;
    public static final int buttonDistrict = 2131230985;
    public static final int buttonFactoryReset = 2131230801;
    public static final int buttonMaximize = 2131230982;
    public static final int buttonPhoneCall = 2131230805;
    public static final int buttonRejectReceipt = 2131230922;
    public static final int buttonTestTlg = 2131230803;
    public static final int buttonUpdate = 2131230802;
    public static final int centralInfoHeader = 2131231027;
    public static final int collapseActionView = 2131230743;
    /**
     * containerLogin (2131230783) comes directly after search_voice_btn (2131230782), the end of
     * the search run.
     */
    public static final int containerLogin = 2131230783;
    /**
     * The three dialog_sendmessage fields take 2131230924 to 2131230926. They follow the receipt
     * run: textViewReceipt 2131230921, buttonRejectReceipt 2131230922, buttonAcceptReceipt
     * 2131230923.
     */
    public static final int dialog_sendmessage_code = 2131230924;
    public static final int dialog_sendmessage_data1 = 2131230925;
    public static final int dialog_sendmessage_data2 = 2131230926;
    public static final int districtInfoLayout = 2131230816;
    public static final int dumpDatabase = 2131230806;
    public static final int end = 2131230740;
    public static final int gridViewNodes = 2131230917;
    public static final int imageDrawerItemPerson = 2131230824;
    public static final int imageViewIcon = 2131230841;
    public static final int imageViewType = 2131230835;
    public static final int linearLayout = 2131231008;
    public static final int linearLayout1 = 2131231003;
    public static final int linearLayout2 = 2131230931;
    /**
     * The three label fields hold 2131231012 to 2131231014. After them, each amount row goes
     * layout then value: linearLayoutPaid 2131231015 with textViewPaid 2131231016, linearLayoutFee
     * 2131231017 with textViewFee 2131231018, and linearLayoutTips 2131231019 with textViewTips
     * 2131231020.
     */
    public static final int linearLayoutAmount = 2131231011;
    public static final int linearLayoutDummyFocus = 2131230869;
    public static final int linearLayoutFee = 2131231017;
    public static final int linearLayoutPaid = 2131231015;
    public static final int linearLayoutTips = 2131231019;
    public static final int linearLayoutTripinfoText = 2131230997;
    public static final int listTariff = 2131230988;
    public static final int listViewTariff = 2131230990;
    public static final int middle = 2131230741;
    public static final int personLineLayoutPrice = 2131230899;
    public static final int personListLayoutAddress = 2131230907;
    public static final int personListLayoutComment = 2131230905;
    public static final int setting_right_layout = 2131230938;
    public static final int shortcut = 2131230762;
    /**
     * spacer1, spacer2 and spacer3 (2131231026, 2131231029, 2131231032) are three apart. Each
     * follows a header and value pair whose value ends at 2131231025, 2131231028 or 2131231031.
     */
    public static final int spacer1 = 2131231026;
    public static final int spacer2 = 2131231029;
    public static final int spacer3 = 2131231032;
    public static final int spinnerLanguage = 2131230930;
    public static final int spinnerRotation = 2131230936;
    public static final int split_action_bar = 2131230727;
    public static final int textEditFeeLabel = 2131231013;
    public static final int textEditPaidLabel = 2131231012;
    public static final int textEditTipsLabel = 2131231014;
    public static final int textView = 2131230850;
    public static final int textViewAddresses = 2131230909;
    public static final int textViewAdrPrefix = 2131230908;
    public static final int textViewBrightness = 2131230932;
    public static final int textViewCar = 2131230828;
    public static final int textViewCurrency = 2131231004;
    public static final int textViewData = 2131230839;
    public static final int textViewDate = 2131230842;
    public static final int textViewDistance = 2131231010;
    public static final int textViewDistanceText = 2131231009;
    public static final int textViewDistrictId = 2131230822;
    public static final int textViewFee = 2131231018;
    public static final int textViewHeader = 2131230849;
    public static final int textViewInName = 2131230893;
    public static final int textViewInSpacer = 2131230894;
    public static final int textViewLanguage = 2131230929;
    /**
     * textViewNoShiftTripsValue (2131230940) is one above textViewShiftNoTripsName (2131230939),
     * even though the two names are worded differently.
     */
    public static final int textViewNoShiftTripsValue = 2131230940;
    public static final int textViewNumber = 2131230872;
    public static final int textViewOrientation = 2131230935;
    public static final int textViewOut = 2131230898;
    public static final int textViewOutName = 2131230896;
    public static final int textViewOutSpacer = 2131230897;
    public static final int textViewPaid = 2131231016;
    public static final int textViewPrefix = 2131230838;
    public static final int textViewPriceSpacer = 2131230901;
    /**
     * textViewRate (2131231007) is two above textViewRateText (2131231005), with
     * textViewRateSpacer between. textViewDistanceText (2131231009) and textViewDistance
     * (2131231010) follow linearLayout (2131231008).
     */
    public static final int textViewRate = 2131231007;
    public static final int textViewRateSpacer = 2131231006;
    public static final int textViewRateText = 2131231005;
    public static final int textViewReceipt = 2131230921;
    /**
     * Each shift Name field sits one below its Value field: TotalDistance 2131230944/2131230945,
     * OccupiedDistance 2131230946/2131230947, CurrentShiftTime 2131230948/2131230949, PauseTime
     * 2131230950/2131230951, WorkTime 2131230952/2131230953. CommissionedAmount has a spacer
     * between its name and value, spanning 2131230941 to 2131230943.
     */
    public static final int textViewShiftCommissionedAmountName = 2131230941;
    public static final int textViewShiftCommissionedAmountSpacer = 2131230942;
    public static final int textViewShiftCommissionedAmountValue = 2131230943;
    public static final int textViewShiftCurrentShiftTimeName = 2131230948;
    public static final int textViewShiftCurrentShiftTimeValue = 2131230949;
    public static final int textViewShiftNoTripsName = 2131230939;
    public static final int textViewShiftOccupiedDistanceName = 2131230946;
    public static final int textViewShiftOccupiedDistanceValue = 2131230947;
    public static final int textViewShiftPauseTimeName = 2131230950;
    public static final int textViewShiftPauseTimeValue = 2131230951;
    public static final int textViewShiftTotalDistanceName = 2131230944;
    public static final int textViewShiftTotalDistanceValue = 2131230945;
    public static final int textViewShiftWorkTimeName = 2131230952;
    public static final int textViewShiftWorkTimeValue = 2131230953;
    public static final int textViewStatus = 2131230840;
    public static final int textViewTariff = 2131230987;
    public static final int textViewText = 2131230836;
    public static final int textViewTheme = 2131230927;
    public static final int textViewTips = 2131231020;
    public static final int textViewTripOffer = 2131230851;
    /**
     * textViewTripinfoHeader (2131230999) is one above viewTripinfoButtons (2131230998) and one
     * below viewTaximeter (2131231000).
     */
    public static final int textViewTripinfoHeader = 2131230999;
    public static final int textViewUserId = 2131230826;
    public static final int textViewUserIdText = 2131230825;
    public static final int useLogo = 2131230738;
    public static final int userInfo = 2131231025;
    public static final int userInfoHeader = 2131231024;
    public static final int versionInfo = 2131231031;
    public static final int versionInfoHeader = 2131231030;
    /**
     * viewAssignedInfo (2131231002) is one above viewTripText (2131231001) and one below
     * linearLayout1 (2131231003).
     */
    public static final int viewAssignedInfo = 2131231002;
    public static final int viewButtons = 2131230919;
    public static final int viewPersonListButtons = 2131230920;
    public static final int viewTaximeter = 2131231000;
    public static final int viewTripText = 2131231001;
    public static final int viewTripinfoButtons = 2131230998;
    /**
     * withText (2131230746) closes the run 2131230739 to 2131230746. In value order: beginning,
     * end, middle, always, collapseActionView, ifRoom, never, withText.
     */
    public static final int withText = 2131230746;
}
