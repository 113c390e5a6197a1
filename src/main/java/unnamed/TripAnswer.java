/*
 * Enumerates the possible answers in an assignment reply together with their wire strings.
 * toString returns the wire string, so a constant can be written directly into JSON.
 */
package unnamed;

public enum TripAnswer 
{
	ANSWER_YES ("yes"), 
	ANSWER_NO ("no"),
    ANSWER_DRIVER_TIMEOUT ("driverTimeout"),
    ANSWER_NO_STREETHIRE ("noStreethire"),
	ANSWER_NO_ASSIGNED ("noAssigned"),
    ANSWER_NO_HIRE ("noHire"),
	ANSWER_ERROR ("error"),
    ANSWER_NO_IN_PAUSE ("inPause"),
	ANSWER_NO_OFFDUTY ("offduty");
	
	private final String value;

	private TripAnswer(String value) 
	{
		this.value = value;
	}

	// Case-insensitive lookup; unknown values fall back to ANSWER_NO
    public static TripAnswer fromValue(String data)
	{
	    // A null argument throws NullPointerException here. For example, "INPAUSE" lowercases to
	    // "inpause" and matches ANSWER_NO_IN_PAUSE.
	    String value = data.toLowerCase();
		for ( TripAnswer answer : TripAnswer.values() )
		{
			if ( answer.value.toLowerCase().equals(value) )
				return answer;
		}
		
		return TripAnswer.ANSWER_NO;
	}

	public String toString()
	{
		return this.value;
	}
	
	
}
