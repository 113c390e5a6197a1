package unnamed;

public enum AnswerType2 {
	ANSWER_TYPE_NONE("none"),
	ANSWER_TYPE_OK("ok"),
	ANSWER_TYPE_YESNO("yesno"); 
	
	private final String code;

	AnswerType2(String s) {
	   this.code = s;
	}
	
	/**
	 * Input is lower-cased first, so "OK" matches. Unrecognised text, including "", gives
	 * ANSWER_TYPE_NONE. A null code throws.
	 */
	public static AnswerType2 fromString(String code) {
		code = code.toLowerCase();
		for (AnswerType2 v : values()) {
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
