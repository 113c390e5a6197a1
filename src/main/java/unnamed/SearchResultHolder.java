package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder-Klasse fuer Darstellung von Trefferliste
 */
public class SearchResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView imageView;
    public final TextView textView;
    final SearchResultAdapter adapter;

    public SearchResultHolder(SearchResultAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        imageView = view.findViewById(IdRes.imageViewType);
        textView = view.findViewById(IdRes.textViewResult);
        view.setOnClickListener(this);
    }

    /**
     * The position is read when the click happens, not when the row was bound, so it follows later
     * insertions into the list.
     */
    @Override
    public void onClick(View view) {
        // No position while the list awaits its next layout, e.g. right after the results were cleared.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
        SearchResult item = adapter.items.get(getAdapterPosition());
        adapter.onResultSelected(item);
    }
}
