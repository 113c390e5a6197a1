/*
 * Draws the status bar: the clock, the GPS, mobile signal, central connection and TM3 indicators,
 * and either a status text or rows of live distance, price and rate. onResume registers a
 * broadcast receiver and listeners for GPS updates, the taximeter, the central link, telephony and
 * StateManager, then draws the initial state; onPause undoes each registration. Helper classes
 * that hold this fragment as owner write straight into its package-visible views and fields, such
 * as connected and signalStrength. onCreateView must run before onResume, because those listeners
 * touch the views it finds.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Shows the clock, GPS, signal, connection and TM3 indicators and the taximeter state. setContext
 * must be called before onResume(), because the display methods look up the taximeter through that
 * context.
 */
public class StatusFragment extends Fragment implements StatusListener, StateChangeListener {
	private static final String TAG = StatusFragment.class.getName();
	/**
	 * Formats the clock, both in onResume and in GpsStatusReceiver on each TIME_TICK.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat(TextFormats.getTimeFormat());
	private Context context = null;
	private LinearLayout row1, row2, row3;
	
	TextView timeText;
	private TextView statusText, priceText, distanceText, fareText;
	/**
	 * Shows or hides tm3Indicator on TM3 changes; onResume also calls it once with
	 * taximeter.isActive().
	 */
	private Tm3VisibilityListener tm3Listener = new Tm3VisibilityListener(this);
	ConnectionChangeListener connectionListener = new ConnectionChangeListener(this);
	/**
	 * Connection flag of the non-central link, set by ConnectionChangeListener and passed back by
	 * SignalStrengthListener so that a new reading keeps the online or offline icon set; it starts
	 * true.
	 */
	boolean connected = true;
	/**
	 * Raw GSM strength from SignalStrengthListener; ConnectionChangeListener divides it by 6 to
	 * get the icon level.
	 */
	int signalStrength = 0;
	ImageView tm3Indicator, gpsIndicator, signalIndicator, connectionIndicator;
	FrameLayout contentFrame;
	private SignalStrengthListener phoneListener = null;
	/**
	 * Theme icon arrays filled in onCreateView and read by ConnectionChangeListener: the signal
	 * arrays give levels 0 to 4, and the connection array gives index 0 when disconnected and
	 * index 1 when connected.
	 */
	TypedArray signalIcons = null, signalIconsOffline = null, connectionIcons = null;
	private TextView label = null;

	/** Registers for taximeter events, once, and shows the current values. */
	private void refreshDisplay() {
			// clearDisplay removes all three handlers before they are added again, so repeated
			// OCCUPIED or STOPPED redraws leave a single registration of tariffListener.
			clearDisplay();
			Taximeter taxi = TaximeterFactory.getTaximeter(context);
			taxi.addEventHandler(EventKind.DISTANCE, tariffListener);
			taxi.addEventHandler(EventKind.PRICE, tariffListener);
			taxi.addEventHandler(EventKind.RATE, tariffListener);
			
			setFareText(taxi.getRateName());
			// The distance row is seeded from getPaid(), formatted the same way as a DISTANCE
			// event value.
			setDistanceText(taxi.getPaid());
			setPriceText(taxi.getPrice());
	}

	void setFareText(String fare) {
		fareText.setText(fare);						
	}

	/**
	 * Also used on its own by every state without live rows, so the hidden rows get no tariff
	 * events; price and distance are blanked, but fareText keeps its last rate name.
	 */
	private void clearDisplay() {
		Taximeter taxi = TaximeterFactory.getTaximeter(context);
		taxi.removeEventHandler(EventKind.DISTANCE, tariffListener);
		taxi.removeEventHandler(EventKind.PRICE, tariffListener);
		taxi.removeEventHandler(EventKind.RATE, tariffListener);
		priceText.setText("");
		distanceText.setText("");
	}

	/**
	 * TariffEventListener calls this and setPriceText with the int from each event bundle; the
	 * taximeter formats the value, with getText for distance and getLabel for price.
	 */
	void setDistanceText(int distance) {
		distanceText.setText(TaximeterFactory.getTaximeter(context).getText(distance));
	}

	void setPriceText(int price) {
		priceText.setText(TaximeterFactory.getTaximeter(context).getLabel(price));
	}

	/**
	 * A single final instance, so each removeEventHandler call matches the handler that was added.
	 */
	private final TariffEventListener tariffListener = new TariffEventListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View tv = inflater.inflate(R.layout.status, container, false);
		timeText = (TextView) tv.findViewById(R.id.status_time);

		statusText = (TextView) tv.findViewById(R.id.status_text);		
		priceText = (TextView) tv.findViewById(R.id.status_price);
		distanceText = (TextView) tv.findViewById(R.id.status_distance);
		fareText = (TextView) tv.findViewById(R.id.status_fare);		
		row1 = (LinearLayout) tv.findViewById(R.id.status_row1);
		row2 = (LinearLayout) tv.findViewById(R.id.status_row2);
		row3 = (LinearLayout) tv.findViewById(R.id.status_row3);

		((ImageButton) tv.findViewById(R.id.tmclip_combined_button)).setOnClickListener(new StatusButtonListener(this));
		
		contentFrame = (FrameLayout) tv.findViewById(R.id.status_footer_content);
		
		// Sizes the footer to the left tile width computed for this activity.
		tv.findViewById(R.id.status_footer).getLayoutParams().width = DisplayUtils.getLeftTileWidth(getActivity());
			
		tm3Indicator = (ImageView) tv.findViewById(R.id.status_tm3_indicator);
		// Both start hidden: onResume() shows the GPS indicator, and tm3Listener decides on the TM3
		// one.
		tm3Indicator.setVisibility(View.GONE);
		gpsIndicator = (ImageView) tv.findViewById(R.id.status_gps_indicator);
		gpsIndicator.setVisibility(View.GONE);
		signalIndicator = (ImageView) tv.findViewById(R.id.status_signal_indicator);
		connectionIndicator = (ImageView) tv.findViewById(R.id.status_connection_indicator);
		
		// Attribute order fixes the icon index: level n from ConnectionChangeListener picks the
		// nth attribute.
		signalIcons = getActivity().getTheme().obtainStyledAttributes(new int[]
		        {                R.attr.status_signal0, R.attr.status_signal1, R.attr.status_signal2,
		        				 R.attr.status_signal3, R.attr.status_signal4 });
		
		signalIconsOffline = getActivity().getTheme().obtainStyledAttributes(new int[]
		        {                R.attr.status_signal0_offline, R.attr.status_signal1_offline,
		        				 R.attr.status_signal2_offline, R.attr.status_signal3_offline,
		        				 R.attr.status_signal4_offline });
		
		connectionIcons = getActivity().getTheme().obtainStyledAttributes(new int[]
		        {                R.attr.status_connection0, R.attr.status_connection1 });
		
		label = (TextView) tv.findViewById(R.id.status_label);
		return tv;
	}
	
	

	/**
	 * Only the display helpers use this context; onResume and onPause get the taximeter from the
	 * activity instead.
	 */
	public void setContext(Context c) {
		this.context = c;
	}
	
	/**
	 * Replaces the footer content with v, or leaves the footer empty when v is null.
	 */
	public void onViewReady(View v) {
		// MainWithMenuActivity.onCreate clears the buttons before this fragment has its view.
		if (contentFrame == null) return;
		contentFrame.removeAllViews();
		if (v != null)
			contentFrame.addView(v);
	}
	
	@Override
	public void onStateChanged(StateId newState, StateId oldState) {
		// The drawn state is newState unless that is CONNECTING. Calls in this class pass the
		// current state first and the previous one second, so while connecting the previous state
		// is drawn.
		StateId current = newState != StateId.CONNECTING ? newState : oldState;
		// FREE and OFFDUTY show only a status text. OCCUPIED and STOPPED show live rows when the
		// data source is EXTERNAL or TM3, and a status text otherwise. row1 also needs setting101,
		// and row3 needs the TM3 source with setting117.
		switch (current) {
		case FREE:
			clearDisplay();
			row1.setVisibility(View.GONE);
			row2.setVisibility(View.GONE);
			row3.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.status_free);
			break;
		case OCCUPIED:
			DataSource dataSource = AppConfig.getInstance().getDataSource();
			switch (dataSource) {
			case EXTERNAL:
			case TM3:
				statusText.setVisibility(View.GONE);
				if (AppConfig.getInstance().isSetting101())
					row1.setVisibility(View.VISIBLE);
				row2.setVisibility(View.VISIBLE);
				if (dataSource == DataSource.TM3 && AppConfig.getInstance().isSetting117())
					row3.setVisibility(View.VISIBLE);
				refreshDisplay();
				break;
			default:	
				clearDisplay();
				row1.setVisibility(View.GONE);
				row2.setVisibility(View.GONE);
				row3.setVisibility(View.GONE);
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(R.string.status_occupied);
				break;
			}
			break;
		case STOPPED:
			dataSource = AppConfig.getInstance().getDataSource();
			switch (dataSource) {
			case EXTERNAL:
			case TM3:
				statusText.setVisibility(View.GONE);
				if (AppConfig.getInstance().isSetting101())
					row1.setVisibility(View.VISIBLE);
				row2.setVisibility(View.VISIBLE);
				if (dataSource == DataSource.TM3 && AppConfig.getInstance().isSetting117())
					row3.setVisibility(View.VISIBLE);
				refreshDisplay();
				break;
			default:
				clearDisplay();
				row1.setVisibility(View.GONE);
				row2.setVisibility(View.GONE);
				row3.setVisibility(View.GONE);
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(R.string.status_stopped);
				break;
			}	
			break;
		case OFFDUTY:
			clearDisplay();
			row1.setVisibility(View.GONE);
			row2.setVisibility(View.GONE);
			row3.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			statusText.setText(R.string.status_offduty);
			break;
		// Reached for any other resolved state, such as CONNECTING when both arguments are
		// CONNECTING; everything is hidden.
		default:
			clearDisplay();
			row1.setVisibility(View.GONE);
			statusText.setVisibility(View.GONE);
			row2.setVisibility(View.GONE);
			row3.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onStatusChanged(SessionStatus newStatus, boolean connected) {
		// Only ASSIGNED and PAUSE change anything; other statuses are ignored.
		switch (newStatus) {
		case ASSIGNED:
			// When connected and FREE, shows the assigned text. When connected and OCCUPIED, shows
			// the occupied-assigned text unless the live rows are in use; in that case it returns
			// and leaves them. Any other case hides the text.
			if (connected && StateManager.getInstance().getCurrentState() == StateId.FREE) {
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(R.string.status_assigned);
			} else if (connected && StateManager.getInstance().getCurrentState() == StateId.OCCUPIED) {
				DataSource dataSource = AppConfig.getInstance().getDataSource();
				switch (dataSource) {
				case EXTERNAL:
				case TM3:
					return;
				default:
					statusText.setVisibility(View.VISIBLE);
					statusText.setText(R.string.status_occupied_assigned);
					break;
				}
			} else
				statusText.setVisibility(View.GONE);
			break;
		// When connected, the connection-lost text is shown; otherwise the current state is
		// redrawn. Either way, control falls through to default and leaves.
		case PAUSE:
			if (connected) {
				statusText.setVisibility(View.VISIBLE);
				statusText.setText(R.string.status_connectionlost);
			} else
				onStateChanged(StateManager.getInstance().getCurrentState(), StateManager.getInstance()
						.getPreviousState());
		default:
			break;
		}
	}

	/**
	 * The three actions handled by GpsStatusReceiver; TIME_TICK arrives once a minute and only
	 * reaches receivers registered in code, as onResume does.
	 */
	static private final IntentFilter timeChangeFilter;
	static {
		timeChangeFilter = new IntentFilter();
		timeChangeFilter.addAction("android.intent.action.TIME_TICK");
		timeChangeFilter.addAction("android.location.GPS_FIX_CHANGE");
		timeChangeFilter.addAction("android.location.GPS_ENABLED_CHANGE");
	}
	
	/**
	 * All four callbacks are empty, so location updates change nothing in this class.
	 */
	LocationListener gpsListener = new LocationListener() {
		
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
		
		@Override
		public void onProviderEnabled(String provider) {
		}
		
		@Override
		public void onProviderDisabled(String provider) {
		}
		
		@Override
		public void onLocationChanged(Location location) {
		}
	};
	
	/**
	 * Kept in a final field so that onPause unregisters the same receiver onResume registered.
	 */
	final private BroadcastReceiver gpsEnableReceiver = new GpsStatusReceiver(this);
	
	
	@Override
	public void onResume() {
		super.onResume();

		getActivity().registerReceiver(gpsEnableReceiver, timeChangeFilter);
		// The clock is set at once after registering, since the first TIME_TICK only comes at the
		// next minute.
		timeText.setText(timeFormat.format(Calendar.getInstance().getTime()));
		gpsIndicator.setVisibility(View.VISIBLE);
		
		// The cast below needs R.drawable.gps to be an animation drawable; GpsStatusReceiver later
		// restarts this same background.
		gpsIndicator.setBackgroundResource(R.drawable.gps);		
		
		AnimationDrawable manAnimGps = (AnimationDrawable) gpsIndicator.getBackground();
		manAnimGps.start();
		
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		// GPS updates come at least 10 000 ms and 100 m apart; onPause() removes them.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 100, gpsListener);
		
		Taximeter taximeter = TaximeterFactory.getTaximeter(getActivity().getApplicationContext());

		taximeter.addListener(tm3Listener);
		// Draws the current TM3 state at once instead of waiting for a change callback.
		tm3Listener.onTm3Changed(taximeter.isActive());		
		
		CentralClient central = CentralLocator
				.getCentral(getActivity().getApplicationContext());
		central.registerOnConnectionChangeListener(connectionListener);		
		// Draws the central connection icon at once; true selects the icon branch of
		// ConnectionChangeListener.
		connectionListener.onConnectionChanged(central.isConnected(), true);
		
		
		// A new listener is made on each call; onPause() stops it with LISTEN_NONE and drops it.
		phoneListener = new SignalStrengthListener(this);
		TelephonyManager tManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		
		// Each reading then goes to SignalStrengthListener, which stores it and redraws the signal
		// icon.
		tManager.listen(phoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
				
		/* initial monitor state */
		onStatusChanged(SessionStatus.PAUSE, StateManager.getInstance().isConnected());
		// The PAUSE call just before shows the connection-lost text when connected; every branch
		// of this call then overwrites or hides that text, so the state view is what remains.
		onStateChanged(StateManager.getInstance().getCurrentState(), StateManager.getInstance()
				.getPreviousState());

		/* register for monitor state change callbacks */
		StateManager.getInstance().addStatusListener(this);
		// Both StateManager listeners are added only after the initial draw above.
		StateManager.getInstance().addStateChangeListener(this);
	}

	@Override
	public void onPause() {
		// Undoes each registration made in onResume().
		super.onPause();
		
		getActivity().unregisterReceiver(gpsEnableReceiver);
		LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		locationManager.removeUpdates(gpsListener);
		
		Taximeter taximeter = TaximeterFactory.getTaximeter(getActivity());

		taximeter.removeListener(tm3Listener);
		// Added by refreshDisplay; onResume adds them again through onStateChanged.
		taximeter.removeEventHandler(EventKind.DISTANCE, tariffListener);
		taximeter.removeEventHandler(EventKind.PRICE, tariffListener);
		taximeter.removeEventHandler(EventKind.RATE, tariffListener);
		
		CentralClient central = CentralLocator.getCentral(getActivity().getApplicationContext());

		central.unregisterOnConnectionChangeListener(connectionListener);
	    
	    TelephonyManager tManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
		tManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		phoneListener=null;
		/* unregister for callbacks */
		StateManager.getInstance().removeStatusListener(this);
		StateManager.getInstance().removeStateChangeListener(this);
	}


}
