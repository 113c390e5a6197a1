/*
 * Holds an integer together with the moment it was created, so callers can tell how old the value
 * is.
 */
package unnamed;

import dk.pelvovia.cobra.central.CentralCobra;

import java.util.Calendar;
import java.util.Date;

public class TimedValue {

	final CentralCobra cobra;

	private int value = 0;
	private Date created = null;
	
	public TimedValue(CentralCobra cobra, int value) {
		super();
        this.cobra = cobra;
		this.value = value;
		created = Calendar.getInstance().getTime();
	}
	
	public int getValue() {
		return value;
	}

	public long getAgeMillis() {
		if (null != created) {
			Date now = Calendar.getInstance().getTime();
			// Wall-clock difference: created at 10:00:00.000 and read at 10:00:02.500 gives 2500,
			// and a change of the system clock shifts the result.
			long diff = now.getTime() - created.getTime();
			return diff;
		}
		return 0;
	}
}
