/*
 * Handles each battery broadcast for one BatteryMonitor. It computes the new state with the
 * monitor's helpers, logs events against fixed thresholds, and then stores the new state in the
 * monitor so the next broadcast compares against it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReceiver extends BroadcastReceiver {
    final BatteryMonitor monitor;

    BatteryReceiver( BatteryMonitor batteryMonitor ) {
        monitor = batteryMonitor;
    }

    @Override
    public void onReceive( Context context, Intent batteryStatus ) {
        boolean isCharging = monitor.isPlugged( batteryStatus );
        float batteryLevel = monitor.readBatteryLevel( batteryStatus );

        FLog.verbose( BatteryMonitor.TAG, "Got Battery event: charging: " + isCharging + " level: " + batteryLevel );

        // Discharge on the charger is reported only below 90%, and only if the previous event was
        // also plugged with a higher level; for example, 85% then 84% while plugged logs it.
        if ( batteryLevel < 90.0f ) {
            if ( monitor.charging && isCharging && monitor.batteryLevel > batteryLevel )
                FLog.logEvent( BatteryMonitor.TAG, "Battery discharging while connected to charger: at " + batteryLevel + "%" );
        }

        if ( batteryLevel < 30.0f ) {
            FLog.logEvent( BatteryMonitor.TAG, "Battery WARNING: at " + batteryLevel + "%" );
        }

        // The checks are independent, so a level below 30% logs both the WARNING and the SAVE
        // event.
        if ( batteryLevel < 49.0f ) {
            FLog.logEvent( BatteryMonitor.TAG, "Battery SAVE: at " + batteryLevel + "%" );
        }

        // These writes come last, so the discharge check above still sees the previous event's
        // values.
        monitor.charging = isCharging;
        monitor.batteryLevel = batteryLevel;
    }
}
