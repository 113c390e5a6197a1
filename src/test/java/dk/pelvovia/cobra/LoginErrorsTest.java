/*
 * Drives login with the store stopped and the serial field required. It checks the failed-check
 * dialog and then how the submit button's enabled state follows the three fields. Login answers
 * from CentralStandIn are held back with a latch, so the refusal is seen to arrive after the main
 * screen is already up.
 */
package dk.pelvovia.cobra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login's error paths: a failed update check, a missing required field, a refused login. */
@RunWith(RobolectricTestRunner.class)
public class LoginErrorsTest extends StandInsApp {

    @Test
    public void failedUpdateEnablesFormRequiredMakeAndSerialGateSubmitRefusalShowsLoginDenied() {
        store.stop();   // nothing answers at the store URL
        set(125, "int", "2");   // the serial field is required too
        startProvisioned();
        until(() -> dialog() != null);
        // The failure dialog's message ends with the APK check's path "/apk".
        assertTrue(shadowOf(dialog()).getMessage().toString().endsWith("/apk"));
        driver.type("plateInput", "9999");
        // Submit stays disabled until plate, make and serial are all filled; each assertion adds
        // one field.
        assertFalse(submitEnabled());
        driver.type("makeInput", "AB 12 345");
        assertFalse(submitEnabled());
        driver.type("serialInput", "4711");
        assertTrue(submitEnabled());

        CountDownLatch network = new CountDownLatch(1);   // the refusal arrives once the main screen is up
        // Login answers stay held until the latch is counted down after MainWithMenuActivity
        // appears.
        central.holdLoginsUntil(network);
        driver.tap("submitButton");
        until(() -> driver.current() instanceof MainWithMenuActivity);
        network.countDown();
        // Waits for a dialog whose message names driver 9999, then checks it has the
        // authentication error title.
        until(() -> dialog() != null && shadowOf(dialog()).getMessage().toString().contains("9999"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_error_authentication),
                shadowOf(dialog()).getTitle().toString());
    }
}
