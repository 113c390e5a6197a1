/*
 * Plain constants with no fields, so only their identity and ordinal carry meaning.
 */
package unnamed;

/**
 * Chooses which list DistrictManager.getDistricts returns. DIST_FILTER_LOCAL may return null.
 */
public enum DistrictListFilter {
DIST_FILTER_ALL,
DIST_FILTER_NOT_EMPTY,
DIST_FILTER_LOCAL,
DIST_FILTER_FAVORITE,
DIST_FILTER_SQUARES;
}
