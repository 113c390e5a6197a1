/*
 * One store is shared by the whole process: getInstance creates it on first use and loads the
 * file. Every public method locks the same instance, so adds, reads and saves never interleave.
 * clear empties memory and deletes the file in one step.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The received messages, kept in memory in arrival order. sync() writes them to messages.json in
 * the app's files folder; the next getInstance reads them back.
 */
public class MessageStore {
	private static final String TAG = MessageStore.class.getSimpleName();
	private static MessageStore instance = null;

	private final File file;
	private final ArrayList<InboxMessage> messages = new ArrayList<>();

	private MessageStore(Context context) {
		file = new File(context.getFilesDir(), "messages.json");
		load();
	}

	/**
	 * The context of the first call fixes where the file is; contexts passed later are not used.
	 */
	public static synchronized MessageStore getInstance(Context context) {
		if (instance == null) {
			instance = new MessageStore(context);
		}
		return instance;
	}

	/**
	 * @return false when a message with the same id, type and text is already stored (one the
	 *         central sends again); local messages all have id 0, so their text tells them apart
	 */
	public synchronized boolean addMessage(InboxMessage message) {
		for (InboxMessage m : messages) {
			// Senders are compared by enum identity, and the check scans the whole list, so each
			// add costs one pass over it.
			if (m.getNumber() == message.getNumber() && m.getSender() == message.getSender()
					&& m.toString().equals(message.toString())) {
				return false;
			}
		}
		messages.add(message);
		return true;
	}

	/**
	 * @param types the MessageCategory values to include
	 * @return the matching messages, newest first
	 */
	public synchronized ArrayList getMessages(List types) {
		ArrayList<InboxMessage> result = new ArrayList<>();
		// Walks from the end so the result is newest first: stored A, B, C that all match give C,
		// B, A. An empty types list gives an empty result.
		for (int i = messages.size() - 1; i >= 0; i--) {
			if (types.contains(messages.get(i).getSender())) {
				result.add(messages.get(i));
			}
		}
		return result;
	}

	public synchronized void clear() {
		messages.clear();
		file.delete();
	}

	public synchronized void sync() {
		JSONArray array = new JSONArray();
		try {
			for (InboxMessage m : messages) {
				JSONObject obj = new JSONObject();
				obj.put("type", m.getSender().name());
				// The text key holds toString and the subject key holds getText. load passes them
				// back to the constructor in that order, so the two keys must not be swapped.
				obj.put("text", m.toString());
				obj.put("date", m.getDate().getTime());
				obj.put("id", m.getNumber());
				obj.put("subject", m.getText());
				obj.put("user", m.getUser());
				array.put(obj);
			}
			// Opening the stream truncates the file, so each sync replaces all earlier contents.
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(array.toString().getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (JSONException | IOException e) {
			FLog.warn(TAG, "Failed to save messages", e);
		}
	}

	private void load() {
		if (!file.exists()) {
			return;
		}
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			byte[] data = new byte[(int) file.length()];
			try {
				in.readFully(data);
			} finally {
				in.close();
			}
			JSONArray array = new JSONArray(new String(data, "UTF-8"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				// A missing subject or user becomes empty text, so older files still load. An
				// unknown type name makes valueOf throw, which is caught below.
				messages.add(new InboxMessage(MessageCategory.valueOf(obj.getString("type")), obj.getString("text"),
						new Date(obj.getLong("date")), obj.getInt("id"), obj.optString("subject", ""), obj.optString("user", "")));
			}
		} catch (JSONException | IOException | IllegalArgumentException e) {
			// A failure stops reading at that entry; the messages added before it stay in the
			// list.
			FLog.warn(TAG, "Failed to read messages", e);
		}
	}
}
