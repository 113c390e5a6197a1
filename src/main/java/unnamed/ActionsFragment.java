/*
 * Shows a panel of six action buttons and gives each one its own click listener. Each listener
 * receives this fragment so it can reach the activity. onCreateView inflates the layout, looks up
 * the buttons and then binds the listeners. The lifecycle overrides only call the superclass.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import dk.pelvovia.cobra.R;

public class ActionsFragment extends Fragment {


    private Button refreshButton;
    private Button callButton;
    private Button selectButton;
    private Button clearButton;
    private Button logoutButton;
    private Button exportButton;

    /**
     * This must run after onCreateView has looked up the buttons, because every button field is
     * null until then. The listener decides what a button does, not the field name: for example,
     * refreshButton runs SimulateRouteClickListener and clearButton runs
     * DemoAssignmentClickListener.
     */
    private void bindListeners() {
        refreshButton.setOnClickListener(new SimulateRouteClickListener(this));
        callButton.setOnClickListener(new CallDialogListener(this));
        selectButton.setOnClickListener(new OpenStoreClickListener(this));
        clearButton.setOnClickListener(new DemoAssignmentClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        exportButton.setOnClickListener(new ExportXmlListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would fail.
        View returnView = inflater.inflate(R.layout.fragment_actions, container, false);
        refreshButton = (Button) returnView.findViewById(R.id.button_action_refresh);
        callButton = (Button) returnView.findViewById(R.id.button_action_call);
        selectButton = (Button) returnView.findViewById(R.id.button_action_select);
        clearButton = (Button) returnView.findViewById(R.id.button_action_clear);
        logoutButton = (Button) returnView.findViewById(R.id.button_action_logout);
        exportButton = (Button) returnView.findViewById(R.id.button_action_export);
        bindListeners();
        return returnView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
