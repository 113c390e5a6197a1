/*
 * Map screen. Builds the button row and a TextureView rendered by a MapView, sets the engine's
 * scale from the display density, and runs a LocationThread while resumed. The zoom and centre
 * buttons act on this fragment's mapView, and the search button replaces the fragment with a
 * SearchFragment.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class NavigationFragment extends BaseContainerFragment {
    public static final String className = NavigationFragment.class.getName();

    /**
     * A new thread is started on each resume, and the current one is shut down on pause.
     */
    LocationThread locationThread = null;
    MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.navigation_fragment, container, false);
        FrameLayout containerNavigation = (FrameLayout) v.findViewById(R.id.containerNavigation);
        ImageButton centerButton = (ImageButton) v.findViewById(R.id.imageButtonCenter);
        centerButton.setOnClickListener(new CenterClickListener(this));
        ImageButton zoomInButton = (ImageButton) v.findViewById(R.id.imageButtonZoomIn);
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        ImageButton zoomOutButton = (ImageButton) v.findViewById(R.id.imageButtonZoomOut);
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

        // Add TextureView to container
        TextureView textureView = new TextureView(getActivity().getApplicationContext());
        // MapView is registered as the texture's surface listener, so it is told when the surface
        // becomes available or changes.
        mapView = new MapView(getActivity().getApplicationContext(), textureView);
        textureView.setSurfaceTextureListener(mapView);
        containerNavigation.addView(textureView);

        // Hide the search button unless the container is large.
        ImageButton searchButton = (ImageButton) v.findViewById(R.id.imageButtonSearch);
        if (!largeContainer)
            searchButton.setVisibility(View.GONE);
        else searchButton.setOnClickListener(new SearchClickListener(this));

        return v;
    }

    @Override
    public String getChildName() {
        return className;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        FLog.info(className, "Density: " + metrics.density);

        try {
            // Sets the engine's pixel ratio from the display density, for example 3 for density 2.
            // If the engine cannot be created, the default ratio stays.
            NavMapEngine.getInstance().setScale(metrics.density);
        } catch (NotInitializedException ignored) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        locationThread = new LocationThread();
        locationThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that had no prior resume.
        if (locationThread != null) {
            locationThread.shutdown();
        }
    }
}
