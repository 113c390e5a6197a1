/*
 * Checks under Robolectric that the resources match what the app code expects of them. The first
 * test inflates every LAYOUTS row in portrait and then landscape, under the Day style, and checks
 * the type of each listed view. The second test uses reflection to compare the int constants of
 * the classes in this package with the generated R fields. The third test walks every style named
 * in PINS and checks the icon, status and dialog attributes it must define. The two tables are
 * shared, and the theme test reads the Style row by its position in PINS.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dk.pelvovia.cobra.R;

/**
 * The layouts, pinned ids and theme attributes the code reads. Each layout row is inflated and the
 * views the code looks up are checked by the code's own constants and casts: a class entry sets the
 * class for the ids after it, ROOT stands for the inflated root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {

    /**
     * Marks "the inflated root" in a LAYOUTS row. Android never gives a real resource id the value
     * 0, so this marker cannot clash with an id. The check for it also keeps 0 away from
     * getResourceEntryName, which would throw for it.
     */
    private static final int ROOT = 0;

    /**
     * Each row starts with a layout id, followed by Class entries and Integer ids. A Class entry
     * sets the expected type for the ids that follow it, until the next Class. For example, the
     * three_times row requires text_hours, text_minutes and text_seconds to be EditText views. An
     * id listed before any Class only has to exist. R ids and the IdRes and LayoutRes constants
     * can be mixed freely because pinnedNumbersEqualTheCodeConstants proves they are equal.
     */
    private static final Object[][] LAYOUTS = {
        {R.layout.activity_login, FrameLayout.class, R.id.container},
        {R.layout.activity_car_entry, EditText.class, R.id.plateInput, R.id.brandInput, R.id.colorInput, R.id.makeInput, R.id.serialInput, Button.class, R.id.submitButton},
        {R.layout.activity_mainswipe, DrawerLayout.class, R.id.drawer_layout, ListView.class, R.id.dLeft, ViewPager.class, R.id.pager, FrameLayout.class, R.id.fragment_container, R.id.button_container},
        {R.layout.activity_mainwithmenuactivity, DrawerLayout.class, R.id.drawerLayout, ListView.class, R.id.menuList, FrameLayout.class, R.id.content_frame, IdRes.content_frame, R.id.content_frame_buttons},
        {R.layout.two_fields, TextView.class, R.id.twoField_txtMessage, EditText.class, R.id.twoField_txtAmount, R.id.twoField_anotherAmount, R.id.twoField_thirdAmount,
            RadioButton.class, R.id.rdoCash, R.id.rdoClientname, R.id.rdoPrepaid, R.id.rdoCredit, R.id.rdoMobile},
        {R.layout.alertdialog, TextView.class, R.id.tx_prompt, EditText.class, R.id.input1, R.id.input2, R.id.input3,
            RadioButton.class, R.id.btnPayment0, R.id.btnPayment1, R.id.btnPayment2, R.id.btnPayment3, R.id.btnPayment4},
        {R.layout.three_times, EditText.class, R.id.text_hours, R.id.text_minutes, R.id.text_seconds},
        {R.layout.hrt_dialog, EditText.class, R.id.edit_hrt_1, R.id.edit_hrt_2, R.id.edit_hrt_3},
        {R.layout.dialog_message, TextView.class, R.id.dialogLabel, R.id.dialogText},
        {R.layout.home_fragment, FrameLayout.class, R.id.homeLeftPanel, R.id.homeRightTopPanel, R.id.homeRightBottomPanel},
        {R.layout.panel_fragment, FrameLayout.class, R.id.panel_fragment, ImageButton.class, R.id.btn_panel_toggle},
        {LayoutRes.container_layout, FrameLayout.class, IdRes.content_frame},
        {R.layout.frame_swappable_fragment, FrameLayout.class, R.id.swappable_fragment_content, ImageButton.class, R.id.swap_button},
        {R.layout.actionbar_tabule_large, Button.class, R.id.actionbar_tabule_large_district, R.id.actionbar_tabule_large_credit, R.id.actionbar_tabule_large_rate},
        {R.layout.fragment_driver_status, LinearLayout.class, R.id.status_panel, GridView.class, R.id.grid_panel, FrameLayout.class, R.id.btnsmenu,
            TextView.class, R.id.status_description, R.id.route_name, R.id.route_info, R.id.route_amount, R.id.priceView, R.id.distanceView, R.id.rateView,
            R.id.paidView, R.id.feeRateView, R.id.tipsView, R.id.feeRateLabel, R.id.tipRateLabel, R.id.paidRateLabel, R.id.distRateLabel,
            View.class, R.id.tripinfo_panel, R.id.route_header, R.id.banner_panel, ImageView.class, R.id.feeIcon, R.id.tipsIcon, R.id.paidIcon, R.id.rateIcon},
        {R.layout.buttonsmenu, Button.class, IdRes.button0, IdRes.button1, IdRes.button2, IdRes.button3, IdRes.button4, IdRes.button5, IdRes.button6, IdRes.button7,
            FrameLayout.class, IdRes.buttombuttonsrow2},
        {R.layout.status, TextView.class, R.id.status_time, R.id.status_text, R.id.status_price, R.id.status_distance, R.id.status_fare, R.id.status_label,
            LinearLayout.class, R.id.status_row1, R.id.status_row2, R.id.status_row3, ImageButton.class, R.id.tmclip_combined_button,
            FrameLayout.class, R.id.status_footer_content, View.class, R.id.status_footer,
            ImageView.class, R.id.status_tm3_indicator, R.id.status_gps_indicator, R.id.status_signal_indicator, R.id.status_connection_indicator},
        {R.layout.frame_tm3_shift_report_de, TextView.class, R.id.tmclip_distance, R.id.tmclip_price, R.id.tmclip_fare, R.id.item_value_shift_distance0,
            R.id.item_value_shift_time1, R.id.item_value_std_break2, R.id.item_value_credit_amount3,
            View.class, R.id.tmclip_price_label, R.id.tmclip_price_currency, FrameLayout.class, R.id.driver_actions_clip},
        {R.layout.dialog_pause, Button.class, IdRes.button0, IdRes.button1, IdRes.button2, IdRes.button3},
        {R.layout.fragment_tariff_list, GridView.class, R.id.tariff_list, FrameLayout.class, R.id.menu_buttons},
        {R.layout.bottom_menu, Button.class, IdRes.button0, IdRes.button1, IdRes.button2, IdRes.button3},
        {R.layout.row_tariff, TextView.class, ROOT},
        {R.layout.fragment_person_container, RecyclerView.class, R.id.persons_list, View.class, R.id.menu_bottom_panel, R.id.sort_all_button,
            Button.class, IdRes.button0, IdRes.button1, IdRes.button2, IdRes.button3,
            ToggleButton.class, R.id.filter_all_button, R.id.filter_allocated_button, R.id.filter_checked_in_button, R.id.filter_checked_out_button,
            RadioGroup.class, R.id.persons_list_callers},
        {R.layout.contents_person, TextView.class, R.id.person_status_name, R.id.person_status_ids, R.id.person_status_phone, R.id.person_status_date,
            R.id.person_status_time, R.id.person_status_rate, R.id.person_status_total, R.id.person_status_comment, R.id.person_status_details,
            LinearLayout.class, R.id.person_status_details_layout, R.id.person_status_actions, R.id.person_chip_card, R.id.person_status_time_card,
            R.id.person_status_info, Button.class, R.id.person_status_check_in, R.id.person_status_change,
            View.class, R.id.check_in_button, R.id.persons_detail_text},
        {R.layout.fragment_actions, Button.class, R.id.button_action_refresh, R.id.button_action_call, R.id.button_action_select, R.id.button_action_clear,
            R.id.button_action_logout, R.id.button_action_export},
        {R.layout.fragment_settings, Spinner.class, R.id.themeSpinner, R.id.languageSpinner, R.id.rotationSpinner,
            TextView.class, R.id.textOrientation, R.id.textLanguageLabel, R.id.textThemeLabel, Button.class, R.id.syncSend,
            SeekBar.class, R.id.brightnessBar, CheckBox.class, R.id.autoBox},
        {R.layout.app_spinner_item, TextView.class, ROOT},
        {R.layout.navigation_fragment, FrameLayout.class, R.id.containerNavigation,
            ImageButton.class, R.id.imageButtonCenter, R.id.imageButtonZoomIn, R.id.imageButtonZoomOut, R.id.imageButtonSearch},
        {R.layout.navigation_search_view, EditText.class, R.id.editTextAddress, R.id.editTextNumber, R.id.editTextPostalCode,
            RecyclerView.class, R.id.recyclerViewResults, Button.class, R.id.buttonNavigate},
        {LayoutRes.navigation_search_list_item, ImageView.class, IdRes.imageViewType, TextView.class, IdRes.textViewResult},
        {LayoutRes.district_fragment, GridView.class, IdRes.gridViewDistricts, TextView.class, IdRes.infoDistricts, IdRes.statusDistricts,
            IdRes.queueDistricts, FrameLayout.class, IdRes.viewDistrictButtons},
        {LayoutRes.bottom_buttons, Button.class, IdRes.button0, IdRes.button1, IdRes.button2, IdRes.button3, IdRes.button4, IdRes.button5, IdRes.button6,
            IdRes.button7, FrameLayout.class, IdRes.buttombuttonsrow2},
        {LayoutRes.district_item_simple, TextView.class, ROOT},
        {LayoutRes.soon_available_dialog, EditText.class, IdRes.dist_input, IdRes.time_input},
        {LayoutRes.messages_fragment, ListView.class, IdRes.listViewMessages, FrameLayout.class, IdRes.containerButtons, IdRes.viewMessageButtons},
        {LayoutRes.message_view_buttons, Button.class, IdRes.buttonMessagesAll,
            ToggleButton.class, IdRes.buttonMessagesChauffeur, IdRes.buttonMessagesCar, IdRes.buttonMessagesGroup},
        {LayoutRes.event_log_fragment, ListView.class, IdRes.listViewEntries},
        {LayoutRes.event_log_entry_view, TextView.class, ROOT},
        {LayoutRes.listview_item_icon_and_text, ImageView.class, IdRes.imageViewType,
            TextView.class, IdRes.textViewText, IdRes.textViewData, IdRes.textViewStatus, IdRes.textViewPrefix},
        {LayoutRes.listview_item_message, TextView.class, R.id.messageDate, R.id.messageSender, R.id.messageText},
        {LayoutRes.user_fragment, TextView.class, IdRes.userInfo, IdRes.centralInfo, IdRes.versionInfo},
        {LayoutRes.wizard_variant, EditText.class, IdRes.productCodeTxt},
        {LayoutRes.wizard_activity, FrameLayout.class, R.id.container, Button.class, IdRes.buttonNext},
        {R.layout.receipt_row_1column, TextView.class, ROOT},
        {R.layout.receipt_row_2columns, TextView.class, R.id.receiptCount, R.id.receiptValue},
    };

    /** Names pinned in res/values/public.xml: numeric class, R type, names. */
    private static final String[][] PINS = {
        {"AttrIds", "attr", "ic_from ic_to ic_via"},
        {"LayoutRes", "layout", "activity_login bottom_buttons container_layout district_fragment district_item_simple event_log_entry_view"
            + " event_log_fragment listview_item_icon_and_text listview_item_message message_view_buttons messages_fragment navigation_fragment"
            + " navigation_search_list_item navigation_search_view soon_available_dialog user_fragment wizard_activity wizard_variant"},
        {"ColorIds", "color", "day_btn_pressed"},
        {"DimenRes", "dimen", "left_tile_width_ratio textSmallest"},
        {"IdRes", "id", "buttombuttonsrow2 button7 button6 button5 button4 button3 button2 button1 button0 content_frame queueDistricts infoDistricts"
            + " statusDistricts gridViewDistricts viewDistrictButtons listViewEntries imageViewType textViewText textViewPrefix textViewData"
            + " textViewStatus buttonMessagesChauffeur buttonMessagesCar buttonMessagesGroup buttonMessagesAll listViewMessages containerButtons"
            + " viewMessageButtons containerNavigation imageButtonSearch imageButtonZoomIn imageButtonZoomOut imageButtonCenter textViewResult"
            + " editTextAddress editTextNumber editTextPostalCode buttonNavigate recyclerViewResults dist_input time_input userInfo centralInfo"
            + " versionInfo buttonNext productCodeTxt"},
        {"AppResourceIds", "string", "app_name button_arrived button_cancel button_check_in button_check_out button_filter_message button_last_trip"
            + " button_ok button_send_message button_vain central_ip central_name central_port central_rtt central_tlg_rcv central_tlg_sent"
            + " config_update_ready district_add_favorite district_bookings district_button_snl district_cars district_extra_info"
            + " district_filter_all district_filter_favorites district_filter_local district_filter_not_empty district_label_Speed"
            + " district_label_pos district_label_satellites district_name district_no_districts_loaded district_register"
            + " district_remove_favorite district_trips district_unregister district_update_ready district_view_compact district_view_full"
            + " district_zone map_update_ready menu_district menu_eventlog menu_settings state_checked_in state_checked_out state_in_vain"
            + " state_not_arrived state_not_checked_in textfield_car_id textfield_license_plate textfield_user_id textview_in textview_out"
            + " textview_via theme_blue theme_colored_night theme_day theme_green theme_night update_failed_type update_ready"
            + " update_ready_header version_builddate version_configs version_district version_program"},
        {"Style", "style", "Blue ColoredNight DanTaxi DasTaxi Day Day3 Green Kurir Night SkienTaxi Taxi020 TaxiNord Umeå"},
    };

    /**
     * A row fails if a view is missing in either orientation, or if it is not an instance of the
     * class listed before its id. This catches a layout-land variant that has drifted from its
     * portrait twin.
     */
    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() {
        for (String orientation : new String[] {"port", "land"}) {
            // The leading + makes Robolectric merge the orientation into the current qualifiers
            // instead of replacing all of them. The qualifier stays in effect after the loop, so
            // the checks after the loop run against landscape resources.
            RuntimeEnvironment.setQualifiers("+" + orientation);
            // The layouts are inflated through the Day style, so theme attributes referenced in
            // the layouts have a theme to resolve against.
            Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), Style.Day);
            LayoutInflater inflater = LayoutInflater.from(context);
            for (Object[] row : LAYOUTS) {
                // Builds the label used in failure messages, for example "three_times-land".
                String layout = context.getResources().getResourceEntryName((Integer) row[0]) + "-" + orientation;
                // With a parent and attachToRoot false, inflate returns the layout's own top view,
                // with layout params built for a FrameLayout. The ROOT checks therefore test the
                // layout's outer view, not the parent.
                View root = inflater.inflate((Integer) row[0], new FrameLayout(context), false);
                // Starts at View.class, so an id listed before any Class only has to be found.
                // View.isInstance(null) is false, so a missing id still fails.
                Class<?> type = View.class;
                for (int i = 1; i < row.length; i++) {
                    // A Class entry only changes the expected type for the ids after it. It is not
                    // looked up as a view.
                    if (row[i] instanceof Class) {
                        type = (Class<?>) row[i];
                        continue;
                    }
                    int id = (Integer) row[i];
                    // findViewById searches the root and all of its descendants. It returns null
                    // when the id is absent anywhere in the tree.
                    View view = id == ROOT ? root : root.findViewById(id);
                    // The entry name is looked up only for real ids, because 0 has no entry name.
                    String what = layout + ": " + (id == ROOT ? "root" : context.getResources().getResourceEntryName(id));
                    // On failure the message names the view and what was found, for example
                    // "three_times-port: text_hours is null".
                    assertTrue(what + " is " + view, type.isInstance(view));
                }
            }
        }
        // ButtonPanel takes the second row only from layouts that have it.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), Style.Day);
        // Inflated with no parent. Only the presence of button4 is checked here.
        View onerow = LayoutInflater.from(context).inflate(R.layout.dialog_pause, null);
        // dialog_pause declares only button0 to button3. A code path that looks for a fifth button
        // must therefore handle null here.
        assertNull(onerow.findViewById(IdRes.button4));
        // In buttonsmenu the second row exists but starts out GONE after inflation.
        assertEquals(View.GONE, LayoutInflater.from(context).inflate(R.layout.buttonsmenu, null).findViewById(IdRes.buttombuttonsrow2).getVisibility());
    }

    /**
     * Each PINS row names a class in this package, an inner class of R and a space-separated list
     * of field names. Both sides are read as static ints by reflection. A name missing on either
     * side makes getField throw NoSuchFieldException, which fails the test.
     */
    @Test
    public void pinnedNumbersEqualTheCodeConstants() throws Exception {
        for (String[] pin : PINS) {
            // A wrong class name in PINS fails the test here with ClassNotFoundException.
            Class<?> numeric = Class.forName("unnamed." + pin[0]);
            // R$ is the binary name Class.forName needs for a nested class of R.
            Class<?> generated = Class.forName("dk.pelvovia.cobra.R$" + pin[1]);
            for (String name : pin[2].split(" ")) {
                // getInt(null) reads a static field. The failure message is the R type and the
                // field name, for example "id/button0".
                assertEquals(pin[1] + "/" + name, generated.getField(name).getInt(null), numeric.getField(name).getInt(null));
            }
        }
        // The raw literals in StateMenuDialog.
        assertEquals(2131361869, AppResourceIds.button_vain);
        // The reflective loop already makes R and AppResourceIds agree. These literals pin the
        // numbers themselves, so a renumbering that both sides follow still fails here.
        assertEquals(2131361837, AppResourceIds.button_last_trip);
    }

    /**
     * For each style it checks every icon attribute and the messageDialog attribute. It also
     * checks two app-wide resources that the code reads.
     */
    @Test
    public void everyThemeSetsTheAttributesTheCodeReads() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The first three entries are the route icons, followed by the GPS, connection and signal
        // states, online and offline. The index i in a failure message counts in this order; for
        // example, attr 3 is status_gps0.
        int[] attrs = {AttrIds.ic_from, AttrIds.ic_via, AttrIds.ic_to, R.attr.status_gps0, R.attr.status_gps1, R.attr.status_gps2,
            R.attr.status_connection0, R.attr.status_connection1, R.attr.status_signal0, R.attr.status_signal1, R.attr.status_signal2,
            R.attr.status_signal3, R.attr.status_signal4, R.attr.status_signal0_offline, R.attr.status_signal1_offline,
            R.attr.status_signal2_offline, R.attr.status_signal3_offline, R.attr.status_signal4_offline};
        // PINS[6] is the Style row, so reordering PINS changes which names are looped over. Names
        // such as "Umeå" are valid Java identifiers, and getField finds them as written.
        for (String name : PINS[6][2].split(" ")) {
            int style = Style.class.getField(name).getInt(null);
            // Applies each style on top of the application, as an activity using that theme would.
            Context themed = new ContextThemeWrapper(app, style);
            TypedArray icons = themed.getTheme().obtainStyledAttributes(attrs);
            for (int i = 0; i < attrs.length; i++) {
                // getResourceId returns the default 0 when the style leaves the attribute
                // undefined or the attribute is not a reference. A nonzero value proves the style
                // sets it.
                assertNotEquals(name + " attr " + i, 0, icons.getResourceId(i, 0));
                // Loading the resource proves that the reference resolves to a drawable in the
                // current configuration.
                assertTrue(name + " attr " + i, themed.getResources().getDrawable(icons.getResourceId(i, 0)) != null);
            }
            // recycle hands the TypedArray back to the framework, so it must come after the last
            // getResourceId.
            icons.recycle();
            // MessageDialog passes the value to new Dialog(context, theme), so it must be a style.
            TypedValue dialog = new TypedValue();
            // resolveAttribute returns false when the style does not define messageDialog. Passing
            // true makes it follow references to the final value.
            assertTrue(name, themed.getTheme().resolveAttribute(R.attr.messageDialog, dialog, true));
            // The id left in data after resolution must belong to the style resource type. Any
            // other type fails this check.
            assertEquals(name, "style", app.getResources().getResourceTypeName(dialog.data));
        }
        // The gps drawable must inflate as an AnimationDrawable, that is, it must be declared as
        // an animation-list.
        assertTrue(app.getResources().getDrawable(R.drawable.gps) instanceof AnimationDrawable);
        TypedValue ratio = new TypedValue();
        // Passing true resolves references before the type is checked.
        app.getResources().getValue(DimenRes.left_tile_width_ratio, ratio, true);
        // The ratio must be stored as a plain float. A dimension with a unit, such as 0.4dp, would
        // give TYPE_DIMENSION and fail.
        assertEquals(TypedValue.TYPE_FLOAT, ratio.type);
    }
}
