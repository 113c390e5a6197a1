/*
 * Negative button of the district details dialog: opens the soon-available dialog with the tapped
 * district's number prefilled from the item listener's selectedDistrict.
 */
package unnamed;

import android.content.DialogInterface;

class SoonAvailableClickListener implements DialogInterface.OnClickListener {
	final DistrictItemClickListener itemClickListener;
	
	SoonAvailableClickListener(DistrictItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		itemClickListener.fragment.showSoonAvailableDialog(itemClickListener.selectedDistrict.getNumber());
	}
}
