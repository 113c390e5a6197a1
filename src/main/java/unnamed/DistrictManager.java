/*
 * Tracks which district of the loaded layout the device is in and tells listeners and the
 * messaging gateway when that changes. initialize loads the layout and starts LocationPollHandler,
 * which feeds the last fix to onLocationUpdate every 2000 ms. RefreshHandler separately asks the
 * central for an overview every refreshDelay ms. All state is static and shared by the one
 * instance and both handlers.
 */
package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dk.pelvovia.cobra.msm.MSMGateway;

public class DistrictManager implements DistrictService {
	private static final String logTag = DistrictManager.class.getSimpleName();
	/**
	 * Runs while the class initializes, before the static initializers below it: fields with an
	 * explicit value are set after this constructor, while the ones the constructor fills have
	 * none, so its values survive.
	 */
	private static DistrictManager instance = new DistrictManager();
	
	private static ArrayList<DistrictListener> districtListeners;
	
	private static DistrictLayout layout = null;
	private static DistrictItem currentDistrict = null;
	private static LocationHolder locationHolder = null;
	
	private static DistrictStats stats = null;
	
	private static boolean fakeDistricts;
	
	/**
	 * Both handlers are created in the constructor with the Looper of the thread that first loads
	 * this class, so that thread needs a Looper or the Handler constructor throws.
	 */
	static LocationPollHandler locationPoller;
	static RefreshHandler refreshHandler;
	
	/**
	 * 300 * 1000 ms is five minutes between overview requests.
	 */
	static int refreshDelay = 300 * 1000;
	
	private DistrictManager() {
		districtListeners = new ArrayList<DistrictListener>();
		locationPoller = new LocationPollHandler();
		refreshHandler = new RefreshHandler();
		
		fakeDistricts = AppSettings.getInstance().isFakeDistrictsEnabled();
		if(fakeDistricts) {
			FLog.warning(logTag, "USING FAKE DISTRICTS !");
		}
	}
	
	public static DistrictManager getInstance() {
		return instance;
	}
	
	/**
	 * Finds the district holding the fix, updates the shared LocationHolder, then always tells
	 * listeners, even with no layout (they then get a null holder).
	 */
	static void onLocationUpdate(Location location) {
		if(layout != null) {
			double latitude = location.getLatitude();
			double longitude = location.getLongitude();
			// The layout is searched only when nothing is selected or the fix has left the current
			// district.
			if(currentDistrict == null || !containsPoint(currentDistrict, latitude, longitude)) {
				boolean foundDistrict = false;
				Iterator<DistrictItem> it = layout.getDistricts().iterator();
				while(it.hasNext()) {
					DistrictItem distItem = it.next();
					// Squares are never chosen here, only through selectSquare, and the first
					// matching district in layout order wins.
					if(!distItem.isSquare() && containsPoint(distItem, latitude, longitude)) {
						if(currentDistrict != null) {
							currentDistrict.setSelected(false);
						}
						
						currentDistrict = distItem;
						currentDistrict.setSelected(true);
						
						FLog.info(logTag, "current dist is: " + currentDistrict.getName());
						foundDistrict = true;
						break;
					}
				}
				// With no match the previous district stays current and selected, and no change is
				// announced.
				if(foundDistrict) {	
					notifyDistrictChanged(SelectionMode.AUTOMATIC);
				} else {
					FLog.warning(logTag, "failed to locate district from position: " + latitude + ", " + longitude);
				}
			}
			if(locationHolder != null) {
				locationHolder.setLocation(location);
			}
		}
		for(DistrictListener distListener : districtListeners) {
			distListener.onLocationChanged(locationHolder);
		}
	}
	
	static void requestOverview() {
		Context context = AppSession.getInstance().getContext();
		if(context != null) {
			CentralLocator.getCentral(context).sendOverviewRequest(OverviewType.ALL);
		}
	}
	
	private static void notifyDistrictChanged(SelectionMode selectionMode) {
		// Stats are cleared and pushed before the district change so listeners never show the old
		// district's stats for the new one.
		stats = null;
		for(DistrictListener distListener : districtListeners) {
			distListener.onStatsChanged(stats);
		}
		for(DistrictListener distListener : districtListeners) {
			distListener.onDistrictChanged(currentDistrict);
		}
		// The gateway gets a CHANGE request already marked expired; without a gateway or a
		// district, only listeners hear of the change.
		if(currentDistrict != null && MSMGateway.getGateway() != null) {
			DistrictRequest request = new DistrictRequest(currentDistrict.getNumber(), DistrictRequestType.CHANGE, selectionMode);
			request.setLabel(currentDistrict.getName());
			request.setExpired(true);
			MSMGateway.getGateway().disSetDistrict(request);
		}
	}
	
	// Crossing-count test: true if the point lies inside or on the border of the district polygon.
	private static boolean containsPoint(DistrictItem district, double latitude, double longitude) {
		int size = district.getCoords().size() + 1;
		int counter = 0;
		// Coordinates are taken relative to the point, so the point sits at the origin and each
		// edge runs from (firstTest, secondTest) to (thirdTest, fourthTest) as (long, lat)
		// offsets.
		double firstTest = longitude - district.getCoords().get(0).getLongitude();
		double secondTest = latitude - district.getCoords().get(0).getLatitude();
		for(int i = 1; i < size; i++) {	
			double thirdTest, fourthTest;
			// The last pass closes the polygon with the edge back to vertex 0.
			if(i == size - 1) {	
				thirdTest = longitude - district.getCoords().get(0).getLongitude();
				fourthTest = latitude - district.getCoords().get(0).getLatitude();
			} else {
				thirdTest = longitude - district.getCoords().get(i).getLongitude();
				fourthTest = latitude - district.getCoords().get(i).getLatitude();
			}
			if(firstTest == 0.0 && secondTest == 0.0) {
				return true;
			}
			if((firstTest > 0.0 && thirdTest <= 0.0) || (firstTest <= 0.0 && thirdTest > 0.0)) {
				// This is the cross product of the edge's two end vectors; zero while the edge
				// crosses an axis means the edge passes through the point.
				double marker = ((fourthTest - secondTest) * firstTest - (thirdTest - firstTest) * secondTest);
				if(marker == 0.0) {
					return true;
				} else if(marker > 0.0) {
					counter++;
				} else {
					counter--;
				}
			}
			if((secondTest > 0.0 && fourthTest <= 0.0) || (secondTest <= 0.0 && fourthTest > 0.0)) {
				double marker = ((fourthTest - secondTest) * firstTest - secondTest * (thirdTest - firstTest));
				if(marker == 0.0) {
					return true;
				} else if(marker > 0.0) {
					counter++;
				} else {
					counter--;
				}
			}
			firstTest = thirdTest;
			secondTest = fourthTest;
		}
		// An edge crossing either axis adds the sign of its cross product; going once round the
		// point crosses each axis twice the same way. For lat,long corners (0,0),(0,2),(2,2),(2,0)
		// and point (1,1), each edge crosses one axis with marker 2, so counter is 4.
		return counter == 4 || counter == -4;
	}
	
	/**
	 * Returns null, not an empty list, when no district is selected.
	 */
	private List getLocalDistricts() {
		ArrayList list = null;
		if(currentDistrict != null) {
			list = new ArrayList();
			Iterator<DistrictItem> it = layout.getDistricts().iterator();
			
			while(it.hasNext()) {
				DistrictItem distItem = it.next();
				if(!currentDistrict.equals(distItem)) {
					Iterator<GeoPoint> iter = distItem.getCoords().iterator();
					boolean foundLocal = false;
					while(iter.hasNext()) {
						GeoPoint point = iter.next();
						Iterator<GeoPoint> iter2 = currentDistrict.getCoords().iterator();
						while(iter2.hasNext()) {
							GeoPoint point2 = iter2.next();
							// A district counts as local when any of its vertices shares either
							// the latitude or the longitude of any vertex of the current district;
							// one match ends its scan.
							if( point2.getLatitude() == point.getLatitude() 
									|| point2.getLongitude() == point.getLongitude()) {
								list.add(distItem);
								foundLocal = true;
								break;
							}
						}
						if(foundLocal) {
							break;
						}
					}
				}
			}
		}
		return list;
	}
	
	private List getNonEmptyDistricts() {
		ArrayList list = new ArrayList();
		Iterator<DistrictItem> it = layout.getDistricts().iterator();
		
		while(it.hasNext()) {
			DistrictItem distItem = it.next();
			boolean empty = true;
			// A date with day, month and year all zero marks a district as empty.
			if(distItem.getDate().getDay() != 0 || distItem.getDate().getMonth() != 0 || distItem.getDate().getYear() != 0) {
				empty = false;
			}
			if(!empty) {
				list.add(distItem);
			}
		}
		
		return list;
	}
	
	private List getFavoriteDistricts() {
		ArrayList list = new ArrayList();
		
		Iterator<DistrictItem> it = layout.getDistricts().iterator();
		
		while(it.hasNext()) {
			DistrictItem distItem = it.next();
			if(distItem.isHighlighted()) {
				list.add(distItem);
			}
		}
		
		return list;
	}
	
	private List getSquaresContainingLocation() {
		ArrayList list = new ArrayList();
		// Without a fix the list is empty.
		Location location = GpsTracker.getInstance().getLastLocation();
		if(location != null) {
			Iterator<DistrictItem> it = layout.getDistricts().iterator();
			
			while(it.hasNext()) {
				DistrictItem distItem = it.next();
				if(distItem.isSquare() && containsPoint(distItem, location.getLatitude(), location.getLongitude())) {
					list.add(distItem);
				}
			}
		}
		return list;
	}
	
	/**
	 * Every filter reads layout; without one the list is empty.
	 */
	public List getDistricts(DistrictListFilter districtFilter) {
		if(layout == null) return new ArrayList();
		List list = null;
		switch(districtFilter) {
		case DIST_FILTER_ALL:
			list = layout.getDistricts();
			break;
		case DIST_FILTER_NOT_EMPTY:
			list = getNonEmptyDistricts();
			break;
		// Can be null when no district is selected.
		case DIST_FILTER_LOCAL:
			list = getLocalDistricts();
			break;
		case DIST_FILTER_FAVORITE:
			list = getFavoriteDistricts();
			break;
		case DIST_FILTER_SQUARES:
			list = getSquaresContainingLocation();
		}
		return list;
	}
	
	/**
	 * Returns null with no current district.
	 */
	public DistrictRequest createDistrictRequest(DistrictRequestType requestType, SelectionMode mode) {
		DistrictRequest districtRequest = null;
		if(currentDistrict != null) {
			districtRequest = new DistrictRequest(currentDistrict.getNumber(), requestType, mode);
			districtRequest.setLabel(currentDistrict.getName());
		}
		return districtRequest;
	}
	
	public void setRefreshDelay(int delay) {
		DistrictManager.refreshDelay = delay;
		// Removes every pending refresh, then schedules the next one after the new delay.
		// RefreshHandler only reschedules itself after it handles a message, so this call starts
		// the loop.
		DistrictManager.refreshHandler.removeCallbacksAndMessages(null);
		
		DistrictManager.refreshHandler.sendEmptyMessageDelayed(1, refreshDelay);
	}
	
	public void setStats(DistrictStats stats) {
		DistrictManager.stats = stats;
		for(DistrictListener distListener : districtListeners) {
			distListener.onStatsChanged(stats);
		}
	}
	
	public void addListener(DistrictListener listener) {
		if(!districtListeners.contains(listener)) {
			districtListeners.add(listener);
		}
		
		// The current district, location and stats are replayed at once, also for a listener that
		// was already registered.
		listener.onDistrictChanged(currentDistrict);
		listener.onLocationChanged(locationHolder);
		listener.onStatsChanged(stats);
	}
	
	public void updateDistricts(List dateList) {
		if(layout == null) return;
		// Elements must be DateInfo or the iterator cast throws.
		Iterator<DateInfo> it = dateList.iterator();
		while(it.hasNext()) {
			DateInfo dateInfo = it.next();
			Iterator<DistrictItem> iter = layout.getDistricts().iterator();
			while(iter.hasNext()) {
				DistrictItem distItem = iter.next();
				// Each entry is matched by its getHour() value against district numbers; the first
				// district found gets it, and entries without a match are ignored.
				if(dateInfo.getHour() == distItem.getNumber()) {
					distItem.setDate(dateInfo);
					break;
				}
			}
		}
		
		// Listeners are told even when nothing matched.
		for(DistrictListener listener : districtListeners) {
			listener.onDistrictsUpdated();
		}
	}
	
	public void refresh() {
		DistrictManager.requestOverview();
	}
	
	public void removeListener(DistrictListener listener) {
		districtListeners.remove(listener);
	}
	
	/**
	 * Succeeds only when the first district with this number is a square and the last fix lies
	 * inside it.
	 */
	public boolean selectSquare(int districtNumber) {
		boolean success = false;
		if(layout == null) return success;
		Iterator<DistrictItem> it = layout.getDistricts().iterator();
		while(it.hasNext()) {
			DistrictItem distItem = it.next();
			if(distItem.getNumber() == districtNumber) {
				if(distItem.isSquare()) {
					Location location = GpsTracker.getInstance().getLastLocation();
					if(location != null) {
						if(containsPoint(distItem, location.getLatitude(), location.getLongitude())) {
							if(currentDistrict != null) {
								currentDistrict.setSelected(false);
							}
							currentDistrict = distItem;
							currentDistrict.setSelected(true);
							FLog.info(logTag, "current square is: " + distItem.getName());
							
							notifyDistrictChanged(SelectionMode.MANUAL);
							success = true;
						} else {
							FLog.warning(logTag, "refusing square, you are not in it");
						}
					}
				}
				// The search stops at the first number match, even when that district is not a
				// square.
				break;
			}
		}
		return success;
	}
	
	public String getLayoutName() {
		return layout != null ? layout.getLabel() : ""; 
	}
	
	public boolean initialize() {
		boolean initialized = false;
		// Fake mode rebuilds the layout on every call and does not restore favorites.
		if(fakeDistricts) {
			layout = new DistrictLayout(1, 1, "World");
			ArrayList<GeoPoint> coords = new ArrayList<GeoPoint>();
			// These eight corners at ±90 latitude and ±180 longitude enclose every coordinate, so
			// any fix lands in "The world".
			coords.add(new GeoPoint(90.0, 0.0));
			coords.add(new GeoPoint(90.0, 180.0));
			coords.add(new GeoPoint(0.0, 180.0));
			coords.add(new GeoPoint(-90.0, 180.0));
			
			coords.add(new GeoPoint(-90.0, 0.0));
			coords.add(new GeoPoint(-90.0, -180.0));
			coords.add(new GeoPoint(0.0, -180.0));
			coords.add(new GeoPoint(90.0, -180.0));
			
			ArrayList<DistrictItem> dists = new ArrayList<DistrictItem>();
			dists.add(new DistrictItem("The world", 1, 1, false, coords));
			layout.setDistricts(dists);
			locationHolder = new LocationHolder(getLayoutName());
			// Message 1 starts the self-repeating poll loop.
			locationPoller.sendEmptyMessage(1);
			initialized = true;
		} else if(layout == null) {
			// State tied to an earlier layout is reset before loading a new one.
			currentDistrict = null;
			locationHolder = null;
			stats = null;
			DistrictLayoutLoader loader = new DistrictLayoutLoader();
			layout = loader.loadLayout();
			if(layout != null) {	
				locationHolder = new LocationHolder(getLayoutName());
				restoreFavorites();
				DistrictManager.locationPoller.sendEmptyMessage(1);
				initialized = true;
			}
		} else {
			// A layout already loaded counts as success and nothing is restarted.
			initialized = true;
		}
		return initialized;
	}
	
	public boolean reload() {
		// Clearing the layout forces initialize to read the file again.
		layout = null;
		return initialize();
	}
	
	public void restoreFavorites() {
		// Expects a layout to be loaded; saveFavorites writes the string this parses.
		String favorites = AppSettings.getInstance().getDistrictFavorites();
		if(favorites != null) {
			String[] favs = favorites.split(",");
			ArrayList<Integer> districtNumbers = new ArrayList<Integer>();
			for(String el : favs) {	
				// Empty pieces are skipped; a piece that is not a number makes parseInt throw.
				if(el.length() > 0) {
					districtNumbers.add(Integer.parseInt(el));
				}
			}
			
			Iterator<Integer> it = districtNumbers.iterator();
			while(it.hasNext()) {
				int num = it.next();
				Iterator<DistrictItem> iter = layout.getDistricts().iterator();
				
				while(iter.hasNext()) {
					DistrictItem distItem = iter.next();
					if(num == distItem.getNumber()) {
						// Every district with a matching number is highlighted, not only the
						// first.
						distItem.setHighlighted(true);
					}
				}
			}
		}
	}
	
	public void saveFavorites() {
		if(layout == null) return;
		Iterator<DistrictItem> it2 = layout.getDistricts().iterator();
		
		StringBuilder stringBuilder = new StringBuilder();
		while(it2.hasNext()) {
			DistrictItem distItem = it2.next();
			
			if(distItem.isHighlighted()) {
				// Each highlighted number is followed by a comma, so districts 3 and 7 give
				// "3,7,".
				stringBuilder.append(distItem.getNumber()).append(",");
			}
		}
		AppSettings.getInstance().setDistrictFavorites(stringBuilder.toString());
	}
	
	public int getLayoutVersion() {
		return layout != null ? layout.getVersion() : 0;
	}
	
	public DistrictItem getCurrentDistrict() {
		return currentDistrict;
	}

	@Override
	public DistrictItem getActiveDistrict() {
		return currentDistrict;
	}

	@Override
	public void clearSelection() {
		if(currentDistrict != null) {
			currentDistrict.setSelected(false);
		}
		currentDistrict = null;
		// currentDistrict is now null, so onLocationUpdate searches again and announces any
		// district it finds.
		Location location = GpsTracker.getInstance().getLastLocation();
		if(location != null) {
			DistrictManager.onLocationUpdate(location);
		}
		// Without a fix or a district holding it, listeners still learn that none is selected.
		if(currentDistrict == null) {
			notifyDistrictChanged(SelectionMode.AUTOMATIC);
		}
	}
}
