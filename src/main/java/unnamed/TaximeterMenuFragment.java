/*
 * Builds the tariff selection screen. It fills a GridView with the taximeter's rates and sends
 * taps to TariffItemClickListener. It then inflates the bottom menu into a frame and drives it
 * through an ExtraButtonPanel whose click listener clears the back stack. The selectable flag
 * decides whether a tap starts or changes a trip, and context is kept in a field so the tap
 * listener can reach the taximeter.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

/**
 * Fragment showing the taximeter tariffs in a grid with a bottom menu.
 */
public class TaximeterMenuFragment extends BaseContainerFragment {
	Context context;
	/**
	 * Defaults to true, so taps send start-trip until setSelectable(false) is called.
	 */
	boolean selectable = true;
	private BottomButtonsController menuController;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_tariff_list, container, false);
		// The application context is kept here and used both for the rates below and by
		// TariffItemClickListener.
		context = getActivity().getApplicationContext();
		GridView gridView = (GridView) mainView.findViewById(R.id.tariff_list);
		ItemListAdapter adapter = new ItemListAdapter(inflater);
		adapter.addAll(TaximeterFactory.getTaximeter(context).getRates());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new TariffItemClickListener(this));

		FrameLayout menuLayout = (FrameLayout) mainView.findViewById(R.id.menu_buttons);
		// Inflated with attachToRoot false and then added to menuLayout, so the menu ends up
		// inside menu_buttons rather than container.
		menuLayout.addView(inflater.inflate(R.layout.bottom_menu, container, false));

		menuController = new ExtraButtonPanel(getActivity().getApplicationContext(), this, menuLayout, largeContainer);
		((ExtraButtonPanel) menuController).setClickListener(new BackClickListener(this));
		menuController.refresh();

		return mainView;
	}

	@Override
	public String getChildName() {
		return TaximeterMenuFragment.class.getName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void setSelectable(boolean flag) {
		this.selectable = flag;
	}
}
