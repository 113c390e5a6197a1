/*
 * Each category holds a string resource id, which is turned into text only when getDisplayName
 * gets a context, so the label follows the device language.
 */
package unnamed;

import android.content.Context;

import dk.pelvovia.cobra.R;

/**
 * The buffer a message arrives in. The names are matched, lower-cased, against the telegram
 * "buffer" and read by valueOf from the NEW_MESSAGE intent's extra_type.
 */
public enum MessageCategory {
	/**
	 * Renaming a constant stops messages.json entries saved under the old name from loading,
	 * because MessageStore restores the type with valueOf.
	 */
	Chauffeur(R.string.button_chauffeur),
	Car(R.string.button_car),
	Broadcast(R.string.button_broadcast),
	System(R.string.button_system);

	private final int displayName;

	MessageCategory(int displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName(Context context) {
		return context.getString(displayName);
	}
}
