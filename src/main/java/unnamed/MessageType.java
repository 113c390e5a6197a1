/*
 * Lists every telegram type together with the string that the parser reads from the JSON "tlgType"
 * field. fromValue turns a received string back into its constant, and getValue returns that
 * string. MessageParser switches on the constant to choose the telegram class.
 */
package unnamed;

public enum MessageType 
{

	TLG_TYPE_NONE("none"),
	TLG_TYPE_CONNECT_REQ("connectReq"),
    TLG_TYPE_CONNECT_REP("connectRep"),
    TLG_TYPE_LOGIN_REQ("loginReq"),
    TLG_TYPE_LOGIN_REP("loginRep"),
    TLG_TYPE_MESSAGE("message"),
    TLG_TYPE_MESSAGE_REP("messageRep"),
    TLG_TYPE_POSITION("position"),
    TLG_TYPE_STATUS_REQ("statusReq"),
    TLG_TYPE_STATUS_REP("statusRep"),
    TLG_TYPE_ASSIGNMENT("assignment"),
    TLG_TYPE_ASSIGNMENT_REP("assignmentRep"),
    TLG_TYPE_OPTION_REQ("optionReq"),
    TLG_TYPE_PERSON_REG("personReg"),
    TLG_TYPE_REQUEST("request"),
    TLG_TYPE_REGISTER("register"),
    TLG_TYPE_QUEUEPOS("queuePos"),
    TLG_TYPE_EMPTY_STATUS_REQ("emptyStatusReq"),
    TLG_TYPE_EMPTY_STATUS_REP("emptyStatusRep"),
    TLG_TYPE_EMPTY_REQ("emptyReq"),
    TLG_TYPE_EMPTY_RECEIPT("emptyReceipt"),
    TLG_TYPE_EMPTY_SHIFT("emptyShift"),
    TLG_TYPE_OVERVIEW_REQ("overviewReq"),
    TLG_TYPE_OVERVIEW("overview");

    private final String value;

    private MessageType(String value)
    {
        this.value = value;
    }

    public static MessageType fromValue(String v) throws InvalidStateException
    {
        // Linear search over all constants with exact, case-sensitive matching, so "Position" does
        // not match "position". A null argument matches nothing and also ends in the exception
        // below.
        for (MessageType value : values()) 
        {
            if (value.value.equals(v)) 
            {
                return value;
            }
        }

        throw new InvalidStateException("Enum type: " + v + " not supported");
    }

    public String getValue() 
    {
        return this.value;
    }
	
	
}
