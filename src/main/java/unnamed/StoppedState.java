/*
 * Handles driver events while the meter is stopped, through one shared StoppedState object, where
 * receipt, fee, tips and no-show amounts are handled. Negative amounts ask billing listeners for
 * input, while other amounts are narrowed to int and passed to the taximeter. Entering the state
 * clears the suspended flag that OccupiedState's onStopNoPay sets and refreshes the taximeter. A
 * free event drops any held assignment, may register a district and sends the taximeter status
 * before moving to FreeState.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StoppedState extends AbstractDriverState {

	private StoppedState() {
		state=StateId.STOPPED;
	}

	private static final StoppedState INSTANCE=new StoppedState();
	
	protected static StoppedState getInstance() {
		return INSTANCE;
	}

	@Override
	protected void onMessage(Context context, AnswerType answer) {
		onReply(context, answer);
	}

	@Override
	protected void onMeterAmount(Context context, long receipt,long fee,PaymentType type, int mailbox, long amount,boolean show) {
		Taximeter taximeter=TaximeterFactory.getTaximeter(context);
		if (receipt<0) {
			// Same flow as in the occupied state: a negative receipt asks for SPLIT or PAYMENT
			// input with price minus distance. Otherwise the price is set from the receipt while
			// it is still 0, a positive fee goes to onTips, and then pay narrows receipt and
			// amount to int.
			StateManager.getInstance().notifyBillingListeners(show ? BillingItem.SPLIT : BillingItem.PAYMENT, type, amount, taximeter.getPrice()-taximeter.getDistance());
		} else {
			FLog.info("MSM", "Stopped,paid "+receipt+"/"+fee+"/"+amount+" ["+type+","+show+"]");
			if (taximeter.getPrice()==0) {
				onPrice(context, receipt);
			}
			if (fee>0) {
				onTips(context, fee);
			}
			taximeter.pay(type, (int)receipt, show, (int)amount);
		}
	}

	@Override
	protected void onTransition(Context context, AbstractDriverState msg) {
		if (StateManager.getInstance().hasAssignment()) {
			StateManager.getInstance().notifyStatusListeners(SessionStatus.ASSIGNED, true);
		}
		CentralLocator.getCentral(context).updateCentral();
	}
	@Override
	protected void onAssignment(Context context, Assignment assignment) {
		if (StateManager.getInstance().hasAssignment()) {
			CentralLocator.getCentral(context).sendAssignmentReply(assignment.getRoute().getTripRef(), TripAnswer.ANSWER_NO_HIRE);
		} else {
			CentralLocator.getCentral(context).sendAssignmentReply(assignment.getRoute().getTripRef(), TripAnswer.ANSWER_NO_STREETHIRE);
		}
	}
	@Override
	protected void onOverview(Context context, List districts) {
		DistrictManager.getInstance().updateDistricts(districts);
	}

	@Override
	public String getTitle(Context context) {
		return context.getString(R.string.status_stopped);
	}	

	@Override
	protected void onPrice(Context context, long amount) {
		if (amount<0) {
			int price=TaximeterFactory.getTaximeter(context).getPrice();
			StateManager.getInstance().notifyBillingListeners(BillingItem.PRICE, PaymentType.UDEF, 0, price);
		} else {
			FLog.info("MSM", "Stopped,price "+(int)amount);
			TaximeterFactory.getTaximeter(context).hasOption((int)amount);
		}
	}

	@Override
	protected void onAccount(Context context, long amount) {
		if (amount<=0) {
			StateManager.getInstance().notifyBillingListeners(BillingItem.ACCOUNTNO, PaymentType.UDEF, 0, 0);
		} 
	}

	@Override
	protected void onSendMessage(Context context, int seq, int type, int priority) {
		if (seq<0) {
			StateManager.getInstance().notifyNotificationTick();
        } else {
        	FLog.info("MSM", "stopped,send message "+seq+", "+type+", "+priority);
    		List<String> args=new ArrayList<String>();
    		args.add(Integer.toString(type));
    		args.add(Integer.toString(priority));
    		CentralLocator.getCentral(context).request(RequestType.TYPE_NONE, seq, args);
    	}		
	}

	@Override
	protected void onExtra(Context context, long amount) {
		// A negative fee asks listeners through FEE. Zero and positive values are applied as a FEE
		// adjustment, so an amount of 0 is applied as well.
		if (amount<0) {
			StateManager.getInstance().notifyBillingListeners(BillingItem.FEE, PaymentType.UDEF, 0, 0);
		} else {
			FLog.info("MSM", "Stopped,fee "+(int)amount);
			TaximeterFactory.getTaximeter(context).applyAdjustment(AdjustmentType.FEE, (int)amount);
		}
	}
	@Override
	protected void onPayment(Context context, int target, int mode, String args) {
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
		FLog.info("MSM", "Stopped,pay "+target);
		TaximeterFactory.getTaximeter(context).updateRate(target, show);
	}

	@Override
	protected void onTips(Context context, long amount) {
		// Negative tips ask listeners through TIPS, while zero and positive values go to the
		// taximeter. onMeterAmount only calls this with a fee above 0.
		if (amount<0) {
			StateManager.getInstance().notifyBillingListeners(BillingItem.TIPS, PaymentType.UDEF, 0, 0);
		} else {
			FLog.info("MSM", "Stopped,tips "+(int)amount);
			TaximeterFactory.getTaximeter(context).hasFlag((int)amount);
		}
	}
	@Override
	protected void onVain(Context context, long count) {
		FLog.info("MSM", "Stopped,vain "+count);
		// The no-show count is recorded as an IN_VAIN payment with receipt 0 and show false,
		// placed in the amount argument and narrowed to int.
		TaximeterFactory.getTaximeter(context).pay(PaymentType.IN_VAIN, 0, false, (int)count);
	}
	
	@Override
	protected void onMessageEvent(Context context, InboxMessage message,
			AnswerType answer,LinkedList args) {
		onMessageResult(context, message, answer, args);
	}

	@Override
	protected void onEnter(Context context) {
		// The flag is cleared before the refresh, so a later entry does not refresh again unless
		// the flag is set anew.
		if (StateManager.getInstance().isSuspended()) {
			StateManager.getInstance().setSuspended(false);
			Taximeter taximeter=TaximeterFactory.getTaximeter(context);
			taximeter.refresh();
		}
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
	protected void onEmptyRequest(Context context, int count) {
		Taximeter taximeter=TaximeterFactory.getTaximeter(context);
		// Same lookup as in the occupied state: a shift record sends its shift, a trip record
		// sends its trip bundle, and a null record is logged as out of bounds.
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
	protected void onResume(Context context) {
		FLog.info("MSM", "Stopped,resume ");
		TaximeterFactory.getTaximeter(context).reset();
	}

	@Override
	protected void onTmOccupied(Context context) {
		canEnter(OccupiedState.getInstance());
	}
	@Override
	protected void onTmFree(Context context) {
		// A held assignment is removed and listeners are told ASSIGNED=false before anything is
		// sent, so the free state starts without it.
		if (StateManager.getInstance().hasAssignment()) {
			TripManager.getInstance(context).removeCurrentTrip();
			StateManager.getInstance().notifyStatusListeners(SessionStatus.ASSIGNED, false);
		}
		// District registration is sent only when the manager builds a request. The status is then
		// sent if the taximeter has one, and canEnter comes last.
		DistrictRequest distREQ=DistrictManager.getInstance().createDistrictRequest(DistrictRequestType.REGISTER, SelectionMode.AUTOMATIC);
		if (distREQ!=null){
			CentralLocator.getCentral(context).sendDistRegister(distREQ);
		}
		TimeSpan status=TaximeterFactory.getTaximeter(context).getStatus();
		if (status!=null) {
			CentralLocator.getCentral(context).sendEmptyStatus(status);
		}
		canEnter(FreeState.getInstance());
	}
	@Override
	protected void onTmConnecting(Context context) {
		StateManager.getInstance().setPendingReset(false);
		canEnter(ConnectingState.getInstance());
	}
}
