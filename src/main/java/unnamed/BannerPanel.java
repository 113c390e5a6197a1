/*
 * One-method interface, so a panel can be given as a lambda.
 */
package unnamed;

/**
 * A panel in DriverStatusFragment that redraws itself from the current state on refresh().
 */
public interface BannerPanel {
  void refresh();
}
