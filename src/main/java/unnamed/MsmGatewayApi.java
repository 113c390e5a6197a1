/*
 * Calls into the gateway: send an event with two int parameters, set a district, and supply a
 * Context.
 */
package unnamed;

import android.content.Context;

/**
 * In-process API of the MSM gateway.
 */
public interface MsmGatewayApi {
	void appSendMessage(int evReq, int par1, int par2);

	void disSetDistrict(DistrictRequest dist);

	void setContext(Context context);
}
