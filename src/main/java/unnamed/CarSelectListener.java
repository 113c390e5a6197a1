package unnamed;

import android.content.DialogInterface;

/**
 * which indexes getLicensePlates in the same order the dialog listed the items.
 */
class CarSelectListener implements DialogInterface.OnClickListener {

        final CarFocusListener focusListener;
        final User car;

        CarSelectListener(CarFocusListener focusListener, User car) {
            this.focusListener = focusListener;
            this.car = car;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            car.setLicensePlate((TextValue) car.getLicensePlates().get(which));
            focusListener.fragment.makeInput.setText(car.getLicensePlate());
            // Places the cursor after the inserted text.
            focusListener.fragment.makeInput.setSelection(focusListener.fragment.makeInput.getText().length());
            dialog.dismiss();
        }
    }
