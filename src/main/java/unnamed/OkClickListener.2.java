package unnamed;

import android.content.DialogInterface;

/**
 * Does nothing beyond closing; the form was enabled before the dialog was shown.
 */
class OkClickListener implements DialogInterface.OnClickListener {

                final CarEntryFragment fragment;

                OkClickListener(CarEntryFragment fragment) {
                    this.fragment = fragment;
                }

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }
