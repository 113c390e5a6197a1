/*
 * Stores each GSM signal strength reading in StatusFragment and redraws the signal icon through
 * its connection listener, reusing the last connected flag; non-GSM readings are ignored.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

class SignalStrengthListener extends PhoneStateListener {
	
	StatusFragment owner;
	
	SignalStrengthListener(StatusFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		
		if (signalStrength.isGsm()) {
			owner.signalStrength = signalStrength.getGsmSignalStrength();
			owner.connectionListener.onConnectionChanged(owner.connected, false);
		}
	}
	
}
