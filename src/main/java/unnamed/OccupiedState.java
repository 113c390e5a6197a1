/*
 * Handles driver events while the meter reports an occupied trip, through one shared OccupiedState
 * object. Person events (arrive, in, out, no-show) go through calculateFare, which passes the last
 * GPS position to the taximeter. A nonzero result is both reported to the central and stored as a
 * time on the person's status. Payment events either ask billing listeners for missing input when
 * values are negative or zero, or pass amounts to the taximeter. Incoming assignments are always
 * refused, and taximeter stop and connecting events move the machine on through canEnter.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class OccupiedState extends AbstractDriverState {

	/**
	 * The private constructor keeps INSTANCE the only object of this class; state is the id field
	 * this class inherits.
	 */
	private OccupiedState() {
		state=StateId.OCCUPIED;
	}

	private static final OccupiedState INSTANCE=new OccupiedState();

	// Registers a person event at the last known GPS position (0,0 when unknown)
	private long calculateFare(Context context,int tripNo, int order, PersonRegType regType){
		double latitude=0;
		double longitude=0;
		Location location=GpsTracker.getInstance().getLastLocation();
		if(location!=null){
			latitude=location.getLatitude();
			longitude=location.getLongitude();
		}
		Taximeter taximeter=TaximeterFactory.getTaximeter(context);
		// The taximeter's result is returned as is. Every person handler below treats 0 as not
		// registered and then skips both the central report and the timestamp.
		return taximeter.computeFare(tripNo,order,regType,latitude,longitude);
	}
	
	// Ends the trip unless persons are still pending, in which case an error is reported
	private void applyDutyChange(Context context,boolean normal,boolean suspended){
		// A stop that is not normal skips the pending check by forcing count to 0, so the trip
		// ends even with persons pending. For example, normal=true with 2 pending reports
		// HANGINGPERSONS with count 2 and leaves the trip running.
		int count=(normal ? StateManager.getInstance().getPendingCount() : 0);
		if (count==0) {
			// StoppedState.onEnter reads this flag, clears it and refreshes the taximeter. So a
			// stop through onStopNoPay (suspended=true) causes a refresh if the stopped state is
			// entered next.
			StateManager.getInstance().setSuspended(suspended);
			Taximeter taximeter=TaximeterFactory.getTaximeter(context);
			taximeter.endTrip();
		} else {
			StateManager.getInstance().notifyErrorListeners(AssignmentError.HANGINGPERSONS, count, "");
		}
	}
	
	protected static OccupiedState getInstance() { 
		return INSTANCE;
	}
	
	@Override
	protected void onMessage(Context context, AnswerType answer) {
		onReply(context, answer);
	}

	@Override
	protected void onAccount(Context context, long amount) {
		// A zero or negative amount asks listeners for an account number through ACCOUNTNO with
		// zero values; positive amounts are ignored in this state.
		if (amount<=0) {
			StateManager.getInstance().notifyBillingListeners(BillingItem.ACCOUNTNO, PaymentType.UDEF, 0, 0);
		} 
	}

	@Override
	protected void onMeterAmount(Context context, long receipt,long fee,PaymentType type, int mailbox, long amount,boolean show) {
		Taximeter taximeter=TaximeterFactory.getTaximeter(context);
		// A negative receipt is a request for input: listeners get SPLIT when show is set, else
		// PAYMENT, with price minus distance as the last value. For example, price 250 and
		// distance 40 give 210.
		if (receipt<0) {
			StateManager.getInstance().notifyBillingListeners(show ? BillingItem.SPLIT : BillingItem.PAYMENT, type, amount, taximeter.getPrice()-taximeter.getDistance());
		} else {
			FLog.info("MSM", "Occupied,paid "+receipt+"/"+fee+"/"+amount+" ["+type+","+show+"]");
			// A receipt that arrives while the taximeter price is still 0 is first passed to
			// onPrice as the price. A positive fee then goes to onTips, and only after both does
			// pay record the payment.
			if (taximeter.getPrice()==0) {
				onPrice(context, receipt);
			}
			if (fee>0) {
				onTips(context, fee);
			}
			// The typed receipt is paid; amount is the account number. Both are narrowed to int.
			taximeter.pay(type, (int)receipt, show, (int)amount);
		}
	}

	@Override
	protected void onAssignment(Context context, Assignment assignment) {
		// The assignment is declined either way and never stored; the reason is NO_HIRE when one
		// is already held and NO_STREETHIRE otherwise.
		if (StateManager.getInstance().hasAssignment()) {
			CentralLocator.getCentral(context).sendAssignmentReply(assignment.getRoute().getTripRef(), TripAnswer.ANSWER_NO_HIRE);
		} else {
			CentralLocator.getCentral(context).sendAssignmentReply(assignment.getRoute().getTripRef(), TripAnswer.ANSWER_NO_STREETHIRE);
		}
	}
	@Override
	protected void onPersonAdd(Context context, AssignmentPerson person) {
		Assignment assignment=StateManager.getInstance().getAssignment();
		// The result of addStop is only logged. With no current assignment, -1 is logged and the
		// person is not added anywhere.
		int stops=(assignment!=null ? assignment.addStop(person) : -1);
		FLog.info("MSM", "occupied,person,add "+person.getOrder()+" "+stops);
	}
	@Override
	protected void onPersonArrive(Context context, TripData tripData,
			AssignmentPersonStatus status) {
		if (tripData!=null && status!=null) {
			int order=status.getPerson().getOrder();
			int rank=status.getPerson().getRank();
			// The trip reference is used as the trip number, both for the taximeter and for
			// the central report.
			int count=tripData.getTripRef();
			// The taximeter result doubles as the arrival time. The central is told of the arrival
			// only when that result is nonzero.
			long time=calculateFare(context,count,order,PersonRegType.PERSON_REG_TYPE_ARRIVED);
			if (time!=0) {
				CentralLocator.getCentral(context).personReg(count, order, rank, PersonAction.ACTION_ARRIVAL);
				status.setArrivalTime(time);
			}
		}
	}
	@Override
	protected void onPersonIn(Context context, TripData tripData,
			AssignmentPersonStatus status) {
		if (tripData!=null && status!=null) {
			int order=status.getPerson().getOrder();
			int rank=status.getPerson().getRank();
			int count=tripData.getTripRef();
			long time=calculateFare(context,count,order,PersonRegType.PERSON_REG_TYPE_IN);
			if (time!=0) {
				CentralLocator.getCentral(context).personReg(count, order, rank, PersonAction.ACTION_IN);
				status.setCheckInTime(time);
				// A check-in with no arrival time recorded also registers the arrival, so the
				// central receives IN and then ARRIVAL for that person, and the arrival makes its
				// own taximeter call.
				if (status.getArrivalTime()==0){
					onPersonArrive(context, tripData, status);
				}
			}
		}
	}
	@Override
	protected void onPersonOut(Context context, TripData tripData,
			AssignmentPersonStatus status) {
		if (tripData!=null && status!=null) {
			int order=status.getPerson().getOrder();
			int rank=status.getPerson().getRank();
			int count=tripData.getTripRef();
			long time=calculateFare(context,count,order,PersonRegType.PERSON_REG_TYPE_OUT);
			if (time!=0) {
				CentralLocator.getCentral(context).personReg(count, order, rank, PersonAction.ACTION_OUT);
				status.setCheckOutTime(time);
			}
		}
	}
	@Override
	protected void onPersonNoShow(Context context, TripData tripData,
			AssignmentPersonStatus status) {
		if (tripData!=null && status!=null) {
			int order=status.getPerson().getOrder();
			int rank=status.getPerson().getRank();
			int count=tripData.getTripRef();
			// A no-show uses the IN_VAIN registration type but reports ACTION_CANCEL to the
			// central.
			long time=calculateFare(context,count,order,PersonRegType.PERSON_REG_TYPE_IN_VAIN);
			if (time!=0) {
				CentralLocator.getCentral(context).personReg(count, order, rank, PersonAction.ACTION_CANCEL);
				status.setInVainTime(time);
			}
		}
	}
	
	@Override
	protected void onEmptyRequest(Context context, int count) {
		Taximeter taximeter=TaximeterFactory.getTaximeter(context);
		// count is a record index, and a null record is logged as out of bounds. A shift record
		// sends its ShiftWithPauses and a trip record its TripBundle, each looked up by the
		// record's own number; nothing is sent when that lookup returns null.
		TripRecord record=taximeter.getRecord(count);
		if (record!=null) {
			if (RecordType.fromValue(record.getRecordType())==RecordType.RECORD_TYPE_SHIFT) {
				FLog.info("MSM", "Found shift # "+record.getRecordNumber()+" in record # "+count);
				ShiftWithPauses shift=taximeter.getShiftWithPauses(record.getRecordNumber());
				if (shift!=null) {
					CentralLocator.getCentral(context).sendEmptyShift(shift);
				}
			} else if (RecordType.fromValue(record.getRecordType())==RecordType.RECORD_TYPE_TRIP) {
				FLog.info("MSM", "Found trip # "+record.getRecordNumber()+" in record # "+count);
				TripBundle trip=taximeter.getTripBundle(record.getRecordNumber());
				if (trip!=null) {
					CentralLocator.getCentral(context).sendEmptyTrip(trip);
				}
			} else {
				FLog.severe("MSM", "Found unknown type # "+record.getRecordNumber()+" in record # "+count);
			}
		} else {
			FLog.severe("MSM", "record # "+count+" out-of-bounds");
		}
	}

	@Override
	protected void onSendMessage(Context context,int seq,int type,int priority) {
		// A negative seq is only a tick for notification listeners. Otherwise type and then
		// priority are sent as string arguments together with seq.
		if (seq<0) {
			StateManager.getInstance().notifyNotificationTick();
        } else {
        	FLog.info("MSM", "Occupied,send message "+seq+", "+type+", "+priority);
    		List<String> args=new ArrayList<String>();
    		args.add(Integer.toString(type));
    		args.add(Integer.toString(priority));
    		CentralLocator.getCentral(context).request(RequestType.TYPE_NONE, seq, args);
    	}		
	}

	@Override
	protected void onPayment(Context context, int target, int mode, String args) {
		// Modes 0 and 1 update the rate with show false and true respectively. Any other mode goes
		// to charge listeners with its args unchanged; onPayTripReceipt ignores args.
		switch (mode) {
		case 0:
			onPayTripReceipt(context, target, false, args);
			break;
		case 1:
			onPayTripReceipt(context, target, true, args);
			break;
		default:
			StateManager.getInstance().notifyChargeListeners(target, mode, args);
			break;
		}
	}
	@Override
	protected void onPayTripReceipt(Context context, int target,boolean show,String args) {
		TaximeterFactory.getTaximeter(context).updateRate(target, show);
	}
	
	@Override
	protected void onTransition(Context context, AbstractDriverState msg) {
		// Status listeners get ASSIGNED=true only when an assignment is held, while the central is
		// updated in both cases.
		if (StateManager.getInstance().hasAssignment()) {
			StateManager.getInstance().notifyStatusListeners(SessionStatus.ASSIGNED, true);
		}
		CentralLocator.getCentral(context).updateCentral();
	}
	
	@Override
	protected void onOverview(Context context, List districts) {
		DistrictManager.getInstance().updateDistricts(districts);
	}

	@Override
	public String getTitle(Context context) {
		return (StateManager.getInstance().hasAssignment() ? context.getString(R.string.status_assignment) : context.getString(R.string.status_occupied));
	}	

	@Override
	protected void onPrice(Context context, long amount) {
		// A negative amount asks listeners for a price and passes them the current taximeter
		// price. Otherwise the amount is narrowed to int before it is handed to the taximeter.
		if (amount<0) {
			int date=TaximeterFactory.getTaximeter(context).getPrice();
			StateManager.getInstance().notifyBillingListeners(BillingItem.PRICE, PaymentType.UDEF, 0, date);
		} else {
			FLog.info("MSM", "Occupied,price "+(int)amount);
			TaximeterFactory.getTaximeter(context).hasOption((int)amount);
		}
	}

	@Override
	protected void onMessageEvent(Context context, InboxMessage message,
			AnswerType answer,LinkedList args) {
		onMessageResult(context, message, answer, args);
	}

	@Override
	protected void onStartTrip(Context context,int tripno) {
		// Starting a trip here is the same as changing it: the taximeter count is set to tripno.
		onChangeTrip(context, tripno);
	}
	@Override
	protected void onStop(Context context,boolean check) {
		applyDutyChange(context,check,false);
	}
	@Override
	protected void onStopNoPay(Context context, boolean check) {
		applyDutyChange(context,check,true);
	}
	@Override
	protected void onChangeTrip(Context context,int tripno) {
		Taximeter taximeter=TaximeterFactory.getTaximeter(context);
		taximeter.setCount(tripno);
	}
	
	@Override
	protected void onEmptyReceipt(Context context, int count) {
		Taximeter taximeter=TaximeterFactory.getTaximeter(context);
		taximeter.isLocked(count);
	}

	@Override
	protected void onEmptyStatus(Context context) {
		Taximeter taximeter=TaximeterFactory.getTaximeter(context);
		TimeSpan status=taximeter.getStatus();
		if (status!=null) {
			CentralLocator.getCentral(context).sendEmptyStatus(status);
		}
	}
	@Override
	protected void onEnter(Context context) {
		
	}

	@Override
	protected void onTmStopped(Context context) {
		canEnter(StoppedState.getInstance());
	}
	@Override
	protected void onTmConnecting(Context context) {
		// The pending reset is cleared before canEnter switches to the connecting state.
		StateManager.getInstance().setPendingReset(false);
		canEnter(ConnectingState.getInstance());
	}
}
