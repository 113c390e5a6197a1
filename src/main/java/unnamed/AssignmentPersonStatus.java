package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Person status for an assignment plan
 */
public class AssignmentPersonStatus
{
    // NOTE: Assigned person
    private AssignmentPerson person;

    // NOTE: Progress
    private float progress;

    // NOTE: Checked in time (seconds)
    private long checkInTime;

    // NOTE: Checked out time (seconds)
    private long checkOutTime;

    // NOTE: Arrived time (seconds)
    private long arrivalTime;

    // NOTE: Vain time (seconds)
    private long inVainTime;

    // NOTE: Common time format
    private final SimpleDateFormat dateFormat;

    // NOTE: Common date time format
    private final SimpleDateFormat dateTimeFormat;

    /**
     * Constructs a new assignment person status
     */
    public AssignmentPersonStatus(AssignmentPerson person)
    {
        // Each status builds its own formatters from the format strings current at construction. A
        // later format change reaches only statuses created after it.
        dateFormat = new SimpleDateFormat(TextFormats.getTimeFormat());
        dateTimeFormat = new SimpleDateFormat(TextFormats.getShortDateTimeFormat());

        this.person = null;
        // A person is mandatory, so getPerson never returns null on a built status. The adapter
        // relies on this when it reads owner ids.
        if(person == null)
        {
            throw new RuntimeException("AssignmentPersonStatus: null");
        }
        this.person = person;

        // All times are seconds, and zero means not recorded. Every check below treats zero as
        // unset.
        progress = 0;
        checkInTime = 0;
        checkOutTime = 0;
        arrivalTime = 0;
        inVainTime = 0;
    }

    /**
     * Gets the assigned person
     */
    public AssignmentPerson getPerson()
    {
        return person;
    }

    /**
     * Sets progress value
     */
    public void setProgress(float progress)
    {
        this.progress = progress;
    }

    /**
     * Sets check in time
     */
    public void setCheckInTime(long checkInTime)
    {
        this.checkInTime = checkInTime;
    }

    /**
     * Describes current status value
     */
    public String describeStatus(Context context, boolean useArrivalOverChecin)
    {
        // NOTE: No arrival or checkin
        if(useArrivalOverChecin && arrivalTime == 0 && checkInTime == 0)
        {
            // The branch order sets precedence: not arrived (only when arrival mode is on), in
            // vain, not checked in, checked in, checked out. A check-out time with no check-in
            // never reports checked out.
            return PersonState.NotArrived.getLabel(context);
        }
        // NOTE: In vain without checkin
        else if (inVainTime != 0 && checkInTime == 0)
        {
            return PersonState.InVain.getLabel(context);
        }
        // NOTE: No checkin
        else if (checkInTime == 0)
        {
            return PersonState.NotCheckedIn.getLabel(context);
        }
        // NOTE: No check out
        else if (checkOutTime == 0)
        {
            return PersonState.CheckedIn.getLabel(context);
        }
        else
        {
            return PersonState.CheckedOut.getLabel(context);
        }
    }

    /**
     * Checks if a status is valid for this person
     * Note: NotCheckedIn requires that there is not check-in (or later) yet
     */
    public boolean isStatusValid(PersonState status)
    {
        // Each state is tested on its own, so more than one can be valid at once. With no arrival
        // and no check-in, both NotArrived and NotCheckedIn pass.
        boolean isChanged = false;
        switch (status)
        {
            case NotArrived:
                // NOTE: No arrival and checkin yet
                isChanged = (arrivalTime == 0 && checkInTime == 0);
                break;

            case InVain:
                // NOTE: Marked in vain, not checked in
                isChanged = (inVainTime != 0 && checkInTime == 0);
                break;

            case NotCheckedIn:
                // NOTE: Not set checkin yet
                isChanged = (checkInTime == 0);
                break;

            case CheckedIn:
                // NOTE: Checked in, not checked out yet
                isChanged = (checkInTime != 0 && checkOutTime == 0);
                break;

            case CheckedOut:
                // NOTE: Checked out
                isChanged = (checkOutTime != 0);
                break;
        }
        return isChanged;
    }

    /**
     * Gets check in time
     */
    public long getCheckInTime()
    {
        return checkInTime;
    }

    /**
     * Sets check out time
     */
    public void setCheckOutTime(long checkOutTime)
    {
        this.checkOutTime = checkOutTime;
    }

    /**
     * Gets check out time
     */
    public long getCheckOutTime()
    {
        return checkOutTime;
    }

    /**
     * Sets vain time
     */
    public void setInVainTime(long inVainTime)
    {
        this.inVainTime = inVainTime;
    }

    /**
     * Gets the progress
     */
    public float getProgress()
    {
        return progress;
    }

    /**
     * Sets arrival time
     */
    public void setArrivalTime(long arrivalTime)
    {
        this.arrivalTime = arrivalTime;
    }

    /**
     * Gets vain time
     */
    public long getInVainTime()
    {
        return inVainTime;
    }

    /**
     * Gets arrival time
     */
    public long getArrivalTime()
    {
        return arrivalTime;
    }

    /**
     * Gets the next action for the person
     */
    public ArrivalAction getStatus()
    {
        return arrivalTime == 0 && checkInTime == 0 ?
                        ArrivalAction.Arrived  :  (inVainTime == 0 && checkInTime == 0 ?
                                                    ArrivalAction.InVain : ArrivalAction.CheckOut);
    }

    /**
     * Gets the arrival time text
     */
    public String getArrivalText()
    {
        // Seconds become milliseconds in long arithmetic, so 90 becomes 90000. A zero or negative
        // time gives an empty string.
        return arrivalTime > 0 ? dateFormat.format(new Date(arrivalTime * 1000)) : "";
    }

    /**
     * Gets the check in time text
     */
    public String getCheckInText()
    {
        return checkInTime > 0 ? dateFormat.format(new Date(checkInTime * 1000)) : "";
    }

    /**
     * Gets the check out time text
     */
    public String getCheckOutText()
    {
        return checkOutTime > 0 ? dateFormat.format(new Date(checkOutTime * 1000)) : "";
    }

    /**
     * Gets the vain time text
     */
    public String getInVainText()
    {
        return inVainTime > 0 ? dateFormat.format(new Date(inVainTime * 1000)) : "";
    }
}
