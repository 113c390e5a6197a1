/*
 * Starting driver state: it has no title and does nothing on entry or transition. It leaves only
 * when the taximeter reports connecting, by moving to ConnectingState.
 */
package unnamed;

import android.content.Context;

public class InitState extends AbstractDriverState 
{
	private final static InitState INSTANCE = new InitState();
	
	private InitState(){state = StateId.INIT;}
    protected static InitState getInstance(){return INSTANCE;}	
	
	// --- 
	@Override protected void onEnter(Context context){}
	@Override protected void onTransition(Context context,AbstractDriverState previous_state){}

	// --- 
	@Override public String getTitle(Context context){return "";}

	// ---
	@Override protected void onTmConnecting(Context context) 
	{
		canEnter(ConnectingState.getInstance());
	}

}
