/*
 * Handles driver events while the driver is off duty, through one shared OffDutyState object.
 * Every incoming assignment is declined with NO_OFFDUTY. Both login paths try to connect to the
 * central and stop the taximeter when Connect succeeds. Taximeter state events move to the
 * matching state through canEnter.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;

public class OffDutyState extends AbstractDriverState {

	private OffDutyState() {
		state=StateId.OFFDUTY;
	}

	private static final OffDutyState INSTANCE=new OffDutyState();
	
	@Override
	protected void onAssignment(Context context, Assignment assignment) {
		CentralLocator.getCentral(context).sendAssignmentReply(assignment.getRoute().getTripRef(), TripAnswer.ANSWER_NO_OFFDUTY);
	}

	protected static OffDutyState getInstance() {
		return INSTANCE;
	}

	@Override
	protected void onTransition(Context context, AbstractDriverState msg) {
		CentralLocator.getCentral(context).updateCentral();
	}

	@Override
	protected void onLoginUser(Context context, User user) {
		FLog.info("MSMState", "offduty,app,login u:"+user.getUserId()+" p:***");
		// The user is saved, kept as the session's user and the taximeter stopped only when Connect returns
		// true. A failed connect stores nothing.
		if (CentralLocator.getCentral(context).Connect(user.getUserId(),user.getLabel())) {
			UserRepository users=new UserRepository(context);
			users.saveUser(user);
			AppSession.getInstance().setUser(user);
			TaximeterFactory.getTaximeter(context).stop();
		}
	}

	@Override
	public String getTitle(Context context) {
		return context.getString(R.string.status_offduty);
	}	
	
	@Override
	protected void onEnter(Context context) {
	}
	@Override
	protected void onTmOffDuty(Context context) {
		// An off-duty event re-enters this same instance.
		canEnter(getInstance());
	}
	@Override
	protected void onTmOccupied(Context context) {
		canEnter(OccupiedState.getInstance());
	}
	@Override
	protected void onTmFree(Context context) {
		canEnter(FreeState.getInstance());
	}
	@Override
	protected void onTmStopped(Context context) {
		canEnter(StoppedState.getInstance());
	}
	@Override
	protected void onTmConnecting(Context context) {
		StateManager.getInstance().setPendingReset(false);
		canEnter(ConnectingState.getInstance());
	}

	@Override
	protected void onLogin(Context context) {
		// A login without an explicit user reuses the session's user, and unlike onLoginUser it
		// saves nothing. With no session user, the central is disconnected and the taximeter is
		// resumed instead.
		User user=AppSession.getInstance().getUser();
		if (user!=null) {
			FLog.info("MSMState", "offduty,app,login session u:"+user.getUserId()+" p:***");
			if (CentralLocator.getCentral(context).Connect(user.getUserId(),user.getLabel())) {
				TaximeterFactory.getTaximeter(context).stop();
			}
		} else {
			CentralLocator.getCentral(context).Disconnect();
			TaximeterFactory.getTaximeter(context).resume();
		}
	}
}
