package dk.pelvovia.cobra;

import android.app.Application;
import android.content.Intent;

import dk.pelvovia.cobra.com.TaximeterService;
import dk.pelvovia.cobralib.central.CentralService;
import dk.pelvovia.cobralib.update.DownloaderService;

import unnamed.AppConfig;
import unnamed.CentralLocator;
import unnamed.DataSource;
import unnamed.StateChangeListener;
import unnamed.StateId;
import unnamed.StateManager;
import unnamed.TaximeterFactory;
import unnamed.AppSession;

public class Cobra extends Application implements StateChangeListener {

	@Override
	public void onCreate() {
		super.onCreate();

		// AppConfig is set up first because later steps in this method read
		// AppConfig.getInstance().
		AppConfig.init(getApplicationContext());
		AppSession.init(getApplicationContext(), 1429795624718L);
		CentralLocator.getCentral(getApplicationContext());
		TaximeterFactory.getTaximeter(getApplicationContext());

		// initialize must run before getInstance is called on the next line.
		StateManager.initialize(getApplicationContext());
		StateManager state = StateManager.getInstance();
		state.addStateChangeListener(this);

		startService(new Intent(getApplicationContext(), CentralService.class));
		// The taximeter service is started only when the configured data source is TM3.
		if (DataSource.TM3 == AppConfig.getInstance().getDataSource()) {
			startService(new Intent(getApplicationContext(),
					TaximeterService.class));
		}
		startService(new Intent(getApplicationContext(), DownloaderService.class));
		
	}

	@Override
	public void onStateChanged(StateId newState, StateId oldState) {

		// Dispatch is on the state entered. Entering OFFDUTY always opens login, whatever the
		// old state was. Entering INIT or CONNECTING opens nothing.
		switch (newState) {
		case OFFDUTY:
			// offduty state, launch login activity
			Intent intent = new Intent(this, LoginActivity.class);
			// NEW_TASK is required because this starts an activity from the application context,
			// not from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case INIT:
		case CONNECTING:
			break;
		default:
			boolean launchMainActivity = false;
			// Entering any other (duty) state, the main screen opens only on a move from INIT or
			// OFFDUTY, or from CONNECTING while a reset is pending.
			switch (oldState) {
			case INIT:
			case OFFDUTY:
				launchMainActivity = true;
				break;
			case CONNECTING:
				launchMainActivity = StateManager.getInstance()
						.isPendingReset();
				break;
			default:
				break;
			}

			if (launchMainActivity) {
				if (AppConfig.getInstance().isSetting100()) {
					// duty state, launch main activity
					intent = new Intent(this,
							dk.pelvovia.cobra.MainWithMenuActivity.class);
				} else {
					// duty state, launch main activity
					intent = new Intent(this,
							dk.pelvovia.cobra.MainSwipeActivity.class);
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;
		}
	}

}
