/*
 * Screen listing districts from the DistrictManager singleton, with a label for the selected
 * district, a queue count and a GPS status line. It is registered as a DistrictListener from
 * onResume to onPause. Manager callbacks update the labels and rebuild the list through
 * populateList, which fetches the set chosen by filter. Helper listener classes in this package
 * use its package-private fields (adapter, gridView, filter, lastFilter, dialog and inputs) to
 * handle taps, favorites and the soon-available dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import dk.pelvovia.cobra.msm.MSMGateway;

public class DistrictFragment extends BaseContainerFragment
		implements DistrictListener {
	
	private static final String logTag = DistrictFragment.class.getSimpleName();
	public static final String className = DistrictFragment.class.getName();
	
	private TextView infoView;
	private TextView statusView;
	private TextView queueView;
	
	DistrictAdapter adapter;
	GridView gridView;
	DistrictFilter filter = DistrictFilter.ALL;
	/**
	 * Last filter other than SQUARES, restored by DistrictItemClickListener after a square is
	 * picked.
	 */
	DistrictFilter lastFilter = DistrictFilter.ALL;
	
	private BottomButtonsController bottomButtons;
	AlertDialog dialog;
	EditText districtInput;
	EditText timeInput;
	/**
	 * Grid index of the selected district, read later by SelectRowRunnable; it stays -1 until a
	 * match is found.
	 */
	int selectedPosition = -1;
	
	private DistrictItem selectedDistrict = null;
	
	
	/**
	 * Move to selected
	 */
	private void scrollToSelected() {
		// Refreshes the grid, then finds the selected district by number. The selection is posted
		// so the grid applies it after handling the data change. If nothing matches,
		// selectedPosition keeps its old value and no selection is posted.
		adapter.notifyDataSetChanged();
		if (selectedDistrict != null) {
			for (int i = 0; i < adapter.getCount(); ++i) {
				if (((DistrictItem)adapter.getItemAt(i)).getNumber() == selectedDistrict.getNumber()) {
					selectedPosition = i;
					gridView.post(new SelectRowRunnable(this));
					break;
				}
			}
		}
	}
	
	final void populateList() {
		// The list is cleared first, so a null result from the manager leaves it empty and skips
		// the scroll.
		adapter.clearItems();
		List districts = null;
		switch (filter) {
			case ALL:
				districts = DistrictManager.getInstance().getDistricts(DistrictListFilter.DIST_FILTER_ALL);
				break;
			case NOT_EMPTY:
				districts = DistrictManager.getInstance().getDistricts(DistrictListFilter.DIST_FILTER_NOT_EMPTY);
				break;
			case LOCAL:
				districts = DistrictManager.getInstance().getDistricts(DistrictListFilter.DIST_FILTER_LOCAL);
				break;
			case FAVORITES:
				districts = DistrictManager.getInstance().getDistricts(DistrictListFilter.DIST_FILTER_FAVORITE);
				break;
			case SQUARES:
				districts = DistrictManager.getInstance().getDistricts(DistrictListFilter.DIST_FILTER_SQUARES);
				break;
		}
		if (districts != null) {
			adapter.addAll(districts);
			scrollToSelected();
		}
	}
	
	private void refresh() {
		populateList();
		if (bottomButtons != null)
			bottomButtons.refresh();
	}
	
	/**
	 * Shows the dialog and scales down its message and button text.
	 */
	void styleDialog(AlertDialog aDialog) {
		// The dialog is shown first so its message view and buttons exist to be found. Each one is
		// null-checked in case the dialog lacks it.
		aDialog.show();
		TextView tv = (TextView)aDialog.findViewById(android.R.id.message);
		if (tv != null)
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.textSmallest));
		Button b = aDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		if (b != null)
			b.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.textSmallest));
		b = aDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		if (b != null)
			b.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(DimenRes.textSmallest));
	}
	
	void setSoonAvailable(String inputNumber, String inputTime) {
		// Only empty text is screened out; both values are then parsed as decimal integers.
		if (inputNumber.isEmpty() || inputTime.isEmpty())
			return;
		int disNo = Integer.parseInt(inputNumber);
		int timeMin = Integer.parseInt(inputTime);
		// Linear search by number across all districts; when no district matches, no request is
		// sent.
		Iterator iterator = DistrictManager.getInstance().getDistricts(DistrictListFilter.DIST_FILTER_ALL).iterator();
		while (iterator.hasNext()) {
			DistrictItem district = (DistrictItem)iterator.next();
			if (district.getNumber() == disNo) {
				DistrictRequest request = new DistrictRequest(district.getNumber(),
						DistrictRequestType.SOON_AVAIL, SelectionMode.MANUAL);
				request.setLabel(district.getName());
				// Minutes become seconds in the retry count: 5 minutes gives 300.
				request.setRetries(timeMin * 60);
				MSMGateway.getGateway().disSetDistrict(request);
				break;
			}
		}
	}
	
	private void showSelectedDistrict(DistrictItem district) {
		if (district != null) {
			infoView.setText(district.formatLabel(true));
		} else {
			// Placeholder shown when nothing is selected.
			infoView.setText("-----");
		}
		selectedDistrict = district;
		// Repopulating also scrolls the grid to the new selection.
		populateList();
		if (bottomButtons != null)
			bottomButtons.refresh();
	}
	
	private void showQueue(DistrictStats stats) {
		if (stats != null) {
			StringBuilder builder = new StringBuilder();
			// A max count of 3 shows "#3"; null stats show "#?".
			builder.append("#").append(stats.getMaxCount());
			queueView.setText(builder.toString());
		} else {
			queueView.setText("#?");
		}
	}
	
	private void showLocation(LocationHolder locHolder) {
		// Cleared first, so a missing holder or location leaves the line blank.
		statusView.setText("");
		if (locHolder != null) {
			Location location = locHolder.getLocation();
			if (location != null) {
				StringBuilder builder = new StringBuilder();
				builder.append(getString(AppResourceIds.district_label_pos)).append(": ");
				builder.append(String.format("%.4f, %.4f",
						locHolder.getLocation().getLatitude(), locHolder.getLocation().getLongitude()));
				builder.append(", ");
				builder.append(getString(AppResourceIds.district_label_satellites)).append(": ");
				// The satellite count comes from the location extras, or 0 when there are none.
				int count = location.getExtras() != null ? locHolder.getLocation().getExtras().getInt("satellites") : 0;
				builder.append(String.format("%d", count));
				builder.append(", ");
				builder.append(getString(AppResourceIds.district_label_Speed)).append(": ");
				float speed = location.hasSpeed() ? locHolder.getLocation().getSpeed() : 0.f;
				// Location speed is in metres per second; multiplying by 3.6 gives km/h, so 10 m/s
				// shows as "36".
				speed = (float)(speed * 3.6);
				builder.append(String.format("%.0f", speed));
				statusView.setText(builder.toString());
			}
		}
	}
	
	
	public boolean isSquareSelected() {
		return selectedDistrict != null && selectedDistrict.isSquare();
	}
	
	public void requestUpdate() {
		// Only clears the manager's selection; no view of this fragment is touched here.
		DistrictManager.getInstance().clearSelection();
	}
	
	@Override
	public void onDistrictsUpdated() {
		refresh();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		final View rootView = inflater.inflate(LayoutRes.district_fragment, container, false);
		adapter = new DistrictAdapter(inflater);
		gridView = (GridView)rootView.findViewById(IdRes.gridViewDistricts);
		gridView.setAdapter(adapter);
		infoView = (TextView)rootView.findViewById(IdRes.infoDistricts);
		statusView = (TextView)rootView.findViewById(IdRes.statusDistricts);
		queueView = (TextView)rootView.findViewById(IdRes.queueDistricts);
		
		FrameLayout panelLayout = (FrameLayout)rootView.findViewById(IdRes.viewDistrictButtons);
		View buttonContent = inflater.inflate(LayoutRes.bottom_buttons, container, false);
		panelLayout.addView(buttonContent);
		
		// When loading fails, no panel is created, so bottomButtons stays null and refresh skips
		// it.
		if (DistrictManager.getInstance().initialize()) {
			bottomButtons = new FilterButtonPanel(getActivity().getApplicationContext(),
					this, panelLayout, largeContainer);
			bottomButtons.refresh();
		} else {
			statusView.setText(getString(AppResourceIds.district_no_districts_loaded));
		}
		
		// Small containers hide the grid and take no taps; large ones use a single column.
		if (largeContainer) {
			gridView.setOnItemClickListener(new DistrictItemClickListener(this));
			gridView.setNumColumns(1);
			scrollToSelected();
		} else {
			gridView.setVisibility(View.INVISIBLE);
		}
		return rootView;
	}
	
	@Override
	public String getChildName() {
		return className;
	}
	
	public void setFilter(DistrictFilter filter) {
		// Entering SQUARES twice keeps the earlier filter: ALL, then SQUARES, then SQUARES leaves
		// lastFilter at ALL.
		if (this.filter != DistrictFilter.SQUARES)
			this.lastFilter = this.filter;
		this.filter = filter;
		populateList();
	}
	
	@Override
	public void onDistrictChanged(DistrictItem district) {
		showSelectedDistrict(district);
	}
	
	@Override
	public void onStatsChanged(DistrictStats districtStats) {
		showQueue(districtStats);
	}
	
	@Override
	public void onLocationChanged(LocationHolder locHolder) {
		showLocation(locHolder);
	}
	
	public void showSoonAvailableDialog(int defaultNumber) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(LayoutRes.soon_available_dialog, null);
		districtInput = (EditText)dialogView.findViewById(IdRes.dist_input);
		timeInput = (EditText)dialogView.findViewById(IdRes.time_input);
		districtInput.setOnKeyListener(new FocusKeyListener(this));
		timeInput.setOnKeyListener(new SubmitKeyListener(this));
		builder.setView(dialogView);
		builder.setTitle(getString(AppResourceIds.district_button_snl));
		builder.setPositiveButton(AppResourceIds.button_ok, new SubmitClickListener(this));
		// 0 means no prefill. Otherwise the number is filled in and focus moves straight to the
		// time field.
		if (defaultNumber != 0) {
			districtInput.setText(Integer.toString(defaultNumber));
			timeInput.requestFocus();
		}
		dialog = builder.create();
		styleDialog(dialog);
	}
	
	public void setGridLayout(boolean isCompact) {
		adapter.setCompact(isCompact);
		if (isCompact) {
			// 200 dp is converted to pixels and rounded; a density of 2.0 gives 400.
			float w = getActivity().getResources().getDisplayMetrics().density * 200.f;
			int width = (int)(w + 0.5f);
			gridView.setColumnWidth(width);
			gridView.setNumColumns(GridView.AUTO_FIT);
			scrollToSelected();
		} else {
			gridView.setNumColumns(1);
			scrollToSelected();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The listener is added before the refresh call, so results of that refresh can reach this
		// fragment.
		DistrictManager.getInstance().addListener(this);
		DistrictManager.getInstance().refresh();
		DistrictManager.getInstance().setRefreshDelay(AppSettings.getInstance().getForegroundRefreshDelay());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Unregistered and switched to the background delay while the screen is not in front.
		DistrictManager.getInstance().removeListener(this);
		DistrictManager.getInstance().setRefreshDelay(AppSettings.getInstance().getBackgroundRefreshDelay());
	}
	
}
