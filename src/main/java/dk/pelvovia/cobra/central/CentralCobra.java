/*
 * Keeps a single link to the taxi dispatch central and translates between app events and telegrams
 * on that link. setContext starts a background timer, and setComService attaches a CentralService,
 * registers this object as its listener and connects to the configured address. Link callbacks
 * (onConnect, onReceive and so on) are posted as Messages to receivedDataHandler, which feeds the
 * handle* methods. handleConnectRep accepts the negotiated protocol, compression and encryption
 * and sends the login, and handleLoginRep marks the central as logged in. All outgoing telegrams
 * pass through sendDataWithSeq, which stamps the shared running sequence number and drops anything
 * but connect and login requests until that login succeeds.
 */
package dk.pelvovia.cobra.central;

import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import dk.pelvovia.cobra.R;
import dk.pelvovia.cobralib.central.CentralService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MessageAnswerType;
import unnamed.Answer;
import unnamed.AppSettings;
import unnamed.AssignmentError;
import unnamed.AssignmentMessage;
import unnamed.AssignmentReplyMessage;
import unnamed.CarInfo;
import unnamed.CentralCallback;
import unnamed.CentralClient;
import unnamed.CentralListener;
import unnamed.CobraTimerHandler;
import unnamed.Config;
import unnamed.ConnectReplyMessage;
import unnamed.ConnectRequest;
import unnamed.OnConnectionChangeListener;
import unnamed.ConnectionEvent;
import unnamed.ConnectionState;
import unnamed.AnswerType;
import unnamed.DistrictManager;
import unnamed.DistrictRequest;
import unnamed.Encoding;
import unnamed.EmptyReceipt;
import unnamed.EmptyRequest;
import unnamed.EmptyShift;
import unnamed.EmptyStatusReply;
import unnamed.EmptyStatusRequest;
import unnamed.EncryptionType;
import unnamed.LinkEncryption;
import unnamed.EncryptionTypeList;
import unnamed.FLog;
import unnamed.FormatType;
import unnamed.GpsTracker;
import unnamed.JsonTypeList;
import unnamed.LoginReply;
import unnamed.LoginRequest;
import unnamed.MessageFileFilter;
import unnamed.Telegram;
import unnamed.TextMessage;
import unnamed.InboxMessage;
import unnamed.MessageReply;
import unnamed.MessageType;
import unnamed.MessageCategory;
import unnamed.CompressionType;
import unnamed.CompressionTypeList;
import unnamed.OptionRequest;
import unnamed.OverviewRequest;
import unnamed.OverviewType;
import unnamed.ShiftWithPauses;
import unnamed.PersonAction;
import unnamed.PersonRegistration;
import unnamed.Position;
import unnamed.QueuePositionResponse;
import unnamed.CentralMessageHandler;
import unnamed.RegisterMessage;
import unnamed.RequestMessage;
import unnamed.RequestType;
import unnamed.TripBundle;
import unnamed.StateManager;
import unnamed.StatusCause;
import unnamed.StatusReport;
import unnamed.StatusRequest;
import unnamed.StoragePaths;
import unnamed.TaxiState;
import unnamed.TaximeterFactory;
import unnamed.AppSession;
import unnamed.TimeSpan;
import unnamed.TimedValue;
import unnamed.Assignment;
import unnamed.TripAnswer;
import unnamed.ZoneOverviewResponse;

/**
 * Implements both sides: CentralListener receives events from the link, and CentralClient is the
 * API the rest of the app calls to report status, replies and requests.
 */
public class CentralCobra implements CentralListener, CentralClient {
    /**
     * Log tag used for every FLog call in this class.
     */
    public static final String DBGTAG = CentralCobra.class.getSimpleName();
    /**
     * 	Singleton instance
     *
     */
    private static CentralCobra mCentral = null;

    /**
     * 	Reference to the android context
     *
     */
    private static Context mContext = null;

    /**
     * 	The com service used to talk to the taxcom central
     */
    private static CentralService mComService = null;

    /**
     *    Known protocols list
     */
    private static final ArrayList mKnownProtocols = new JsonTypeList();

    /**
     *    Known compressions list
     */
    private static final ArrayList mKnownCompressions = new CompressionTypeList();

    /**
     *    Known encryptions list
     */
    private static final ArrayList mKnownEncryptions = new EncryptionTypeList();

    /**
     * The character set to use
     *
     */
    private static final Encoding mCharset = Encoding.ISO_8859_1;

    /**
     *    If we are in simulation mode, files from the simulation directory will be send into the app
     */
    public static String[] mSimMessageFiles = null;
    /**
     * Set by setSimulatedCentral when the demo address is configured.
     */
    public static boolean mSimEnabled = false;
    public final static Random mSimRandom = new Random();

    /**
     * 	Registered message callbacks
     */
    private final LinkedList mMessageCallbacks = new LinkedList();

    /**
     *    Our login parameters
     */
    private String mUser = null;

    /**
     * Kept together with mUser from Connect and sent as the PIN in the login request built in
     * handleConnectRep.
     */
    private String mPassword = null;

    /**
     * our carId
     * null if not logged in
     */
    private String mCarId = null;

    /**
     * flag that tells if we should try to maintain a connection to the central
     */
    public boolean mShouldConnect = false;

    /**
     *     Listeners notified on connection changes
     */
    private List mOnConnectionChangeListeners = new ArrayList();

    /**
     *     Connection flags
     */
    private boolean mGsmConnected = false;
    /**
     * True only after the central has granted the login; sendDataWithSeq discards every telegram
     * except connect and login requests while this is false.
     */
    public boolean mCentralConnected = false;

    /**
     * Receives delayed messages: code 1 is posted by setContext and code 2 by setSimulatedCentral.
     */
    public CobraTimerHandler mCentralTimer = new CobraTimerHandler(this);

    /**
     * Passed to the com service as its timeout in setComService.
     */
    private static final int mConnectRetryTimeout = 3000;    //    ms
    private static final int mConnectRetryMax = -1;
    private static final int mBackgroundStatusSendDelay = 60000;
    public int mConnectRetryCnt = 0;
    /**
     * Stamped on each outgoing telegram and advanced only after a successful send, so a failed or
     * discarded telegram leaves the next one with the same number; sendConnect resets it to 0.
     */
    private int mSeqNo = 0;                                //    Running sequence number of sent tlg's

    //    Current status state
    private TaxiState mStatusState = TaxiState.STATE_INIT;
    /**
     * Status before the most recent setAndSendStatusState call, reported as lastStatus.
     */
    private TaxiState mLastStatusState = TaxiState.STATE_INIT;                //        As it tells last status & last sent status
    /**
     * Status carried by the most recent status report, reported as lastSentStatus in the next one.
     */
    private TaxiState mLastSendStatusState = TaxiState.STATE_INIT;
    /**
     * Included in status reports only when non-zero; updateCentral sets it.
     */
    private int mTripRef = 0;                            //    Outgoing tripRef number

    //	Connection time test parameters
    private static final boolean mCalcRoundTripTime = true;
    private static final boolean mLogRoundTripTime = false;
    /**
     * Holds one TimedValue per sent telegram, keyed by its sequence number, until isAck finds the
     * matching ack and removes it.
     */
    private ArrayList mRoundTripTimeList = new ArrayList();
    /**
     * Running mean of round-trip times in ms, updated in isAck and shown through getInfo.
     */
    private long mRoundTripTimeAvg = 0;
    /**
     * Number of acks matched so far, used as the divisor of the running mean.
     */
    private long mRoundTripTimeCnt = 0;

    //	Some sort of stats
    private int mTlgSendNo = 0;
    /**
     * Reported through getInfo together with mTlgSendNo.
     */
    public int mTlgRcvNo = 0;
    //	Information about the connect server
    private String mServerIp = "";
    private int mServerPort = 0;
    private String mServerName = "";
    /**
     * Protocol, compression and encryption keep these defaults until handleConnectRep accepts the
     * values from a connect reply.
     */
    private FormatType mProtocol = FormatType.JSON;
    private CompressionType mCompression = CompressionType.NONE;
    private EncryptionType mEncryption = EncryptionType.NONE;
    /**
     * Both flags are advertised in every connect request built by sendConnect.
     */
    private static final boolean mWantAck = true;
    private static final boolean mWillAck = true;

    /**
     * Handler for the incoming data
     */
    final Handler receivedDataHandler = new CentralMessageHandler(this);


    /**
     * Get the singleton instance
     *
     * @return the central instance
     */
    public static CentralCobra getCentral() {
        // Created lazily on first call; the constructor takes no arguments, so the context and com
        // service must be supplied afterwards through setContext and setComService.
        if (mCentral == null) {
            mCentral = new CentralCobra();
        }
        return mCentral;
    }

    /**
     * Append the last known position to a message
     *
     * @param obj the message to append the position to
     * @return true if a position was appended
     */
    private boolean appendPosition(Telegram obj) {
        // Uses only the last location already known to the GPS tracker, so no fresh fix is
        // awaited.
        Location _location = GpsTracker.getInstance().getLastLocation();
        boolean _result = false;
        // Without a location the telegram is sent with no position and the method returns false.
        if (_location != null) {
            Position position = new Position();
            position.getData().setFromLocation(_location);

            obj.setPosition(position);
            _result = true;
        }
        return _result;
    }
    /**
     * Builds an Assignment from the reply's trip data, persons, addresses and nodes and hands it
     * to the state manager as an event.
     */
    public final void handleAssignment(AssignmentMessage obj) {
        //        The assignment message provides all data needed for assignment
        Assignment _trip = new Assignment(obj.getTrip().getData(), obj.getPersons().getPersons(), obj.getAddresses().getAddresses(), obj.getNodes().getNodes());

        //        Now just report to the state manager that we are assigned
        StateManager.getInstance().sendEvent(_trip);
    }
    /**
     * Handles the reply to the connect request; only when all three negotiated values are known
     * does it switch link encryption and send the login.
     */
    public final void handleConnectRep(ConnectReplyMessage obj) {
//		Save the server name
        mServerName = obj.getBooking();

        //        See if we support the returned protocol
        if (!mKnownProtocols.contains(obj.getProtocolVersion())) {
            // Each rejection returns before the login is sent, so mCentralConnected stays false
            // and later telegrams other than connect and login are discarded.
            FLog.severe(DBGTAG, mContext.getString(R.string.txt_err_protocol) + " (" + obj.getProtocolVersion() + ")");
            return;
        }

        //        See if we support the returned compression
        if (!mKnownCompressions.contains(obj.getCompression())) {
            FLog.severe(DBGTAG, mContext.getString(R.string.txt_err_compression) + " (" + obj.getCompression() + ")");
            return;
        }

//        See if we support the returned encryption
        if (!mKnownEncryptions.contains(obj.getEncryption())) {
            FLog.severe(DBGTAG, mContext.getString(R.string.txt_err_encryption) + " (" + obj.getEncryption() + ")");
            return;
        }

        //        Accept the protocol specified
        mProtocol = FormatType.fromCode(obj.getProtocolVersion());
        // The reply's codes have already been checked against the known lists, so fromCode is
        // applied only to values this client offered.
        mCompression = CompressionType.fromCode(obj.getCompression());
        mEncryption = EncryptionType.fromCode(obj.getEncryption());
        FLog.info(DBGTAG, "Central connection established (protocol: " + mProtocol.toString() + ", Compression: " + mCompression.toString() + ", Encryption: " + mEncryption.toString() + ")");

        //        Switch the encryption on the COM service
        if (mComService != null) {
            // The login that follows is sent under the encryption chosen here; an unmatched value
            // leaves the link encryption as it was.
            switch (mEncryption) {
                case NONE:
                    mComService.setEncryption(LinkEncryption.NONE);
                    break;
                case BLOWFISH:
                    mComService.setEncryption(LinkEncryption.BLOWFISH);
                    break;
                default:
                    break;
            }
        } else {
            FLog.severe(DBGTAG, "com service should not be null here ??");
        }

        //        Build the login request
        LoginRequest _login = new LoginRequest(0);
        _login.setDriverId(Integer.parseInt(mUser));
        _login.setPin(mPassword);

        //		Get the unitId, this is done via the hidden system API
        try {
            // SystemProperties is reached through reflection; invoke ignores its receiver for this
            // static method, and any failure is caught so the login goes out without a unit id.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            _login.setUnitId((String) get.invoke(c, "ro.serialno"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The MAC address is set only when the Wi-Fi service and its reported address are both
        // present.
        WifiManager manager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            if (manager.getConnectionInfo().getMacAddress() != null)
                _login.setMacId(manager.getConnectionInfo().getMacAddress());
        }
        _login.setOsVersion(Build.VERSION.RELEASE);

        //Set the device name to the device + the model
        _login.setDeviceName(Build.DEVICE + " " + Build.MODEL);

        //set the device type
        _login.setPelvoviaDevice(mContext.getResources().getString(R.string.device_type));

        //Set the tax license
        if (AppSession.getInstance().getUser() == null || AppSession.getInstance().getUser().getLicensePlate() == null) {
            // Used when no user or no licence plate is known in the session.
            FLog.severe(DBGTAG, "Setting default license AA 00 000");
            _login.setRegno("AA 00 000");//The default
        } else {
            _login.setRegno(AppSession.getInstance().getUser().getLicensePlate().getValue());
        }

        //		Set the drivers license number
        if (AppSession.getInstance().getUser() != null)
            _login.setLicenseNo(AppSession.getInstance().getUser().getPasswordHash());

        // The connect request earlier used sequence number 0, so after a successful connect this
        // login normally goes out as 1.
        sendDataWithSeq(_login);
    }
    /**
     * Passes only the receipt id on to the state manager.
     */
    public final void handleEmptyReceipt(EmptyReceipt obj) {
        //        Just signal the state manager and let it handle the data
        StateManager.getInstance().sendEmptyReceipt(obj.getId());
    }
    /**
     * Passes only the request id on to the state manager as an event.
     */
    public final void handleEmptyReq(EmptyRequest obj) {
        //        Just signal the state manager and let it handle the data
        StateManager.getInstance().sendEvent(obj.getId());
    }

    /**
     * Handle an empty status request from the central requesting if the taxi is available or not and how long
     *
     * @param obj the request
     */
    public final void handleEmptyStatusRequest(EmptyStatusRequest obj) {
//        Let the state manager handle the request
        StateManager.getInstance().sendEmptyStatusRequest();
    }
    /**
     * Any result other than the exact string granted is treated as a denial.
     */
    public final void handleLoginRep(LoginReply obj) {
        if (obj.getResult().equals("granted")) {
            //            Successful login, set our carno and update connected status
            mCarId = Integer.toString(obj.getCarno());
            // The car number becomes the car id as a decimal string and is also given to the
            // taximeter as driver id.
            FLog.info(DBGTAG, "Login granted, carno: " + obj.getCarno());
            // Update taximeter accordingly
            TaximeterFactory.getTaximeter(mContext).setDriverId(obj.getCarno());
            // Must come before the status report, because sendDataWithSeq discards the report
            // while mCentralConnected is still false.
            setConnected(true, true);
            sendStatusRep(StatusCause.CAUSE_BACKGROUND);    //        We haven't really changed status state, just send the background status
        } else {
//            Start over on central connection
            FLog.warning(DBGTAG, "Login denied: " + obj.getMessage());
            // Clears only the login flag; the GSM link flag is left as it is.
            setConnected(false, true);

            //			Signal that the user cannot log in
            StateManager.getInstance().dispatchError(AssignmentError.LOGINDENIED, 0, obj.getMessage());
        }

    }
    /**
     * Converts a central text message into an InboxMessage and hands it with its answer type and
     * the registered callbacks to the state manager.
     */
    public final void handleTextMessage(TextMessage obj) {
        AnswerType _type = AnswerType.NONE;
        // Answer types other than OK and YESNO map to NONE.
        if (obj.getAnswerType() == MessageAnswerType.ANSWER_TYPE_OK)
            _type = AnswerType.OK;
        else if (obj.getAnswerType() == MessageAnswerType.ANSWER_TYPE_YESNO)
            _type = AnswerType.YESNO;

        // The buffer text picks the category by a case-insensitive match against the enum names,
        // so Broadcast arrives as Broadcast; anything unmatched stays Chauffeur.
        MessageCategory type = MessageCategory.Chauffeur;
        if (obj.getBuffer().toLowerCase().equals(MessageCategory.Car.toString().toLowerCase())) {
            type = MessageCategory.Car;
        } else if (obj.getBuffer().toLowerCase().equals(MessageCategory.Broadcast.toString().toLowerCase())) {
            type = MessageCategory.Broadcast;
        } else if (obj.getBuffer().toLowerCase().equals(MessageCategory.System.toString().toLowerCase())) {
            type = MessageCategory.System;
        }

        // The message time is the local time of receipt, and mUser is attached as the recipient.
        InboxMessage _message = new InboxMessage(type, obj.getMessage(), Calendar.getInstance().getTime(), obj.getMessageId(), obj.getSubject(), mUser);

        StateManager.getInstance().sendEvent(_message, _type, mMessageCallbacks);
    }
    /**
     * Marks the option's origin as book before storing it in the config.
     */
    public final void handleOptionReq(OptionRequest obj) {
//        Save received option to config
        obj.getOption().setOrigin("book");
        Config.getInstance(mContext).setConfig(obj.getOption());
    }
    /**
     * Forwards the zones list to the state manager.
     */
    public final void handleOverview(ZoneOverviewResponse obj) {
        //        Just signal the state manager and let it handle the data
        StateManager.getInstance().sendEvent(obj.getZones());
    }
    /**
     * Forwards the queue position result to the state manager.
     */
    public final void handleQueuePos(QueuePositionResponse obj) {
        //        Just signal the state manager and let it handle the data
        StateManager.getInstance().sendEvent(obj.getResult());
    }
    /**
     * A poll from the central is answered with a full status report marked as polled.
     */
    public final void handleStatusReq(StatusRequest obj) {
        //        Send status report
        sendStatusRep(StatusCause.CAUSE_POLLED);
    }
    /**
     * Only logs the telegram type; nothing is sent back.
     */
    public final void handleUnsupportedReqRep(Telegram obj) {
        //        Not supported right now
        FLog.warning(DBGTAG, "No handling for type: " + obj.getType().getValue());
    }
    /**
     * Returns true only for JSON whose tlgType is ack; data that is not JSON or lacks tlgType is
     * caught and gives false, so the caller treats it as a normal telegram.
     */
    public final boolean isAck(String data) {
        JSONObject obj;
        int seq;
        try {
            obj = new JSONObject(data);
            if ("ack".equals(obj.getString("tlgType"))) {
                // A missing seq becomes -1, which matches no stamped sequence number, so the rtt
                // logged is 0 and the mean stays unchanged.
                seq = obj.optInt("seq", -1);

                long _roundTrip = 0;
                TimedValue _remove = null;
                for (TimedValue tv : (ArrayList<TimedValue>) mRoundTripTimeList) {
                    if (tv.getValue() == seq) {
                        _roundTrip = tv.getAgeMillis();
                        _remove = tv;
                        mRoundTripTimeCnt++;
                        // Updates the running mean as avg - avg/n + rtt/n; for example rtt 200 as
                        // the first ack gives 200, then rtt 100 with n=2 gives 200 - 100 + 50 =
                        // 150.
                        mRoundTripTimeAvg = mRoundTripTimeAvg - mRoundTripTimeAvg / mRoundTripTimeCnt + _roundTrip / mRoundTripTimeCnt;
                        break;
                    }
                }
                // Removal happens after the loop, so the list is not changed while it is being
                // iterated.
                if (_remove != null) {
                    mRoundTripTimeList.remove(_remove);
                }
                FLog.info(DBGTAG, "received ack for seq: " + seq + " (rtt: " + _roundTrip + " ms, avg rtt: " + mRoundTripTimeAvg + " ms)");
                return true;
            }

        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Read the current Ip and port from the configs and (re)connect if needed
     */
    private void readIpAndConnect() {
        // Decides between demo mode, reconnecting to a changed address and a first connect, using
        // the server address held in AppSettings.
        boolean _reconnect = false;
        String _demo = "255.255.255.255";

//        Read ip & port from the current configs
        String _ip = AppSettings.getInstance().getServerIp();
        int _port = AppSettings.getInstance().getServerPort();

        //        Check for DEMO setup, if present switch to local simulation mode
        if (_ip.equals(_demo) && _port == 0) {
            FLog.warning(DBGTAG, "******************* DEMO MODE *******************");
            mComService.removeListener(this);
            mComService.disconnect();
            setSimulatedCentral(true);
        } else {
//            Check if we need to handle change of Ip or port
            if (!_ip.equals(mServerIp) || _port != mServerPort) {
                mServerIp = _ip;
                mServerPort = _port;
                FLog.info(DBGTAG, "Reread address: " + mServerIp + ":" + mServerPort + " from configs");
                _reconnect = true;

            }
//            Keep track if we are already trying to reconnect
            if (!mGsmConnected || _reconnect) {
                if (mComService != null) {
                    if (mGsmConnected)
                        FLog.info(DBGTAG, "Reconnecting comservice with address: " + mServerIp + ":" + mServerPort);
                    else
                        FLog.info(DBGTAG, "connecting comservice with address: " + mServerIp + ":" + mServerPort);

                    // Disconnecting first drops any link to the old address before connecting to
                    // the new one.
                    mComService.disconnect();
                    mComService.connect(mServerIp, mServerPort);
                } else {
                    FLog.warning(DBGTAG, "Trying to connect while comservice is null");
                }
            }
        }

    }

    /**
     * Send an ack to the central
     *
     * @param seq The sequence number to acknowledge
     */
    public final void sendAck(int seq) {
        // Acks go through sendDataRaw, so they take no sequence number and are sent even before
        // login, but only while the GSM link flag is set.
        JSONObject root;

        try {
            root = new JSONObject();
            root.put("tlgType", "ack");
            root.put("seq", seq);
            sendDataRaw(root.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * actually write out the data over the channel, not handling anything regarding acks
     *
     * @param data the string to write out
     * @return true if it was possible to send the data over the connection
     */
    private boolean sendDataRaw(String data) {
        // Returns false without sending when there is no com service or the GSM link flag is down;
        // IOException from send is caught and also gives false.
        boolean _result = false;

        try {
            if (mComService != null) {
                // At sequence 0 the connect request must go out unencrypted, before
                // handleConnectRep switches the link to the negotiated encryption, so encryption
                // is reset here.
                if (mSeqNo == 0) {
                    FLog.info(DBGTAG, "resetting encryption to: " + LinkEncryption.NONE.toString());
                    mComService.setEncryption(LinkEncryption.NONE);
                }

                if (mGsmConnected)
                    _result = mComService.send(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return _result;
    }

    /**
     * send a message over to central and uses the current sequencer
     *
     * @param obj the message to send
     */
    private void sendDataWithSeq(Telegram obj) {
        // _canSend tells a telegram discarded for lack of login apart from a send that failed on
        // the link.
        boolean _canSend = true;
        boolean _success = false;

        obj.setSeq(mSeqNo);


        // Connect and login requests go out before login is granted; every other type needs
        // mCentralConnected.
        if (obj.getType() == MessageType.TLG_TYPE_CONNECT_REQ || obj.getType() == MessageType.TLG_TYPE_LOGIN_REQ) {
            //                Connect and login requests are sent without central login
            _success = sendDataRaw(obj.toJsonString());
        } else {
            if (mCentralConnected) {
                _success = sendDataRaw(obj.toJsonString());
            } else {
                //                Not logged in at the central, discard message
                _canSend = false;
            }
        }

        if (_canSend) {
            if (_success) {
                //	save start of message timing
                if (mCalcRoundTripTime) {
                    // Timing starts only after a successful send, so isAck never looks for a
                    // telegram that did not go out.
                    mRoundTripTimeList.add(new TimedValue(this, obj.getSeq()));
                }

                FLog.info(DBGTAG, "sent tlg: " + obj.getType().getValue() + ", seq: " + obj.getSeq());
//                Successfully send, increase sequence number & sentcounter
                mSeqNo++;
                // The sequence number moves on only here, so it counts successful sends since the
                // last connect.
                mTlgSendNo++;
            } else {
//                Don't spam the log with evil message if we are not connected.
                if (mGsmConnected)
                    FLog.severe(DBGTAG, "failed to send tlg: " + obj.getType().getValue());
            }
        } else {
            FLog.warning(DBGTAG, "discarding tlg: " + obj.getType().getValue() + " from sending (central login: " + mCentralConnected + ")");
        }
    }

    /**
     * Pass a connection event and optional data on to the received data handler
     */
    private void sendMessage(ConnectionEvent code, String data) {
        // The event code goes in what; data is attached under the key DATA only when present.
        Message _msg = new Message();
        _msg.what = code.getCode();
        if (data != null) {
            Bundle _bundle = new Bundle();
            _bundle.putString("DATA", data);
            _msg.setData(_bundle);
        }
        // The work happens where receivedDataHandler runs, not in the link callback that called
        // this.
        receivedDataHandler.sendMessage(_msg);
    }

    /**
     * send a the current state to the central
     */
    public final void sendStatusRep(StatusCause cause) {
        // Builds and sends a status report carrying the current, last and last-sent status plus
        // the trip reference, zones and position.
        StatusReport _report = new StatusReport(0);
        _report.setStatus(mStatusState);
        _report.setLastStatus(mLastStatusState);
        _report.setLastSentStatus(mLastSendStatusState);
        _report.setCause(cause);

        //        If we have a current assigned trip, send it's tripRef
        if (mTripRef != 0) {
            _report.setTripRef(mTripRef);
        }

        //        Report the current district if one is set
        if (DistrictManager.getInstance().getCurrentDistrict() != null) {
            // zone is the current district, while calcZone below is the one the district manager
            // calculated; either is left out when it is null.
            _report.setZone(DistrictManager.getInstance().getCurrentDistrict().getNumber());
        }

        //        If the district manager has calculated a current active district, always report
        if (DistrictManager.getInstance().getActiveDistrict() != null) {
            _report.setCalcZone(DistrictManager.getInstance().getActiveDistrict().getNumber());
        }

        //        Position part
        appendPosition(_report);

        //        And the point of the function
        sendDataWithSeq(_report);

        // Set after the send whatever its outcome, since sendDataWithSeq returns nothing; for
        // example, after FREE and then OCCUPIED the second report carries status OCCUPIED, last
        // FREE and lastSent FREE.
        mLastSendStatusState = mStatusState;    //        Running last sent status state
    }

    /**
     * Set a new status state and send it to the central
     *
     * @param state the new status state
     */
    private void setAndSendStatusState(TaxiState state) {
        // The previous current status moves into last status before it is overwritten, then a
        // report marked as a state change goes out.
        mLastStatusState = mStatusState;    //        Save last known status
        mStatusState = state;
        sendStatusRep(StatusCause.CAUSE_STATECHANGE);
    }

    /**
     * signal connection state updates
     *
     * @param connected
     */
    public final void setConnected(boolean connected, boolean central) {
        // central=true sets the login flag, and false sets the GSM link flag; a login also forces
        // the link flag on, and losing the link also clears the login flag.
        if (central) {
            mCentralConnected = connected;
            if (connected) {
                mGsmConnected = true;
                //            Update any listener as we just went online
                for (OnConnectionChangeListener listener : (List<OnConnectionChangeListener>) mOnConnectionChangeListeners) {
                    // Listeners get an extra link-up event first, so a login gives (true,false)
                    // and then (true,true).
                    listener.onConnectionChanged(true, false);
                }
                // Needs mContext from setContext, because event texts come from its resources.
                FLog.logEvent(mContext.getResources().getString(R.string.txt_logged_on_central));
            } else {
                FLog.logEvent(mContext.getResources().getString(R.string.txt_logged_off_central));
            }
        } else {
            mGsmConnected = connected;
            if (!connected) {
                mCentralConnected = false;
                //            Update any listener as we just went offline
                for (OnConnectionChangeListener listener : (List<OnConnectionChangeListener>) mOnConnectionChangeListeners) {
                    // Losing the link gives listeners (false,true) and then the general
                    // (false,false) event below.
                    listener.onConnectionChanged(false, true);
                }
                FLog.logEvent(mContext.getResources().getString(R.string.txt_logged_off_gsm));
            } else {
                FLog.logEvent(mContext.getResources().getString(R.string.txt_logged_on_gsm));
            }
        }

        //            Update all connection change listeners
        for (OnConnectionChangeListener listener : (List<OnConnectionChangeListener>) mOnConnectionChangeListeners) {
            // Every call ends with this notification carrying the arguments as given.
            listener.onConnectionChanged(connected, central);
        }
    }

    /**
     * Handle starting of central simulation mode
     *
     * @param enable Set to true to enable central simulation
     */
    private void setSimulatedCentral(boolean enable) {
        // With enable false only the flag and the log change; nothing is scheduled or reconnected.
        mSimEnabled = enable;
        FLog.warning(DBGTAG, "Central simulation: " + (enable ? "on" : "off"));

//        Handle the list of messages we send when online
        if (enable) {
            //            List all the files in the simulation directory
            File dir = new File(StoragePaths.getGpxDir());
            // Only file names accepted by MessageFileFilter are listed; dir.list returns null when
            // the directory cannot be read.
            mSimMessageFiles = dir.list(new MessageFileFilter(this));

            if (mSimMessageFiles != null && mSimMessageFiles.length > 0) {
                //		Update filename with full path when we know it exists
                for (int i = 0; i < mSimMessageFiles.length; i++) {
                    // The directory string is prepended exactly as returned by StoragePaths.
                    mSimMessageFiles[i] = StoragePaths.getGpxDir() + mSimMessageFiles[i];
                }

                //		Schedule when we should send
                mCentralTimer.sendEmptyMessageDelayed(2, 100);
            }

            //		These two notifications makes the panel act as connected
            setConnected(true, false);
            // The link flag is set first, then the login flag, so sendDataWithSeq lets telegrams
            // through during simulation.
            setConnected(true, true);
        }
    }

    /**
     * Credentials and mShouldConnect are stored even when empty; the connect attempt and a true
     * result happen only when both strings are non-empty.
     */
    @Override
    public boolean Connect(String username_, String password_) {
        //        Save user credentials
        mUser = username_;
        mPassword = password_;
        mShouldConnect = true;
//        Check if we have username and password
        if (!username_.isEmpty() && !password_.isEmpty()) {
            sendConnect();
            return true;
        } else
            return false;
    }

    /**
     * This is to disconnect from central, NOT to "disconnect" from the GSM network
     */
    @Override
    public void Disconnect() {
        // Clears the wish to stay connected, then reports the current GSM link state as a link
        // event before closing the com service.
        mShouldConnect = false;

        // When the link flag is false this also clears the login flag; when it is true the login
        // flag is left unchanged.
        setConnected(mGsmConnected, false);
        if (mComService != null)
            mComService.disconnect();
    }

    @Override
    public void assigned(boolean bool_) {
        // The argument is ignored; the assigned status is always sent.
        setAndSendStatusState(TaxiState.STATE_ASSIGNED);
    }

    @Override
    public String getCarId() {
        return mCarId;
    }

    /**
     * Returns a new snapshot of server address, name, mean round-trip time and telegram counters.
     */
    @Override
    public CarInfo getInfo() {
        return new CarInfo(mServerIp, mServerPort, mServerName, mRoundTripTimeAvg, mTlgSendNo, mTlgRcvNo);
    }

    public ConnectionState getState() {
        if (isConnected())
            return ConnectionState.Connected;
        else
            return ConnectionState.Disconnected;
    }

    /**
     * Means logged in at the central, not merely linked over GSM.
     */
    @Override
    public boolean isConnected() {
        return mCentralConnected;
    }

    /**
     * The four link callbacks below only post an event to receivedDataHandler.
     */
    @Override
    public void onConnect() {
        sendMessage(ConnectionEvent.CONNECT, null);
    }

    @Override
    public void onDisconnect() {
        sendMessage(ConnectionEvent.DISCONNECT, null);
    }

    @Override
    public void onReceive(String data) {
        sendMessage(ConnectionEvent.DATA, data);
    }

    @Override
    public void onReconnect() {
        sendMessage(ConnectionEvent.RECONNECT, null);
    }

    @Override
    public void pause(boolean start) {
        // Ending a pause sends two reports, PAUSE_STOP and then FREE, so afterwards last status is
        // PAUSE_STOP.
        if (start) {
            setAndSendStatusState(TaxiState.STATE_PAUSE_START);
        } else {
            setAndSendStatusState(TaxiState.STATE_PAUSE_STOP);
            setAndSendStatusState(TaxiState.STATE_FREE);
        }
    }

    /**
     * Register personel on trip
     *
     * @param tripRef_ The tripRef of the trip to change
     * @param bookRef_ The bookRef of the trip to change
     * @param bookSeq_ The bookSeq of the trip to change
     * @param action_  The trip action
     */
    @Override
    public void personReg(int tripRef_, int bookRef_, int bookSeq_, PersonAction action_) {
        // Dropped without being sent unless logged in at the central, like all telegrams that use
        // sendDataWithSeq.
        PersonRegistration _reg = new PersonRegistration(0);
        _reg.setBookRef(bookRef_);
        _reg.setBookSeq(bookSeq_);
        _reg.setAction(action_);
        _reg.setTripRef(tripRef_);

        //        Position part
        appendPosition(_reg);

        //        Send it over the wire
        sendDataWithSeq(_reg);
    }

    @Override
    public void registerCallback(CentralCallback cb) {
        // Callbacks are handed to the state manager with each incoming text message; duplicates
        // are not rejected.
        mMessageCallbacks.add(cb);
    }

    @Override
    public void registerOnConnectionChangeListener(OnConnectionChangeListener listener) {
        mOnConnectionChangeListeners.add(listener);
    }

    /**
     * Send a request to the central server
     *
     * @param type_      The request type
     * @param itemId_    If event request we need the item id of the message
     * @param arguments_ list of arguments
     */
    @Override
    public void request(RequestType type_, int itemId_, List arguments_) {
        // itemId_ is sent as the request's type code.
        RequestMessage _request = new RequestMessage(0);
        _request.setType(type_);
        _request.setTypeCode(itemId_);
        _request.setParams(arguments_);

        //        Send it over the wrie
        sendDataWithSeq(_request);
    }

    /**
     * Send a reply back to the central
     *
     * @param tripref_ The tripRef of the trip
     * @param answer_  The answer
     */
    @Override
    public void sendAssignmentReply(int tripref_, TripAnswer answer_) {
        // Carries the trip reference and the driver's answer to an assignment.
        AssignmentReplyMessage _reply = new AssignmentReplyMessage(0);
        _reply.setTripRef(tripref_);
        _reply.setAnswer(answer_);

        //        Send it over the wire
        sendDataWithSeq(_reply);
    }

    /**
     * try to connect or re-connect with central
     */
    public void sendConnect() {
        //        Now lets see if we might need to connect - the will happen right here and now
        readIpAndConnect();

//        Stuff can only happen after GSM is connected
        if (mGsmConnected) {
            //        Only connect if we are not already connected to the central
            if (mCentralConnected == false) {
                //            This is the first connect, so reset sequence number
                mSeqNo = 0;
                // Pending timings belong to the previous session's sequence numbers, so clearing
                // them stops an ack for the restarted sequence 0 from matching a stale entry.
                mRoundTripTimeList.clear();

                FLog.info(DBGTAG, "Sending connect");

                // While the GSM link flag is false nothing is built; the connect request is sent
                // only once the link is reported up.
                ConnectRequest _connect = new ConnectRequest(0);
                // Offers all known protocols, compressions and encryptions; handleConnectRep later
                // accepts a reply only if its choices are in these lists.
                _connect.setProtocolVersions(mKnownProtocols);
                _connect.setCompressions(mKnownCompressions);
                _connect.setEncryptions(mKnownEncryptions);
                _connect.setEncoding(mCharset);
                _connect.setWillAck(mWillAck);
                _connect.setWantAck(mWantAck);

                sendDataWithSeq(_connect);
            } else {
                FLog.info(DBGTAG, "skipping connect as we are already connected");
            }
        }
    }

    /**
     * Send a district register message
     *
     * @param request_ The district request
     */
    @Override
    public void sendDistRegister(DistrictRequest request_) {
        // Wraps the district request into a register telegram.
        RegisterMessage _msg = new RegisterMessage(0);
        _msg.setRegisterData(request_);

        //        Send it over the wrie
        sendDataWithSeq(_msg);
    }

    /**
     * Send an empty shift to the central
     *
     * @param payload_ The empty shift details
     */
    @Override
    public void sendEmptyShift(ShiftWithPauses payload_) {
        // Wraps the shift and its pauses into an empty shift telegram.
        EmptyShift _shift = new EmptyShift(0);
        _shift.setShift(payload_);

        //        Send it over the wrie
        sendDataWithSeq(_shift);
    }

    /**
     * Send an empty status details to central answering the question if it's free and when
     *
     * @param span_ The availability
     */
    @Override
    public void sendEmptyStatus(TimeSpan span_) {
        // Answers a preceding empty status request with the availability span.
        EmptyStatusReply _reply = new EmptyStatusReply(0);
        _reply.setAvailability(span_);

        //        Send it over the wrie
        FLog.info(DBGTAG, "Sending emptyStatus: " + _reply.toString());
        sendDataWithSeq(_reply);
    }

    /**
     * Empty trips are not sent to the central
     *
     * @param shift_ The empty trip details
     */
    @Override
    public void sendEmptyTrip(TripBundle shift_) {
    }

    /**
     * Send reply to message
     *
     * @param id_     The message id
     * @param answer_ The answer
     */
    @Override
    public void sendMessageReply(int id_, Answer answer_) {
        // Replies to a central text message by its id.
        MessageReply _reply = new MessageReply(0);
        _reply.setId(id_);
        _reply.setAnswer(answer_);

        //        Send it over the wrie
        sendDataWithSeq(_reply);

    }

    @Override
    public void sendOverviewRequest(OverviewType overview_type_) {
        // The reply arrives later as a zone overview handled by handleOverview.
        OverviewRequest _request = new OverviewRequest(0);
        _request.setType(overview_type_);

        //        Send it over the wrie
        sendDataWithSeq(_request);
    }

    /**
     * Only propagates to sendStatusRep(StatusCause.CAUSE_BACKGROUND)
     */
    @Override
    public void sendStatus() {
        // Marked as background, the same cause used after a granted login.
        sendStatusRep(StatusCause.CAUSE_BACKGROUND);
    }

    /**
     * Set the com service instance and connect with it
     */
    @Override
    public void setComService(CentralService comService_) {
        // The service is stored in a static field, so it is shared by every instance; passing null
        // just clears it.
        mComService = comService_;
        if (mComService != null) {
            // Listener, timeout and charset are set before connecting, so the first link events
            // and data already reach this object.
            mComService.setListener(this);
            //        Set connection timeout to be 3 secs
            mComService.setTimeout(CentralCobra.mConnectRetryTimeout);
            //        Always use our charset
            mComService.setCharset(mCharset.toString());
            //        This will only re-connect if it's not connected already
            readIpAndConnect();
        }
    }

    /**
     * Set the application context and start the background timer
     *
     * @param context
     */
    @Override
    public void setContext(Context context) {
        // Only the first context is kept, and the background timer is started only once; later
        // calls do nothing.
        if (mContext == null) {
            mContext = context;

            // Posts code 1 to mCentralTimer after 60000 ms.
            mCentralTimer.sendEmptyMessageDelayed(1, mBackgroundStatusSendDelay);
        }
    }

    /**
     * Debugging aid, the content of the file is handled as data received from the central
     *
     * @param fileName
     * @throws IOException
     */
    public void testDataFromFile(String fileName) throws IOException {
        // Failing to open the file throws IOException to the caller, since the open is outside the
        // try.
        BufferedReader buff = new BufferedReader(new InputStreamReader(new FileInputStream(new File(fileName)), Charset.forName("UTF-8")));
        try {
            StringBuilder total = new StringBuilder();
            for (String line = buff.readLine(); line != null; line = buff.readLine()) {
                // Lines are joined without separators, so the whole file becomes one string.
                total.append(line);
            }

            // Goes through the same DATA event path as data from the link.
            sendMessage(ConnectionEvent.DATA, total.toString());

        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // The reader is closed even when reading fails.
            buff.close();
        }
    }


    @Override
    public void unregisterCallback(CentralCallback cb) {
        // Removing a callback that was never registered has no effect.
        mMessageCallbacks.remove(cb);
    }

    @Override
    public void unregisterOnConnectionChangeListener(OnConnectionChangeListener listener) {
        mOnConnectionChangeListeners.remove(listener);
    }

    @Override
    public void updateCentral() {
        // The trip reference for status reports is taken from the state manager's person count,
        // and a count of 0 leaves it out of the report.
        mTripRef = StateManager.getInstance().getPersonCount();

        //        according to the current set state, send corresponding data
        switch (StateManager.getInstance().getCurrentState()) {
            // Each known state maps to the TaxiState of the same name, and each branch sends a
            // state-change report.
            case CONTROL:
                setAndSendStatusState(TaxiState.STATE_CONTROL);
                break;
            case ERROR:
                setAndSendStatusState(TaxiState.STATE_ERROR);
                break;
            case FREE:
                setAndSendStatusState(TaxiState.STATE_FREE);
                break;
            case INIT:
                setAndSendStatusState(TaxiState.STATE_INIT);
                break;
            case OCCUPIED:
                setAndSendStatusState(TaxiState.STATE_OCCUPIED);
                break;
            case OFFDUTY:
                setAndSendStatusState(TaxiState.STATE_OFFDUTY);
                break;
            case SERVICE:
                setAndSendStatusState(TaxiState.STATE_SERVICE);
                break;
            case STOPPED:
                setAndSendStatusState(TaxiState.STATE_STOPPED);
                break;
            case TEST:
                setAndSendStatusState(TaxiState.STATE_TEST);
                break;
            // CONNECTING, LASTID and any state not listed are reported as STATE_UNKNOWN.
            case CONNECTING:
            case LASTID:
            default:
                //                Others are reported as unknown
                setAndSendStatusState(TaxiState.STATE_UNKNOWN);
                break;
        }
    }
}
