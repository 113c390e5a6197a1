/*
 * Keeps StatusFragment's link icons current: a central change swaps only the connection icon,
 * while any other change stores the connected flag and redraws the signal icon from the stored
 * strength.
 */
package unnamed;

	class ConnectionChangeListener implements OnConnectionChangeListener {
		
		StatusFragment owner;
		
		ConnectionChangeListener(StatusFragment owner) {
			this.owner = owner;
		}
		
		@Override
		public void onConnectionChanged(boolean connected, boolean central) {
			// A central link change sets only the connection icon.
			if (central) {
				if (connected) {
					owner.connectionIndicator.setImageResource(owner.connectionIcons.getResourceId(1, 0));			
				} else {
					owner.connectionIndicator.setImageResource(owner.connectionIcons.getResourceId(0, 0));
				}				
			} else {
				owner.connected = connected;
				// Maps the GSM strength to icon index 0 to 4, for example 14/6 = 2 and 31/6 = 5,
				// which is clamped to 4; a strength of 99 means unknown and shows index 0.
				int level = owner.signalStrength/6;
				if (level > 4)
					level = 4;
				if (owner.signalStrength==99)
					level = 0;
				if (connected) {
					if (owner.signalIcons != null)		
						owner.signalIndicator.setImageResource(owner.signalIcons.getResourceId(level, 0));
				} else {
					if (owner.signalIconsOffline != null)		
						owner.signalIndicator.setImageResource(owner.signalIconsOffline.getResourceId(level, 0));
				}
			}
		}
	}
