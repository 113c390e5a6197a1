/*
 * Shows StatusFragment's TM3 indicator when the taximeter reports the flag set, but only while the
 * data source is TM3; otherwise it hides the indicator.
 */
package unnamed;

import android.view.View;

class Tm3VisibilityListener implements TaximeterListener {
	
	StatusFragment owner;
	
	Tm3VisibilityListener(StatusFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onTm3Changed(boolean flag) {
		if (AppConfig.getInstance().getDataSource() == DataSource.TM3)		
			owner.tm3Indicator.setVisibility(flag ? View.VISIBLE : View.GONE );
		else
			owner.tm3Indicator.setVisibility(View.GONE);
	}
}
