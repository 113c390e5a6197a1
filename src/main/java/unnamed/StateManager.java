/*
 * Central dispatcher for the driver state machine. One process-wide instance holds the current and
 * previous AbstractDriverState, and a static field holds the application context. initialize must
 * run first, because getInstance throws until a context is stored. The public send, update and
 * query methods are synchronized, and each hands its input to one matching handler on the current
 * state. changeState switches states and tells the listeners, the protected notify methods reach
 * the listener lists kept by the add and remove methods, and reset puts both slots back to
 * InitState and reconnects the taximeter.
 */
package unnamed;

import android.content.Context;
import dk.pelvovia.cobra.msm.MSMGateway;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Singleton that forwards every event to the current AbstractDriverState object, always passing the app
 * context, and fans callbacks out to the listener lists.
 */
public class StateManager {
    /**
     * Created at class load, before any context exists; getInstance blocks access to it until
     * initialize stores one.
     */
    private static final StateManager instance = new StateManager();
    /**
     * Static, so the one stored context reaches every state handler through the send methods.
     */
    private static Context appContext = null;
    private AbstractDriverState currentState = null;
    private AbstractDriverState previousState = null;
    /**
     * The add methods skip an object already present by reference, so the same object registered
     * twice is called once.
     */
    private List stateChangeListeners = new ArrayList();
    /**
     * These BeforeStateChangeListener entries are told of a switch in changeState before the
     * current state is replaced.
     */
    private List transitionListeners = new ArrayList();
    private List personListeners = new ArrayList();
    private List errorListeners = new ArrayList();
    private List statusListeners = new ArrayList();
    private List notificationListeners = new ArrayList();
    private List chargeListeners = new ArrayList();
    private boolean suspended = false;
    private boolean pendingReset = false;
    /**
     * Plain integer used only by setState and getState; it is independent of currentState.
     */
    private int state;

    private StateManager() {
        // Both slots start at InitState, so the send methods can dispatch before any changeState.
        currentState = InitState.getInstance();
        previousState = InitState.getInstance();
    }

    /**
     * Throws RuntimeException until initialize has stored a non-null context.
     */
    public static StateManager getInstance() {
        if (StateManager.appContext == null) {
            throw new RuntimeException("MSM: App context not set");
        }
        return StateManager.instance;
    }

    /**
     * Once appContext is non-null, later calls do nothing, so MSMGateway gets the context only
     * on the call that first stores it.
     */
    public static void initialize(final Context context) {
        if (StateManager.appContext == null) {
            StateManager.appContext = context;
            MSMGateway.getGateway().setContext(StateManager.appContext);
        }
    }

    public synchronized void setState(final int state) {
        this.state = state;
    }

    /**
     * The sendEvent overloads differ only by parameter types, and each maps to a different
     * handler. Two ints go to onOwnTrips, three ints to onSendMessage, and two ints plus a String
     * to onPayment.
     */
    public synchronized void sendEvent(final int code, final int value) {
        this.currentState.onOwnTrips(StateManager.appContext, code, value);
    }

    public synchronized void sendEvent(final int code, final int value, final int extra) {
        this.currentState.onSendMessage(StateManager.appContext, code, value, extra);
    }

    /**
     * Iterates the live list, so an onCharge callback must not add or remove charge listeners, or
     * the ArrayList iterator throws ConcurrentModificationException. The same holds for every
     * notify method here.
     */
    protected void notifyChargeListeners(final int code, final int value, final String text) {
        final Iterator<ChargeListener> iterator = (Iterator<ChargeListener>) this.chargeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onCharge(code, value, text);
        }
    }

    public synchronized void sendEvent(final int code, final boolean flag, final String text) {
        this.currentState.onPayTripReceipt(StateManager.appContext, code, flag, text);
    }

    /**
     * Overload choice follows the argument's static type: sendEvent(5L) reaches onAccount,
     * sendEvent(5) reaches onEmptyRequest, and sendEvent(true) reaches onStop.
     */
    public synchronized void sendEvent(final long value) {
        this.currentState.onAccount(StateManager.appContext, value);
    }

    public synchronized void sendEvent(final long amount, final long total, final PaymentType paymentType, final int code, final long extra, final boolean flag) {
        this.currentState.onMeterAmount(StateManager.appContext, amount, total, paymentType, code, extra, flag);
    }

    /**
     * Maps each taximeter DriverState to its own handler on the current state.
     */
    public synchronized void updateState(final DriverState state) {
        FLog.info("MSM", "tmUpdateState " + state + " State " + this.getCurrentState());
        switch (state) {
            case FREE: {
                this.currentState.onTmFree(StateManager.appContext);
                break;
            }
            case OCCUPIED: {
                this.currentState.onTmOccupied(StateManager.appContext);
                break;
            }
            case STOPPED: {
                this.currentState.onTmStopped(StateManager.appContext);
                break;
            }
            case OFFDUTY: {
                this.currentState.onTmOffDuty(StateManager.appContext);
                break;
            }
            case CONNECTING: {
                this.currentState.onTmConnecting(StateManager.appContext);
                break;
            }
            // Any other DriverState is only logged, and no handler runs.
            default: {
                break;
            }
        }
    }

    public synchronized void sendEvent(final AnswerType answerType) {
        this.currentState.onMessage(StateManager.appContext, answerType);
    }

    protected void notifyErrorListeners(final AssignmentError assignmentError, final int code, final String text) {
        final Iterator<ErrorListener> iterator = (Iterator<ErrorListener>) this.errorListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onError(assignmentError, code, text);
        }
    }

    /**
     * Null is ignored, and the duplicate scan compares with ==, not equals, so two distinct but
     * equal listeners are both kept. Removal uses List.remove, which matches by equals and drops
     * only the first match.
     */
    public synchronized void addPersonListener(final PersonListener personListener) {
        if (personListener != null) {
            final Iterator<PersonListener> iterator = (Iterator<PersonListener>) this.personListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == personListener) {
                    return;
                }
            }
            this.personListeners.add(personListener);
        }
    }

    public synchronized void addNotificationListener(final NotificationListener notificationListener) {
        if (notificationListener != null) {
            final Iterator<NotificationListener> iterator = (Iterator<NotificationListener>) this.notificationListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == notificationListener) {
                    return;
                }
            }
            this.notificationListeners.add(notificationListener);
        }
    }

    public synchronized void addErrorListener(final ErrorListener listener) {
        if (listener != null) {
            final Iterator<ErrorListener> iterator = (Iterator<ErrorListener>) this.errorListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == listener) {
                    return;
                }
            }
            this.errorListeners.add(listener);
        }
    }

    public synchronized void addStatusListener(final StatusListener statusListener) {
        if (statusListener != null) {
            final Iterator<StatusListener> iterator = (Iterator<StatusListener>) this.statusListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == statusListener) {
                    return;
                }
            }
            this.statusListeners.add(statusListener);
        }
    }

    public synchronized void addChargeListener(final ChargeListener chargeListener) {
        if (chargeListener != null) {
            final Iterator<ChargeListener> iterator = (Iterator<ChargeListener>) this.chargeListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == chargeListener) {
                    return;
                }
            }
            this.chargeListeners.add(chargeListener);
        }
    }

    public synchronized void addStateChangeListener(final StateChangeListener stateChangeListener) {
        if (stateChangeListener != null) {
            final Iterator<StateChangeListener> iterator = (Iterator<StateChangeListener>) this.stateChangeListeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == stateChangeListener) {
                    return;
                }
            }
            this.stateChangeListeners.add(stateChangeListener);
        }
    }

    protected void notifyStatusListeners(final SessionStatus sessionStatus, final boolean paid) {
        final Iterator<StatusListener> iterator = (Iterator<StatusListener>) this.statusListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onStatusChanged(sessionStatus, paid);
        }
    }

    /**
     * Uses the charge listener list, so every ChargeListener receives both onCharge and
     * onBillingItem calls.
     */
    protected void notifyBillingListeners(final BillingItem billingItem, final PaymentType paymentType, final long firstValue, final long secondValue) {
        final Iterator<ChargeListener> iterator = (Iterator<ChargeListener>) this.chargeListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onBillingItem(billingItem, paymentType, firstValue, secondValue);
        }
    }

    public synchronized void sendEvent(final DistrictStats districtStats) {
        this.currentState.onQueuePosition(StateManager.appContext, districtStats);
    }

    public synchronized void sendEvent(final DistrictRequest districtRequest) {
        this.currentState.onDistSet(StateManager.appContext, districtRequest);
    }

    /**
     * Passes message.getText() as the text and message.toString() as the heading. A null message
     * throws on the first listener, and with no listeners it passes unnoticed.
     */
    protected void notifyNotificationListeners(final InboxMessage message, final AnswerType answerType) {
        final Iterator<NotificationListener> iterator = (Iterator<NotificationListener>) this.notificationListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onNotify(message.getText(), message.toString(), answerType);
        }
    }

    public synchronized void sendEvent(final InboxMessage message, final AnswerType answerType, final LinkedList list) {
        this.currentState.onMessageEvent(StateManager.appContext, message, answerType, list);
    }

    protected void notifyPersonListeners(final Assignment assignment) {
        final Iterator<PersonListener> iterator = (Iterator<PersonListener>) this.personListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPersonUpdated(assignment);
        }
    }

    public synchronized void sendEvent(final Assignment assignment, final int code, final boolean flag) {
        this.currentState.onAssignmentResult(StateManager.appContext, assignment, code, flag);
    }

    public synchronized void sendEvent(final AssignmentPerson assignmentPerson) {
        this.currentState.onPersonAdd(StateManager.appContext, assignmentPerson);
    }

    /**
     * This two-argument trip and person overload reaches onPersonArrive. sendPersonIn,
     * sendPersonOut and sendPersonNoShow reach onPersonIn, onPersonOut and onPersonNoShow.
     */
    public synchronized void sendEvent(final TripData tripData, final AssignmentPersonStatus assignmentPersonStatus) {
        this.currentState.onPersonArrive(StateManager.appContext, tripData, assignmentPersonStatus);
    }

    public synchronized void sendEvent(final User user) {
        this.currentState.onLoginUser(StateManager.appContext, user);
    }

    public synchronized void sendEvent(final String text) {
        this.currentState.onDemo(StateManager.appContext, text);
    }

    public synchronized void sendEvent(final List list) {
        this.currentState.onOverview(StateManager.appContext, list);
    }

    protected void setSuspended(final boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * The before-listeners see the target and current states while the old state is still current.
     * Then the slots swap and the new state's onTransition receives the old state object. The ids
     * are captured before onTransition, so the state-change listeners report this switch even if
     * onTransition switches again. Returns true in every case.
     */
    protected boolean changeState(final AbstractDriverState newState) {
        final Iterator<BeforeStateChangeListener> iterator = (Iterator<BeforeStateChangeListener>) this.transitionListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onBeforeStateChanged(newState.getState(), this.currentState.getState());
        }
        this.previousState = this.currentState;
        this.currentState = newState;
        final StateId previousId = this.previousState.getState();
        final StateId newId = this.currentState.getState();
        this.currentState.onTransition(StateManager.appContext, this.previousState);
        final Iterator<StateChangeListener> iterator2 = (Iterator<StateChangeListener>) this.stateChangeListeners.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().onStateChanged(newId, previousId);
        }
        FLog.info("MSM MSM", previousId + " -> " + newId);
        // onEnter runs only after every StateChangeListener has been told, on this call's own
        // target even if onTransition has moved on.
        newState.onEnter(StateManager.appContext);
        return true;
    }

    /**
     * Returns LASTID when no state object is held.
     */
    public synchronized StateId getCurrentState() {
        StateId state;
        if (this.currentState != null) {
            state = this.currentState.getState();
        }
        else {
            state = StateId.LASTID;
        }
        return state;
    }

    public synchronized void sendEvent(final int value) {
        this.currentState.onEmptyRequest(StateManager.appContext, value);
    }

    public synchronized void sendEvent(final int code, final int value, final String text) {
        this.currentState.onPayment(StateManager.appContext, code, value, text);
    }

    public synchronized void sendExtra(final long value) {
        this.currentState.onExtra(StateManager.appContext, value);
    }

    /**
     * Public, synchronized entry to notifyErrorListeners, so the error fan-out runs under this
     * manager's lock.
     */
    public synchronized void dispatchError(final AssignmentError assignmentError, final int code, final String text) {
        this.notifyErrorListeners(assignmentError, code, text);
    }

    public synchronized void removePersonListener(final PersonListener personListener) {
        if (personListener != null) {
            this.personListeners.remove(personListener);
        }
    }

    public synchronized void removeNotificationListener(final NotificationListener notificationListener) {
        if (notificationListener != null) {
            this.notificationListeners.remove(notificationListener);
        }
    }

    public synchronized void removeErrorListener(final ErrorListener errorListener) {
        if (errorListener != null) {
            this.errorListeners.remove(errorListener);
        }
    }

    public synchronized void removeStatusListener(final StatusListener statusListener) {
        if (statusListener != null) {
            this.statusListeners.remove(statusListener);
        }
    }

    public synchronized void removeChargeListener(final ChargeListener chargeListener) {
        if (chargeListener != null) {
            this.chargeListeners.remove(chargeListener);
        }
    }

    public synchronized void removeStateChangeListener(final StateChangeListener stateChangeListener) {
        if (stateChangeListener != null) {
            this.stateChangeListeners.remove(stateChangeListener);
        }
    }

    public synchronized void sendEvent(final Assignment assignment) {
        this.currentState.onAssignment(StateManager.appContext, assignment);
    }

    public synchronized void sendPersonIn(final TripData tripData, final AssignmentPersonStatus assignmentPersonStatus) {
        this.currentState.onPersonIn(StateManager.appContext, tripData, assignmentPersonStatus);
    }

    protected void setPendingReset(final boolean pendingReset) {
        this.pendingReset = pendingReset;
    }

    /**
     * After reset, both slots hold InitState, so this matches getCurrentState until the next
     * changeState.
     */
    public synchronized StateId getPreviousState() {
        StateId state;
        if (this.previousState != null) {
            state = this.previousState.getState();
        }
        else {
            state = StateId.LASTID;
        }
        return state;
    }

    public synchronized void sendEmptyReceipt(final int value) {
        this.currentState.onEmptyReceipt(StateManager.appContext, value);
    }

    public synchronized void sendTips(final long value) {
        this.currentState.onTips(StateManager.appContext, value);
    }

    public synchronized void sendPersonOut(final TripData tripData, final AssignmentPersonStatus assignmentPersonStatus) {
        this.currentState.onPersonOut(StateManager.appContext, tripData, assignmentPersonStatus);
    }

    public synchronized void sendEvent(final boolean flag) {
        this.currentState.onStop(StateManager.appContext, flag);
    }

    /**
     * Empty text when no state object is held; otherwise the current state's title for the stored
     * context.
     */
    public synchronized String getStateDescription() {
        String title;
        if (this.currentState != null) {
            title = this.currentState.getTitle(StateManager.appContext);
        }
        else {
            title = "";
        }
        return title;
    }

    public synchronized void sendStartTrip(final int value) {
        this.currentState.onStartTrip(StateManager.appContext, value);
    }

    public synchronized void sendVain(final long value) {
        this.currentState.onVain(StateManager.appContext, value);
    }

    public synchronized void sendPersonNoShow(final TripData tripData, final AssignmentPersonStatus assignmentPersonStatus) {
        this.currentState.onPersonNoShow(StateManager.appContext, tripData, assignmentPersonStatus);
    }

    public synchronized void sendStopNoPay(final boolean flag) {
        this.currentState.onStopNoPay(StateManager.appContext, flag);
    }

    public synchronized void sendChangeTrip(final int value) {
        this.currentState.onChangeTrip(StateManager.appContext, value);
    }

    public synchronized void sendPrice(final long value) {
        this.currentState.onPrice(StateManager.appContext, value);
    }

    protected boolean isSuspended() {
        return this.suspended;
    }

    public synchronized boolean isPendingReset() {
        return this.pendingReset;
    }

    /**
     * Reports the taximeter's isPaused value directly.
     */
    public synchronized boolean isConnected() {
        return TaximeterFactory.getTaximeter(StateManager.appContext).isPaused();
    }

    /**
     * Each trip query asks TripManager afresh, so consecutive calls can disagree if the current
     * trip changes in between.
     */
    public synchronized boolean hasAssignment() {
        return TripManager.getInstance(StateManager.appContext).getCurrentTrip() != null;
    }

    public synchronized Assignment getAssignment() {
        return TripManager.getInstance(StateManager.appContext).getCurrentTrip();
    }

    /**
     * Returns 0 without a current trip; otherwise the route's getTripRef value.
     */
    public synchronized int getPersonCount() {
        final Assignment trip = TripManager.getInstance(StateManager.appContext).getCurrentTrip();
        return (trip != null) ? trip.getRoute().getTripRef() : 0;
    }

    /**
     * Returns 0 without a current trip; otherwise the trip's countEmpty result.
     */
    protected synchronized int getPendingCount() {
        final Assignment trip = TripManager.getInstance(StateManager.appContext).getCurrentTrip();
        return (trip != null) ? trip.countEmpty() : 0;
    }

    /**
     * getSessionCount returns the taximeter's driver id, and getSessionLimit returns its car id.
     */
    public synchronized int getSessionCount() {
        return TaximeterFactory.getTaximeter(StateManager.appContext).getDriverId();
    }

    public synchronized int getSessionLimit() {
        return TaximeterFactory.getTaximeter(StateManager.appContext).getCarId();
    }

    public synchronized int getState() {
        return this.state;
    }

    protected void notifyNotificationTick() {
        final Iterator<NotificationListener> iterator = (Iterator<NotificationListener>) this.notificationListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTick();
        }
    }

    public synchronized void sendEmptyStatusRequest() {
        this.currentState.onEmptyStatus(StateManager.appContext);
    }

    /**
     * Sets pendingReset and assigns InitState to both slots directly, without changeState. No
     * listener hears of it, and neither onTransition nor onEnter runs. Only setPendingReset clears
     * the flag.
     */
    public synchronized void reset() {
        this.pendingReset = true;
        this.previousState = InitState.getInstance();
        this.currentState = InitState.getInstance();
        TaximeterFactory.getTaximeter(StateManager.appContext).connect();
    }

    public synchronized void sendStart() {
        this.currentState.onStart(StateManager.appContext);
    }

    public synchronized void sendResume() {
        this.currentState.onResume(StateManager.appContext);
    }

    public synchronized void sendLogin() {
        this.currentState.onLogin(StateManager.appContext);
    }

    public synchronized void sendLogout() {
        this.currentState.onLogout(StateManager.appContext);
    }

    public synchronized void sendPause() {
        this.currentState.onPause(StateManager.appContext);
    }
}
