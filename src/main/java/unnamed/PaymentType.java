/*
 * Payment methods with numeric codes; UDEF has -1, the others 0 through 5.
 */
package unnamed;

public enum PaymentType {
	UDEF(-1),
	CASH(0),
	ACCOUNT(1),
	MANUAL_ACCOUNT(2),
	CREDIT(3),
	IN_VAIN(4),
	MOBILE(5);

	private int code;
	
	PaymentType(int code){
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
