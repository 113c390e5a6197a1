/*
 * Posted to the grid so the selection is applied after the data change is handled; it reads
 * selectedPosition at run time.
 */
package unnamed;

class SelectRowRunnable implements Runnable {
	final DistrictFragment fragment;
	
	SelectRowRunnable(DistrictFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.gridView.setSelection(fragment.selectedPosition);
	}
}
