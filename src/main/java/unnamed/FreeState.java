/*
 * Handles driver and taximeter events while the driver is free, as a single shared instance. Most
 * handlers pass data from the taximeter to central through CentralLocator and tell StateManager
 * listeners what changed. Pause state is owned by the taximeter and copied to central and
 * listeners. Trip offers are checked against pause and existing assignment before they reach the
 * person listeners, and onAssignmentResult sends the final reply. Taximeter status events move the
 * driver on through canEnter to the off-duty, occupied or connecting state.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;

import dk.pelvovia.cobra.central.CentralCobra;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class FreeState extends AbstractDriverState 
{
	private final static FreeState INSTANCE = new FreeState();
	
	private FreeState(){state = StateId.FREE;}
    /**
     * Sends a NOTSTARTED error with an empty text to the StateManager error listeners. The case
     * number tells which pickup action caused it: 1 arrive, 2 in, 3 out, 4 no-show, 5 add.
     */
    private void notifyNotStarted(int case_element)
    {
    	//all user-pickup actions in free-state are errors
    	AssignmentError assign_error = AssignmentError.NOTSTARTED;
    	StateManager.getInstance().notifyErrorListeners(assign_error,case_element,"");
    }	
    protected static FreeState getInstance(){return INSTANCE;}	
	// --- 

	private boolean togglePause(Context context)
	{
		// The taximeter decides the new pause value, and that same value goes to central and to
		// the listeners, so all three agree.
		boolean paused = TaximeterFactory.getTaximeter(context).togglePause();
		CentralLocator.getCentral(context).pause(paused);
		StateManager.getInstance().notifyStatusListeners(SessionStatus.PAUSE,paused);
        return paused;
	}
	
	/**
	 * Unpauses only when the taximeter is paused, so calling this while not paused never turns
	 * pause on. It then clears the suspended flag.
	 */
	private void resetPauseState(Context context)
	{
		if(TaximeterFactory.getTaximeter(context).isPaused())
			togglePause(context);
		
		StateManager.getInstance().setSuspended(false);

		if(!StateManager.getInstance().hasAssignment())
		{
		}
		
	}
	// ---
	@Override protected void onEnter(Context context)
	{
	}
	@Override protected void onEmptyRequest(Context context, int record_number)
	{
		// A null record means the number is out of range. In that case only an error is logged and
		// nothing is sent.
		TripRecord record = TaximeterFactory.getTaximeter(context).getRecord(record_number);
		if(record!=null)
		{
			// Shift records go to central as a ShiftWithPauses and trip records as a TripBundle.
			// Any other type is only logged. Nothing is sent if the taximeter returns null for the
			// shift or bundle.
			if(RecordType.fromValue(record.getRecordType())==RecordType.RECORD_TYPE_SHIFT)
			{
				FLog.info("MSM","Found shift # "+record.getRecordNumber()+" in record # "+record_number);					
				ShiftWithPauses shift = TaximeterFactory.getTaximeter(context).getShiftWithPauses(record.getRecordNumber());
				if (shift != null) {
					CentralLocator.getCentral(context).sendEmptyShift(shift);
				}

			}
			else 
			{
				if(RecordType.fromValue(record.getRecordType())==RecordType.RECORD_TYPE_TRIP)
				{
					FLog.info("MSM","Found trip # "+record.getRecordNumber()+" in record # "+record_number);
					TripBundle collection = TaximeterFactory.getTaximeter(context).getTripBundle(record.getRecordNumber());
					if (collection != null) {
						CentralLocator.getCentral(context).sendEmptyTrip(collection);
					}
				}
				else
					FLog.severe("MSM","Found unknown type # "+record.getRecordNumber()+" in record # "+record_number);
			}
		}
		else
		{
			FLog.severe("MSM","record # "+record_number+" out-of-bounds");
		}
	
	}
	@Override protected void onOwnTrips(Context context, int type, int scope) 
	{
		 // The parameter order is type, then scope. The -1 fills the same slot that onSendMessage
		 // fills with its timeout.
		 List<String> params = new ArrayList<String>();
	     params.add(String.valueOf(type));
	     params.add(String.valueOf(scope));
  		 CentralLocator.getCentral(context).request(RequestType.TYPE_MY_TRIPS,-1,params);	
	}
	@Override protected void onSendMessage(Context context, int timeout, int number, int confirm)
	{
		// A negative timeout only triggers a notification tick and sends nothing. A timeout of
		// zero or more sends number and confirm as the request parameters, in that order.
		if(timeout<0)
		{
			StateManager.getInstance().notifyNotificationTick();
		}
		else
		{
			FLog.info("MSM","Free,send message "+timeout+", "+number+", "+confirm);
			List<String> params = new ArrayList<String>();
			params.add(Integer.toString(number));
			params.add(Integer.toString(confirm));
	        CentralLocator.getCentral(context).request(RequestType.TYPE_NONE,timeout,params);	
		}
	}
	@Override protected void onTransition(Context context,AbstractDriverState previous_state)
	{
		// Listeners always get the current pause value. Central then gets exactly one call:
		// pause(true), else assigned(true), else a plain status update. Pause wins over an
		// existing assignment.
		boolean paused = TaximeterFactory.getTaximeter(context).isPaused();
		StateManager.getInstance().notifyStatusListeners(SessionStatus.PAUSE,paused);

		if(paused)
			CentralLocator.getCentral(context).pause(true);
		else if(StateManager.getInstance().hasAssignment())
        {
        	CentralLocator.getCentral(context).assigned(true);
        	StateManager.getInstance().notifyStatusListeners(SessionStatus.ASSIGNED,true);
        }
        else
        	CentralLocator.getCentral(context).updateCentral();
	}
	// --- 
	@Override protected void onQueuePosition(Context context, DistrictStats districtStats)
	{
		DistrictManager dm = DistrictManager.getInstance();
		dm.setStats(districtStats);
	}	
	@Override protected void onDistSet(Context context,DistrictRequest districtRequest)
	{
		// A null request is ignored.
		if(districtRequest!=null)
		{
			CentralLocator.getCentral(context).sendDistRegister(districtRequest);
		}
	}

	// => wait_info
	@Override protected void onAssignment(Context context, Assignment triprequest)
	{
		// A null offer is ignored. A paused taximeter answers NO_IN_PAUSE, and an existing
		// assignment answers NO_ASSIGNED. Otherwise no reply is sent here, and the offer goes to
		// the person listeners.
		if(triprequest!=null)
		{
			Taximeter tm = TaximeterFactory.getTaximeter(context);
			
			if(tm.isPaused())
	        {
	      	 CentralLocator.getCentral(context).sendAssignmentReply(triprequest.getRoute().getTripRef(), TripAnswer.ANSWER_NO_IN_PAUSE);
	        }
			else if(StateManager.getInstance().hasAssignment())
	        {
	      	  	CentralLocator.getCentral(context).sendAssignmentReply(triprequest.getRoute().getTripRef(), TripAnswer.ANSWER_NO_ASSIGNED);
	        }
	        else
	        {
	        	//demo: random reference
	        	if(AppSession.getInstance().isEnabled()==true)
				{
					// The seed is the current time in whole seconds. For example, 1000500 ms gives
					// seed 1000, so two demo offers within the same second get the same reference.
					Random rand = new Random(Calendar.getInstance().getTime().getTime()/1000);
					int value = rand.nextInt();
					triprequest.getRoute().setTripRef(value);
					FLog.info("MSM","DEMO Assignment Rand Ref:"+triprequest.getRoute().getTripRef());
				}

				StateManager.getInstance().notifyPersonListeners(triprequest);
	        }
		}
	}
	// => assignedState
	@Override protected void onAssignmentResult(Context context, Assignment triprequest,int steps,boolean sendPause)
	{
		// steps -1 means the driver refused, -2 means the driver timed out, and any other negative
		// value is an error. A value of zero or more saves and accepts the trip. Without a trip
		// there is nothing to answer, and only the status is updated.
		if(steps<0 || triprequest==null)
		{
	        switch(steps)
	        {
	        	case -1: if(triprequest!=null) CentralLocator.getCentral(context).sendAssignmentReply(triprequest.getRoute().getTripRef(), TripAnswer.ANSWER_NO);
				 		 CentralLocator.getCentral(context).updateCentral();
				 		 break;
	        	case -2: if(triprequest!=null) CentralLocator.getCentral(context).sendAssignmentReply(triprequest.getRoute().getTripRef(), TripAnswer.ANSWER_DRIVER_TIMEOUT);
	        			 // With sendPause set, StateManager.sendPause replaces the status
	        			 // update.
	        			 if(sendPause)
	        				StateManager.getInstance().sendPause();
	        			 else
	        				 CentralLocator.getCentral(context).updateCentral();
	        			 break;
	        		   	  
	        	default:if(triprequest!=null) CentralLocator.getCentral(context).sendAssignmentReply(triprequest.getRoute().getTripRef(), TripAnswer.ANSWER_ERROR);
	            		CentralLocator.getCentral(context).updateCentral();
	            		break;
	        }
	    }
        else
        {
        	// The trip is saved through TripManager before the YES reply. Central and listeners
        	// are then marked as assigned.
        	TripManager.getInstance(context).saveTrip(triprequest);
           	CentralLocator.getCentral(context).sendAssignmentReply(triprequest.getRoute().getTripRef(), TripAnswer.ANSWER_YES);
           	CentralLocator.getCentral(context).assigned(true);
            StateManager.getInstance().notifyStatusListeners(SessionStatus.ASSIGNED,true);
        }
	}
	// --- 
	@Override protected void onPersonAdd(Context context, AssignmentPerson person)
	{
		//not started
		notifyNotStarted(5);
	}
	@Override protected void onPersonArrive(Context context, TripData tripData, AssignmentPersonStatus status)
	{
		notifyNotStarted(1);
	}
	@Override protected void onDemo(Context context, String filename)
	{
		if(filename==null)
		{
			// A null filename raises a DEMOASSIGNMENT error, and an empty name does nothing.
			// Loading test data requires the central to be a CentralCobra, or the cast throws. An
			// IOException is only printed.
			StateManager.getInstance().dispatchError(AssignmentError.DEMOASSIGNMENT,0,"");
		}
		else if(!filename.isEmpty())
		{
			try {
				CentralCobra central = (CentralCobra)CentralLocator.getCentral(context);
				central.testDataFromFile(filename);
			} 
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}	
	@Override protected void onOverview(Context context, List districts)
	{
		DistrictManager.getInstance().updateDistricts(districts);
	}	
	@Override public String getTitle(Context context)
	{
		// The title depends only on whether an assignment is held.
		return StateManager.getInstance().hasAssignment() ? context.getString(R.string.title_state_assigned) : context.getString(R.string.title_state_free);
	}
	@Override protected void onEmptyReceipt(Context context, int record_ref)
	{
		Taximeter tm = TaximeterFactory.getTaximeter(context);
		tm.isLocked(record_ref);	
	}
	// --- central events
	@Override protected void onMessage(Context context, AnswerType expectedAnswer) 
	{
		// Both message handlers pass straight to the shared base-class handling.
		onReply(context, expectedAnswer);
	}
	@Override protected void onMessageEvent(Context context, InboxMessage message, AnswerType expectedAnswer,LinkedList callbacks) 
	{
		onMessageResult(context,message,expectedAnswer,callbacks);
	}	
	// ---
	// --- discard out-of-state events
	@Override protected void onPersonIn(Context context, TripData tripData, AssignmentPersonStatus status)
	{
		//not started
		notifyNotStarted(2);
	}

	@Override protected void onStartTrip(Context context, int tref)
	{
		// Pause is cleared before the tariff is set on the taximeter.
		resetPauseState(context);
		TaximeterFactory.getTaximeter(context).setTariff(tref);
	}
	@Override protected void onPersonOut(Context context, TripData tripData, AssignmentPersonStatus status)
	{
		//not started
		notifyNotStarted(3);
	}	
	// setoffduty
	@Override protected void onTmOffDuty(Context context) 
	{
	    if(TaximeterFactory.getTaximeter(context).isPaused())
        {
        }        	
        if(StateManager.getInstance().hasAssignment())
        {
        }
      	// Clears the user that ConnectingState.loginDriver stores in AppSession after a successful
      	// connect.
      	AppSession.getInstance().setUser(null);

    	canEnter(OffDutyState.getInstance());
	}
	@Override protected void onVain(Context context, long price)
	{
    	FLog.info("MSM","Free,vain "+price);
	
		// Only with an assignment is the current trip removed. FreeState then re-enters itself
		// through canEnter, and without an assignment the event is only logged.
		if(StateManager.getInstance().hasAssignment())
		{
			TripManager.getInstance(context).removeCurrentTrip();
			canEnter(this.getInstance());
		}
	}
	@Override protected void onPersonNoShow(Context context, TripData tripData, AssignmentPersonStatus status)
	{
		//not started
		notifyNotStarted(4);
	}
	// --- driver occupied
	@Override protected void onTmOccupied(Context context)
	{
	    if(TaximeterFactory.getTaximeter(context).isPaused())
        {
        }        	
		canEnter(OccupiedState.getInstance());	
	}
	// --- show cli events	
	@Override protected void onTmConnecting(Context context)
	{
		// Clearing pending reset here means ConnectingState.loginDriver returns 0 and skips the
		// login when the taximeter later reports a status.
		StateManager.getInstance().setPendingReset(false);
		canEnter(ConnectingState.getInstance());
	}
	// --- tmEvent 'bufferempty'
	@Override protected void onEmptyStatus(Context context)
	{	
		TimeSpan timespan = TaximeterFactory.getTaximeter(context).getStatus();
		// A null status from the taximeter sends nothing.
		if(timespan!=null)
		{
			CentralLocator.getCentral(context).sendEmptyStatus(timespan);
		}
	}
	// --- 
	@Override protected void onStart(Context context)
	{
		// Pause is cleared before the taximeter starts the trip.
		resetPauseState(context);
		TaximeterFactory.getTaximeter(context).startTrip();
	}
	// --- 
	@Override protected void onLogout(Context context)
	{
	    if(TaximeterFactory.getTaximeter(context).isPaused())
        {
        }
        if(StateManager.getInstance().hasAssignment())
        {
        }
        // Central is disconnected first, then the taximeter is resumed.
        CentralLocator.getCentral(context).Disconnect();

		TaximeterFactory.getTaximeter(context).resume();
	}
	// --- 
	@Override protected void onPause(Context context)
	{
        // While an assignment is held, a pause request does nothing.
        if(StateManager.getInstance().hasAssignment()==false)
		{
        	togglePause(context);	
		}
	}
	
}
