/*
 * Callbacks DistrictManager makes when district data, the current district, stats or the location
 * change.
 */
package unnamed;

public interface DistrictListener {
	public void onDistrictsUpdated();
	
	public void onDistrictChanged(DistrictItem district);
	
	public void onStatsChanged(DistrictStats stats);
	
	public void onLocationChanged(LocationHolder location);
}
