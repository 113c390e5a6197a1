/*
 * One callback that receives the new flag value, true or false.
 */
package unnamed;

/**
 * Told by the taximeter when its link becomes active or inactive (BaseTaximeter.setActive).
 */
public interface TaximeterListener {

	void onTm3Changed(boolean active);
}
