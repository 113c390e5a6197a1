/*
 * Sets data source 2 before onDuty launches the app, then books a split payment through the
 * payment dialog. It asserts the payment stored in TripDatabase, the amount shown on screen and
 * that the state stays Occupied. CentralStandIn is closed in finally even when an assertion fails.
 */
package dk.pelvovia.cobra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CentralStandIn;
import unnamed.Config;
import unnamed.ConfigEntry;
import unnamed.TripDatabase;
import unnamed.TripPayment;

/** Billing on the external meter: the payment dialog's amount is booked as the trip's payment. */
@RunWith(RobolectricTestRunner.class)
public class SplitPaymentTest {
    @Test
    public void aSplitPaymentTypedInTheDialogIsBookedAndShownWhileTheTripGoesOn() throws Exception {
        CentralStandIn central = new CentralStandIn(0, Paths.get("stubs/standin/drivers.txt"));
        central.start();
        try {
            // Setting 12 must hold 2 before onDuty's launch, because the source is read when the
            // app starts.
            Config.getInstance(RuntimeEnvironment.getApplication()).setConfig(new ConfigEntry(12, 0, "int", "2", 1, "Data source", "default", 0));
            AppDriver d = new AppDriver();
            ShiftScreenTest.onDuty(d, central.getPort());
            d.tap("Stop");
            d.tap("Book");
            assertEquals("Split payment", ShiftScreenTest.text(d, "alertTitle"));
            d.type("input1", "12.50");
            d.tap("OK");

            TripPayment payment = TripDatabase.getInstance(RuntimeEnvironment.getApplication()).getLastPayment();
            // The typed "12.50" is stored as 1250, that is, times 100.
            assertEquals(1250, payment.getMuAmount());
            // A split payment is not the end payment, so the trip goes on and the state stays
            // "Occupied".
            assertFalse(payment.isEndPayment());
            assertEquals("12.50", ShiftScreenTest.text(d, "paidView"));
            assertEquals("12.50", ShiftScreenTest.text(d, "status_price"));
            assertEquals("Occupied", unnamed.StateManager.getInstance().getStateDescription());
        } finally {
            central.close();
        }
    }
}
