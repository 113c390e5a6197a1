/*
 * Person actions mapped to lowercase wire labels. toString gives the label, and parse maps a label
 * back to its action.
 */
package unnamed;

public enum PersonAction {
	
	ACTION_IN ("in"),
	ACTION_OUT ("out"),
	ACTION_ARRIVAL ("arrival"),
	ACTION_CANCEL ("cancel");
	
	private final String value;
	
	private PersonAction(String s) {
        value = s;
    }
	
	public static PersonAction parse(String value) {
		value = value.toLowerCase();
		for (PersonAction v : values())
			if (v.value.equals(value))
				return v;

		// Unknown labels, for example "exit", become ACTION_CANCEL.
		return ACTION_CANCEL;
	}
	
	@Override
	public String toString() {
	    return this.value;
	 }

}
