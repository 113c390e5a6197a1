package unnamed;

import android.content.DialogInterface;

/**
 * OK button of the soon-available dialog. The dialog closes itself after the click.
 */
class SubmitClickListener implements DialogInterface.OnClickListener {
	final DistrictFragment fragment;
	
	SubmitClickListener(DistrictFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String inputDistrict = fragment.districtInput.getText().toString();
		String inputTime = fragment.timeInput.getText().toString();
		fragment.setSoonAvailable(inputDistrict, inputTime);
	}
}
