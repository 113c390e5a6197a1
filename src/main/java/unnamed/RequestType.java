/*
 * Request kinds with lowercase wire labels. parse lowercases its input and returns TYPE_NONE for
 * any text it does not recognise, numbers included.
 */
package unnamed;

public enum RequestType {
	TYPE_NONE ("none"),
	TYPE_MY_TRIPS ("mytrips");
	
	private final String value;
	
	private RequestType(String s) {
        value = s;
    }
	
	public static RequestType parse(String value) {
		value = value.toLowerCase();
		for (RequestType v : values())
			if (v.value.equals(value))
				return v;
		
		return TYPE_NONE;
	}
	
	@Override
	public String toString() {
	    return this.value;
	 }
}
