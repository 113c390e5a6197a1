/*
 * Choices for which districts the district list shows; DistrictFragment.populateList maps each one
 * to a DistrictListFilter.
 */
package unnamed;

public enum DistrictFilter {
	ALL,
	NOT_EMPTY,
	LOCAL,
	FAVORITES,
	SQUARES
}
