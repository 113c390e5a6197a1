/*
 * Lazily created singleton that forwards application events and district requests to the
 * StateManager singleton. Both forwarding methods synchronize on the gateway, so concurrent calls
 * reach sendEvent one at a time.
 */
package dk.pelvovia.cobra.msm;

import android.content.Context;

import unnamed.StateManager;
import unnamed.DistrictRequest;
import unnamed.MsmGatewayApi;

public class MSMGateway implements MsmGatewayApi
{
	private static MSMGateway mMSMGateway = null;
	@SuppressWarnings("unused")
	private static Context mContext = null;

	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static MSMGateway getGateway()
	{
		if (mMSMGateway == null)
		{
			mMSMGateway = new MSMGateway();
		}

		return mMSMGateway;
	}

	/*
	 * MsmGatewayApi implemention.
	 */
	
	@Override
	public synchronized void appSendMessage(int evReq, int par1, int par2)
	{
		StateManager.getInstance().sendEvent(evReq, par1, par2);
	}

	@Override
	public synchronized void disSetDistrict(DistrictRequest dist)
	{
		StateManager.getInstance().sendEvent(dist);
	}
	
	@Override
	public void setContext(Context context)	
	{
		// Only the first context passed in is kept.
		if (mContext==null)
		{
			mContext = context;
		}
	}
}
