package unnamed;

import android.view.View;

/**
 * Supplies the View an implementer wants shown.
 */
public interface ViewProvider {
    View getView();
}
