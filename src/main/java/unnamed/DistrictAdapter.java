/*
 * List adapter that renders each row through DistrictItem.inflateView, passing one shared compact
 * flag so every row shows only the number when it is set.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DistrictAdapter extends ItemListAdapter
{
	private boolean compact;


	public DistrictAdapter(LayoutInflater aInflater)
	{
		super(aInflater);
	}

	public void setCompact(boolean aCompact)
	{
		compact = aCompact;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The cast requires that the list holds only DistrictItem objects.
		DistrictItem item = (DistrictItem)items.get(position);
		return item.inflateView(inflater, convertView, compact);
	}
}
