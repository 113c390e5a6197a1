/*
 * Waits for the host's message model; once it is ready, registers the fragment for new messages
 * and starts a reload.
 */
package unnamed;

class MessageServiceListener implements ScreenEvent {
	final MessagesFragment fragment;
	
	MessageServiceListener(MessagesFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onReady() {
		fragment.hostActivity.getModel().addListener(fragment);
		fragment.reloadMessages();
	}
}
