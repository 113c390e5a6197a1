/*
 * Binds a GridView to an AssignmentListAdapter and keeps the adapter in step with the state
 * manager. Each update pushes the current assignment into the adapter, and a flag change shows or
 * hides the grid. Item taps go to a listener that reaches the callback through this panel.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

public class GridPanel implements ViewCallback {

  private final Context context;
  final ContainerCallback callback;
  final GridView gridView;
  private final AssignmentListAdapter adapter;

  public GridPanel(Context context, GridView gridView, LayoutInflater inflater,
      ContainerCallback callback) {

    this.context = context;
    this.callback = callback;
    this.gridView = gridView;

    this.adapter = new AssignmentListAdapter(inflater);

    this.gridView.setAdapter(this.adapter);
    this.gridView.setOnItemClickListener(new GridItemClickListener(this));
  }

  @Override
  public void onUpdate() {
    adapter.setAssignment(StateManager.getInstance().getAssignment());
  }

  @Override
  public void onFlagChanged(boolean value) {
    // INVISIBLE hides the grid but keeps its layout space, unlike GONE.
    gridView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
  }
}
