/*
 * Shows the soft keyboard for the dialog's time field. FocusKeyListener runs it after a delay so
 * the focus change has taken effect first. SHOW_IMPLICIT asks for an implicit show rather than a
 * forced one.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	final FocusKeyListener listener;
	
	ShowKeyboardRunnable(FocusKeyListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager)listener.fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(listener.fragment.timeInput, InputMethodManager.SHOW_IMPLICIT);
	}
}
