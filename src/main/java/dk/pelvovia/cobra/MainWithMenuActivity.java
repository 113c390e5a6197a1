/*
 * Runs the main screen: a navigation drawer whose entries swap fragments into the content area, a
 * status fragment kept below it, and modal dialogs raised by state callbacks. In onResume it binds
 * to MessageService and registers itself with StateManager, the connection central, the battery
 * monitor and GPS tracking. onPause undoes each of these. Billing dialogs keep their input fields,
 * OK button and chosen payment type in instance fields, which listener classes in package unnamed
 * read and change through the accessors at the end. Menu entries carry numeric ids that
 * showFragment maps either to fragments or to sections of HomeFragment.
 */
package dk.pelvovia.cobra;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import dk.pelvovia.cobralib.message.MessageService;

import java.io.File;
import java.util.Locale;

import unnamed.AppSettings;
import unnamed.ActionsFragment;
import unnamed.SecondInputEnterKeyListener;
import unnamed.TripAnswerType;
import unnamed.AppContextHolder;
import unnamed.AssignmentError;
import android.support.v4.app.FragmentActivity;
import unnamed.BatteryMonitor;
import unnamed.ErrorOkDialogListener;
import unnamed.CentralLocator;
import unnamed.ChargeListener;
import unnamed.OnConnectionChangeListener;
import unnamed.ConfirmCloseClickListener;
import unnamed.CountItem;
import unnamed.DecimalInputFilter;
import unnamed.DecimalInputWatcher;
import unnamed.SecondInputCommaWatcher;
import unnamed.RangeInputFilter;
import unnamed.MessageTimeoutHandler;
import unnamed.DialogEnterKeyListener;
import unnamed.AnswerType;
import unnamed.DiscardClickListener;
import unnamed.DismissDialogListener;
import unnamed.DistrictManager;
import unnamed.MenuDrawerItemClickListener;
import unnamed.PaymentType;
import unnamed.BillingItem;
import unnamed.ErrorListener;
import unnamed.EventLogFragment;
import unnamed.FLog;
import unnamed.FalseActionClickListener;
import unnamed.FirstInputEnterKeyListener;
import unnamed.FileSelectListener;
import android.support.v4.app.FragmentTransaction;
import unnamed.GpsTracker;
import unnamed.CodeHintTextWatcher;
import unnamed.HomeFragment;
import unnamed.InputValidationWatcher;
import unnamed.ItemListAdapter;
import unnamed.MenuJsonFileFilter;
import unnamed.ListenerRegistry;
import unnamed.MessagePresenter;
import unnamed.MessageServiceConnection;
import unnamed.NoDialogListener;
import unnamed.NoOpClickListener;
import unnamed.NotificationListener;
import unnamed.NumericInputListener;
import unnamed.OkDialogListener;
import unnamed.PanelFragment;
import unnamed.PanelHost;
import unnamed.PaymentConfirmListener;
import unnamed.PersonListener;
import unnamed.SaveAndCloseClickListener;
import unnamed.ScreenEvent;
import unnamed.MenuSection;
import unnamed.SettingsFragment;
import unnamed.StatusFragment;
import unnamed.StoragePaths;
import unnamed.TaximeterFactory;
import unnamed.TaximeterScreen;
import unnamed.ChainedTextWatcher;
import unnamed.TextItem;
import unnamed.AppSession;
import unnamed.TipEnterKeyListener;
import unnamed.Assignment;
import unnamed.StateManager;
import unnamed.TrueActionClickListener;
import unnamed.UserInfoFragment;
import unnamed.ViewTypedItem;
import unnamed.YesDialogListener;
import unnamed.ResultCallback;

public class MainWithMenuActivity extends FragmentActivity implements PanelHost,
		PersonListener, NotificationListener, ErrorListener, ChargeListener,
		TaximeterScreen, OnConnectionChangeListener, ResultCallback {

	private static final String className = MainWithMenuActivity.class.getName();
	private MessageServiceConnection messageServiceConnection;
	private DrawerLayout drawerLayout;
    /**
     * Holds the id last passed to showFragment, not a list position; -10 only marks that no
     * fragment has been chosen yet. onSaveInstanceState saves it and onCreate shows it again after
     * recreation.
     */
    private int currentPosition = -10;
	/**
	 * Status fragment in content_frame_buttons. After a restore it stays null until setButtons
	 * looks it up in the fragment manager.
	 */
	private StatusFragment buttonsFragment;
	private ItemListAdapter menuAdapter;
	/**
	 * Set to the HomeFragment whenever one is shown or reused, so onPanelToggled can forward to
	 * it. It is not cleared when another fragment replaces the home screen.
	 */
	private PanelHost contentListener;

    private MessagePresenter messagePresenter;
	
	/**
	 * Wall-clock time of the latest touch, also reset in onResume; getUpdateInterval measures from
	 * it.
	 */
	private long lastTouchTime;
	private final BatteryMonitor batteryMonitor = new BatteryMonitor();
	/**
	 * Assignment whose dialog is open. The static accessors let listener classes read and replace
	 * it.
	 */
	private Assignment pendingMessage = null;
	private AlertDialog currentDialog = null;
	/**
	 * Handler built with this activity; onPersonUpdated posts to it with the assignment's hash
	 * code as message code and the route timeout as delay.
	 */
	private Handler dismissHandler = new MessageTimeoutHandler(this);

	/**
	 * Inputs and OK button of the billing dialog last built by onBillingItem. They are fields
	 * rather than locals so the radio-button handler and outside listeners can reach them through
	 * the accessors.
	 */
	private EditText firstInput = null;
	private EditText secondInput = null;
	private EditText thirdInput = null;
	private TextView promptView = null;
	private Button positiveButton = null;
	
	/**
	 * Chosen payment method. onBillingItem resets it to CASH for payment dialogs and
	 * onPaymentRadioButtonClicked updates it.
	 */
	private PaymentType paymentType = PaymentType.UDEF;
	/**
	 * Pixel size read from R.dimen.message_text in onCreate; it is applied with COMPLEX_UNIT_PX
	 * because getDimension already returns pixels.
	 */
	private float buttonTextSize = 0;
	/**
	 * Amount passed to the latest onBillingItem; used to refill the account field when the account
	 * method is picked again.
	 */
	private long amountDue = 0;

    /**
     * Maps a drawer position to a fragment id. Adapter index 0 holds the count item, so position
     * idx reads the item at idx + 1 and uses its view type. With home disabled and trip info
     * enabled, position 0 reads index 1 and shows id 7, and idx -1 reads the count item and shows
     * id -1. With no adapter or an empty one, idx is used as the id directly.
     */
    public void selectMenuPosition(int idx) {
        int fragmentId = idx;
        int listId = idx;

        if (menuAdapter == null || menuAdapter.isEmpty()) {
            fragmentId = listId;
        } else {
            fragmentId = ((ViewTypedItem) menuAdapter.getItemAt(listId + 1)).getViewType();
        }
        showFragment(fragmentId);
    }

    
    /**
     * Sets the dialog title, makes the dialog non-cancelable and writes the prompt line, so
     * promptView must already point at the inflated tx_prompt view. Every case but ACCOUNTNO
     * prompts for an amount. A null builder changes nothing.
     */
    private void applyPromptTitle(AlertDialog.Builder builder,
			BillingItem questionType) {
		if (builder != null) {
			switch (questionType) {
			case PRICE:
				builder.setTitle(R.string.title_billing_amount)
						.setCancelable(false);
				promptView.setText(R.string.enter_amount);
				break;
			case FEE:
				builder.setTitle(R.string.title_fee).setCancelable(false);
				promptView.setText(R.string.enter_amount);
				break;
			case TIPS:
				builder.setTitle(R.string.title_driver_tips).setCancelable(false);
				promptView.setText(R.string.enter_amount);
				break;
			case ACCOUNTNO:
				builder.setTitle(R.string.title_account_number).setCancelable(
						false);
				promptView.setText(R.string.enter_account_number);
				break;
			case PAYMENT:
				builder.setTitle(R.string.title_payment).setCancelable(false);
				promptView.setText(R.string.enter_amount);
				break;
			case SPLIT:
				builder.setTitle(R.string.title_split_payment).setCancelable(
						false);
				promptView.setText(R.string.enter_amount);
				break;
			}
		}
	}

	/**
	 * show() runs first because the dialog's buttons and message view exist only once it is shown.
	 * After that, each one present gets buttonTextSize in pixels. A null dialog is ignored.
	 */
	private void showDialogWithTextSize(AlertDialog dialog) {
		if (dialog != null) {
			dialog.show();
			Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
			TextView info = (TextView)dialog.findViewById(android.R.id.message);
			
			if (positiveButton != null)		positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
			if (negativeButton != null)		negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
			if (neutralButton != null)		neutralButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
			if (info != null)				info.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
		}
	}

	/**
	 * Rebuilds the drawer list from the settings and replaces menuAdapter, which
	 * selectMenuPosition and onConnectionChanged read. The count item with id -1 always comes
	 * first. Each text item is added only when its setting is non-zero, and carries the id that
	 * showFragment switches on, so list position and id differ whenever entries are hidden.
	 */
	private void populateMenu() {

		// populate menu
		ListView menuList = (ListView) findViewById(R.id.leftDrawer).findViewById(R.id.menuList);

		menuAdapter = new ItemListAdapter(getLayoutInflater());
		menuAdapter.addItem(new CountItem(-1,
    		StateManager.getInstance().getSessionCount(), 
    		StateManager.getInstance().getSessionLimit() ) );

		if (AppSettings.getInstance().getHomeEnabled() != 0)
			menuAdapter
					.addItem(new TextItem(0, getString(R.string.home_txt)));

		if (AppSettings.getInstance().getTripInfoEnabled() != 0)
			menuAdapter.addItem(new TextItem(7,
					getString(R.string.trip_info)));

		if (AppSettings.getInstance().getShiftEnabled() != 0)
			menuAdapter
					.addItem(new TextItem(6, getString(R.string.shift_txt)));

		if (AppSettings.getInstance().getMessageEnabled() != 0)
			menuAdapter.addItem(new TextItem(5,
					getString(R.string.message_txt)));

		if (AppSettings.getInstance().getDistrictEnabled() != 0)
			menuAdapter.addItem(new TextItem(1,
					getString(R.string.district_txt)));

		if (AppSettings.getInstance().getNavigationEnabled() != 0)
			menuAdapter.addItem(new TextItem(8,
					getString(R.string.navigation_txt)));

		if (AppSettings.getInstance().getSettingsEnabled() != 0)
			menuAdapter.addItem(new TextItem(2,
					getString(R.string.settings_txt)));

		if (AppSettings.getInstance().getLogEnabled() != 0)
			menuAdapter.addItem(new TextItem(3, getString(R.string.log_txt)));

		// The actions entry depends on AppSession here, while showFragment checks
		// getActionsEnabled for id 4.
		if (AppSession.getInstance().isEnabled())
			menuAdapter.addItem(new TextItem(4,
					getString(R.string.actions_txt)));
		menuList.setAdapter(menuAdapter);

		// drawerLayout is looked up only here, so refresh and getDrawerLayout depend on
		// populateMenu having run.
		drawerLayout = findViewById(R.id.drawerLayout);
		

		// Set the click listener
		menuList.setOnItemClickListener(new MenuDrawerItemClickListener(this));
	}

	/**
	 * Shows the fragment for a menu id and returns whichever fragment is then in content_frame.
	 * Ids -1, 0, 2, 3 and 4 create a new fragment. Ids 1 and 5 to 8 leave fragment null and open a
	 * section of HomeFragment through showFragmentFor instead. A disabled or unknown id changes
	 * nothing on screen, yet currentPosition still records it.
	 */
	private Fragment showFragment(int idx) {
		FLog.info("MSM", "SELECTED FRAGMENT idx: " +idx
				+ " old: " + currentPosition);
		Fragment fragment = null;
		switch (idx) {
		case -1:
			fragment = new UserInfoFragment();
			break;
		case 0:
			fragment = new HomeFragment();

			// Remembered so panel toggles reach this home screen.
			contentListener = (PanelHost) fragment;
			break;
		case 1:
			if (AppSettings.getInstance().getDistrictEnabled() != 0)
				showFragmentFor(MenuSection.District);
			break;
		case 2:
			if (AppSettings.getInstance().getSettingsEnabled() != 0)
				fragment = new SettingsFragment();
			break;
		case 3:
			if (AppSettings.getInstance().getLogEnabled() != 0)
				fragment = new EventLogFragment();
			break;
		case 4:
			if (AppSettings.getInstance().getActionsEnabled() != 0)
				fragment = new ActionsFragment();
			break;
		case 5:
			if (AppSettings.getInstance().getMessageEnabled() != 0)
				showFragmentFor(MenuSection.Message);
			break;
		case 6:
			if (AppSettings.getInstance().getShiftEnabled() != 0)
				showFragmentFor(MenuSection.Shift);
			break;
		case 7:
			if (AppSettings.getInstance().getTripInfoEnabled() != 0)
				showFragmentFor(MenuSection.TripInfo);
			break;
		case 8:
			if (AppSettings.getInstance().getNavigationEnabled() != 0)
				showFragmentFor(MenuSection.Navigation);
			break;
		default:
			break;
		}
		currentPosition = idx;

		if (fragment != null) {
			// Clears the status fragment's button view before the content changes.
			setButtons(null);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame, fragment);
			// commit is asynchronous, so a caller that needs the fragment attached at once must
			// run executePendingTransactions, as showFragmentFor does.
			ft.commit();
		} else {
			// No new fragment was created, so the current one is returned; this is null if nothing
			// has been added yet.
			fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		}
		return fragment;
	}

	// Passes the event on to the current home fragment, if any.
	@Override
	public void onPanelToggled(PanelFragment fragment) {
		// Nothing is forwarded before a HomeFragment has been shown.
		if(contentListener != null) {
			setButtons(null);
			contentListener.onPanelToggled(fragment);
		}
	}

	/**
	 * Shows a non-cancelable dialog for an assignment and keeps it in pendingMessage and
	 * currentDialog. The route decides the text, which is empty unless isShowInfo. It also decides
	 * the buttons: yes/no, a single OK, or, for any other answer type, none and a cancelable
	 * dialog. A null assignment clears pendingMessage and shows nothing.
	 */
	@Override
	public void onPersonUpdated(Assignment message) {
		pendingMessage = message;
		if (pendingMessage != null) {
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.title_message).setCancelable(false);
			
			if (pendingMessage.getRoute().isShowInfo()) {
				builder.setMessage(pendingMessage.getRoute().getText());
			}
			else {
				builder.setMessage("");			
			}
			
			if (pendingMessage.getRoute().getAnswerType() == TripAnswerType.ANSWER_TYPE_YESNO) {
				builder.setPositiveButton(R.string.btn_yes, new ConfirmCloseClickListener(this));
				builder.setNegativeButton(R.string.btn_no, new DiscardClickListener(this));
			}
			else if (pendingMessage.getRoute().getAnswerType() == TripAnswerType.ANSWER_TYPE_OK) {
				builder.setPositiveButton(R.string.btn_ok, new SaveAndCloseClickListener(this));
			}
			else {
				builder.setCancelable(true);
			}
			
			// The route timeout is treated as seconds and turned into the milliseconds
			// sendEmptyMessageDelayed expects, so 30 becomes 30000.
			long delay = (pendingMessage.getRoute().getTimeoutAutoNo())*1000;

			currentDialog = builder.create();
			if (currentDialog != null) {
				// Posted before the dialog is shown, with the assignment's hash code as the
				// message code.
				dismissHandler.sendEmptyMessageDelayed(pendingMessage.hashCode(), delay);
				showDialogWithTextSize(currentDialog);
			}
		}
	}

	/**
	 * Asks to accept or decline a charge; both listeners receive the amount and account number,
	 * and tip is not used.
	 */
	@Override
	public void onCharge(int amount, int tip, String accno) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.title_charge_driver).setCancelable(false);
		builder.setMessage("");
		builder.setPositiveButton(R.string.btn_accept, new TrueActionClickListener(this, amount, accno));
		builder.setNegativeButton(R.string.btn_decline, new FalseActionClickListener(this, amount, accno));

		showDialogWithTextSize(builder.create());
	}

	/**
	 * Maps three error kinds to a message dialog with an OK button, and LOGINDENIED shows the
	 * supplied info text. DEMOASSIGNMENT lists the matching files in the GPX directory. One file
	 * is sent straight to StateManager, several become a pick list without an OK button, and none
	 * or an unreadable directory shows nothing. Other errors are ignored.
	 */
	@Override
	public void onError(AssignmentError error, int errorCode, String info) {
		AlertDialog.Builder builder = null;
		boolean isError = false;
		if (error == AssignmentError.HANGINGPERSONS) {
			builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.hanging_persons_msg).setTitle(
					R.string.hanging_persons_title);
			isError = true;
		} else if (error == AssignmentError.NOTSTARTED) {
			builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.not_started_msg).setTitle(
					R.string.not_started_title);
			isError = true;
		} else if (error == AssignmentError.LOGINDENIED) {
			builder = new AlertDialog.Builder(this);
			builder.setMessage(info).setTitle(R.string.msg_error_authentication);
			isError = true;
		} else if (error == AssignmentError.DEMOASSIGNMENT) {
			String[] msgfiles = new File(StoragePaths.getGpxDir()).list(new MenuJsonFileFilter(this));
			if (msgfiles != null) {
				if (msgfiles.length == 1) {
					// The path is joined by plain string concatenation, so the directory string
					// must end in a separator for this to name the file.
					StateManager.getInstance().sendEvent(StoragePaths.getGpxDir() + msgfiles[0]);
				} else if (msgfiles.length > 1) {
					builder = new AlertDialog.Builder(this);
					builder.setTitle("Demo").setItems(msgfiles, new FileSelectListener(this, msgfiles));				
				}
			}
		}
		
		if (builder != null) {
			if (isError) {
				builder.setPositiveButton(R.string.btn_ok,
						new ErrorOkDialogListener(this));
			}
			showDialogWithTextSize(builder.create());
		}		
	}

	/**
	 * Builds the input dialog for one billing step. Payment and split dialogs get all three fields
	 * and the payment-method radio buttons, account number gets only the third field, and price,
	 * fee and tips get only the first. The dialog is pinned to the top of the screen, 50 pixels
	 * down for payment and split and 150 otherwise.
	 */
	@Override
	public void onBillingItem(BillingItem questionType, PaymentType editMode,
			long amount, long closingBalance) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dlgView = inflater.inflate(R.layout.alertdialog, null);
		promptView = (TextView) dlgView.findViewById(R.id.tx_prompt);
		
		applyPromptTitle(builder, questionType);
		builder.setView(dlgView);
		int offsetY = 150;
		
		amountDue = amount;
		
		switch (questionType) {
		case SPLIT:
		case PAYMENT:
			firstInput = (EditText) dlgView.findViewById(R.id.input1);
			secondInput = (EditText) dlgView.findViewById(R.id.input2);
			thirdInput = (EditText) dlgView.findViewById(R.id.input3);
			// CASH is the starting method even when its button stays hidden. The checks below
			// replace it in order, so the last matching one wins.
			paymentType = PaymentType.CASH;
			if (AppSettings.getInstance().isCashEnabled()) {
				RadioButton rbCash = (RadioButton) dlgView.findViewById(R.id.btnPayment0);
				rbCash.setVisibility(View.VISIBLE);
				if (AppSettings.getInstance().getDefaultPaymentMethod() == 1) {
					rbCash.setChecked(true);
				}
			}
			
			if (AppSettings.getInstance().isManualAccountEnabled()) {
				RadioButton rbCredit = (RadioButton) dlgView.findViewById(R.id.btnPayment1);
				rbCredit.setVisibility(View.VISIBLE);
				if (AppSettings.getInstance().getDefaultPaymentMethod() == 2) {
					rbCredit.setChecked(true);
					thirdInput.setVisibility(View.VISIBLE);
					thirdInput.setEnabled(true);
					paymentType = PaymentType.MANUAL_ACCOUNT;
				}
			}

			if (AppSettings.getInstance().isAccountEnabled()) {
				RadioButton rbAccount = (RadioButton) dlgView.findViewById(R.id.btnPayment2);
				rbAccount.setVisibility(View.VISIBLE);
				// Account is also checked whenever an amount is due. With default 2 and amount
				// 1234, MANUAL_ACCOUNT is picked first, then this switches to ACCOUNT and the
				// third field turns read-only.
				if (AppSettings.getInstance().getDefaultPaymentMethod() == 3 || amount > 0) {
					rbAccount.setChecked(true);
					thirdInput.setVisibility(View.VISIBLE);
					thirdInput.setEnabled(false);
					paymentType = PaymentType.ACCOUNT;
				}
			}
			
			if (AppSettings.getInstance().isCreditEnabled()) {
				RadioButton rbSwipe = (RadioButton) dlgView.findViewById(R.id.btnPayment3);
				rbSwipe.setVisibility(View.VISIBLE);
				if (AppSettings.getInstance().getDefaultPaymentMethod() == 4) {
					rbSwipe.setChecked(true);
					paymentType = PaymentType.CREDIT;
				}
			}

			if (AppSettings.getInstance().isMobileEnabled()) {
				RadioButton rbMobile = (RadioButton) dlgView.findViewById(R.id.btnPayment4);
				rbMobile.setVisibility(View.VISIBLE);
				if (AppSettings.getInstance().getDefaultPaymentMethod() == 5) {
					rbMobile.setChecked(true);
					paymentType = PaymentType.MOBILE;
				}
			}
			
			if (!AppSettings.getInstance().isSecondAmountEnabled() && secondInput != null) {
				secondInput.setVisibility(View.GONE);
			}
			
			// A positive closing balance is cast to int and prefilled as the taximeter's label for
			// it, then selected so typing replaces it.
			if (closingBalance > 0 && firstInput != null) {
				firstInput.setText(TaximeterFactory.getTaximeter(getApplicationContext()).getLabel((int) closingBalance));
				firstInput.selectAll();
			}

			offsetY = 50;
			break;
		case ACCOUNTNO:
			dlgView.findViewById(R.id.input1).setVisibility(View.GONE);
			dlgView.findViewById(R.id.input2).setVisibility(View.GONE);
			thirdInput = (EditText) dlgView.findViewById(R.id.input3);
			thirdInput.setVisibility(View.VISIBLE);
			offsetY = 150;
			break;
		case TIPS:
		case FEE:
		case PRICE:
			firstInput = (EditText) dlgView.findViewById(R.id.input1);
			dlgView.findViewById(R.id.input2).setVisibility(View.GONE);
			dlgView.findViewById(R.id.input3).setVisibility(View.GONE);
			offsetY = 150;
			break;
		}

		// The due amount goes into the third field as a plain number, so 1234 shows as "1234".
		if (amountDue > 0 && thirdInput != null) {
			thirdInput.setText(String.valueOf(amountDue));
		}
		
		if (builder != null) {
			builder.setPositiveButton(R.string.btn_ok,
					new PaymentConfirmListener(this, questionType));
			builder.setNegativeButton(R.string.btn_cancel,
					new DismissDialogListener(this));
			AlertDialog dialog = builder.create();
			if (dialog != null) {

				// Add filter for the decimal value
				if (firstInput != null) {
					// Both amount fields accept only 0-9, dot and comma and must pass
					// DecimalInputFilter(6, 2). Their key listener allows a decimal point but no
					// sign.
					firstInput.setFilters(new InputFilter[] {
						new DecimalInputFilter(6, 2),
						DigitsKeyListener.getInstance("0123456789.,")
					});
					
					firstInput.setKeyListener(DigitsKeyListener.getInstance(false, true));
					firstInput.addTextChangedListener(new DecimalInputWatcher(this));
					firstInput.setOnKeyListener(new FirstInputEnterKeyListener(this));
				}
				
				if (secondInput != null) {
					secondInput.setFilters(new InputFilter[] {
							new DecimalInputFilter(6, 2),
							DigitsKeyListener.getInstance("0123456789.,")
					});
					
					secondInput.setKeyListener(DigitsKeyListener.getInstance(false, true));
					secondInput.addTextChangedListener(new SecondInputCommaWatcher(this));
					secondInput.setOnKeyListener(new SecondInputEnterKeyListener(this));
				}
			
				if (thirdInput != null) {
					// The third field takes digits only, with no sign or decimal point, and passes
					// RangeInputFilter(0.0, 999999.0).
					thirdInput.setFilters(new InputFilter[] {
						new RangeInputFilter(0.0, 999999.0),
						DigitsKeyListener.getInstance("0123456789")
					});
					
					thirdInput.setKeyListener(DigitsKeyListener.getInstance(false, false));
					thirdInput.addTextChangedListener(new InputValidationWatcher(this));
					thirdInput.setOnKeyListener(new TipEnterKeyListener(this));
				}
				
				// With gravity TOP, params.y is an offset from the top edge.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				params.x = 0;
				params.y = offsetY;
				
				showDialogWithTextSize(dialog);
				// Read after show, when the button exists. It starts disabled when the first field
				// is visible and empty, and the radio handler can enable it again.
				positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				if (firstInput != null && firstInput.isShown() && 
						firstInput.getText().toString().isEmpty() && positiveButton != null) {
					positiveButton.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Shows a titled message with OK for AnswerType.OK and yes/no for YESNO. Any other status gets
	 * no buttons and a cancelable dialog, so it can still be dismissed.
	 */
	@Override
	public void onNotify(String messageTitle, String messageText,
			AnswerType status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(messageText).setTitle(messageTitle);
		builder.setCancelable(false);
		if (status == AnswerType.OK) {
			builder.setPositiveButton(R.string.btn_ok, new OkDialogListener(
					this));
		} else if (status == AnswerType.YESNO) {
			builder.setPositiveButton(R.string.btn_yes,
					new YesDialogListener(this));
			builder.setNegativeButton(R.string.btn_no,
					new NoDialogListener(this));
		} else {
			builder.setCancelable(true);
		}

		showDialogWithTextSize(builder.create());
	}

	public void showTripInfo() {
		showFragmentFor(MenuSection.TripInfo);
	}

	/**
	 * Opens one section inside HomeFragment. If no fragment or another kind is shown, it first
	 * swaps in a new HomeFragment via showFragment(0). It then executes the pending transaction so
	 * the fragment is attached before onNavigationSelected. Otherwise it reuses the current one
	 * and records it as contentListener. Other MenuSection values do nothing.
	 */
	public void showFragmentFor(MenuSection typeOfMessage) {
		switch (typeOfMessage) {
		case TripInfo:
		case District:
		case Message:
		case Shift:
		case Navigation:
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			if(fragment == null || !(fragment instanceof HomeFragment)) {
				fragment = showFragment(0);
				getSupportFragmentManager().executePendingTransactions();
				if (fragment != null && fragment instanceof HomeFragment) {
					((HomeFragment)fragment).onNavigationSelected(typeOfMessage);
				}
			}
            else {
				getSupportFragmentManager().executePendingTransactions();
                contentListener = (PanelHost) fragment;
				((HomeFragment)fragment).onNavigationSelected(typeOfMessage);
			}
			break;
		}
	}

	/**
	 * After a connection switch to a connected primary, it looks for the count item (view type
	 * -1). It rebuilds the menu when that item's count differs from StateManager's session limit.
	 */
	@Override
	public void onConnectionChanged(boolean isPrimaryChanged, boolean isConnected) {
		if( isPrimaryChanged && isConnected ) {
			if(this.menuAdapter != null && menuAdapter.getCount() > 0) {
				for( int i = 0; i < menuAdapter.getCount(); i++) {
					ViewTypedItem item = (ViewTypedItem) menuAdapter.getItemAt(i);
					if( item != null && item.getViewType() == -1
							&& ((CountItem)item).getCount() != StateManager.getInstance().getSessionLimit())
						populateMenu();
				}
			}
		}
	}

	/**
	 * Uses messageServiceConnection without a null check, so calls are expected between onResume
	 * and onPause, while the connection exists.
	 */
	@Override
	public void setListener(ScreenEvent listener) {
		messageServiceConnection.setListener(listener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch is recorded before normal dispatch, so getUpdateInterval reflects activity
		// anywhere in the window.
		lastTouchTime = System.currentTimeMillis();
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void refresh() {
		drawerLayout.openDrawer(Gravity.START);
	}
	
	/**
	 * Returns milliseconds since the last touch or resume; a touch at 10000 read at 12500 gives
	 * 2500.
	 */
	@Override
	public long getUpdateInterval() {
		return System.currentTimeMillis() - lastTouchTime;
	}
	
	/**
	 * Returns null while paused, because onPause drops the service connection.
	 */
	@Override
	public ListenerRegistry getModel() {
		return messageServiceConnection == null ? null : messageServiceConnection.getModel();
	}
	
	/**
	 * Shows a three-field dialog at the top of the screen, 150 pixels down, with OK disabled right
	 * after show. The first two fields get watchers that are handed the next field. The first
	 * watcher and the third field's enter-key listener also receive the dialog itself.
	 */
	@Override
	public void onTick() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.hrt_dialog_title).setCancelable(false);

		LayoutInflater inflater = getLayoutInflater();
		View dlgView = inflater.inflate(R.layout.hrt_dialog, null);
		builder.setView(dlgView);
		
    	EditText hrt1 = (EditText) dlgView.findViewById(R.id.edit_hrt_1);
    	EditText hrt2 = (EditText) dlgView.findViewById(R.id.edit_hrt_2);
    	EditText hrt3 = (EditText) dlgView.findViewById(R.id.edit_hrt_3);

    	if (builder != null) {
			builder.setPositiveButton(R.string.btn_ok, new NumericInputListener(this, hrt1, hrt2, hrt3));
			builder.setNegativeButton(R.string.btn_cancel, new NoOpClickListener(this));
			AlertDialog dialog = builder.create();
			if (dialog != null) {
	
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				params.x = 0;
				params.y = 150;

				hrt1.addTextChangedListener(new CodeHintTextWatcher(this, dialog, hrt2));
				hrt2.addTextChangedListener(new ChainedTextWatcher(this, hrt3));
				hrt3.setOnKeyListener(new DialogEnterKeyListener(this, dialog));

				showDialogWithTextSize(dialog);
				Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
				positiveButton.setEnabled(false);
			}
		}
	}

    /**
     * Theme and locale are applied before super.onCreate and setContentView so the inflated layout
     * uses them. A locale such as "da_dk" splits into language "da" and country "DK"; one without
     * an underscore is used as the language alone.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		setTheme(AppSettings.getInstance().getThemeInfo().getTitleRes());

		String locale = AppSettings.getInstance().getAppLocale();
		if (locale != null) {
			String[] locSpl = locale.split("_");
			Locale loc = null;
			if (locSpl.length > 1) {
				loc = new Locale(locSpl[0], locSpl[1].toUpperCase());
			} else {
				loc = new Locale(locale);
			}
	
			Resources res = getResources();
			DisplayMetrics dm = res.getDisplayMetrics();
			Configuration conf = res.getConfiguration();
			conf.locale = loc;
			res.updateConfiguration(conf, dm);
		}

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainwithmenuactivity);
    	// Started here and stopped in onDestroy, so the service keeps running across the bind and
    	// unbind done in onResume and onPause.
    	Intent messageServiceIntent = new Intent(getApplicationContext(), MessageService.class);
        startService(messageServiceIntent);

		int startingPosition = 0;
		// A fresh start adds the status fragment and shows id 0. After recreation the fragment
		// manager restores the status fragment and the saved id is shown again.
		if( savedInstanceState == null) {
			buttonsFragment = new StatusFragment();
			buttonsFragment.setContext(getApplicationContext());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.content_frame_buttons, buttonsFragment);
			ft.commit();			
		} else {
			startingPosition = savedInstanceState.getInt("CURRENT_POSITION",0);
		}
        SharedPreferences preferences = getSharedPreferences("CobraPreferences", MODE_PRIVATE);
        int orientation = preferences.getInt("Rotation", 0);
        // Rotation 1 locks the current orientation; any other value follows the sensor.
        if (orientation == 1)
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        else
        	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        buttonTextSize = getResources().getDimension(R.dimen.message_text);

		populateMenu();
        showFragment(startingPosition);
        
        DistrictManager.getInstance().initialize();
	}



    @Override
    protected void onDestroy() {
		Intent messageServiceIntent = new Intent(getApplicationContext(), MessageService.class);
        stopService(messageServiceIntent);
        super.onDestroy();
    }
    
    /**
     * Undoes each registration made in onResume, then releases, unbinds and drops the connection
     * and the presenter.
     */
    @Override
	protected void onPause() {
		super.onPause();
		CentralLocator.getCentral(getApplicationContext()).unregisterOnConnectionChangeListener(this);
		StateManager.getInstance().removePersonListener(this);
		StateManager.getInstance().removeErrorListener(this);
		StateManager.getInstance().removeNotificationListener(this);
		StateManager.getInstance().removeChargeListener(this);

        batteryMonitor.unregister(getApplicationContext());
		messageServiceConnection.release();
	    unbindService(messageServiceConnection);
	    messageServiceConnection = null;
	    messagePresenter = null;
		GpsTracker.getInstance().stopTracking((LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
	}

	// Back navigation is disabled in this activity.
	@Override
	public void onBackPressed() {
	}

	/**
	 * Binds a fresh MessageServiceConnection with a new MessagePresenter on every resume, which
	 * the matching onPause must release. It also registers the listeners, keeps the screen on and
	 * starts GPS tracking.
	 */
	@Override
	protected void onResume() {
		super.onResume();
        batteryMonitor.register(getApplicationContext());
		lastTouchTime = System.currentTimeMillis();
		AppContextHolder.setContext(getApplicationContext());

        messagePresenter = new MessagePresenter(this);
        messageServiceConnection = new MessageServiceConnection();
        messageServiceConnection.setPresenter(messagePresenter);
        bindService(new Intent(getApplicationContext(), MessageService.class), messageServiceConnection, Context.BIND_AUTO_CREATE);

	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    	CentralLocator.getCentral(getApplicationContext()).registerOnConnectionChangeListener(this);
		StateManager.getInstance().addPersonListener(this);
		StateManager.getInstance().addErrorListener(this);
		StateManager.getInstance().addNotificationListener(this);
		StateManager.getInstance().addChargeListener(this);
		GpsTracker.getInstance().startTracking((LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE));
	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	outState.putInt("CURRENT_POSITION", currentPosition);
    	super.onSaveInstanceState(outState);
    }
    
    /** The store URL from the Actions screen opens as the store's page. */
    @Override
    public void onResult(String filePath) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(filePath)));
    }

    /**
     * Updates paymentType and the third field for the clicked payment button, then enables OK by
     * the new rule. Cash, credit and mobile need only the first field filled, and hide the third
     * field while keeping its space. Manual account makes the third field editable and needs both
     * fields filled. Account refills the due amount read-only and also needs both. Unchecked
     * clicks change nothing.
     */
    public void onPaymentRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.btnPayment0:
                if (checked) {
                	paymentType = PaymentType.CASH;
                	if (thirdInput != null) {
                		thirdInput.setText("");
                		thirdInput.setVisibility(View.INVISIBLE);
                	}
                	if (positiveButton != null) {
                		positiveButton.setEnabled((firstInput.length() > 0));
                	}
                }
                break;
            case R.id.btnPayment1:
                if (checked) {
                	paymentType = PaymentType.MANUAL_ACCOUNT;

                	
                	if (thirdInput != null) {
                		thirdInput.setText("");
                		thirdInput.setVisibility(View.VISIBLE);
                		thirdInput.setEnabled(true);
                	}

                	if (positiveButton != null) {
                		positiveButton.setEnabled((thirdInput.length() > 0 && firstInput.length() > 0));
                	}
                }
                break;
            case R.id.btnPayment2:
                if (checked) {
                	paymentType = PaymentType.ACCOUNT;
                	if (thirdInput != null) {
                		thirdInput.setText(amountDue > 0 ? String.valueOf(amountDue) : "");
                		thirdInput.setVisibility(View.VISIBLE);
                		thirdInput.setEnabled(false);
                	}

                	if (positiveButton != null) {
                		positiveButton.setEnabled((thirdInput.length() > 0 && firstInput.length() > 0));
                	}
                }
                break;
            case R.id.btnPayment3:
                if (checked) {
                	paymentType = PaymentType.CREDIT;
                	if (thirdInput != null) {
                		thirdInput.setText("");
                		thirdInput.setVisibility(View.INVISIBLE);
                	}

                	if (positiveButton != null) {
                		positiveButton.setEnabled((firstInput.length() > 0));
                	}
                }
                break;
            case R.id.btnPayment4:
                if (checked) {
                	paymentType = PaymentType.MOBILE;
                	if (thirdInput != null) {
                		thirdInput.setText("");
                		thirdInput.setVisibility(View.INVISIBLE);
                	}

                	if (positiveButton != null) {
                		positiveButton.setEnabled((firstInput.length() > 0));
                	}
                }
                break;
        }
    }

    /**
     * Hands a button view, or null to clear, to the status fragment. It fetches the fragment from
     * content_frame_buttons when the field is empty, and throws if the fragment is not there.
     */
    @Override
    public void setButtons(View buttonView){
    	if(buttonsFragment == null) {
    		buttonsFragment = (StatusFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame_buttons);
    		if(buttonsFragment == null) {
    			throw new RuntimeException("Should never happen");
    		}
    	}

		buttonsFragment.onViewReady(buttonView);
    }

	// Accessors for the listeners and watchers in package unnamed.

	public static Assignment getPendingMessage(MainWithMenuActivity a) {
		// Static accessors let listener classes reach the pending assignment and open dialog when
		// given only the activity.
		return a.pendingMessage;
	}

	public static void setPendingMessage(MainWithMenuActivity a, Assignment trip) {
		a.pendingMessage = trip;
	}

	public static AlertDialog getDialog(MainWithMenuActivity a) {
		return a.currentDialog;
	}

	public EditText getFirstInput() {
		return firstInput;
	}

	public void setFirstInput(EditText input) {
		firstInput = input;
	}

	public EditText getSecondInput() {
		return secondInput;
	}

	public void setSecondInput(EditText input) {
		secondInput = input;
	}

	public EditText getThirdInput() {
		return thirdInput;
	}

	public void setThirdInput(EditText input) {
		thirdInput = input;
	}

	public Button getPositiveButton() {
		return positiveButton;
	}

	public void setPositiveButton(Button button) {
		positiveButton = button;
	}

	public PaymentType getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(PaymentType type) {
		paymentType = type;
	}

	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}
}
