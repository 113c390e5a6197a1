/*
 * Reads a district layout from a JSON file named dist.json in the app's storage directory and
 * turns it into a DistrictLayout holding DistrictItem polygons. loadLayout finds and checks the
 * file, readFile pulls its text as UTF-8, and parseLayout builds the objects. Each step returns
 * null on failure and loadLayout logs which step failed, so a caller only has to check the result
 * for null.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictLayoutLoader {
	private final static String logTag = DistrictLayoutLoader.class.getSimpleName();
	
	/**
	 * Required keys are layout, version, districts, and each district's number and coords with lat
	 * and long. Any JSONException yields null.
	 */
	private DistrictLayout parseLayout(String data) {
		DistrictLayout districtLayout = null;
		try {
			JSONObject layoutObject = new JSONObject(data);
			
			int layout = layoutObject.getInt("layout");
			int version = layoutObject.getInt("version");
			// A missing name falls back to "default" here and to "" for districts below.
			String name = layoutObject.optString("name", "default");
			districtLayout = new DistrictLayout(layout, version, name);
			
			JSONArray districtsArray = layoutObject.getJSONArray("districts");
			ArrayList<DistrictItem> districts = new ArrayList<DistrictItem>();
			
			for(int index = 0; index < districtsArray.length(); index++) {
				JSONObject districtObject = districtsArray.getJSONObject(index);
				
				int number = districtObject.getInt("number");
				// A district without extNumber reuses its number, so {"number": 7, ...} gets
				// extNumber 7.
				int extNumber = districtObject.optInt("extNumber", number);
				String districtName = districtObject.optString("name", "");
				
				// Districts default to non-square; DistrictManager skips square districts when it
				// picks one from the location.
				boolean square = districtObject.optBoolean("square", false);
				
				// Points keep file order and are later read as a closed polygon, so the last point
				// need not repeat the first.
				JSONArray coordsArray = districtObject.getJSONArray("coords");
				ArrayList<GeoPoint> districtCoords = new ArrayList<GeoPoint>();
				for(int index2 = 0; index2 < coordsArray.length(); index2++) {
					JSONObject coordObject = coordsArray.getJSONObject(index2);
					double latitude = coordObject.getDouble("lat");
					double longitude = coordObject.getDouble("long");
					GeoPoint point = new GeoPoint(latitude, longitude);
					districtCoords.add(point);
				}
				
				DistrictItem district = new DistrictItem(districtName, number, extNumber, square, districtCoords);
				districts.add(district);
			}
			
			// Districts are attached only after every entry parsed; one bad entry sends control to
			// the catch and the whole layout is dropped.
			districtLayout.setDistricts(districts);
		} catch (JSONException e) {
			e.printStackTrace();
			districtLayout = null;
		}
		return districtLayout;
	}

	private String readFile(String path) {
		String data = null;
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path)), Charset.forName("UTF-8")));
			StringBuilder stringBuilder = new StringBuilder();
			// Lines are joined without their line breaks, so the returned text has none.
			String line = reader.readLine();
			while(line != null) {
				stringBuilder.append(line);
				line = reader.readLine();
			}
			reader.close();
			data = stringBuilder.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public DistrictLayout loadLayout() {
		DistrictLayout layout = null;
		String path = StoragePaths.getEnsuredDir();
		if(path != null) {
			// The file name is appended with no separator, so the directory string must already
			// end with one.
			path += "dist.json";
			File distFile = new File(path);
			// A missing file or a directory with that name is logged and yields null without
			// reading.
			if(distFile.exists() && !distFile.isDirectory()) {
				String data = readFile(path);
				if(data != null) {
					layout = parseLayout(data);
					if(layout != null) {
						FLog.info(logTag, "loaded district layout: " + layout.getName() 
								+ " successfully (layout: " + layout.getLayout() + ", version: " + layout.getVersion() + ")");
					} else {
						FLog.severe(logTag, "failed to parse JSON from district file: " + path);
					}
				} else {
					FLog.severe(logTag, "failed to read JSON from district file: " + path);
				}
			} else {
				FLog.severe(logTag, "district path does not exist or is a directory (" + path + ")");
			}
		} else {
			FLog.severe(logTag, "district path is null");
		}
		return layout;
	}
}
