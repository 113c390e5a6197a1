/*
 * Drives the Actions screen through one logged-in session. Export must write a trip database XML
 * with a shift table to the log directory. The store button must hand off a view intent for the
 * configured store address. Logout must clear the provisioned flag, return to the wizard and drop
 * the central port set before login. The taps run in this order because logout wipes the settings
 * the earlier steps rely on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import java.io.File;
import org.junit.Test;

/** The actions screen: XML export, the store's page and logout. */
public class ActionsScreenTest extends MainScreenTestBase {
    @Test
    public void actionsExportTheTripDatabaseOpenTheStoreAndLogoutWipesAndRestarts() throws Exception {
        set(116, "int", "1"); // shows the Actions screen
        login("1");
        drawer("Actions");
        File xml = new File(StoragePaths.getLogDir() + "botax.xml");
        assertTrue(d.tap("button_action_export"));
        assertTrue(new String(java.nio.file.Files.readAllBytes(xml.toPath())).contains("<table name=\"shift\">"));

        assertTrue(d.tap("button_action_select"));
        Intent store = d.handedOff.get(d.handedOff.size() - 1);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://127.0.0.1:1", store.getDataString());

        assertTrue(d.tap("button_action_logout"));
        assertFalse(app.getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).getBoolean("Provisioned", true));
        assertTrue(d.current() instanceof dk.pelvovia.cobralib.wizard.WizardActivity);
        // the central address set before the login went with the wiped settings
        assertTrue(AppConfig.getInstance().getCentralPort() != central.getPort());
    }
}
