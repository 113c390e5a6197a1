/*
 * Handles taps on the district grid. Outside SQUARES mode it opens a details dialog and stores the
 * tapped item in selectedDistrict, which the dialog's FavoriteClickListener and
 * SoonAvailableClickListener read. In SQUARES mode it selects the tapped square in DistrictManager
 * and restores the filter used before squares were shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
	final DistrictFragment fragment;
	/**
	 * Item of the most recent details dialog; it stays set after the dialog closes.
	 */
	DistrictItem selectedDistrict = null;
	
	DistrictItemClickListener(DistrictFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		DistrictItem item = (DistrictItem)fragment.adapter.getItemAt(position);
		if (fragment.filter != DistrictFilter.SQUARES) {
			AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
			builder.setTitle(fragment.getActivity().getString(AppResourceIds.menu_district));
			StringBuilder message = new StringBuilder();
			message.append(fragment.getActivity().getString(AppResourceIds.district_zone)).append(": ").append(item.getNumber());
			message.append(TextFormats.getLineSeparator()).append(fragment.getActivity().getString(AppResourceIds.district_name)).append(": ").append(item.getName());
			// Each line is a label and a value, taken from the getDate() fields as written.
			message.append(TextFormats.getLineSeparator()).append(fragment.getActivity().getString(AppResourceIds.district_cars)).append(": ").append(item.getDate().getDay());
			message.append(TextFormats.getLineSeparator()).append(fragment.getActivity().getString(AppResourceIds.district_trips)).append(": ").append(item.getDate().getMonth());
			message.append(TextFormats.getLineSeparator()).append(fragment.getActivity().getString(AppResourceIds.district_bookings)).append(": ").append(item.getDate().getYear());
			// The extra-info line is added only when the label is non-null and non-empty.
			if (item.getDate().getLabel() != null && !item.getDate().getLabel().isEmpty()) {
				message.append(TextFormats.getLineSeparator()).append(fragment.getActivity().getString(AppResourceIds.district_extra_info)).append(": ").append(item.getDate().getLabel());
			}
			builder.setMessage(message.toString());
			String favoriteButton = fragment.getActivity().getString(AppResourceIds.district_add_favorite);
			// The button text follows the current highlight, matching the flip
			// FavoriteClickListener performs.
			if (item.isHighlighted())
				favoriteButton = fragment.getActivity().getString(AppResourceIds.district_remove_favorite);
			selectedDistrict = item;
			builder.setPositiveButton(favoriteButton, new FavoriteClickListener(this));
			builder.setNegativeButton(AppResourceIds.district_button_snl, new SoonAvailableClickListener(this));
			// styleDialog also shows the dialog.
			fragment.styleDialog(builder.create());
		} else {
			DistrictManager.getInstance().selectSquare(item.getNumber());
			// Returns to the filter saved by setFilter, which also repopulates the list.
			fragment.setFilter(fragment.lastFilter);
		}
	}
}
