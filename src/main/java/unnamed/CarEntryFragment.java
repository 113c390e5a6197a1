/*
 * Fragment for entering a car record: the plate is always shown and required, and AppSettings
 * decides for brand, color, make and serial whether each is hidden (mode 0), required (mode 2) or
 * shown and optional. The submit button stays disabled until the update chain started in onResume
 * ends, checking APK, then CONFIG, then DIST. That happens when DIST is up to date, when an update
 * is installed or fails, or when any check fails. Submitting builds a User from the fields and
 * sends it through StateManager. Listener classes reach into the package-visible fields and
 * carDatabase.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CarEntryFragment extends Fragment implements UpdateListener {

    private static final String TAG = CarEntryFragment.class.getSimpleName();

    EditText plateInput;
    EditText brandInput;
    EditText colorInput;
    EditText makeInput;
    EditText serialInput;
    Button submitButton;

    private EditText focusedInput = null;
    private final FormTextWatcher textWatcher = new FormTextWatcher(this);
    /**
     * Last gate in isFormValid; a complete form still cannot be submitted while this is false.
     */
    private boolean enabled = false;

    final void updateSubmitButton() {
        submitButton.setEnabled(isFormValid());
    }

    private void setFormEnabled(boolean e) {
        enabled = e;
        updateSubmitButton();
    }
    /**
     * Hidden fields (mode 0) and optional fields are never checked; for example, with brand mode 2
     * and an empty brand, the result is false whatever else is filled.
     */
    private boolean isFormValid() {

        if (plateInput.getText().length() == 0) {
            return false;
        }

        if (AppSettings.getInstance().getBrandFieldMode() == 2) {
            if (brandInput.getText().length() == 0) {
                return false;
            }
        }


        if (AppSettings.getInstance().getColorFieldMode() == 2) {
            if (colorInput.getText().length() == 0) {
                return false;
            }
        }

        if (AppSettings.getInstance().getMakeFieldMode() == 2) {
            if (makeInput.getText().length() == 0) {
                return false;
            }
        }

        if (AppSettings.getInstance().getSerialFieldMode() == 2) {
            if (serialInput.getText().length() == 0) {
                return false;
            }
        }

        return enabled;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_car_entry, container, false);

        plateInput = (EditText) view.findViewById(R.id.plateInput);
        brandInput = (EditText) view.findViewById(R.id.brandInput);
        colorInput = (EditText) view.findViewById(R.id.colorInput);
        makeInput= (EditText) view.findViewById(R.id.makeInput);
        serialInput = (EditText) view.findViewById(R.id.serialInput);
        // focusedInput ends up as the last visible field in the order brand, color, make, serial,
        // or the plate if all are hidden; for example, with color and make shown and serial
        // hidden, it is makeInput. Only that field gets the enter-key listener.
        focusedInput = plateInput;

        if (AppSettings.getInstance().getBrandFieldMode() == 0) {
            brandInput.setVisibility(View.GONE);
        } else {
            focusedInput = brandInput;
        }

        if (AppSettings.getInstance().getColorFieldMode() == 0) {
            colorInput.setVisibility(View.GONE);
        } else {
            focusedInput = colorInput;
        }

        if (AppSettings.getInstance().getMakeFieldMode() == 0) {
            makeInput.setVisibility(View.GONE);
        } else {
            focusedInput = makeInput;
        }

        if (AppSettings.getInstance().getSerialFieldMode() == 0) {
            serialInput.setVisibility(View.GONE);
        } else {
            focusedInput = serialInput;
        }

        submitButton = (Button) view.findViewById(R.id.submitButton);

        if (focusedInput != null) {
            focusedInput.setOnKeyListener(new EnterKeyListener(this));
        }

        setFormEnabled(false);

        submitButton.setOnClickListener(new SubmitClickListener(this));

        // Added before textWatcher, so on each plate change the lookup that fills the other fields
        // runs first.
        plateInput.addTextChangedListener(new CarNumberWatcher(this));

        makeInput.setOnFocusChangeListener(new CarFocusListener(this));

        brandInput.addTextChangedListener(textWatcher);
        plateInput.addTextChangedListener(textWatcher);
        colorInput.addTextChangedListener(textWatcher);
        makeInput.addTextChangedListener(textWatcher);
        serialInput.addTextChangedListener(textWatcher);

        updateSubmitButton();

        return view;
    }

    UserRepository carDatabase;
    private UpdateManager updateChecker;

    /**
     * Creates the repository and updateChecker that the listeners, onResume() and onPause() rely on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        carDatabase = new UserRepository(getActivity().getApplicationContext());
        updateChecker = new UpdateManager(getActivity());
    }


    @Override
    public void onUpToDate(DownloadType downloadType) {
        FLog.severe(TAG, "update type: " + downloadType.toString() + " is up to date");
        // Each up-to-date answer moves to the next check; only an up-to-date DIST enables the
        // form.
        switch (downloadType) {
            case APK:
                updateChecker.checkForUpdate(AppSettings.getInstance().getStoreUrl(), DownloadType.CONFIG);
                break;

            case CONFIG:
                updateChecker.checkForUpdate(AppSettings.getInstance().getStoreUrl(), DownloadType.DIST);
                break;

            case DIST:
                setFormEnabled(true);
                break;
        }
    }

    @Override
    public void onUpdateReady(DownloadType downloadType, String filePath) {
        FLog.info(TAG, "update download type: " + downloadType.toString() + " done");

        // After an APK download the form stays disabled while the package installer runs.
        if (downloadType == DownloadType.APK) {
            FLog.logEvent(TAG, getString(R.string.update_installed) + ": " + downloadType.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (downloadType == DownloadType.CONFIG) {

            ConfigUpdater updater = new ConfigUpdater(getActivity().getApplicationContext());

            if (updater.installFromFile(filePath)) {
                FLog.logEvent(TAG, getString(R.string.update_installed) + ": " + downloadType.toString());
                // A successful config install restarts the app instead of enabling the form.
                AppUtils.restartApp(getActivity());
            } else {
                setFormEnabled(true);
            }

        } else if (downloadType == DownloadType.DIST) {

            String path = StoragePaths.getEnsuredDir();
            File src = new File(filePath);
            File dest = new File(path + "dist.json");
            // The downloaded district file replaces dist.json in the storage directory; the
            // district version is stored only if reloading succeeds. The form is enabled either
            // way.
            if (path != null && src.renameTo(dest)) {

                if (DistrictManager.getInstance().reload()) {
                    FLog.logEvent(TAG, getString(R.string.update_installed) + ": " + downloadType.toString());
                    AppSettings.getInstance().setDistrictVersion(DistrictManager.getInstance().getLayoutVersion());
                }

            }

            setFormEnabled(true);
        } else {
            setFormEnabled(true);
        }
    }

    public void saveCar(String serialId) {

        // The make text becomes the only entry of the plate list and also the selected entry, and
        // the serial is hashed by User.sha1 before leaving the form.
        List<TextValue> plates = Arrays.asList(new TextValue(makeInput.getText().toString()));
        User user = new User(
                plateInput.getText().toString(),
                brandInput.getText().toString(),
                colorInput.getText().toString(), User.sha1(serialId), plates,
                plates.get(0));

        StateManager.getInstance().sendEvent(user);
    }


    @Override
    public void onUpdateFailed(DownloadType downloadType) {

        FLog.logEvent(getString(R.string.update_failed) + ": " + downloadType.toString());
        // A failure anywhere in the chain stops further checks and enables the form before showing
        // an error dialog.
        setFormEnabled(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder
                .setMessage(getString(R.string.update_failed) + ": " + downloadType.toString())
                .setTitle(getString(R.string.errorTitle));


        builder.setPositiveButton(R.string.ok, new OkClickListener(this));
        builder.create().show();
    }

    @Override
    public void onDownloadStarted(DownloadType downloadType) {
        FLog.info(TAG, "update start download type: " + downloadType.toString());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is added before the check starts so that every callback reaches this
        // fragment; each resume restarts the chain from APK.
        updateChecker.addListener(this);
        updateChecker.start();
        updateChecker.checkForUpdate(AppSettings.getInstance().getStoreUrl(), DownloadType.APK);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing the listener on pause keeps update callbacks from reaching a paused fragment.
        updateChecker.removeListener(this);
        updateChecker.stop();
    }

}
