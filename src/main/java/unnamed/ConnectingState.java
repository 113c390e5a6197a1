package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * Singleton state used while connecting. Assignments are refused. Free, occupied and stopped
 * events log in, match trips, then change state. Off duty only changes state.
 */
public class ConnectingState extends AbstractDriverState 
{
	private final static ConnectingState INSTANCE = new ConnectingState();
	
	private ConnectingState(){state = StateId.CONNECTING;}
    protected static ConnectingState getInstance(){return INSTANCE;}	
	
	//match the shift's trip records with the person statuses of the current trip
	private int matchTrips(Context context)
	{
		// Result codes: 0 when there is no current trip, -1 when no shift record exists for the
		// route's request id, -2 when the shift has no trip records or more records than persons,
		// and 1 when the statuses were updated.
		int result = -1;
		Assignment trip = TripManager.getInstance(context).getCurrentTrip();
		if(trip!=null)
		{
			int route_ref = trip.getRoute().getTripRef();
			TripKvitRecord shift = TaximeterFactory.getTaximeter(context).getTripByDispatchRef(route_ref);
			if(shift!=null)
			{
				result = -2;
				List<TripPersonRecord> l = TaximeterFactory.getTaximeter(context).getTripPersons(shift.getTripNumber());
				//update status-objects
				List<AssignmentPersonStatus> s = trip.getItems();
				// Nothing is copied unless there is at least one record and no more records than
				// person statuses.
				if(l.size()>0 && l.size()<=s.size())
				{
					for(TripPersonRecord record : l )
					{
						for(AssignmentPersonStatus status: s)
						{
							// A record pairs with a person when its person id equals the person's
							// order. A status with no match keeps its old values. The amount goes
							// to progress and each time stamp to the status time of the same name.
							if(record.getPersonId()==status.getPerson().getOrder())
							{
								status.setProgress((float)record.getAmount());
								status.setCheckInTime(record.getTsIn());
								status.setCheckOutTime(record.getTsOut());
								status.setInVainTime(record.getTsInVain());
								status.setArrivalTime(record.getTsArrived());
								String s2 = "match ref:"+status.getPerson().getOrder();
								s2+= " arr:"+status.getArrivalText();
								s2+= " in:"+status.getCheckInText();
								s2+= " out:"+status.getCheckOutText();
								s2+= " na:"+status.getInVainText();
								FLog.info("MSM",s2);
							}
						}
					}
					result = 1;
				}
			}
		}
		else
			result = 0;
		return result;	
	}
	
	private int loginDriver(Context context)
	{
		// Result codes: 0 when no reset is pending, -1 when the driver id is negative, -3 when no
		// stored user exists for that id, -4 when the connect fails, and 1 on success.
		int result = -1;

		if(StateManager.getInstance().isPendingReset())
		{
			int driver_id = TaximeterFactory.getTaximeter(context).getDriverId();		
			if(driver_id>-1)
			{	
				UserRepository r = new UserRepository(context);
				if(r!=null)
				{
					User u = r.loadUser(String.valueOf(driver_id));
					if(u!=null)
					{
						// The first stored plate becomes the active plate. With no plates, the
						// current plate is left unchanged.
						if(u.getLicensePlates().size()>0)
							u.setLicensePlate((TextValue) u.getLicensePlates().get(0));
						String s1 = "connecting,login u:";
						s1+=u.getUserId();
						// Only the user id is logged; the password is masked.
						s1+=" p:****";
						FLog.info("MSMState", s1);
						if(CentralLocator.getCentral(context).Connect(u.getUserId(),u.getLabel()))
						{
							// The user goes to AppSession only after a successful connect.
							// FreeState.onTmOffDuty clears it again with null.
							AppSession.getInstance().setUser(u);
							result = 1;
						}
						else
							result = -4;
					}
					else
						result = -3;
				}
				else
					result = -2;
			}
		}
		else
			result = 0;
		return result;	
	}
	// --- 
	@Override protected void onEnter(Context context){}
	//override onTransition to always update central with current status
	@Override protected void onTransition(Context context, AbstractDriverState previous_state) 
	{	
		// Every entry into this state reports the current status to the central.
		CentralLocator.getCentral(context).updateCentral();
	}
	// ---
	// --- assignments are refused while connecting
	@Override protected void onAssignment(Context context, Assignment triprequest)
	{
		// triprequest must not be null here.
		CentralLocator.getCentral(context).sendAssignmentReply(triprequest.getRoute().getTripRef(), TripAnswer.ANSWER_ERROR);
	}
	@Override public String getTitle(Context context){return context.getString(R.string.title_state_connecting);}
	@Override protected void onMessage(Context context, AnswerType expectedAnswer) 
	{
		onReply(context, expectedAnswer);
	} 
	@Override protected void onMessageEvent(Context context, InboxMessage message, AnswerType expectedAnswer, LinkedList callbacks) 
	{
		onMessageResult(context,message,expectedAnswer,callbacks);
	}
	
	// --- statuschange
	@Override protected void onTmFree(Context context) 
	{
		// Login and matching results are ignored, so the state change happens even when either of
		// them fails.
		loginDriver(context);
		matchTrips(context);
		canEnter(FreeState.getInstance());
	}
	@Override protected void onTmOffDuty(Context context) 
	{
		// Going off duty skips both login and trip matching.
		canEnter(OffDutyState.getInstance());
	}
	@Override protected void onTmOccupied(Context context)
	{
		loginDriver(context);
		matchTrips(context);
		canEnter(OccupiedState.getInstance());
	}
	@Override protected void onTmStopped(Context context)
	{
		loginDriver(context);
		matchTrips(context);
		canEnter(StoppedState.getInstance());
	}
	
}
