/*
 * Kinds of person reference on a route node, stored by label. toString returns the label, and
 * fromLabel turns unknown or null text into PERSON_REF_TYPE_NONE.
 */
package unnamed;

public enum PersonRefType {

	PERSON_REF_TYPE_NONE("none"), PERSON_REF_TYPE_IN("in"), PERSON_REF_TYPE_OUT("out"), PERSON_REF_TYPE_VIA("via");

	private final String label;

	private PersonRefType(String label) {
		this.label = label;
	}

	public static PersonRefType fromLabel(String label) {
		for (PersonRefType result : PersonRefType.values()) {
			if (result.label.equals(label)) {
				return result;
			}
		}
		return PERSON_REF_TYPE_NONE;
	}

	@Override
	public String toString() {
		return this.label;
	}

}
