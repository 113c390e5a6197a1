package unnamed;

import android.content.DialogInterface;

/**
 * Cancel only closes the dialog; the make field stays empty.
 */
class DismissClickListener implements DialogInterface.OnClickListener {

        final CarFocusListener focusListener;

        DismissClickListener(CarFocusListener focusListener) {
            this.focusListener = focusListener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
