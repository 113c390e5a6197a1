/*
 * DialogFragment that shows one InboxMessage in a title-less dialog themed by the theme's
 * messageDialog attribute and placed at the bottom start of the screen. setMessage must be called
 * before the dialog is created. Without a message the dialog has no content view. The sender line
 * is "From:"-style text from R.string.from followed by the sender's display name, and the body is
 * the message's toString().
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import dk.pelvovia.cobra.R;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class MessageDialog extends DialogFragment {

        private InboxMessage message;

        public void setMessage(InboxMessage message) {
            this.message = message;
        }

        @Override
        public Dialog onCreateDialog(Bundle state) {

            Activity activity = getActivity();
            TypedValue value = new TypedValue();
            // Resolving with references followed puts the theme's resource id in value.data, which
            // is then used as the dialog's theme.
            activity.getTheme().resolveAttribute(R.attr.messageDialog, value, true);
            Dialog dialog = new Dialog(getActivity(), value.data);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            // START rather than LEFT lets the bottom corner follow the layout direction.
            dialog.getWindow().getAttributes().gravity = Gravity.START | Gravity.BOTTOM;

            if (message != null) {
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_message, null);
                TextView labelView = (TextView) view.findViewById(R.id.dialogLabel);
                TextView textView = (TextView) view.findViewById(R.id.dialogText);

                labelView.setText( activity.getString(R.string.from) + ": " + message.getSender().getDisplayName(activity));
                textView.setText(message.toString());

                dialog.setContentView(view);

            }

            return dialog;
        }
    }
