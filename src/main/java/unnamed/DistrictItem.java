/*
 * Holds one district with its name, number, shape flag, coordinate list and date, and renders it
 * as a single text row. formatLabel builds the row text from the number and date, optionally
 * adding the quoted name. inflateView reuses or inflates a TextView, sets that text and colours
 * the background from the selected flag. createView is the full-label path for RowViewFactory,
 * while DistrictAdapter calls inflateView directly with its compact flag.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Formatter;
import java.util.List;

public class DistrictItem implements RowViewFactory
{
	private String name;
	private int sortOrder;
	private int number;
	private boolean square;
	private List coords;
	private boolean selected;
	private boolean highlighted;
	/**
	 * Package-private; starts as an all-zero DateInfo so formatLabel works before setDate is
	 * called.
	 */
	DateInfo date;


	public DistrictItem(String aName, int aSortOrder, int aNumber, boolean aSquare, List aCoords)
	{
		name = aName;
		sortOrder = aSortOrder;
		number = aNumber;
		square = aSquare;
		coords = aCoords;
		date = new DateInfo();
		selected = false;
		highlighted = false;
	}


	public String getName()
	{
		return name;
	}


	public void setDate(DateInfo aDate)
	{
		date = aDate;
	}


	public void setSelected(boolean aSelected)
	{
		selected = aSelected;
	}


	public int getNumber()
	{
		return number;
	}


	public void setHighlighted(boolean aFlag)
	{
		highlighted = aFlag;
	}


	public String formatLabel(boolean withName)
	{
		StringBuilder sb = new StringBuilder();
		Formatter formatter = new Formatter(sb);
		// Example: number 7, day 3, month 4, year 21 gives "0007: 03/04/21"; the widths are
		// minimums, so larger values print in full.
		formatter.format("%04d: %02d/%02d/%02d", number, date.getDay(), date.getMonth(), date.getYear());

		if (withName)
		{
			sb.append(" ");
			sb.append("\"");
			sb.append(name);
			sb.append("\"");
		}

		return sb.toString();
	}


	public boolean isSquare()
	{
		return square;
	}


	public List<GeoPoint> getCoords()
	{
		return coords;
	}


	public DateInfo getDate()
	{
		return date;
	}


	public boolean isHighlighted()
	{
		return highlighted;
	}


	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("\n**** District: ").append(number).append(" ****");
		sb.append("\nname: ").append(name);
		sb.append("\nsquare: ").append(square);

		// The unchecked cast means coords must hold only GeoPoint objects, or this loop throws
		// ClassCastException.
		for (GeoPoint point : (List<GeoPoint>)coords)
			sb.append("\ncoord: ").append(point.getLatitude()).append(", ").append(point.getLongitude());

		return sb.toString();
	}


	@Override
	public View createView(LayoutInflater inflater, View convertView, ViewGroup parent)
	{
		return inflateView(inflater, convertView, false);
	}


	public View inflateView(LayoutInflater inflater, View convertView, boolean numberOnly)
	{
		TextView itemView;

		// A recycled view is reused as is, so it must be a TextView; otherwise the simple district
		// layout is inflated.
		if (convertView != null)
			itemView = (TextView)convertView;
		else
			itemView = (TextView)inflater.inflate(LayoutRes.district_item_simple, null);

		// The name is appended only when it is present and the row is not in number-only mode.
		itemView.setText(formatLabel(!numberOnly && name != null));

		// Both branches set a colour, so a recycled view never keeps the background of a
		// previously selected row.
		if (selected)
			itemView.setBackgroundColor(AppSession.getInstance().getContext().getResources().getColor(ColorIds.day_btn_pressed));
		else
			itemView.setBackgroundColor(Color.TRANSPARENT);

		return itemView;
	}
}
