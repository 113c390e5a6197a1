package unnamed;

import android.view.View;

/**
 * Holds one row view for reuse.
 */
public class ViewHolder {

    public View view;
}
