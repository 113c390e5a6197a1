/*
 * Single-column receipt row that shows fixed text and reports the view type it was built with.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextItem implements ViewTypedItem {

	private final String text;
	private final int type;
	
	public TextItem(int type, String text) {

		this.text = text;
		this.type = type;
	}

	@Override
	public View createView(LayoutInflater inflater, View view, ViewGroup parent) {

	    // The layout's root must be a TextView for this cast; a new one is inflated on every call.
	    TextView label = (TextView)inflater.inflate(R.layout.receipt_row_1column, parent, false);
		label.setText(text);
		return label;
	}

	@Override
	public int getViewType() {
		return type;
	}
}
