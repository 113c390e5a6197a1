/*
 * Handles a pick in the plate dialog built by CarFocusListener. which indexes getLicensePlates in
 * the same order as the dialog items, and the chosen plate goes into the make field with the
 * cursor at its end.
 */
package unnamed;

import android.content.DialogInterface;

class CarSelectListener implements DialogInterface.OnClickListener {

        final CarFocusListener focusListener;
        final User user;

        CarSelectListener(CarFocusListener focusListener, User user) {
            this.focusListener = focusListener;
            this.user = user;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            user.setLicensePlate(user.getLicensePlates().get(which));
            focusListener.fragment.makeInput.setText(user.getLicensePlate());
            focusListener.fragment.makeInput.setSelection(focusListener.fragment.makeInput.getText().length());
            dialog.dismiss();
        }
    }
