/*
 * Message list whose category toggles decide what LoadMessagesTask loads. The host activity must
 * be a ScreenHolder; its model supplies messages and calls dispatch for new ones, which triggers a
 * reload. The fragment is registered on the model from onResume to onPause, or later through
 * MessageServiceListener when the model isn't ready yet. Toggle states are kept in the activity's
 * preferences, saved on pause and on state save, and restored on view creation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.util.HashMap;
import java.util.Map;

public class MessagesFragment extends BaseContainerFragment
		implements EventCallback {
	
	public static final String className = MessagesFragment.class.getName();
	
	/**
	 * Created in onCreate, before onCreateView attaches it to the list, so it outlives view
	 * recreation.
	 */
	ItemListAdapter messagesAdapter;
	/**
	 * Set in onAttach and cleared in onDetach.
	 */
	ScreenHolder hostActivity;
	
	private ListView listView;
	private Button allButton;
	/**
	 * Maps each MessageCategory to its ToggleButton. It is emptied in onDestroyView.
	 */
	final Map toggleButtons = new HashMap();
	private FrameLayout buttonsContainer;
	private LoadMessagesTask loadTask;
	private BottomButtonsController buttonsController;
	
	
	private void loadToggles() {
		SharedPreferences prefStore = getActivity().getPreferences(Context.MODE_PRIVATE);
		for (Object type : toggleButtons.keySet()) {
			// Keys are the class name, a colon and the category name. Categories never saved start
			// checked.
			String msgKey =  MessagesFragment.class.getName() + ":" + ((MessageCategory)type).name();
			if (prefStore.contains(msgKey)) {
				((ToggleButton)toggleButtons.get(type)).setChecked(prefStore.getBoolean(msgKey, true));				
			} else {
				((ToggleButton)toggleButtons.get(type)).setChecked(true);				
			}
		}
	}
	
	private void saveToggles() {
		SharedPreferences prefStore = getActivity().getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefStore.edit();
		for (Object type : toggleButtons.keySet()) {
			String msgKey =  MessagesFragment.class.getName() + ":" + ((MessageCategory)type).name();
			editor.putBoolean(msgKey, ((ToggleButton)toggleButtons.get(type)).isChecked());
		}
		// apply writes to storage in the background without blocking.
		editor.apply();
	}
	
	final void reloadMessages() {
		// Each call starts a new task; the field holds only the latest one.
		loadTask = new LoadMessagesTask(this);
		loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
	}
	
	private void bindButtons(View buttonContent) {
		allButton = (Button)buttonContent.findViewById(IdRes.buttonMessagesAll);
		ToggleButton chauffeur = (ToggleButton)buttonContent.findViewById(IdRes.buttonMessagesChauffeur);
		ToggleButton car = (ToggleButton)buttonContent.findViewById(IdRes.buttonMessagesCar);
		ToggleButton group = (ToggleButton)buttonContent.findViewById(IdRes.buttonMessagesGroup);
		// Fills the map that loadToggles, saveToggles and LoadMessagesTask read. onDestroyView
		// clears it, and each view creation refills it here.
		toggleButtons.put(MessageCategory.Chauffeur, chauffeur);
		toggleButtons.put(MessageCategory.Car, car);
		toggleButtons.put(MessageCategory.Broadcast, group);
		allButton.setOnClickListener(new SelectAllClickListener(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(LayoutRes.messages_fragment,container, false);
		listView = (ListView)rootView.findViewById(IdRes.listViewMessages);
		listView.setAdapter(messagesAdapter);
		View buttonContent = inflater.inflate(LayoutRes.message_view_buttons, container, false);
		bindButtons(buttonContent);
		buttonsContainer = (FrameLayout)rootView.findViewById(IdRes.containerButtons);
		// Buttons go into the layout's own container when one exists. Otherwise they go to the
		// activity, but only for large containers.
		if (buttonsContainer != null) {
			buttonsContainer.addView(buttonContent);
		} else {
			if (largeContainer)
				attachButtons(buttonContent);
		}
		// States are restored before the first load so that load uses the saved categories.
		loadToggles();
		reloadMessages();
		FrameLayout panelLayout = (FrameLayout)rootView.findViewById(IdRes.viewMessageButtons);
		View panelContent = inflater.inflate(LayoutRes.bottom_buttons, container, false);
		panelLayout.addView(panelContent);
		buttonsController = new MessagePanel(getActivity().getApplicationContext(),
				this, panelLayout, largeContainer);
		buttonsController.attachTo(buttonsContainer);
		buttonsController.refresh();
		// Listeners are attached after loadToggles, so restoring the states does not fire them.
		for (Object toggle : toggleButtons.values())
			((ToggleButton)toggle).setOnCheckedChangeListener(new FilterCheckedListener(this));
		return rootView;
	}
	
	@Override
	public String getChildName() {
		return className;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Any other host is rejected at once, since onResume and onPause use hostActivity without
		// a null check.
		if (activity instanceof ScreenHolder)
			hostActivity = (ScreenHolder)activity;
		else
			throw new RuntimeException("Main activity does not implement IMainActivity");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messagesAdapter = new ItemListAdapter(getActivity().getLayoutInflater());
	}
	
	@Override
	public void dispatch(InboxMessage item) {
		reloadMessages();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveToggles();
	}
	
	@Override
	public void onDestroyView() {
		// Detaches the adapter and toggle listeners from the views being destroyed and empties the
		// map.
		listView.setAdapter(null);
		for (Object toggle : toggleButtons.values())
			if (toggle != null)
				((ToggleButton)toggle).setOnCheckedChangeListener(null);
		toggleButtons.clear();
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// With no model yet, registration and the first reload wait for
		// MessageServiceListener.onReady.
		if (hostActivity.getModel() == null)
			hostActivity.setListener(new MessageServiceListener(this));
		else {
			hostActivity.getModel().addListener(this);
			reloadMessages();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		ListenerRegistry model = hostActivity.getModel();
		// A missing model is only logged; toggles are still saved.
		if (model == null)
			FLog.warning("JSN", "MessageService is null");
		if (model != null)
			model.removeListener(this);
		saveToggles();
	}
	
	@Override
	public void onDetach() {
		// Drops the click listener and both references so nothing held here outlives the
		// attachment.
		if (allButton != null)
			allButton.setOnClickListener(null);
		allButton = null;
		hostActivity = null;
		super.onDetach();
	}
}
