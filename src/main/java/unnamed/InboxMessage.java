/*
 * Holds one inbox message's fields, all final, and draws it as a row of the messages list. Lists
 * call createView with a recycled row when one is available. The row shows the message date, the
 * category's display name and the body text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dk.pelvovia.cobra.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * A message from the central or a local intent, shown in the popup and as a row of the messages
 * list. getText is the subject (the popup title), toString the message body.
 */
public class InboxMessage implements RowViewFactory {
	private final MessageCategory type;
	private final String text;
	private final Date date;
	private final int number;
	private final String subject;
	private final String user;

	public InboxMessage(MessageCategory type, String text, Date date, int number, String subject, String user) {
		this.type = type;
		this.text = text;
		this.date = date;
		this.number = number;
		this.subject = subject;
		this.user = user;
	}

	/**
	 * A local message: dated now, with no id, subject or user.
	 */
	public InboxMessage(MessageCategory type, String text) {
		// The date is taken at the moment of construction, and the number is 0 with empty subject
		// and user strings.
		this(type, text, new Date(), 0, "", "");
	}

	public MessageCategory getSender() {
		return type;
	}

	public int getNumber() {
		return number;
	}

	public Date getDate() {
		return date;
	}

	public String getUser() {
		return user;
	}

	public String getText() {
		return subject;
	}

	@Override
	public String toString() {
		return text;
	}

	@Override
	public View createView(LayoutInflater layoutInflater, View view, ViewGroup viewGroup) {
		// A recycled row passed in by the list is reused, and a new one is inflated only when view
		// is null. All three text fields are set on every call, so a reused row never keeps
		// another message's data.
		if (view == null) {
			view = layoutInflater.inflate(LayoutRes.listview_item_message, viewGroup, false);
		}
		((TextView) view.findViewById(R.id.messageDate)).setText(DateFormat.getDateTimeInstance().format(date));
		((TextView) view.findViewById(R.id.messageSender)).setText(type.getDisplayName(view.getContext()));
		((TextView) view.findViewById(R.id.messageText)).setText(text);
		return view;
	}
}
