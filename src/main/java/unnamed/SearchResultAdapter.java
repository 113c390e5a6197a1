/*
 * RecyclerView adapter over a list of SearchResult. createHolder inflates the item layout into a
 * SearchResultHolder that is given this adapter. bindHolder fills the holder's text from toString
 * and its icon from getIcon. The holder's click handler calls onResultSelected, which subclasses
 * supply. items is package-visible so the holder can read the clicked entry.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adpater steuert Darstellung und Verarbeitung in Listen
 */
public abstract class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final List<SearchResult> items = new ArrayList<>();
    private final Context context;

    protected SearchResultAdapter(Context context) {
        this.context = context;
    }

    protected abstract void onResultSelected(SearchResult searchResult);

    // Returns the number of results in the list.
    @Override
    public int getItemCount() {
        return items.size();
    }

    // Creates a holder for a list item.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // Sets text and icon of the result at the given position.
    public void bindHolder(SearchResultHolder holder, int position) {
        SearchResult item = items.get(position);
        holder.textView.setText(item.toString());
        holder.imageView.setImageDrawable(item.getIcon(context));
    }

    public void addResults(Collection<SearchResult> results) {
        // from is taken before addAll, so the notice covers exactly the new rows; for example, 3
        // items plus 2 results reports a range starting at 3 with a count of 2.
        int from = items.size();
        items.addAll(results);
        notifyItemRangeInserted(from, results.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder, which returns a
        // SearchResultHolder.
        bindHolder((SearchResultHolder) holder, position);
    }

    public SearchResultHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(LayoutRes.navigation_search_list_item, parent, false);

        return new SearchResultHolder(this, view);
    }

    public void clearResults() {
        items.clear();
        // Clearing has no single inserted range, so the whole list is reported as changed.
        notifyDataSetChanged();
    }
}
