/*
 * Names the two supported text encodings by their charset names, and fromCode maps unknown, empty
 * or null codes to ISO-8859-1.
 */
package unnamed;

public enum Encoding {
	ISO_8859_1("ISO-8859-1"), UTF_8("UTF-8");

	private final String code;

	Encoding(String s) {
		this.code = s;
	}

	public static Encoding fromCode(String code) {
		for (Encoding v : values()) {
			if (v.code.equals(code))
				return v;
		}

		return Encoding.ISO_8859_1;
	}

	@Override
	public String toString() {
		return code;
	}
}
