/*
 * Runs under AppDriver.Tm3App with a meter paired before login. It picks the Night tariff from the
 * grid the meter's tariffs fill, ends the trip and confirms the account dialog, checking the
 * meter's state after each step.
 */
package dk.pelvovia.cobra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.CentralStandIn;
import standin.Tm3MeterStandIn;

/** The TM3 meter over Bluetooth (TaximeterService, BluetoothLink, Tm3Taximeter) against the meter stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppDriver.Tm3App.class)
public class Tm3MeterTest {
    private CentralStandIn central;

    @After
    public void stopCentral() throws Exception {
        // central is created only inside the test, so a failure before that leaves it null.
        if (central != null) central.close();
    }

    @Test
    public void theMetersTariffsFillTheGridThePickedOneRunsOnTheMeterAndItsShiftCountsTheTrip() throws Exception {
        central = new CentralStandIn(0, Paths.get("stubs/standin/drivers.txt"));
        central.start();
        AppDriver d = new AppDriver();
        // The meter is attached before onDuty launches the app so it is there when the app starts;
        // the returned object exposes the meter's state.
        Tm3MeterStandIn meter = d.attachMeter(Arrays.asList(new Tm3MeterStandIn.Tariff(1, "Day", 3900, 1150, 36000),
                new Tm3MeterStandIn.Tariff(2, "Night", 4900, 1450, 42000)));
        ShiftScreenTest.onDuty(d, central.getPort());
        assertEquals(Tm3MeterStandIn.FREE, meter.getState());
        assertEquals(View.VISIBLE, d.find("status_tm3_indicator").getVisibility());

        // Tapping "Set message" opens the grid whose entries come from the meter's tariff names.
        d.tap("Set message");
        assertTrue(d.find("Day") != null && d.find("Night") != null);
        d.tap("Night");
        // The price view appears only once the meter runs the picked tariff.
        ShiftScreenTest.until(d, () -> d.find("status_price") != null);

        assertEquals(Tm3MeterStandIn.OCCUPIED, meter.getState());
        assertEquals("Night", ShiftScreenTest.text(d, "status_fare"));
        assertTrue(Double.parseDouble(ShiftScreenTest.text(d, "status_price")) >= 49.00);

        d.tap("Set assignment"); // ends the trip on the meter, whose shift data then counts it
        // Waits until the shift clip's distance reads "1", the trip counted from the meter's shift
        // data.
        ShiftScreenTest.until(d, () -> "1".equals(ShiftScreenTest.text(d, "tmclip_distance")));
        assertEquals(Tm3MeterStandIn.STOPPED, meter.getState());

        d.tap("Reset fare"); // asks for the account number, which OK takes
        assertTrue(d.type("input3", "4711"));
        assertTrue(d.tap("OK"));
        // The field is gone once OK has closed the dialog.
        assertNull(d.find("input3"));
    }
}
