package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Passes the raw serial text; saveCar hashes it.
 * With a DistrictFragment it is the OK button of the soon-available dialog. The dialog closes itself after the click.
 */
class SubmitClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

        final CarEntryFragment fragment;
        final DistrictFragment districtFragment;

        SubmitClickListener(CarEntryFragment fragment) {
            this.fragment = fragment;
            this.districtFragment = null;
        }

        SubmitClickListener(DistrictFragment fragment) {
            this.fragment = null;
            this.districtFragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.saveCar(fragment.serialInput.getText().toString());
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            String inputDistrict = districtFragment.districtInput.getText().toString();
            String inputTime = districtFragment.timeInput.getText().toString();
            districtFragment.setSoonAvailable(inputDistrict, inputTime);
        }
    }
