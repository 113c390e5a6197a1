/*
 * A screen fragment that shows three text blocks: the logged-in user with car and plate,
 * connection details for the central, and version information. refreshInfo builds each block from
 * shared singletons. It runs when the view is created and again on every resume, so the text
 * reflects the state at those moments only. A block is skipped when its view is missing from the
 * layout, and the user and central blocks are also skipped when their data is null.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class UserInfoFragment extends Fragment {

    /**
     * Taken from the inflated view in onCreateView. refreshInfo depends on it, so it must be set
     * before that method first runs.
     */
    private Context context;
    private TextView userInfoView;
    private TextView centralInfoView;
    private TextView versionInfoView;

    private void refreshInfo() {
        if (userInfoView != null) {
            User user = AppSession.getInstance().getUser();
            if (user != null) {
                // The car id comes from the central, not from User.getCarId. A null id prints as
                // an empty value.
                String carId = CentralLocator.getCentral(context).getCarId();
                StringBuilder sb = new StringBuilder();
                // Lines are joined with TextFormats' separator. getLicensePlate is dereferenced
                // without a check, so a user shown here needs a plate set.
                sb.append(getString(AppResourceIds.textfield_user_id)).append(": ").append(user.getUserId())
                        .append(TextFormats.getLineSeparator())
                        .append(getString(AppResourceIds.textfield_car_id)).append(": ").append(carId != null ? carId : "").append(TextFormats.getLineSeparator())
                        .append(getString(AppResourceIds.textfield_license_plate)).append(": ").append(user.getLicensePlate().getValue());
                userInfoView.setText(sb.toString());
            }
        }

        if (centralInfoView != null) {
            CarInfo carInfo = CentralLocator.getCentral(context).getInfo();
            if (carInfo != null) {
                StringBuilder sb = new StringBuilder();
                // Each line shows the central's live value followed by a configured value in
                // parentheses: the port line pairs the live and configured ports, and the IP
                // line's parentheses hold the app version.
                sb.append(getString(AppResourceIds.central_ip)).append(": ").append(carInfo.getIp()).append(" (").append(AppConfig.getInstance().getAppVersion()).append(")");
                sb.append(TextFormats.getLineSeparator())
                        .append(getString(AppResourceIds.central_port)).append(": ").append(carInfo.getPort()).append(" (").append(AppConfig.getInstance().getCentralPort()).append(")");
                sb.append(TextFormats.getLineSeparator())
                        .append(getString(AppResourceIds.central_name)).append(": ").append(carInfo.getName());
                sb.append(TextFormats.getLineSeparator())
                        .append(getString(AppResourceIds.central_rtt)).append(": ").append(carInfo.getRtt()).append(" ms");
                sb.append(TextFormats.getLineSeparator())
                        .append(getString(AppResourceIds.central_tlg_sent)).append(": ").append(carInfo.getTlgSent());
                sb.append(TextFormats.getLineSeparator())
                        .append(getString(AppResourceIds.central_tlg_rcv)).append(": ").append(carInfo.getTlgRcv());

                centralInfoView.setText(sb.toString());
            }
        }

        if (versionInfoView != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(getString(AppResourceIds.version_program)).append(": ").append(AppUtils.getVersionCode(context));
            sb.append(TextFormats.getLineSeparator())
                    .append(getString(AppResourceIds.version_builddate)).append(": ").append(AppSession.getInstance().formatTimestamp("yyyy-MM-dd hh:mm:ss"));
            sb.append(TextFormats.getLineSeparator())
                    .append(getString(AppResourceIds.version_configs)).append(": ").append(AppConfig.getInstance().getConfigVersion());
            // The district layout line is added only when the district mode is 1.
            if (AppConfig.getInstance().getDistrictMode() == 1) {
                sb.append(TextFormats.getLineSeparator())
                        .append(getString(AppResourceIds.version_district)).append(": ").append(DistrictManager.getInstance().getLayoutName());
            }
            versionInfoView.setText(sb.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.user_fragment, container, false);
        // Captures the view's context before refreshInfo uses it.
        this.context = view.getContext();

        userInfoView = (TextView) view.findViewById(IdRes.userInfo);
        centralInfoView = (TextView) view.findViewById(IdRes.centralInfo);
        versionInfoView = (TextView) view.findViewById(IdRes.versionInfo);

        // Fills the views as soon as they are found. onResume refills them each time the fragment
        // returns to the foreground.
        refreshInfo();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
