/*
 * Switches the phone to speaker for a call placed by PhoneCaller and switches it back afterwards,
 * using flags on that PhoneCaller. When the call first goes off hook while callInProgress is set,
 * it waits 500 ms on the callback thread, then selects in-call mode with speaker on. It clears
 * callInProgress so this happens once, and sets speakerOn. On the next idle report with speakerOn
 * set, it restores normal mode without speaker and unregisters its own listener.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

        final PhoneCaller caller;
        private final Context context;

        CallStateListener(PhoneCaller caller, Context context) {
            this.caller = caller;
            this.context = context;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:

                    // An idle report that arrives before the call goes off hook does nothing,
                    // because speakerOn is still false then.
                    if (caller.speakerOn) {
                        caller.speakerOn = false;
                        AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                        mAudioManager.setSpeakerphoneOn(false);
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                        caller.telephony.listen(caller.listener, PhoneStateListener.LISTEN_NONE);
                    }

                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (caller.callInProgress) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        caller.callInProgress = false;
                        caller.speakerOn = true;

                        AudioManager mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
                        mAudioManager.setSpeakerphoneOn(true);
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    break;
                default:
                    break;
            }
        }
    }
