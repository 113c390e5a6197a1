/*
 * Container fragment whose child, set at construction, is a NavigationFragment; getChildName
 * reports this class's name.
 */
package unnamed;

public class NavigationActivity extends ContainerFragment {
    public static final String className = NavigationActivity.class.getName();

    @Override
    public String getChildName() {
        return className;
    }

    public NavigationActivity() {
        super();
        setChild(new NavigationFragment());
    }
}
