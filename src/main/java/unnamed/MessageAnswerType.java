/*
 * Maps each answer kind to a lower-case code. toString gives the code and fromString reads it
 * back, so a value survives a round trip through text.
 */
package unnamed;

public enum MessageAnswerType {
	ANSWER_TYPE_NONE("none"),
	ANSWER_TYPE_OK("ok"),
	ANSWER_TYPE_YESNO("yesno"); 
	
	private final String code;

	MessageAnswerType(String s) {
	   this.code = s;
	}
	
	/**
	 * Input is lower-cased first, so "OK" matches. Unrecognised text, including "", gives
	 * ANSWER_TYPE_NONE. A null code throws.
	 */
	public static MessageAnswerType fromString(String code) {
		code = code.toLowerCase();
		for (MessageAnswerType v : values()) {
			if (v.code.equals(code))
				return v;
		}
		
		return ANSWER_TYPE_NONE;
	}
	
	@Override
	public String toString() {
		return code;
	}
}
