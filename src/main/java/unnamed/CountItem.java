/*
 * Two-column receipt row showing a count and a value, with the view type it was built with. A
 * count or value of zero or less is shown blank.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CountItem implements ViewTypedItem {

    private final String countLabel;
    private final String valueLabel;
    private final int type;

    public CountItem(int type, int count, int value) {

        // For example, CountItem(t, 3, 0) shows "3" and an empty value column.
        this.countLabel = count > 0 ? String.valueOf(count) : "";
        this.valueLabel = value > 0 ? String.valueOf(value) : "";
        this.type = type;
    }

    public int getCount() {
        // Parses the value label back, not the count; a blank value gives 0, so CountItem(t, 3,
        // 120).getCount() is 120.
        return  valueLabel != null && !valueLabel.isEmpty() ?  Integer.parseInt(valueLabel) : 0;
    }

    @Override
    public View createView(LayoutInflater inflater, View view, ViewGroup parent) {

        // A new row is always inflated; the view argument is not reused.
        View row = inflater.inflate(R.layout.receipt_row_2columns, parent, false);
        TextView labelView = (TextView) row.findViewById(R.id.receiptCount);
        TextView textView = (TextView) row.findViewById(R.id.receiptValue);
        labelView.setText(" " + countLabel);
        textView.setText( " " + valueLabel);

        return row;
    }

    @Override
    public int getViewType() {
        return type;
    }
}
