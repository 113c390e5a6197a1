/*
 * Runs two self-rescheduling timer loops for a CentralCobra. Message 1 sends a background status
 * report every 60 seconds while the central is connected. Message 2, in simulation mode, feeds a
 * randomly chosen message file in as test data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import dk.pelvovia.cobra.central.CentralCobra;

import java.io.IOException;

public class CobraTimerHandler extends Handler {

    final CentralCobra cobra;

    public CobraTimerHandler(CentralCobra cobra) {
        super();
        this.cobra = cobra;
    }

    @Override public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if(cobra.mCentralConnected){
                    cobra.sendStatusRep(StatusCause.CAUSE_BACKGROUND);
                }
                // Rescheduled even when the central is not connected, so the loop keeps going and
                // resumes reports after a reconnect.
                sendEmptyMessageDelayed(1, 60000);
                break;
            case 2:
                if((CentralCobra.mSimEnabled) && (CentralCobra.mSimMessageFiles != null)){
                    try {
                        cobra.testDataFromFile(CentralCobra.mSimMessageFiles[CentralCobra.mSimRandom.nextInt(CentralCobra.mSimMessageFiles.length)]);
                    } catch (IOException e) {
                        // A failed file read is only logged; the loop still reschedules below.
                        e.printStackTrace();
                    }
                }
                // nextInt(180000) gives 0 to 179999, so the next run comes 7 to just under 187
                // seconds later; it is posted to cobra.mCentralTimer rather than to this handler.
                cobra.mCentralTimer.sendEmptyMessageDelayed(2, CentralCobra.mSimRandom.nextInt(180000) + 7000);
                break;
        }
    }
}
