/*
 * Maps the wire codes "ok", "yes" and "no" to constants and back through toString.
 */
package unnamed;

public enum Answer {
	ANSWER_OK("ok"), ANSWER_YES("yes"), ANSWER_NO("no");
	
	private final String code;

	Answer(String s) {
	   this.code = s;
	}
	
	/**
	 * Matching ignores case, any unknown code yields ANSWER_NO, and a null code throws.
	 */
	public static Answer fromString(String code) {
		code = code.toLowerCase();
		for (Answer v : values()) {
			if (v.code.equals(code))
				return v;
		}
		
		return ANSWER_NO;
	}
	
	@Override
	public String toString() {
		return code;
	}
}
