/*
 * Screen contract that adds refresh, an update interval and a way to attach a buttons view.
 */
package unnamed;

import android.view.View;

public interface TaximeterScreen extends ScreenHolder {

    void refresh();

    long getUpdateInterval();

	void setButtons(View b);
}
