/*
 * Autofills the car form from the saved user whenever the plate text changes to a non-empty value.
 * Brand takes getUsername, color takes getPasswordHash, and make takes the only plate when there
 * is exactly one. An unknown plate clears all three fields.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

class CarNumberWatcher implements TextWatcher {

        final CarEntryFragment fragment;

        CarNumberWatcher(CarEntryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Clearing the plate leaves the other fields with their previous values.
            if (!s.toString().isEmpty()) {
                User user = fragment.carDatabase.loadUser(s.toString());
                if (user != null) {
                    fragment.brandInput.setText(user.getUsername());
                    fragment.colorInput.setText(user.getPasswordHash());

                    // Make is filled only when there is exactly one plate, and cleared otherwise so
                    // that CarFocusListener offers the several plates later.
                    if (user.getLicensePlates().size() == 1) {
                        // Also records the chosen plate on the loaded User object, which is not
                        // stored back.
                        user.setLicensePlate(user.getLicensePlates().get(0));
                        fragment.makeInput.setText(user.getLicensePlate());
                    } else {
                        fragment.makeInput.setText("");
                    }

                } else {
                    fragment.brandInput.setText("");
                    fragment.colorInput.setText("");
                    fragment.makeInput.setText("");
                }

            }

        }
    }
