/*
 * Two-method view of the district selection: read the active district or clear it.
 */
package unnamed;

/**
 * The district selection as other parts see it.
 */
public interface DistrictService {
	public DistrictItem getActiveDistrict();
	
	public void clearSelection();
}
