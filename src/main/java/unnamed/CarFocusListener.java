/*
 * Offers a choice of stored plates when the make field gains focus while it is empty. It looks up
 * the saved user by the plate text. If that user has more than one plate, it shows a dialog whose
 * item click goes to CarSelectListener and whose Cancel goes to DismissClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class CarFocusListener implements View.OnFocusChangeListener {

        final CarEntryFragment fragment;

        CarFocusListener(CarEntryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Requiring an empty field keeps a make already typed or filled in from being
            // overwritten.
            if (hasFocus && fragment.makeInput.getText().length() == 0) {

                final User user = fragment.carDatabase.loadUser(fragment.plateInput.getText().toString());

                // With a single plate CarNumberWatcher has already filled make, so the dialog is
                // shown only for more than one.
                if (user != null && user.getLicensePlates().size() > 1) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                    builder.setItems(user.getLicensePlates().toArray(new CharSequence[1]), new CarSelectListener(this, user)).setNegativeButton("Cancel", new DismissClickListener(this)).setTitle("Select Car")
                            .show();
                }
            }

        }
    }
