package unnamed;

import android.support.v4.app.FragmentManager;
import dk.pelvovia.cobra.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

/**
* Container for hosting a fragment and allow swapping between the 
* fragment instances using a swap button. 
* <p>
* Fragment instances are created by the {@link FragmentFactory} class.
*/
public class SwappableFragment extends BaseContainerFragment {

  public static final String TAG = SwappableFragment.class.getName(); 
  

  /** List of fragment tags that can be swapped */
  final static List fragments = new ArrayList();
  
  /**
   * Written to preferences in onPause() and restored in onCreateView.
   */
  private String currentTag;
  
  /**
   * Set in onSaveInstanceState() and cleared in onResume(); while it is set, showFragment does nothing.
   */
  private boolean paused = false;
  
  static {
    fragments.add(NavigationActivity.className);
    fragments.add(DistrictFragment.className);
      fragments.add(ShiftFragment.TAG);
  }
  
  private ImageButton swapButton;
  
  /**
   * The order is navigation, district, shift. ShiftFragment.TAG is always added, so the list is
   * never empty and the modulo in NextFragmentClickListener never divides by zero. The list is
   * static and shared by every instance.
   */
  private void refreshFragments() {
	  
	    fragments.clear();
	  
	  if (AppConfig.getInstance().getSetting114() != 0) 
      fragments.add(NavigationActivity.className);
      if (AppConfig.getInstance().getSetting110() != 0)
      fragments.add(DistrictFragment.className);
      fragments.add(ShiftFragment.TAG);
  }
  
  /**
   * Drops one back stack level and replaces the child without adding to the back stack, so
   * swapping never grows it. Ignored for unknown tags and while paused.
   */
  void showFragment(String tag) {
    BaseContainerFragment fragment = FragmentFactory.create(tag, largeContainer);
    if (fragment != null && !paused) {
      // Pop back stack by one level
      popBackStack();
      replaceFragment(fragment, false);
      // Keep current fragment Tag for later access
      currentTag = fragment.getChildName();
    }
  }
  
  /** Pops all entries off the child back stack */
  @Override
  public boolean clearBackStack() {
    // Returns true only if the stack held entries; the count is read once, before popping.
    boolean res = false;
    FragmentManager host = getChildFragmentManager();
    if (host.getBackStackEntryCount() > 0) {
      for (int i=0, h=host.getBackStackEntryCount(); i < h; ++i) {
        // Pop backstack by one level
    	host.popBackStack();
      }
      res = true;
    }
    return res;
  }

  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    super.onCreateView(inflater, container, bundle);

    // Must run before the buttons below test the list contents.
    refreshFragments();    
    
    View frame = inflater.inflate(R.layout.frame_swappable_fragment, container, false);
    BaseContainerFragment fragment = null;
    
    // Fallback order: the tag kept on this instance, then the one saved in onPause(), then
    // ShiftFragment.TAG. The saved tag may name a fragment that is no longer in the list.
    if (currentTag != null) {
      fragment = FragmentFactory.create(currentTag, largeContainer);
    } 
    
    if (fragment == null) {      
       fragment = FragmentFactory.create(
                        getActivity().getPreferences(Context.MODE_PRIVATE).getString("SwappableFragment", ShiftFragment.TAG), largeContainer);
    }
    
    if (fragment == null) {
      fragment = FragmentFactory.create(ShiftFragment.TAG, largeContainer);
    }
    // Keep current fragment Tag for later access
    currentTag = fragment.getChildName(); 
    // Add initial fragment for display
    getChildFragmentManager().beginTransaction().add(R.id.swappable_fragment_content, fragment, fragment.getChildName()).commit();
    
    swapButton = (ImageButton) frame.findViewById(R.id.swap_button);
    // Large containers use a button bar instead of the swap button, and only when getSetting121 is
    // non-zero. Each button is shown only if its tag is in the list.
    if (largeContainer) {
      swapButton.setVisibility(View.GONE);
          if (AppConfig.getInstance().getSetting121() != 0) {          
                final View buttonBar = inflater.inflate(R.layout.actionbar_tabule_large, container, false);
      
                Button district = (Button)buttonBar.findViewById(R.id.actionbar_tabule_large_district);
                Button credit = (Button)buttonBar.findViewById(R.id.actionbar_tabule_large_credit);
                Button rate = (Button)buttonBar.findViewById(R.id.actionbar_tabule_large_rate);
                
                if (fragments.contains(DistrictFragment.className))
                {
                      district.setVisibility(View.VISIBLE);
                      district.setOnClickListener(new SwapButtonClickListener(this, DistrictFragment.className));
                }
                else
                      district.setVisibility(View.GONE);
                // The credit button is bound to NavigationActivity.
                if (fragments.contains(NavigationActivity.className))
                {
                      credit.setVisibility(View.VISIBLE);
                      credit.setOnClickListener(new SwapButtonClickListener(this, NavigationActivity.className));
                }
                else
                      credit.setVisibility(View.GONE);
                if (fragments.contains(ShiftFragment.TAG))
                {
                      rate.setVisibility(View.VISIBLE);
                      rate.setOnClickListener(new SwapButtonClickListener(this, ShiftFragment.TAG));
                }
                else
                	rate.setVisibility(View.GONE);
                
      
                // The bar is handed over only when the host is a TaximeterScreen; otherwise
                // nothing receives it.
                if (getActivity() instanceof TaximeterScreen)
                	((TaximeterScreen)getActivity()).setButtons(buttonBar);		              
          }
    } else {
      swapButton.setVisibility(View.VISIBLE);
      swapButton.setOnClickListener(new NextFragmentClickListener(this));
    }
    
    return frame;
  } 
  
  @Override
  public String getChildName() { return TAG;}
  
  /**
   * Replaces the Fragment contained in SwappableFragment using a transition and optional
   * addition to back stack.
   *
   * @param fragment The fragment to replace the current container Fragment with
   * @param addToBackStack Flag that allows for the replaced Fragment to be restored on popping
   * the transaction off the back stack
   */
  @Override
  public void replaceFragment(Fragment fragment, boolean addToBackStack) {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    if (addToBackStack) {
      transaction.addToBackStack(null);
    }
    
    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
      .replace(R.id.swappable_fragment_content, fragment)
      .commit();
  }
  
  public void setCurrentTag( String tag )
  {
	 currentTag= tag;
  }

  @Override
  public boolean popBackStack() {
    boolean res = false;
    if (getChildFragmentManager().getBackStackEntryCount() > 0) {
      // Pop backstack by one level
      getChildFragmentManager().popBackStack();
      res = true;
    }
    return res;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    paused = true;
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onResume() {
    super.onResume();
    paused = false;
  }

  @Override
  public void onPause() {
    // Saves the tag before super.onPause(), for onCreateView to restore.
    getActivity().getPreferences(Context.MODE_PRIVATE).edit()
      .putString("SwappableFragment", currentTag).commit();
    super.onPause();
    
  }


} // end class SwappableFragment
