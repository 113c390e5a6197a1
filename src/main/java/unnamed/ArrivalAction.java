/*
 * Actions offered for a person at a stop, each holding a string resource id that getLabel resolves
 * through the given Context.
 */
package unnamed;

import android.content.Context;

public enum ArrivalAction
{
    Arrived(AppResourceIds.button_arrived),

    InVain(AppResourceIds.button_vain),

    CheckIn(AppResourceIds.button_check_in),

    CheckOut(AppResourceIds.button_check_out);

    private final int labelRes;

    private ArrivalAction(int labelRes)
    {
        this.labelRes = labelRes;
    }

    public String getLabel(Context context)
    {
        return context.getString(labelRes);
    }
}
