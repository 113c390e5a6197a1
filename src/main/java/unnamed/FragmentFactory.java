/*
 * Builds the container fragment whose tag matches the given string and passes it the
 * large-container flag; an unmatched tag returns null, which SwappableFragment uses to fall back
 * to another tag.
 */
package unnamed;

/**
 * Factory class for instantiating application fragments
 */
public final class FragmentFactory {

  public static BaseContainerFragment create(String tag, boolean largeContainer) {
    BaseContainerFragment fragment = null;
    if (MessagesFragment.className.equals(tag)) {
      fragment = new MessagesFragment();
    } else if (DriverStatusFragment.TAG.equals(tag)) {
      fragment = new DriverStatusFragment();
    } else if (DistrictFragment.className.equals(tag)) {
      fragment = new DistrictFragment();
    } else if (SwappableFragment.TAG.equals(tag)) {
      fragment = new SwappableFragment();
    } else if (ShiftFragment.TAG.equals(tag)) {
      fragment = new ShiftFragment();
    } else if (NavigationActivity.className.equals(tag)) {
      fragment = new NavigationActivity();
    } 
    
    // Only a matched tag gets the flag, so a null result is returned untouched.
    if (fragment != null) {
      fragment.setLargeContainer(largeContainer);
    }
    
    return fragment;
  }  
  
}
