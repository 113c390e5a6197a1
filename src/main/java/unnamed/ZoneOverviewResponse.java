/*
 * Zone-overview telegram, built only from received JSON. The "format" key is a comma-separated
 * list of column names. Each row of the "zoneInfo" array is a JSON array whose values line up with
 * those columns by position, and each row is decoded into one DateInfo. toString prints the stored
 * columns of each row on its own line, while toJsonString emits only the Telegram header.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A zone overview response
 */
public class ZoneOverviewResponse extends Telegram {
	private String format;
	private List zones;
	
	public ZoneOverviewResponse(JSONObject json){
		super(MessageType.TLG_TYPE_OVERVIEW, json);
		try {
			this.format = json.getString("format");
			String[] formatArray = format.split(",");
			if (formatArray.length > 0) {
				this.zones = new ArrayList<DateInfo>();
				JSONArray zonesJson = json.getJSONArray("zoneInfo");
				for(int dateindex = 0; dateindex < zonesJson.length(); dateindex++){
					DateInfo zone = new DateInfo();
					JSONArray zoneJson = zonesJson.getJSONArray(dateindex);
					for(int index = 0; index < formatArray.length; index++){
						// Rows shorter than the format are allowed, and their missing trailing
						// columns are skipped. For format "zone,foo,maxwait" and row [4,9,12],
						// hour gets 4, minute gets 12, and 9 is ignored.
						if (index < zoneJson.length()) {
							// Names are not trimmed, so a space after a comma makes that column
							// unknown.
							ZoneInfoField zoneInfoField = ZoneInfoField.parse(formatArray[index]);
							// Each column maps to a DateInfo setter: zone to hour, availablecars
							// to day, maxwait to minute, activetrips to month and preorders to
							// year. toString reads the columns back through the same pairs.
							switch (zoneInfoField) {
							case ACTIVE_TRIPS:
								zone.setMonth(zoneJson.getInt(index));
								break;
							case AVAILABLE_CARS:
								zone.setDay(zoneJson.getInt(index));
								break;
							case MAX_WAIT:
								zone.setMinute(zoneJson.getInt(index));
								break;
							case PREORDERS:
								zone.setYear(zoneJson.getInt(index));
								break;
							case ZONE:
								zone.setHour(zoneJson.getInt(index));
								break;
							default:
								break;
							}
						}
					}
					zones.add(zone);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List getZones() {
		return zones;
	}
	
	@Override
	public String toJsonString() {
		return super.toJsonString();
	}

	@Override
	public String toString() {
		String result = super.toString();
		result += ", format: " + this.format;
		for (Iterator<DateInfo> iterator = zones.iterator(); iterator.hasNext();) {
			DateInfo zone = (DateInfo) iterator.next();
			result += TextFormats.getLineSeparator();
			result += ", " + ZoneInfoField.ZONE + ": " + zone.getHour();
			result += ", " + ZoneInfoField.AVAILABLE_CARS + ": " + zone.getDay();
			result += ", " + ZoneInfoField.MAX_WAIT + ": " + zone.getMinute();
			result += ", " + ZoneInfoField.ACTIVE_TRIPS + ": " + zone.getMonth();
			result += ", " + ZoneInfoField.PREORDERS + ": " + zone.getYear();
		}
		
		return result;
	}
}
