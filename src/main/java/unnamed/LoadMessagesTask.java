/*
 * Loads messages for the checked categories on a background thread and puts them into the
 * fragment's adapter on the UI thread. doInBackground gathers the categories whose toggle is
 * checked and asks the host model for matching messages. onPostExecute then replaces the adapter
 * contents. With no host or model, loadedMessages stays null and the list is left as it was.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

class LoadMessagesTask extends AsyncTask {
	final MessagesFragment fragment;
	private ArrayList loadedMessages;
	
	LoadMessagesTask(MessagesFragment fragment) {
		this.fragment = fragment;
	}
	
	protected Void loadMessages(Void... params) {
		List activeTypes = new ArrayList();
		// Categories whose button is missing are skipped.
		for (Object type : fragment.toggleButtons.keySet())
			if (fragment.toggleButtons.get(type) != null)
				if (((ToggleButton)fragment.toggleButtons.get(type)).isChecked())
					activeTypes.add((MessageCategory)type);
		if (fragment.hostActivity != null) {
			ListenerRegistry model = fragment.hostActivity.getModel();
			if (model != null)
				loadedMessages = model.toList(activeTypes);
		}
		return null;
	}
	
	protected void showMessages(Void result) {
		super.onPostExecute(result);
		if (loadedMessages != null) {
			fragment.messagesAdapter.clearItems();
			fragment.messagesAdapter.addAll(loadedMessages);
			fragment.messagesAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return loadMessages((Void[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showMessages((Void)result);
	}
}
