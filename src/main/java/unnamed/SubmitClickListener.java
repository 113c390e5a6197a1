package unnamed;

import android.view.View;

/**
 * Passes the raw serial text; saveCar hashes it.
 */
class SubmitClickListener implements View.OnClickListener {

        final CarEntryFragment fragment;

        SubmitClickListener(CarEntryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.saveCar(fragment.serialInput.getText().toString());
        }
    }
