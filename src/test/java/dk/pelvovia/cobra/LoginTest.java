/*
 * Takes a provisioned start, accepts the offered district file and logs driver 1001 in. It checks
 * both the switch to MainWithMenuActivity and the telegrams CentralStandIn received.
 */
package dk.pelvovia.cobra;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppConfig;

/** A provisioned start reaches login, installs the offered district file and logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StandInsApp {

    @Test
    public void loginInstallsDistrictsThenGrantedLoginOpensMain() {
        set(1, "int", "1");   // config current: only the district file is offered
        startProvisioned();
        until(() -> dialog() != null);
        assertFalse(submitEnabled());
        // button1 is the dialog's positive button; it accepts the district file.
        driver.tap("button1");
        // The install is done once AppConfig reports district version 1.
        until(() -> AppConfig.getInstance().getDistrictVersion() == 1);

        driver.type("plateInput", "1001");
        driver.type("makeInput", "AB 12 345");
        assertTrue(submitEnabled());
        driver.tap("submitButton");
        // A status report at the central marks the end of login, after which the main activity and
        // the driverId of 1001 are asserted.
        until(() -> central.received().stream().anyMatch(t -> t.contains("\"statusRep\"")));
        assertTrue(driver.current() instanceof MainWithMenuActivity);
        assertTrue(central.received().stream().anyMatch(t -> t.contains("\"driverId\":1001")));
    }
}
