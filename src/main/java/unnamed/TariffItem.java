/*
 * Row model for one tariff. It stores the six values given to the constructor, exposes only the
 * tariff id and the text, and renders the text into a TextView row for list adapters.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TariffItem implements RowViewFactory {
	private int         kind;
	private int         status;
	private int         tariffId;
	private int         flag;
	private int         extra;
	private String      text;
	public int getTariffId() {
		return tariffId;
	}
	public TariffItem(int kind, int status, int tariffId, int flag, int extra, String text) {
		this.kind = kind;
		this.status = status;
		this.tariffId = tariffId;
		this.flag= flag;
		this.extra = extra;
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
	@Override
	public View createView(LayoutInflater xmlFactory, View view, ViewGroup root) {
		TextView textView;
		// A recycled view is reused as is and must already be a TextView. Otherwise row_tariff is
		// inflated with no parent, and its root is cast to TextView.
		if(view != null)
			textView = (TextView) view;
		else
			textView = (TextView) xmlFactory.inflate(R.layout.row_tariff, null);
		textView.setText(text);
		return textView;
	}
}
