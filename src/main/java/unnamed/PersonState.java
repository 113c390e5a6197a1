/*
 * States a person can hold in an assignment, each tied to a string resource id that getLabel turns
 * into display text through the given Context.
 */
package unnamed;

import android.content.Context;

/**
 * Status of a person in an assignment
 */
public enum PersonState
{
    NotCheckedIn(AppResourceIds.state_not_checked_in),
    CheckedIn(AppResourceIds.state_checked_in),
    CheckedOut(AppResourceIds.state_checked_out),
    NotArrived(AppResourceIds.state_not_arrived),
    InVain(AppResourceIds.state_in_vain);

    private final int labelRes;

    private PersonState(int labelRes)
    {
        this.labelRes = labelRes;
    }

    public String getLabel(Context context)
    {
        return context.getString(labelRes);
    }
}
