/*
 * Parses one line of the event log, as written by LoggerConfig's pattern, and renders it as a list
 * row showing its date and message. If a line doesn't split into three " - " parts whose last
 * contains " : ", all fields keep their defaults and the row shows an empty string.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogEntryView implements RowViewFactory {
    private static final String TAG = LogEntryView.class.getSimpleName();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Date date = null;
    private String logger = "";
    private String message = "";
    private String thread = "";

    LogEntryView(final String str) {
        // The limit of 3 keeps any further " - " inside the third part. In "D - X - [main] :
        // Started", the parts are "D", "X" and "[main] : Started".
        String[] split = str.split(" - ", 3);
        if (split.length != 3) {
            FLog.warning(TAG, "entryArr is wrong lenght: " + split.length + " String = " + str);
            return;
        }
        // Only the first " : " splits, so a " : " inside the message stays in the message.
        String[] split2 = split[2].split(" : ", 2);
        if (split2.length != 2) {
            FLog.warning(TAG, "arr2 is wrong lenght: " + split2.length + " String = " + split[2]);
            return;
        }
        try {
            // parse reads only the leading fields, so text after the seconds, such as
            // milliseconds, is ignored. If parsing fails, date stays null and the rest of the line
            // is still used.
            this.date = this.dateFormat.parse(split[0]);
        } catch (ParseException e) {
            FLog.warn(TAG, "Failed to parse date", e);
        }
        // Brackets become spaces and are trimmed, so "[main]" gives "main".
        this.thread = split[1].replace('[', ' ').replace(']', ' ').trim();
        this.logger = split2[0].trim();
        this.message = split2[1].trim();
    }

    @Override
    public View createView(final LayoutInflater layoutInflater, final View logEntryView, final ViewGroup viewGroup) {
        TextView textView;
        // A recycled row view is reused as-is; otherwise a new one is inflated.
        if (logEntryView != null) {
            textView = (TextView) logEntryView;
        } else {
            textView = (TextView) layoutInflater.inflate(LayoutRes.event_log_entry_view, viewGroup, false);
        }
        final StringBuilder sb = new StringBuilder();
        if (this.date != null) {
            sb.append(this.dateFormat.format(this.date)).append( " - ");
        }
        sb.append(this.message);

        textView.setText(sb.toString());
        return textView;
    }
}
