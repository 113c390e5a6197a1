package dk.pelvovia.cobra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dk.pelvovia.cobralib.update.DownloaderService;

import unnamed.AppConfig;
import unnamed.DownloadState;

/** Provisioning through the wizard, and the download service's progress. */
@RunWith(RobolectricTestRunner.class)
public class Job5WizardTest extends Job5App {

    @Test
    public void wizardInstallsTheOfferedConfigAndRestartsToLogin() {
        driver = new AppDriver();
        driver.launch();
        set(20001, "string", storeUrl());
        driver.type("productCodeTxt", "4711");
        driver.tap("buttonNext");
        until(() -> dialog() != null);   // APK is current, config-1 is offered
        driver.tap("button1");
        until(() -> driver.current() instanceof LoginActivity);

        assertTrue(provisioned());
        assertEquals("4711", AppConfig.getInstance().getProductCode());
        assertEquals(1, AppConfig.getInstance().getConfigVersion());
    }

    @Test
    @Config(application = Application.class)
    public void downloadReportsBytesReadApartFromContentLength() throws Throwable {
        File source = new File("stubs/standin/update/dist-1.json");
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.zip");
        DownloaderService service = Robolectric.buildService(DownloaderService.class).create().get();
        service.download(storeUrl() + "/files/dist-1.json", dest.getPath());
        while (shadowMainLooper().isIdle()) Thread.sleep(10);
        shadowMainLooper().runOneTask();   // the first report: length known, nothing read yet
        assertEquals(0, service.getDownloadedBytes());
        assertEquals(source.length(), service.getContentLength());
        while (service.getState() != DownloadState.Done) {
            Thread.sleep(10);
            shadowMainLooper().idle();
        }
        assertEquals(source.length(), service.getDownloadedBytes());
        assertEquals(new String(Files.readAllBytes(source.toPath())), new String(Files.readAllBytes(dest.toPath())));
    }
}
