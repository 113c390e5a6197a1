/*
 * Shows the shift totals held in a ShiftData object, formatted through the taximeter, above an
 * off-duty action menu that sits in a clip with the pause dialog layout. onCreateView finds the
 * views and builds the menu. onResume draws both, then registers shiftDataListener for SHIFTDATA
 * taximeter events and registers this fragment with StateManager, and onPause removes all three.
 * State and status changes only refresh the menu buttons.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import dk.pelvovia.cobra.taximeter.shift.ShiftData;

import java.text.SimpleDateFormat;

public class ShiftFragment extends BaseContainerFragment implements StatusListener, StateChangeListener {
  public static String TAG =   ShiftFragment.class.getName();
  
  private TextView row1, row2, row3, row4;

  private Context context;
  
  private TextView priceText, distanceText, fareText;
  
  /**
   * Created with the fragment, so refreshShiftData finds it non-null unless the field is replaced.
   */
  ShiftData shiftData = new ShiftData();	
  
  SimpleDateFormat timeFormat = new SimpleDateFormat(TextFormats.getShortDateTimeFormat());
  SimpleDateFormat dateFormat = new SimpleDateFormat(TextFormats.getTimeWithSecondsFormat());
  private BottomButtonsController bottomButtons =null;
  
  private final ShiftDataCallback shiftDataListener = new ShiftDataCallback(this);
  
  /**
   * Needs onCreateView to have run, since it writes to the views found there and uses the context
   * set there. The trip count goes to distanceText, the money sum to priceText, and the shift
   * distance to fareText and row1. row4 is shift time minus pause time; for example, 3600 and 600
   * give 3000, which is passed to formatDuration.
   */
  final void refreshShiftData() {
    if (shiftData != null) {
      distanceText.setText(Integer.toString(shiftData.getShiftNoTrips()));
      priceText.setText(TaximeterFactory.getTaximeter(context).getLabel(shiftData.getShiftMuSum()));
      fareText.setText(TaximeterFactory.getTaximeter(context).getText(shiftData.getShiftDistance()));
      row1.setText(TaximeterFactory.getTaximeter(context).getText(shiftData.getShiftDistance()));
      row2.setText(TaximeterFactory.getTaximeter(context).formatAmount(shiftData.getShiftTime()));
      row3.setText(TaximeterFactory.getTaximeter(context).formatDuration(shiftData.getShiftPauseTime()));
      row4.setText(TaximeterFactory.getTaximeter(context).formatDuration(
					(shiftData.getShiftTime() - shiftData.getShiftPauseTime())));
    }
  }
  
  /**
   * bottomButtons stays null until onCreateView, so events that arrive before then are ignored.
   */
  private void updatePresenter() {
    if (bottomButtons!=null)
    	bottomButtons.refresh();
  }	  

  
  /**
   * Registers the final shiftDataListener instance, the same one that unregisterListeners removes.
   */
  public void findCallback() {
    TaximeterFactory.getTaximeter(context).addEventHandler(EventKind.SHIFTDATA, shiftDataListener);				
  }
  

  
  public void unregisterListeners() {
    TaximeterFactory.getTaximeter(context).removeEventHandler(EventKind.SHIFTDATA, shiftDataListener);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View v = inflater.inflate(R.layout.frame_tm3_shift_report_de, container, false);
    context = getActivity().getApplicationContext();
    
    distanceText = (TextView) v.findViewById(R.id.tmclip_distance);
    priceText = (TextView) v.findViewById(R.id.tmclip_price);
    fareText = (TextView) v.findViewById(R.id.tmclip_fare);
    
    row1 = (TextView) v.findViewById(R.id.item_value_shift_distance0);
    row2 = (TextView) v.findViewById(R.id.item_value_shift_time1);
    row3 = (TextView) v.findViewById(R.id.item_value_std_break2);
    row4 = (TextView) v.findViewById(R.id.item_value_credit_amount3);    
    
    // With setting101 off, the price value, its label and its currency are hidden.
    if (!AppConfig.getInstance().isSetting101()) {
      priceText.setVisibility(View.GONE);
      v.findViewById(R.id.tmclip_price_label).setVisibility(View.GONE);
      v.findViewById(R.id.tmclip_price_currency).setVisibility(View.GONE);
    }

    // The pause dialog layout goes into the clip before OffDutyActionMenu is built on it; refresh
    // then draws its first buttons.
    FrameLayout clip = (FrameLayout)v.findViewById(R.id.driver_actions_clip);	
    clip.addView(inflater.inflate(R.layout.dialog_pause, container, false));
    bottomButtons= new OffDutyActionMenu(getActivity().getApplicationContext(), this, clip, largeContainer);	
    
    bottomButtons.refresh();
      
    return v;
  }
  
  @Override
  public String getChildName() { return TAG; }

  /**
   * Both state arguments are ignored; any change only redraws the menu buttons.
   */
  @Override
  public void onStateChanged(StateId oldstate, StateId newstate) {
    updatePresenter();
  }

  @Override
  public void onStatusChanged(SessionStatus status, boolean isConnected) {
    updatePresenter();    
  }

  @Override
  public void onResume() {
    super.onResume();
    
    // Draws the buttons and figures before registering, so the first SHIFTDATA event only updates
    // them. onPause() removes the same handler and listeners.
    updatePresenter();    
    refreshShiftData();        
    findCallback();
    StateManager.getInstance().addStateChangeListener(this);
    StateManager.getInstance().addStatusListener(this);

  }

  @Override
  public void onPause() {
    super.onPause();
    unregisterListeners();
    StateManager.getInstance().removeStateChangeListener(this);
    StateManager.getInstance().removeStatusListener(this);
  }

}
