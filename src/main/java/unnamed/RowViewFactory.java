/*
 * Produces one list row's view, given an inflater, a view and the parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface RowViewFactory {
    View createView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup);
}
