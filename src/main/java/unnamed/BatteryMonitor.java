/*
 * Tracks whether the device is on external power and its charge percentage. register subscribes a
 * BatteryReceiver to battery-changed broadcasts and seeds charging and batteryLevel from the
 * status that registration returns. After that, the receiver reads each broadcast with isPlugged
 * and readBatteryLevel and writes the two fields back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryMonitor {
    static final String TAG = BatteryMonitor.class.getName();

    /**
     * The receiver keeps a reference back to this monitor so it can compare against and update
     * charging and batteryLevel.
     */
    private final BatteryReceiver receiver = new BatteryReceiver( this );

    boolean charging;

    float batteryLevel;

    boolean isPlugged( Intent intent ) {
        int plugged = intent.getIntExtra( BatteryManager.EXTRA_PLUGGED, 0 );

        // Any nonzero plugged value counts as charging; a missing extra defaults to 0, so it reads
        // as not plugged.
        return plugged != 0;
    }

    float readBatteryLevel( Intent intent ) {
        int current_battery_level = intent.getIntExtra( BatteryManager.EXTRA_LEVEL, -1 );
        int max_battery_level = intent.getIntExtra( BatteryManager.EXTRA_SCALE, -1 );
        float result;

        // A missing level or scale falls back to 50%; otherwise, for example, level 45 of scale
        // 200 gives 45 / 200 * 100 = 22.5.
        if ( current_battery_level == -1 || max_battery_level == -1 )
            result = 50.0f;
        else
            result = ( float ) current_battery_level / ( float ) max_battery_level * 100.0f;

        return result;
    }

    public void register( Context context ) {
        IntentFilter iFilter = new IntentFilter( Intent.ACTION_BATTERY_CHANGED );
        // The battery-changed broadcast is sticky, so registerReceiver returns the latest status,
        // which fills the fields before any broadcast arrives.
        Intent batteryStatus = context.registerReceiver( receiver, iFilter );

        charging = isPlugged( batteryStatus );
        batteryLevel = readBatteryLevel( batteryStatus );
    }

    public void unregister( Context context ) {
        context.unregisterReceiver( receiver );
    }
}
