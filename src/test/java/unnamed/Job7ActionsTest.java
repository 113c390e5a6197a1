package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import dk.pelvovia.cobra.AppDriver;
import dk.pelvovia.cobra.MainSwipeActivity;
import dk.pelvovia.cobra.MainWithMenuActivity;
import dk.pelvovia.cobra.R;
import standin.CentralStandIn;

/** The actions screen: XML export and logout. */
public class Job7ActionsTest extends Job7Screens {
    @Test
    public void actionsExportTheTripDatabaseAndLogoutWipesAndRestarts() throws Exception {
        login("1");
        drawer("Actions");
        File xml = new File(StoragePaths.getLogDir() + "botax.xml");
        assertTrue(d.tap("button_action_export"));
        assertTrue(xml.length() > 0);

        assertTrue(d.tap("button_action_logout"));
        assertFalse(app.getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).getBoolean("Provisioned", true));
        assertTrue(String.valueOf(d.current()), d.current() instanceof dk.pelvovia.cobralib.wizard.WizardActivity);
        // the central address set before the login went with the wiped settings
        assertTrue(AppConfig.getInstance().getCentralPort() != central.getPort());
    }
}
