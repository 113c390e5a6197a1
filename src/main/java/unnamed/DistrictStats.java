/*
 * Stats for the current district, delivered through DistrictManager.setStats. A new instance has
 * id and counts zero, an empty message and permission DENIED. DistrictManager pushes null in place
 * of stats whenever the district changes.
 */
package unnamed;

public class DistrictStats {
	private int id = 0;
	private int maxCount = 0;
	private PermissionState permission = PermissionState.DENIED;
	private String message = "";
	private int errorCode = 0;
	
	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPermission(PermissionState permission) {
		this.permission = permission;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMaxCount() {
		return this.maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public PermissionState getPermission() {
		return this.permission;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return this.message;
	}

	public int getErrorCode() {
		return this.errorCode;
	}
}
