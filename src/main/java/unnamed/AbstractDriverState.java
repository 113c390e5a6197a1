/*
 * Defines the hooks of a driver state machine. Taximeter, trip, driver, central message, boarding
 * and payment events each get an overridable method, and every state must supply getTitle and two
 * enter hooks. State changes go through canEnter, which hands the new state to the StateManager
 * singleton. The message hooks cooperate through that singleton: onMessageResult passes a central
 * message to its callbacks, stores the message number for OK and YESNO answers and notifies
 * listeners. onReply later reads that number back to send the matching answer to the central.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the driver state machine. Every event hook defaults to logging its event and the
 * receiving class, so an event that a state does not override is only logged. Subclasses override
 * just the events that mean something in their state.
 */
public abstract class AbstractDriverState 
{
	protected StateId state;
	/**
	 * Returns the id set by the subclass constructor, or LASTID if a subclass left it unset.
	 */
	public StateId getState(){return state;}

	/**
	 * LASTID is the default for a state that has not set its own id; each subclass constructor
	 * overwrites it.
	 */
	protected AbstractDriverState(){state=StateId.LASTID;}
	protected boolean canEnter(AbstractDriverState newstate)
	{
		// StateManager performs the change, and the result is whatever it reports. Callers in
		// these states ignore that result.
		return StateManager.getInstance().changeState(newstate);
	}

	// --- always override to differentiate states for state related behavior
	public abstract String getTitle(Context context);

	// --- called when the state context change
	protected abstract void onEnter(Context context);
	/**
	 * Abstract like onEnter and getTitle, so every concrete state must supply it, even as an empty
	 * body.
	 */
	protected abstract void onTransition(Context context,AbstractDriverState previous_state);

	// --- taximeter events
	protected void onStart(Context context)
	{
		// All default hooks log under the "MSMState" tag. The event names are padded so that the
		// "called by" text lines up.
		FLog.info("MSMState", "app,start       called by: "+this.getClass().getName());
	}
	/**
	 * Each default hook ignores its arguments, including context, so calling one with a null
	 * context only writes the log line.
	 */
	protected void onResume(Context context)
	{
		FLog.info("MSMState", "app,resume      called by: "+this.getClass().getName());
	}
	protected void onLogin(Context context)
	{
		FLog.info("MSMState", "app,login       called by: "+this.getClass().getName());
	}
	protected void onLogout(Context context)
	{
		FLog.info("MSMState", "app,logout      called by: "+this.getClass().getName());
	}
	protected void onPause(Context context)
	{
		FLog.info("MSMState", "app,pause       called by: "+this.getClass().getName());
	}
	/**
	 * Timeouts reach these defaults unused, so a state that needs them must override the hook.
	 */
	protected void onExtra(Context context, long timeout) 
	{
		FLog.info("MSMState", "app,extra       called by: "+this.getClass().getName());
	}
	protected void onTips(Context context, long timeout)
	{
		FLog.info("MSMState", "app,tips        called by: "+this.getClass().getName());
	}
	protected void onPrice(Context context, long timeout)
	{
		FLog.info("MSMState", "app,price       called by: "+this.getClass().getName());
	}
	protected void onVain(Context context, long timeout)
	{
		FLog.info("MSMState", "app,vain        called by: "+this.getClass().getName());
	}
	// --- tab trip events
	protected void onStartTrip(Context context, int timeout)
	{
		// Trip events take an int timeout, while the taximeter events above take a long. Overrides
		// must match each signature exactly, or they overload the method instead of overriding it.
		FLog.info("MSMState", "app,start,t     called by: "+this.getClass().getName());
	}

	protected void onChangeTrip(Context context, int timeout)
	{
		FLog.info("MSMState", "app,change,t    called by: "+this.getClass().getName());
	}

	/**
	 * force is not read by the default, so a forced stop is logged the same way as a normal one.
	 */
	protected void onStop(Context context, boolean force)
	{
		FLog.info("MSMState", "app,stop        called by: "+this.getClass().getName());
	}

	protected void onStopNoPay(Context context, boolean force)
	{
		FLog.info("MSMState", "app,stop no pay called by: "+this.getClass().getName());
	}

	/**
	 * None of the payment details are logged; only the event name and the class appear.
	 */
	protected void onPayment(Context context,int tripkind, int paymenttype,String tipText)
	{
		FLog.info("MSMState", "app,payment     called by: "+this.getClass().getName());
	}
	protected void onDemo(Context context,String text)
	{
		FLog.info("MSMState", "app,demo     called by: "+this.getClass().getName());
	}


	// --- driver events
	protected void onTmConnecting(Context context)
	{
		// Driver events log with a "tm," prefix, so their lines can be filtered apart from the
		// "app," and "ct," lines.
		FLog.info("MSMState", "tm,connecting   called by: "+this.getClass().getName());
	}
	protected void onTmOffDuty(Context context)
	{
		FLog.info("MSMState", "tm,offduty      called by: "+this.getClass().getName());
	}
	protected void onTmFree(Context context)
	{
		FLog.info("MSMState", "tm,free         called by: "+this.getClass().getName());
	}
	protected void onTmStopped(Context context)
	{
		FLog.info("MSMState", "tm,stopped      called by: "+this.getClass().getName());
	}
	protected void onTmOccupied(Context context)
	{
		FLog.info("MSMState", "tm,occupied     called by: "+this.getClass().getName());
	}

	// --- central incoming messages
	//assignment
	protected void onAssignment(Context context, Assignment tripdata)
	{
		// tripdata is neither checked nor used by the default, so a null assignment is only
		// logged.
		FLog.info("MSMState", "ct,assignment   called by: "+this.getClass().getName());
	}

	protected void onAssignmentResult(Context context, Assignment tripdata, int resultCode,boolean sendPause)
	{
		FLog.info("MSMState", "app,assignment  called by: "+this.getClass().getName());
	}
	protected void onOwnTrips(Context context, int type, int scope) 
	{
		FLog.info("MSMState", "app,own trips   called by: "+this.getClass().getName());
	}
	protected void onSendMessage(Context context, int number, int customer, int duration)
	{
		FLog.info("MSMState", "app,send,msg called by: "+this.getClass().getName());
	}

	//boarding
	protected void onPersonAdd(Context context, AssignmentPerson person)
	{
		FLog.info("MSMState", "app,person,add  called by: "+this.getClass().getName());
	}

	/**
	 * The boarding hooks share one shape: trip data plus the person's status, and the defaults
	 * ignore both.
	 */
	protected void onPersonArrive(Context context, TripData tripData, AssignmentPersonStatus status)
	{
		FLog.info("MSMState", "app,person,arr. called by: "+this.getClass().getName());
	}
	protected void onPersonIn(Context context, TripData tripData, AssignmentPersonStatus status)
	{
		FLog.info("MSMState", "app,person,in   called by: "+this.getClass().getName());
	}
	protected void onPersonOut(Context context, TripData tripData, AssignmentPersonStatus status)
	{
		FLog.info("MSMState", "app,person,out  called by: "+this.getClass().getName());
	}
	protected void onPersonNoShow(Context context, TripData tripData, AssignmentPersonStatus status)
	{
		FLog.info("MSMState", "app,person,na   called by: "+this.getClass().getName());
	}
	//login
	protected void onLoginUser(Context context, User user) 
	{
		FLog.info("MSMState", "app,login,user  called by: "+this.getClass().getName());
	}
	/**
	 * districts is a raw List, and the default neither reads nor checks its elements.
	 */
	protected void onOverview(Context context, List districts)
	{
		FLog.info("MSMState", "ct,overview     called by: "+this.getClass().getName());
	}
	//empty records	
	protected void onEmptyStatus(Context context)
	{
		FLog.info("MSMState", "ct,emptystatus  called by: "+this.getClass().getName());
	}

	protected void onEmptyRequest(Context context, int timeSpan)
	{
		// timeSpan is passed through unused by the default request and receipt hooks.
		FLog.info("MSMState", "ct,emptyrequest called by: "+this.getClass().getName());
	}
	protected void onEmptyReceipt(Context context, int timeSpan) 
	{ 
		FLog.info("MSMState", "ct,emptyreceipt called by: "+this.getClass().getName());
	}

	//holds an answer for the central (message)
	protected void onMessage(Context context,AnswerType expectedAnswer) 
	{ 
		FLog.info("MSMState", "app,message  called by: "+this.getClass().getName());
	}


	//holds an event for the central
	protected void onMessageEvent(Context context, InboxMessage message, AnswerType expectedAnswer, LinkedList callbacks)
	{
		// Unlike onMessageResult, the default event hook notifies no callbacks and sets no message
		// state.
		FLog.info("MSMState", "ct,message   called by: "+this.getClass().getName());
	}

	//passes a message to the callbacks and, if it expects an answer, to the notification listeners
	protected void onMessageResult(Context context, InboxMessage message, AnswerType expectedAnswer, LinkedList callbacks)
	{
		// Callbacks are notified only when there is a message. Every element of callbacks must be
		// a CentralCallback, or the cast throws ClassCastException.
		if(message!=null)
			for(Object callback : callbacks)
				((CentralCallback) callback).onCentralData(message);		// --- notify callee

		// Only OK and YESNO messages store the message number and reach the notification
		// listeners. YES, NO and NONE stop after the callbacks.
		if(expectedAnswer == AnswerType.OK || expectedAnswer == AnswerType.YESNO)
		{
			// onReply reads this message state back through getState() when it answers.
			StateManager.getInstance().setState(message.getNumber());
			// Listeners get the message together with its expected answer. For example, a YESNO
			// message numbered 17 stores 17 here. A later onReply with YES then sends reply 17
			// with ANSWER_YES, while onReply called with YESNO itself sends nothing.
			StateManager.getInstance().notifyNotificationListeners(message,expectedAnswer);	// --- notify
		}
	}



	// --- default handling for message replies
	protected void onReply(Context context, AnswerType expectedAnswer)
	{
		// --- reply according to current message state
		int messageState = StateManager.getInstance().getState();
		// Only OK, YES and NO send a reply. YESNO and NONE send nothing here.
		if(expectedAnswer == AnswerType.OK)
			CentralLocator.getCentral(context).sendMessageReply(messageState,Answer.ANSWER_OK);
		else if(expectedAnswer == AnswerType.YES)
			CentralLocator.getCentral(context).sendMessageReply(messageState,Answer.ANSWER_YES);
		else if(expectedAnswer == AnswerType.NO)
			CentralLocator.getCentral(context).sendMessageReply(messageState,Answer.ANSWER_NO);
	}

	protected void onAccount(Context context, long reference)
	{
		FLog.info("MSMState", "app,account     called by: "+this.getClass().getName());
	}
	protected void onMeterAmount(Context context, long tref, long startPos, PaymentType payType,int seq_id, long amount, boolean confirm_payment)
	{
		// The default ignores the amount and the confirm flag, so a state that does not override
		// this hook records no meter amount.
		FLog.info("MSMState", "app,m.amount    called by: "+this.getClass().getName());
	}
	protected void onPayTripReceipt(Context context,int tripkind, boolean print, String email)
	{
		FLog.info("MSMState", "app,pay,t,r     called by: "+this.getClass().getName());
	}
	protected void onQueuePosition(Context context, DistrictStats districtStats)
	{
		// District stats and requests reach these defaults unused; only states that override the
		// hooks react to them.
		FLog.info("MSMState", "ct,queuepos     called by: "+this.getClass().getName());
	}
	protected void onDistSet(Context context,DistrictRequest request)
	{
		FLog.info("MSMState", "dis,set         called by: "+this.getClass().getName());
	}

}
