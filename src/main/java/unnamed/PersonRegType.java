/*
 * Passenger registration kinds passed to computeFare; they carry no explicit codes.
 */
package unnamed;

public enum PersonRegType {
	PERSON_REG_TYPE_ARRIVED,
	PERSON_REG_TYPE_IN,
	PERSON_REG_TYPE_OUT,
	PERSON_REG_TYPE_IN_VAIN,

}
