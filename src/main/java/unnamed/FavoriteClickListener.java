/*
 * Flips the highlight flag of the district from the details dialog and saves favorites. It
 * rebuilds the list only while the FAVORITES filter is active.
 */
package unnamed;

import android.content.DialogInterface;

class FavoriteClickListener implements DialogInterface.OnClickListener {
	final DistrictItemClickListener itemClickListener;
	
	FavoriteClickListener(DistrictItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		itemClickListener.selectedDistrict.setHighlighted(!itemClickListener.selectedDistrict.isHighlighted());
		DistrictManager.getInstance().saveFavorites();
		if (itemClickListener.fragment.filter == DistrictFilter.FAVORITES)
			itemClickListener.fragment.populateList();
	}
}
