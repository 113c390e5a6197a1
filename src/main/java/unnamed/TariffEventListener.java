package unnamed;

import android.os.Bundle;

/**
	 * Shows the distance, price and rate name delivered by taximeter events.
	 * The value of each event is stored in the Bundle under the name of its EventKind.
	 */
	class TariffEventListener implements EventListener {
		
		StatusFragment owner;
		
		TariffEventListener(StatusFragment owner) {
			this.owner = owner;
		}
		
		@Override
		public void onEvent(EventKind type, Bundle data) {
			// A missing int key reads as 0 and a missing rate as an empty string. Other kinds are
			// ignored.
			switch (type) {
			case DISTANCE:
				owner.setDistanceText(data.getInt(EventKind.DISTANCE.name()));
				break;
			case PRICE:
				owner.setPriceText(data.getInt(EventKind.PRICE.name()));
				break;
			case RATE:
				owner.setFareText(data.getString(EventKind.RATE.name(), ""));
				break;
			}
		}
		
	}
