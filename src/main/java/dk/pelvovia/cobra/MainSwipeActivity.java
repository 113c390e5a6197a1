/*
 * Hosts the main screen: a drawer menu whose entries, chosen from app settings, switch between
 * swipeable pager pages and full-screen fragments, plus the dialogs raised by the shared
 * StateManager. In onResume the activity registers itself as person, error, notification and
 * charge listener, binds the message service, starts GPS tracking and restores the last shown view
 * type. onPause undoes these registrations, the binding and the tracking, and saves the view type.
 * Listener callbacks build AlertDialogs and pass them through showDialog, which sizes their
 * buttons and text. The billing dialog keeps its fields, OK button and payment choice in instance
 * fields that the radio handler and the static accessors at the end share with listener classes in
 * package unnamed.
 */
package dk.pelvovia.cobra;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import dk.pelvovia.cobralib.message.MessageService;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.DismissHandler;
import unnamed.InputConfirmListener;
import unnamed.CancelClickListener;
import unnamed.HintTextWatcher;
import unnamed.ChainedTextWatcher;
import unnamed.EnterKeyListener;
import unnamed.ConfirmClickListener;
import unnamed.NegativeClickListener;
import unnamed.MessageOkClickListener;
import unnamed.SelectClickListener;
import android.support.v4.app.FragmentTransaction;
import unnamed.DeclineClickListener;
import unnamed.PageChangeListener;
import unnamed.ActionDialogListener;
import unnamed.CancelDialogListener;
import unnamed.DecimalTextWatcher;
import unnamed.AmountFieldEnterKeyListener;
import unnamed.SecondAmountCommaWatcher;
import unnamed.SecondAmountEnterKeyListener;
import unnamed.RequiredFieldTextWatcher;
import unnamed.AccountNoEnterKeyListener;
import unnamed.DrawerItemClickListener;
import unnamed.JsonFileFilter;
import unnamed.FileChoiceListener;
import unnamed.DismissClickListener;
import unnamed.OkClickListener;
import unnamed.YesClickListener;
import unnamed.NoClickListener;
import unnamed.TripPagerAdapter;
import unnamed.SettingsFragment;
import unnamed.StatusFragment;
import unnamed.PanelFragment;
import unnamed.PaymentType;
import unnamed.TaximeterFactory;
import unnamed.CountItem;
import unnamed.TextItem;
import unnamed.ViewTypedItem;
import unnamed.MessagePresenter;
import unnamed.AnswerType;
import unnamed.StateManager;
import unnamed.AssignmentError;
import unnamed.PersonListener;
import unnamed.NotificationListener;
import unnamed.ErrorListener;
import unnamed.ChargeListener;
import unnamed.BillingItem;
import unnamed.ActionsFragment;
import unnamed.AppContextHolder;
import unnamed.TaximeterScreen;
import unnamed.MenuSection;
import unnamed.ScreenEvent;
import unnamed.MessageServiceConnection;
import unnamed.ListenerRegistry;
import unnamed.BatteryMonitor;
import unnamed.AppSession;
import unnamed.Assignment;
import unnamed.TripAnswerType;
import unnamed.UserInfoFragment;
import android.support.v4.app.FragmentActivity;
import unnamed.CentralLocator;
import unnamed.CentralClient;
import unnamed.OnConnectionChangeListener;
import unnamed.AppSettings;
import unnamed.DistrictManager;
import unnamed.ItemListAdapter;
import unnamed.DecimalInputFilter;
import unnamed.RangeInputFilter;
import unnamed.StoragePaths;
import unnamed.GpsTracker;
import unnamed.EventLogFragment;
import unnamed.ResultCallback;

/**
 * Implements the listener interfaces it registers with StateManager and the central client in
 * onResume, plus the TaximeterScreen and ResultCallback methods further down.
 */
public class MainSwipeActivity extends FragmentActivity
        implements PersonListener, NotificationListener, ErrorListener, ChargeListener, TaximeterScreen, OnConnectionChangeListener, ResultCallback {
    private static final String TAG = MainSwipeActivity.class.getSimpleName();

    /**
     * Built in onCreate with this activity and the support fragment manager; viewPager below shows
     * its pages.
     */
    TripPagerAdapter fragmentAdapter;
    ViewPager viewPager;
    private FrameLayout fragmentContainer;
    private DrawerLayout drawerLayout;
    private StatusFragment buttonsFragment;
    /**
     * View types of the drawer entries shown as pager pages, in the order they were added; showTab
     * treats the index of a type in this list as its pager page index. Every populateMenu call
     * replaces it with a new list.
     */
    private ArrayList<Integer> tabIds;

    /**
     * View type, not page index, of the screen last opened through showTab; -1 until the first
     * showTab in onResume. onPause saves it under CurFragmentIndex and onResume reads it back, so
     * the same screen reopens after a pause.
     */
    private int currentIndex = -1;
    /**
     * Registered with the application context in onResume and unregistered in onPause.
     */
    private final BatteryMonitor batteryMonitor = new BatteryMonitor();

    /**
     * Drawer list adapter; replaced whenever populateMenu runs.
     */
    private ItemListAdapter menuAdapter;
    /**
     * Assignment whose question dialog is currently shown; set by onPersonUpdated and reachable by
     * the click listeners through getPendingMessage and setPendingMessage.
     */
    private Assignment pendingMessage = null;
    /**
     * Only the trip dialog from onPersonUpdated is kept here; every other dialog is a local and
     * not retained.
     */
    private AlertDialog dialog = null;
    /**
     * Target of the delayed message onPersonUpdated posts for an assignment's timeout.
     */
    private Handler handler = new DismissHandler(this);
    /**
     * This and the connection below are recreated in every onResume and set to null in onPause, so
     * both are null while the activity is paused.
     */
    private MessagePresenter messagePresenter;
    private MessageServiceConnection messageServiceConnection;
    /**
     * Wall-clock time of the last touch or resume, read by getUpdateInterval.
     */
    private long lastTouchTime;

    /**
     * Maps a drawer row to its view type and shows it; the cast requires each adapter item to be a
     * ViewTypedItem.
     */
    private void openItem(int position) {
        showTab(((ViewTypedItem) this.menuAdapter.getItemAt(position)).getViewType());
    }

    /**
     * Adds a drawer row; when addToTaxi is true the view type is also appended to tabIds, making
     * it a pager page whose index is its position in that list. Types passed with false are shown
     * by showTab in the fragment container instead.
     */
    private void addMenuItem(int viewType, String label, boolean addToTaxi) {
        this.menuAdapter.addItem(new TextItem(viewType, label));
        if(addToTaxi) {
            this.tabIds.add(viewType);
        }
    }

    /**
     * Rebuilds the drawer from scratch with a new adapter and a new tabIds list, so calling it
     * again drops earlier entries instead of duplicating them.
     */
    private void populateMenu() {
        ListView drawer = (ListView) this.findViewById(R.id.left_drawer).findViewById(R.id.dLeft);
        this.menuAdapter = new ItemListAdapter(this.getLayoutInflater());


        this.tabIds = new ArrayList<Integer>();
        // The first row is always the count item with view type 6, which showTab opens as the user
        // info fragment and onConnectionChanged looks up to compare against the session limit. It
        // is not added to tabIds, so it never becomes a pager page.
        this.menuAdapter.addItem(new CountItem(6, StateManager.getInstance().getSessionCount(),
                StateManager.getInstance().getSessionLimit()));
        // Each setting enables one entry, and the order of these checks fixes the pager page
        // order. Example: if only settings 120 and 118 are non-zero, tabIds becomes [4, 2], so
        // type 4 is page 0 and type 2 is page 1.
        if(AppSettings.getInstance().getSetting120() != 0) {
            this.addMenuItem(4, this.getString(R.string.menu_newmessages), true);
        }

        if(AppSettings.getInstance().getSetting119() != 0) {
            this.addMenuItem(3, this.getString(R.string.menu_oldmessages), true);
        }

        if(AppSettings.getInstance().getSetting118() != 0) {
            this.addMenuItem(2, this.getString(R.string.menu_stands), true);
        }

        if(AppSettings.getInstance().getSetting110() != 0) {
            this.addMenuItem(1, this.getString(R.string.menu_calendar), true);
        }

        if(AppSettings.getInstance().getSetting114() != 0) {
            this.addMenuItem(5, this.getString(R.string.menu_mytrips), true);
        }

        // Settings, event log and actions are full-screen fragments, so they are passed with false
        // and never become pager pages.
        if(AppSettings.getInstance().getSetting111() != 0) {
            this.addMenuItem(7, this.getString(R.string.menu_settings), false);
        }

        if(AppSettings.getInstance().getSetting112() != 0) {
            this.addMenuItem(8, this.getString(R.string.menu_eventlog), false);
        }

        if(AppSession.getInstance().isEnabled()) {
            this.addMenuItem(9, this.getString(R.string.menu_actions), false);
        }

        drawer.setAdapter(this.menuAdapter);
        // Looked up here so refresh and getDrawer can reach the drawer.
        this.drawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        drawer.setOnItemClickListener(new DrawerItemClickListener(this));
    }

    /**
     * Shows the question for an incoming assignment as a non-cancelable dialog whose buttons
     * depend on the route's answer type. The dialog is stored in the dialog field and a delayed
     * handler message is posted for the auto-answer timeout. A null trip clears pendingMessage and
     * shows nothing.
     */
    @Override
    public void onPersonUpdated(final Assignment trip) {
        pendingMessage = trip;
        if (pendingMessage != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.message_title);
            builder.setCancelable(false);
            // When the route says not to show its info, the dialog gets an empty message, so only
            // the title and buttons appear.
            if (pendingMessage.getRoute().isShowInfo() == true) {
                builder.setMessage(pendingMessage.getRoute().getText());
            } else {
                builder.setMessage("");
            }

            // YESNO gets yes and no buttons and OK a single button; any other answer type gets no
            // buttons and is made cancelable so it can still be dismissed.
            if(pendingMessage.getRoute().getAnswerType() == TripAnswerType.ANSWER_TYPE_YESNO) {
                builder.setPositiveButton(R.string.yes, new ConfirmClickListener(this));
                builder.setNegativeButton(R.string.no, new NegativeClickListener(this));
            } else if(pendingMessage.getRoute().getAnswerType() == TripAnswerType.ANSWER_TYPE_OK) {
                builder.setPositiveButton(R.string.ok, new MessageOkClickListener(this));
            } else {
                builder.setCancelable(true);
            }

            // The timeout is in seconds; for example a timeout of 30 gives 30000 ms before the
            // handler receives the message.
            long ringtimeMillis = pendingMessage.getRoute().getTimeoutAutoNo() * 1000;
            dialog = builder.create();
            if(dialog != null) {
                // The message carries the assignment's hash code as its what value and is posted
                // just before the dialog is shown, so the timeout starts together with the dialog.
                handler.sendEmptyMessageDelayed(pendingMessage.hashCode(), ringtimeMillis);
                showDialog(dialog);
            }
        }
    }

    /**
     * Generic information dialog from StateManager: OK gets one button, YESNO gets yes and no, and
     * any other answer type a cancelable dialog with no buttons. It is not stored, so getDialog
     * never returns it.
     */
    @Override
    public void onNotify(String title, String message, AnswerType dialogResult) {
        AlertDialog.Builder informationDialog = new AlertDialog.Builder(this);
        informationDialog.setMessage(message).setTitle(title);
        informationDialog.setCancelable(false);
        if(dialogResult == AnswerType.OK) {
            informationDialog.setPositiveButton(R.string.ok, new OkClickListener(this));
        } else if (dialogResult == AnswerType.YESNO) {
            informationDialog.setPositiveButton(R.string.yes, new YesClickListener(this));
            informationDialog.setNegativeButton(R.string.no, new NoClickListener(this));
        } else {
            informationDialog.setCancelable(true);
        }
        showDialog(informationDialog.create());
    }

    /**
     * Maps an error type to a dialog; error types not handled below, and the demo case with no
     * matching files, show nothing.
     */
    @Override
    public void onError(AssignmentError errorType, int errorCode, String errorText) {
        AlertDialog.Builder informationDialog = null;
        // Marks the file-choice dialog, which gets no OK button because the user answers by
        // picking a row.
        boolean alwaysShow = false;
        if(errorType == AssignmentError.HANGINGPERSONS) {
            informationDialog = new AlertDialog.Builder(this);
            informationDialog.setMessage(R.string.retrieve_hangingpersons).setTitle(R.string.text_attention);
        } else if(errorType == AssignmentError.NOTSTARTED) {
            informationDialog = new AlertDialog.Builder(this);
            informationDialog.setMessage(R.string.retrieve_notstarted).setTitle(R.string.text_confirm);
        } else if(errorType == AssignmentError.LOGINDENIED) {
            informationDialog = new AlertDialog.Builder(this);
            informationDialog.setMessage(errorText).setTitle(R.string.login);
        } else if(errorType == AssignmentError.DEMOASSIGNMENT) {
            // Lists the GPX directory through JsonFileFilter; File.list returns null when the
            // directory is missing or cannot be read, and then nothing is shown.
            String[] files = new File(StoragePaths.getGpxDir()).list(new JsonFileFilter(this));
            if(files != null) {
                if(files.length == 1) {
                    // A single file is sent right away without a dialog. The path is built by
                    // plain concatenation, so it relies on getGpxDir ending with a separator.
                    StateManager.getInstance().sendEvent(StoragePaths.getGpxDir() + files[0]);
                    alwaysShow = false;
                } else if(files.length > 1) {
                    informationDialog = new AlertDialog.Builder(this);
                    // FileChoiceListener gets the same array the list shows.
                    informationDialog.setTitle("Demo").setItems(files, new FileChoiceListener(this, files));
                    alwaysShow = true;
                }
            }
        }

        if(informationDialog != null) {
            if (!alwaysShow) {
                informationDialog.setPositiveButton(R.string.ok, new DismissClickListener(this));
            }
            showDialog(informationDialog.create());
        }
    }

    /**
     * Asks the driver to select or decline an account in a non-cancelable dialog; both listeners
     * receive the account type and name.
     */
    @Override
    public void onCharge(final int accountType, final int amount, final String accountName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.accounttrip_title);
        builder.setCancelable(false);
        builder.setMessage("");
        builder.setPositiveButton(R.string.select, new SelectClickListener(this, accountType, accountName));
        builder.setNegativeButton(R.string.decline, new DeclineClickListener(this, accountType, accountName));
        showDialog(builder.create());
    }

    /**
     * State of the billing dialog from onBillingItem, shared with its watchers and key listeners
     * through the static accessors at the end. Each onBillingItem call reassigns the fields its
     * item type uses; the others keep the values from the previous call.
     */
    private EditText amountField = null;
    private EditText secondAmountField = null;
    private EditText thirdAmountField = null;
    private TextView messageView = null;
    private Button confirmButton = null;
    /**
     * Payment mode picked in the billing dialog; UDEF until a split or payment dialog sets a
     * default, then changed by the radio handler.
     */
    private PaymentType paymentType = PaymentType.UDEF;
    /**
     * Text size in pixels for dialog buttons and messages; read from resources in onCreate and 0
     * until then.
     */
    private float buttonTextSize = 0.0f;
    /**
     * Amount passed to the last onBillingItem call; a positive value prefills the third field and
     * is restored when the prepaid option is picked again.
     */
    private long amountDue = 0L;

    /**
     * Sets the title and prompt for the billing type and makes the dialog non-cancelable. It
     * writes to messageView, so messageView must already point into the inflated layout, as
     * onBillingItem ensures. A null builder or an unlisted type changes nothing.
     */
    private void applyDialogTitle(AlertDialog.Builder builder, BillingItem type)
    {
        if(builder != null) {
            switch (type) {
                case PRICE: // Set price
                    builder.setTitle(R.string.price_title).setCancelable(false);
                    messageView.setText(R.string.drivers_price);
                    break;
                case SPLIT:
                    builder.setTitle(R.string.split_title).setCancelable(false);
                    messageView.setText(R.string.drivers_price);
                    break;
                case TIPS: // Set tips
                    builder.setTitle(R.string.tips_title).setCancelable(false);
                    messageView.setText(R.string.drivers_price);
                    break;
                case ACCOUNTNO: // Set account no.
                    builder.setTitle(R.string.accountno_title).setCancelable(false);
                    messageView.setText(R.string.drivers_account);
                    break;
                case FEE: // Set fee
                    builder.setTitle(R.string.fee_title).setCancelable(false);
                    messageView.setText(R.string.drivers_price);
                    break;
                case PAYMENT: // Set payment
                    builder.setTitle(R.string.payment_title).setCancelable(false);
                    messageView.setText(R.string.drivers_price);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a dialog and then applies buttonTextSize, in pixels, to whichever buttons and message
     * view it has. The sizing has to follow show, because AlertDialog builds its content and
     * buttons only then and getButton returns null before; absent views are skipped.
     */
    private void showDialog(AlertDialog dialog) {
        if (dialog != null) {
            dialog.show();
            Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            TextView textView = (TextView)dialog.findViewById(android.R.id.message);
            if(positive != null) {
                positive.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            } if(negative != null) {
                negative.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            } if(neutral != null) {
                neutral.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            } if(textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
            }
        }
    }

    /**
     * Builds the billing input dialog from the two_fields layout for the requested item type, sets
     * up the fields that type needs with input filters and listeners, places the window near the
     * top and shows it. amount is stored as amountDue, and a positive payInformation prefills the
     * amount field.
     */
    @Override
    public void onBillingItem(final BillingItem type, PaymentType mode, long amount, long payInformation) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Vertical offset from the top in pixels: the payment layout with its options uses 50, the
        // shorter layouts 150.
        int yPos = 150;
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.two_fields, null);
        messageView = (TextView)view.findViewById(R.id.twoField_txtMessage);
        applyDialogTitle(builder, type);
        builder.setView(view);

        // Saved before the switch so the prepaid radio handler can restore it later.
        amountDue = amount;
        switch (type) {
            case SPLIT:
            case PAYMENT: // Set payment
                amountField = (EditText) view.findViewById(R.id.twoField_txtAmount);
                secondAmountField = (EditText) view.findViewById(R.id.twoField_anotherAmount);
                thirdAmountField = (EditText) view.findViewById(R.id.twoField_thirdAmount);
                // CASH is the fallback when setting 20 preselects none of the enabled options.
                paymentType = PaymentType.CASH;

                // Each enabled option's radio button is made visible, and setting 20 picks the
                // preselected one: 1 cash, 2 manual account, 3 prepaid, 4 credit, 5 mobile. Later
                // blocks overwrite paymentType, and for prepaid a positive amount forces the
                // choice. Example: setting 20 is 2, manual and account are enabled and amount is
                // 500; manual is checked first, then prepaid, paymentType ends as ACCOUNT and the
                // read-only third field later shows 500.
                if (AppSettings.getInstance().isCashEnabled() == true) {
                    view.findViewById(R.id.rdoCash).setVisibility(View.VISIBLE);
                    if(AppSettings.getInstance().getSetting20() == 1) {
                        ((RadioButton) view.findViewById(R.id.rdoCash)).setChecked(true);
                    }
                }
                if (AppSettings.getInstance().isManualAccountEnabled() == true) {
                    view.findViewById(R.id.rdoClientname).setVisibility(View.VISIBLE);
                    if(AppSettings.getInstance().getSetting20() == 2) {
                        ((RadioButton) view.findViewById(R.id.rdoClientname)).setChecked(true);
                        // Manual account needs the value typed in, so the field is shown and
                        // editable.
                        thirdAmountField.setVisibility(View.VISIBLE);
                        thirdAmountField.setEnabled(true);
                        paymentType = PaymentType.MANUAL_ACCOUNT;
                    }
                }
                if (AppSettings.getInstance().isAccountEnabled() == true) {
                    view.findViewById(R.id.rdoPrepaid).setVisibility(View.VISIBLE);
                    if(AppSettings.getInstance().getSetting20() == 3 || amount > 0) {
                        ((RadioButton) view.findViewById(R.id.rdoPrepaid)).setChecked(true);
                        // For prepaid the field is shown but cannot be edited.
                        thirdAmountField.setVisibility(View.VISIBLE);
                        thirdAmountField.setEnabled(false);
                        paymentType = PaymentType.ACCOUNT;
                    }
                }
                if (AppSettings.getInstance().isCreditEnabled() == true) {
                    view.findViewById(R.id.rdoCredit).setVisibility(View.VISIBLE);
                    if(AppSettings.getInstance().getSetting20() == 4) {
                        ((RadioButton) view.findViewById(R.id.rdoCredit)).setChecked(true);
                        paymentType = PaymentType.CREDIT;
                    }
                }
                if (AppSettings.getInstance().isMobileEnabled() == true) {
                    view.findViewById(R.id.rdoMobile).setVisibility(View.VISIBLE);
                    if(AppSettings.getInstance().getSetting20() == 5) {
                        ((RadioButton) view.findViewById(R.id.rdoMobile)).setChecked(true);
                        paymentType = PaymentType.MOBILE;
                    }
                }
                // Hides the second amount when the setting disables it; the field still gets its
                // listeners below.
                if(AppSettings.getInstance().isSecondAmountEnabled() == false && secondAmountField != null) {
                    secondAmountField.setVisibility(View.GONE);
                }

                // A positive payInformation becomes display text through the taximeter's getLabel
                // and is selected, so typing replaces it.
                if(payInformation > 0 && amountField != null) {
                    amountField.setText(TaximeterFactory.getTaximeter(getApplicationContext()).getLabel((int)payInformation));
                    amountField.selectAll();
                }
                yPos = 50;
                break;
            // Account-number input only: both amount fields are hidden and the third field shown.
            case ACCOUNTNO: // Set account no.
                view.findViewById(R.id.twoField_txtAmount).setVisibility(View.GONE);
                view.findViewById(R.id.twoField_anotherAmount).setVisibility(View.GONE);
                thirdAmountField = (EditText) view.findViewById(R.id.twoField_thirdAmount);
                thirdAmountField.setVisibility(View.VISIBLE);
                yPos = 150;
                break;
            // Single-amount types keep only the first field.
            case TIPS: // Set tips
            case FEE: // Set fee
            case PRICE: // Set price
                amountField = (EditText) view.findViewById(R.id.twoField_txtAmount);
                view.findViewById(R.id.twoField_anotherAmount).setVisibility(View.GONE);
                view.findViewById(R.id.twoField_thirdAmount).setVisibility(View.GONE);
                yPos = 150;
                break;
        }

        // A positive amountDue is written as plain decimal digits, for example 500 becomes "500".
        if(amountDue > 0 && thirdAmountField != null) {
            thirdAmountField.setText(String.valueOf(amountDue));
        }

        if (builder != null) {
            // ActionDialogListener gets the item type so the OK handling can tell which value was
            // entered.
            builder.setPositiveButton(R.string.ok, new ActionDialogListener(this, type));
            builder.setNegativeButton(R.string.cancel, new CancelDialogListener(this));
            AlertDialog dialog = builder.create();
            if (dialog != null) {
                if (amountField != null) {
                    // Amount fields take digits with either a dot or a comma as decimal mark,
                    // DecimalInputFilter(6, 2) being applied first; the key listener allows no
                    // sign and a decimal point.
                    amountField.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2), DigitsKeyListener.getInstance("0123456789.,")});
                    amountField.setKeyListener(DigitsKeyListener.getInstance(false, true));
                    // The watchers and key listeners receive the activity so they can reach the
                    // fields and OK button through the static accessors.
                    amountField.addTextChangedListener(new DecimalTextWatcher(this));
                    amountField.setOnKeyListener(new AmountFieldEnterKeyListener(this));
                }
                if (secondAmountField != null) {
                    secondAmountField.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2), DigitsKeyListener.getInstance("0123456789.,")});
                    secondAmountField.setKeyListener(DigitsKeyListener.getInstance(false, true));
                    secondAmountField.addTextChangedListener(new SecondAmountCommaWatcher(this));
                    secondAmountField.setOnKeyListener(new SecondAmountEnterKeyListener(this));
                }
                if (thirdAmountField != null) {
                    // The third field takes whole numbers only, through RangeInputFilter(0.0,
                    // 999999.0) and a digits-only key listener without sign or decimal point.
                    thirdAmountField.setFilters(new InputFilter[]{new RangeInputFilter(0.0, 999999.0), DigitsKeyListener.getInstance("0123456789")});
                    thirdAmountField.setKeyListener(DigitsKeyListener.getInstance(false, false));
                    thirdAmountField.addTextChangedListener(new RequiredFieldTextWatcher(this));
                    thirdAmountField.setOnKeyListener(new AccountNoEnterKeyListener(this));
                }

                // The attribute object is changed in place before show, so the top-centre position
                // with offset yPos applies when the window is added.
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.TOP | Gravity.CENTER;
                wmlp.x = 0;
                wmlp.y = yPos;
                showDialog(dialog);
                // The OK button exists only after show; it is kept so the radio handler and
                // watchers can enable it. It starts disabled when a visible amount field is empty,
                // so OK cannot confirm an empty amount.
                confirmButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if(amountField != null && amountField.isShown() == true && amountField.getText().toString().isEmpty() && confirmButton != null) {
                    confirmButton.setEnabled(false);
                }
            }
        }
    }

    public void onScreenSelected(MenuSection screen) {

    }

    /**
     * Forwards to the current service connection, which is only non-null between onResume and
     * onPause, so this must only run while resumed.
     */
    @Override
    public void setListener(ScreenEvent listener) {
        messageServiceConnection.setListener(listener);
    }

    /**
     * Returns null while paused because the connection is cleared in onPause.
     */
    @Override
    public ListenerRegistry getModel() {
        return (messageServiceConnection == null) ? null : messageServiceConnection.getModel();
    }

    /**
     * Opens the drawer from the start edge; drawerLayout is set by populateMenu during onCreate.
     */
    @Override
    public void refresh() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Returns the milliseconds since the last touch or resume; for example a last touch at 10000
     * and a current time of 12500 give 2500.
     */
    @Override
    public long getUpdateInterval() {
        return (System.currentTimeMillis() - lastTouchTime);
    }

    /**
     * Asks for a duration in hours, minutes and seconds in a non-cancelable dialog placed 150
     * pixels below the top. InputConfirmListener gets all three fields to read on OK, each text
     * watcher is given the next field, and Enter on the seconds field goes to EnterKeyListener
     * with the dialog. OK starts disabled and is fetched after show, when the button exists.
     */
    @Override
    public void onTick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.timetable_title).setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.three_times, null);
        builder.setView(view);
        EditText valueText = (EditText) view.findViewById(R.id.text_hours);
        EditText secondText = (EditText) view.findViewById(R.id.text_minutes);
        EditText thirdText = (EditText) view.findViewById(R.id.text_seconds);

        if (builder != null) {
            builder.setPositiveButton(R.string.ok, new InputConfirmListener(this, valueText, secondText, thirdText));
            builder.setNegativeButton(R.string.cancel, new CancelClickListener(this));
            AlertDialog dialog = builder.create();
            if (dialog != null) {
                WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
                wmlp.gravity = Gravity.TOP | Gravity.CENTER;
                wmlp.x = 0;
                wmlp.y = 150;
                valueText.addTextChangedListener(new HintTextWatcher(this, dialog, secondText));
                secondText.addTextChangedListener(new ChainedTextWatcher(this, thirdText));
                thirdText.setOnKeyListener(new EnterKeyListener(this, dialog));

                showDialog(dialog);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            }
        }
    }

    public void showTripInfo() {
        onScreenSelected(MenuSection.TripInfo);
    }

    /**
     * Shows the screen for a view type. Types 6 to 9 replace the fragment container's content with
     * a new fragment and hide the pager; any other type shows the pager and jumps, without
     * animation, to the page whose index in tabIds holds that type. If the type is not in tabIds,
     * the pager stays on its current page. currentIndex is updated in every case, so that type is
     * still saved on pause.
     */
    private void showTab(int viewType) {
        if(viewType == 6 || viewType == 7 || viewType == 8 || viewType == 9) {
            FragmentTransaction transaction;
            Fragment newFragment = null;
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.viewPager.setVisibility(View.GONE);
            switch(viewType) {
                case 6:
                    newFragment = new UserInfoFragment();
                    break;
                case 7:
                    newFragment = new SettingsFragment();
                    break;
                case 8:
                    newFragment = new EventLogFragment();
                    break;
                case 9:
                    newFragment = new ActionsFragment();
                    break;
            }
            // replace puts a new fragment in on every call, even when the same type is already
            // shown.
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, newFragment);
            transaction.commit();
        } else {
            this.fragmentContainer.setVisibility(View.GONE);
            this.viewPager.setVisibility(View.VISIBLE);

            for(int i = 0; i < this.tabIds.size(); ++i) {
                if(this.tabIds.get(i).intValue() == viewType) {
                    this.viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }

        this.currentIndex = viewType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the theme from user settings
        setTheme(AppSettings.getInstance().getAppTheme().getTitleRes());

        // Set language based on user settings
        String localeString = AppSettings.getInstance().getAppLocale();
        // The locale setting is either a language or language_country; for example "da_dk" becomes
        // language da with country DK, while "da" sets the language only. A null setting leaves
        // the system locale.
        if(localeString != null) {
            Locale locale;
            String[] split = localeString.split("_");
            if(split.length > 1) {
                locale = new Locale(split[0], split[1].toUpperCase());
            } else {
                locale = new Locale(localeString);
            }

            Resources res = getResources();
            DisplayMetrics displayMetrics = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, displayMetrics);
        }

        // Runs after theme and locale are set, so views inflated from here on pick them up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainswipe);

        new PanelFragment();
        fragmentContainer = (FrameLayout)this.findViewById(R.id.fragment_container);
        // populateMenu runs before the pager adapter is created, so tabIds is already filled when
        // the adapter is built with this activity.
        populateMenu();

        fragmentAdapter = new TripPagerAdapter(this, getSupportFragmentManager());
        viewPager = (ViewPager)this.findViewById(R.id.pager);
        viewPager.setAdapter(fragmentAdapter);

        // The message service is started here and stopped in onDestroy; onResume and onPause only
        // bind and unbind it.
        Intent messageService = new Intent(getApplicationContext(), MessageService.class);
        startService(messageService);
        // On recreation the fragment manager restores the status fragment itself, so it is only
        // added on a fresh start; setButtons looks it up in the other case.
        if(savedInstanceState == null) {
            buttonsFragment = new StatusFragment();
            buttonsFragment.setContext(getApplicationContext());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.button_container, buttonsFragment);
            ft.commit();
        }

        SharedPreferences settings = getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
        // Rotation 1 locks the current orientation; any other value, including the default 0, lets
        // the sensor decide.
        int rotation = settings.getInt("Rotation", 0);
        if(rotation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        // showDialog uses this size, so it has to be read before any dialog is shown.
        buttonTextSize = getResources().getDimension(R.dimen.font_size_buttons);
        DistrictManager.getInstance().initialize();

        // Pager listener to see when page is changing
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Stops the service started in onCreate.
     */
    @Override
    protected void onDestroy() {
        Intent messageService = new Intent(getApplicationContext(), MessageService.class);
        stopService(messageService);
        super.onDestroy();
    }

    /**
     * Reverses onResume: unregisters from the central client and StateManager, stops the battery
     * monitor, releases and unbinds the service connection, clears it and the presenter, stops GPS
     * and saves currentIndex. commit writes the preference synchronously, so it is stored before
     * the activity can be killed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        CentralClient publicCentral = CentralLocator.getCentral(getApplicationContext());
        publicCentral.unregisterOnConnectionChangeListener(this);

        StateManager.getInstance().removePersonListener(this);
        StateManager.getInstance().removeErrorListener(this);
        StateManager.getInstance().removeNotificationListener(this);
        StateManager.getInstance().removeChargeListener(this);
        batteryMonitor.unregister(getApplicationContext());

        // release is called before unbindService, and the field is nulled afterwards so getModel
        // returns null while paused.
        messageServiceConnection.release();
        unbindService(messageServiceConnection);
        messageServiceConnection = null;
        messagePresenter = null;
        GpsTracker.getInstance().stopTracking((LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE));

        SharedPreferences settings = getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("CurFragmentIndex", this.currentIndex);
        editor.commit();
    }

    /**
     * Registers everything onPause removes and binds the message service with a new presenter and
     * connection.
     */
    @Override
    protected void onResume() {
        super.onResume();

        batteryMonitor.register(getApplicationContext());
        // Resetting the touch time makes getUpdateInterval start from 0 after each resume.
        this.lastTouchTime = System.currentTimeMillis();

        // The application context is stored before the presenter and connection are created.
        AppContextHolder.setContext(getApplicationContext());
        messagePresenter = new MessagePresenter(this);
        messageServiceConnection = new MessageServiceConnection();
        messageServiceConnection.setPresenter(messagePresenter);
        Intent messageService = new Intent(getApplicationContext(), MessageService.class);
        bindService(messageService, messageServiceConnection, Context.BIND_AUTO_CREATE);

        // Keep the screen on while this activity is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        CentralClient publicCentral = CentralLocator.getCentral(getApplicationContext());
        publicCentral.registerOnConnectionChangeListener(this);

        StateManager.getInstance().addPersonListener(this);
        StateManager.getInstance().addErrorListener(this);
        StateManager.getInstance().addNotificationListener(this);
        StateManager.getInstance().addChargeListener(this);
        GpsTracker.getInstance().startTracking((LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE));

        SharedPreferences settings = getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
        // Restores the last view type, defaulting to 4, the new-messages entry, on first run. If
        // that entry is disabled, showTab finds no page and the pager keeps its current page.
        currentIndex = settings.getInt("CurFragmentIndex", 4);
        showTab(currentIndex);
    }

    /** The store URL from the Actions screen opens as the store's page. */
    @Override
    public void onResult(String filePath) {
        // The string is parsed as a URI and handed to an activity handling ACTION_VIEW for it;
        // startActivity throws ActivityNotFoundException when none does.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(filePath)));
    }

    /**
     * Switches the billing dialog's payment mode when a radio button is tapped and adjusts the
     * third field and OK button. Manual account clears an editable field and needs both it and the
     * amount to enable OK; prepaid refills the read-only field with amountDue, or empties it when
     * that is 0; cash, credit and mobile hide the field and need only an amount. The view must be
     * a RadioButton, and the enable checks read amountField and thirdAmountField, so onBillingItem
     * must have set them.
     */
    public void onPaymentRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.rdoClientname:
                if (checked) {
                    paymentType = PaymentType.MANUAL_ACCOUNT;
                    // Modify visibility of the field where the account no. is entered
                    if (thirdAmountField != null) {
                        thirdAmountField.setText("");
                        thirdAmountField.setVisibility(View.VISIBLE);
                        thirdAmountField.setEnabled(true);
                    }
                    if (confirmButton != null) {
                        confirmButton.setEnabled((thirdAmountField.length() > 0 && amountField.length() > 0));
                    }
                }
                break;
            case R.id.rdoPrepaid:
                if(checked) {
                    paymentType = PaymentType.ACCOUNT;
                    if(thirdAmountField != null) {
                        thirdAmountField.setText((amountDue > 0) ? String.valueOf(amountDue) : "");
                        thirdAmountField.setVisibility(View.VISIBLE);
                        thirdAmountField.setEnabled(false);
                    }
                    if (confirmButton != null) {
                        confirmButton.setEnabled((thirdAmountField.length() > 0 && amountField.length() > 0));
                    }
                }
                break;
            case R.id.rdoCash:
                if(checked) {
                    paymentType = PaymentType.CASH;
                    if(thirdAmountField != null) {
                        thirdAmountField.setText("");
                        thirdAmountField.setVisibility(View.INVISIBLE);
                    }
                    if (confirmButton != null) {
                        confirmButton.setEnabled((amountField.length() > 0));
                    }
                }
                break;
            case R.id.rdoCredit:
                if(checked) {
                    paymentType = PaymentType.CREDIT;
                    if(thirdAmountField != null) {
                        thirdAmountField.setText("");
                        thirdAmountField.setVisibility(View.INVISIBLE);
                    }
                }
                // For credit and mobile the OK state is recomputed even when the event reports the
                // button unchecked.
                if (confirmButton != null) {
                    confirmButton.setEnabled((amountField.length() > 0));
                }
                break;
            case R.id.rdoMobile:
                if(checked) {
                    paymentType = PaymentType.MOBILE;
                    if(thirdAmountField != null) {
                        thirdAmountField.setText("");
                        thirdAmountField.setVisibility(View.INVISIBLE);
                    }
                }
                if (confirmButton != null) {
                    confirmButton.setEnabled((amountField.length() > 0));
                }
                break;
        }
    }

    /**
     * An empty body without super means Back neither finishes the activity nor pops back-stack
     * entries.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Only a change to connected matters: the count item, view type 6, is found in the drawer and
     * the menu is rebuilt when its count differs from the session limit. For example count 3 with
     * limit 5 rebuilds, count 5 with limit 5 leaves it. Rebuilding also replaces tabIds.
     */
    @Override
    public void onConnectionChanged(boolean bConnectionChanged, boolean connected) {
        if(connected == true) {
            if (bConnectionChanged == true) {
                if (menuAdapter != null && menuAdapter.getCount() > 0) {
                    for (int i = 0; i < menuAdapter.getCount(); i++) {
                        ViewTypedItem typedItem = (ViewTypedItem)menuAdapter.getItemAt(i);
                        if(typedItem != null && typedItem.getViewType() == 6) { // The count item
                            if(((CountItem)typedItem).getCount() != StateManager.getInstance().getSessionLimit()) {
                                populateMenu();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Records the time of every touch before normal dispatch, so touches that child views consume
     * still count for getUpdateInterval.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        this.lastTouchTime = System.currentTimeMillis();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passes the status buttons view to the status fragment. After recreation onCreate does not
     * create the fragment, so it is fetched from the fragment manager by container id; if none is
     * attached there the method throws.
     */
    @Override
    public void setButtons(View buttons) {
        if(this.buttonsFragment == null) {
            this.buttonsFragment = (StatusFragment)this.getSupportFragmentManager().findFragmentById(R.id.button_container);
            if(this.buttonsFragment == null) {
                throw new RuntimeException("Should never happen");
            }
        }

        this.buttonsFragment.onViewReady(buttons);
    }

    // Accessors for the listeners and watchers in package unnamed.

    public static EditText getAmountInput(MainSwipeActivity a) { return a.amountField; }

    public static void setAmountInput(MainSwipeActivity a, EditText field) { a.amountField = field; }

    public static EditText getSecondAmountInput(MainSwipeActivity a) { return a.secondAmountField; }

    public static void setSecondAmountInput(MainSwipeActivity a, EditText field) { a.secondAmountField = field; }

    /**
     * Returns the third field, the one used for account numbers.
     */
    public static EditText getAccountNoInput(MainSwipeActivity a) { return a.thirdAmountField; }

    public static void setAccountNoInput(MainSwipeActivity a, EditText field) { a.thirdAmountField = field; }

    public static Button getOkButton(MainSwipeActivity a) { return a.confirmButton; }

    public static void setOkButton(MainSwipeActivity a, Button button) { a.confirmButton = button; }

    /**
     * Returns the payment mode last chosen in the billing dialog or by the radio handler.
     */
    public static PaymentType getPaymentSelection(MainSwipeActivity a) { return a.paymentType; }

    public static void setPaymentSelection(MainSwipeActivity a, PaymentType type) { a.paymentType = type; }

    public static Assignment getPendingMessage(MainSwipeActivity a) { return a.pendingMessage; }

    public static void setPendingMessage(MainSwipeActivity a, Assignment trip) { a.pendingMessage = trip; }

    /**
     * Returns the trip dialog from onPersonUpdated only.
     */
    public static AlertDialog getDialog(MainSwipeActivity a) { return a.dialog; }

    public static DrawerLayout getDrawer(MainSwipeActivity a) { return a.drawerLayout; }

    public static ArrayList<Integer> getTabIds(MainSwipeActivity a) { return a.tabIds; }

    /**
     * Returns the same list as getTabIds.
     */
    public static ArrayList<Integer> getPanels(MainSwipeActivity a) { return a.tabIds; }

    /**
     * Changes only what onPause saves; the shown screen is not switched.
     */
    public static void setCurrentIndex(MainSwipeActivity a, int index) { a.currentIndex = index; }

    /**
     * Opens the drawer entry at the given position through openItem.
     */
    public static void selectItem(MainSwipeActivity a, int position) { a.openItem(position); }
}
