/*
 * Backs an Android list with RowViewFactory items, each of which builds its own row view. Items
 * are added or cleared directly, and getView passes the inflater and any recycled view to the item
 * at that position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;

public class ItemListAdapter extends BaseAdapter {
	/**
	 * Anything added through addAll is cast to RowViewFactory only on read, so a wrong element
	 * fails in getItemAt or getView.
	 */
	protected final ArrayList items = new ArrayList();
	protected final LayoutInflater inflater;
	
	public ItemListAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	public RowViewFactory getItemAt(int pos) {
		return (RowViewFactory)items.get(pos);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	/**
	 * Changing items does not notify the list; callers need notifyDataSetChanged for it to redraw.
	 */
	public void clearItems() {
		items.clear();
	}

	public void addItem(RowViewFactory factory) {
		items.add(factory);
	}
	
	public void addAll(Collection collection) {
		if(collection != null) {
			items.addAll(collection);
		}
	}
	
	@Override
    public Object getItem(int position) {
        return getItemAt(position);
    }
	
	@Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when items change.
        return position;
    }
	
	@Override
	public View getView(int position, final View convertView, final ViewGroup parent) {
		return ((RowViewFactory)items.get(position)).createView(inflater, convertView, parent);
	}
}
