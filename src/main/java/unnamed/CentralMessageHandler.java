/*
 * Turns messages from the connection layer, delivered through an Android Handler, into state
 * changes on the owning CentralCobra. Connect, disconnect and reconnect events update its
 * connected flag and retry counter. A connect also sends a connect request to the server, but only
 * when the cobra wants one. Data messages carry a telegram string under the "DATA" key. Each one
 * that is not an acknowledgement is counted, parsed, acknowledged by its sequence number and then
 * passed to the cobra handler for its type.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import dk.pelvovia.cobra.central.CentralCobra;

public class CentralMessageHandler extends Handler {
    /**
     * Every event is applied to this object, whose connection flag and retry and receive counters
     * the handler writes directly.
     */
    final CentralCobra cobra;

    public CentralMessageHandler(CentralCobra owner) {
      this.cobra = owner;
    }

    @Override
    public void handleMessage(Message msg) {

      // The base Handler implementation does nothing, so all the work is the dispatch below, which
      // checks msg.what against each ConnectionEvent code in turn.
      super.handleMessage(msg);

      //
      // Handle connection events
      //
      if (msg.what == ConnectionEvent.CONNECT.getCode()) {

        FLog.info(CentralCobra.DBGTAG, "central service connect");
        // A successful connect resets the retry counter, so the counter only covers attempts made
        // since the last good connect.
        cobra.setConnected(true, false);
        cobra.mConnectRetryCnt = 0;

        // The link can be up without a connect request being sent, when the cobra is not meant to
        // connect.
        if (cobra.mShouldConnect) {
          cobra.sendConnect(); // Send connect request to server
        }
      }

      else if (msg.what == ConnectionEvent.DISCONNECT.getCode()) {

        FLog.info(CentralCobra.DBGTAG, "central service disconnect");
        cobra.setConnected(false, false);
        // A disconnect also clears the retry counter; a reconnect below does not.
        cobra.mConnectRetryCnt = 0;
      }

      else if (msg.what == ConnectionEvent.RECONNECT.getCode()) {

        FLog.info(CentralCobra.DBGTAG, "central service reconnect");

        // Reconnect marks the link down but leaves the retry counter untouched.
        cobra.setConnected(false, false);
      }

      //
      // Handle incoming messages
      //
      else if (msg.what == ConnectionEvent.DATA.getCode()) {

        // The telegram text travels in the message bundle under the key "DATA".
        final String cargo = msg.getData().getString("DATA");

        // Acknowledgements are not counted, parsed or answered.
        if (!cobra.isAck(cargo)) { // Skip acknowledgements

          // The receive counter includes telegrams that then fail to parse.
          cobra.mTlgRcvNo++;

          // A fresh parser is made for each telegram, so no parse state carries over between
          // messages.
          MessageParser parser = new MessageParser();

          if (parser.parse(cargo)) {

            FLog.info(CentralCobra.DBGTAG, "received tlg: " + parser.getMessage().toString());

            // Acknowledge the received telegram
            cobra.sendAck(parser.getMessage().getSeq());
            // The ack is sent before the type switch, so every parsed telegram is acknowledged,
            // including unsupported and unlisted types. Each case casts the parsed message to the
            // class that its type implies.
            switch (parser.getMessage().getType()) {
              case TLG_TYPE_CONNECT_REP:
                final ConnectReplyMessage connectRep = (ConnectReplyMessage) parser.getMessage();
                cobra.handleConnectRep(connectRep);
                break;

              case TLG_TYPE_MESSAGE:
                final TextMessage messageReq = (TextMessage) parser.getMessage();
                cobra.handleTextMessage(messageReq);
                break;

              case TLG_TYPE_STATUS_REQ:
                final StatusRequest statusReq = (StatusRequest) parser.getMessage();
                cobra.handleStatusReq(statusReq);
                break;

              case TLG_TYPE_ASSIGNMENT:
                final AssignmentMessage assignmentReq = (AssignmentMessage) parser.getMessage();
                cobra.handleAssignment(assignmentReq);
                break;

              case TLG_TYPE_OPTION_REQ:
                final OptionRequest optionReq = (OptionRequest) parser.getMessage();
                cobra.handleOptionReq(optionReq);
                break;

              case TLG_TYPE_LOGIN_REP:
                final LoginReply loginRep = (LoginReply) parser.getMessage();
                cobra.handleLoginRep(loginRep);
                break;

              case TLG_TYPE_QUEUEPOS:
                final QueuePositionResponse queuePosMsg =
                    (QueuePositionResponse) parser.getMessage();
                cobra.handleQueuePos(queuePosMsg);
                break;

              case TLG_TYPE_EMPTY_STATUS_REQ:
                final EmptyStatusRequest queueRequest = (EmptyStatusRequest) parser.getMessage();
                cobra.handleEmptyStatusRequest(queueRequest);
                break;

              case TLG_TYPE_EMPTY_REQ:
                final EmptyRequest emptyReq = (EmptyRequest) parser.getMessage();
                cobra.handleEmptyReq(emptyReq);
                break;

              case TLG_TYPE_EMPTY_RECEIPT:
                final EmptyReceipt emptyReceipt = (EmptyReceipt) parser.getMessage();
                cobra.handleEmptyReceipt(emptyReceipt);
                break;

              case TLG_TYPE_OVERVIEW:
                final ZoneOverviewResponse zoneOverviewRep =
                    (ZoneOverviewResponse) parser.getMessage();
                cobra.handleOverview(zoneOverviewRep);
                break;

              // All of these types are routed to a single handler for unsupported requests and
              // replies, after the ack has already gone out.
              case TLG_TYPE_CONNECT_REQ: /* $FALL-THROUGH$ */
              case TLG_TYPE_LOGIN_REQ: /* $FALL-THROUGH$ */
              case TLG_TYPE_MESSAGE_REP: /* $FALL-THROUGH$ */
              case TLG_TYPE_POSITION: /* $FALL-THROUGH$ */
              case TLG_TYPE_STATUS_REP: /* $FALL-THROUGH$ */
              case TLG_TYPE_ASSIGNMENT_REP: /* $FALL-THROUGH$ */
              case TLG_TYPE_PERSON_REG: /* $FALL-THROUGH$ */
              case TLG_TYPE_REQUEST: /* $FALL-THROUGH$ */
              case TLG_TYPE_REGISTER: /* $FALL-THROUGH$ */
              case TLG_TYPE_EMPTY_STATUS_REP: /* $FALL-THROUGH$ */
              case TLG_TYPE_EMPTY_SHIFT: /* $FALL-THROUGH$ */
              case TLG_TYPE_OVERVIEW_REQ: /* $FALL-THROUGH$ */
                cobra.handleUnsupportedReqRep(parser.getMessage());
                break;

              // Any other type is acknowledged and otherwise ignored.
              default:
                break;
            }
          } else {
            // A telegram that fails to parse is logged with its raw text and is never
            // acknowledged.
            FLog.warning(CentralCobra.DBGTAG, "Warning unknown req/rep <- " + cargo);
          }
        }
      }
    }
  }
