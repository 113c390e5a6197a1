/*
 * Converts a shift record, a Shift header plus its ShiftPause list wrapped in a ShiftWithPauses,
 * to and from telegram JSON. The JSON constructor fills a fresh header and pause list and shifts
 * each received timestamp by the offset from localOffset. toJsonString subtracts that same offset
 * on the way out and also writes human-readable local times through DateHolder. A round trip
 * therefore gives back the original numbers only while the zone and daylight-saving offset stay
 * the same between the two calls. toString prints the stored, offset-shifted values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Telegram carrying one shift header (a Shift) and its list of pauses, held together in a
 * ShiftWithPauses.
 */
public class EmptyShift extends Telegram {

	/**
	 * toJsonString and toString dereference this without a null check, so setShift must not be
	 * given null.
	 */
	private ShiftWithPauses shift;

	public EmptyShift(int tagno) {
		super(MessageType.TLG_TYPE_EMPTY_SHIFT, tagno);
		shift = new ShiftWithPauses();
	}

	/**
	 * Every numeric field is required. The first missing one aborts parsing; the fields and pauses
	 * read before it are kept and the rest stay zero.
	 */
	public EmptyShift(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_EMPTY_SHIFT, jsonData);
		List<ShiftPause> shiftPauses =  new ArrayList();
		Shift shiftHolder = new Shift();
		// The holder and list go into the wrapper before parsing starts, so whatever is filled in
		// before a failure is already part of shift.
		shift = new ShiftWithPauses(shiftHolder, shiftPauses);
		// Received times are UTC epoch seconds; the local offset is added back, as toJsonString
		// subtracts it.
		int offset = localOffset();

		try {
			shiftHolder.setCarId(jsonData.getInt("carId"));
			shiftHolder.setDriverId(jsonData.getInt("driverId"));
			shiftHolder.setShiftNumber(jsonData.getInt("shiftNumber"));
			shiftHolder.setFistTripNumber(jsonData.getInt("firstTripNumber"));
			shiftHolder.setLastTripNumber(jsonData.getInt("lastTripNumber"));
			// With a local offset of 3600 s, a received tsShiftStart of 1000 is stored as 4600,
			// and toJsonString later writes 4600 - 3600 = 1000 again.
			shiftHolder.setTimestampTripStart(jsonData.getInt("tsShiftStart")+offset);
			shiftHolder.setTimestampTripEnd(jsonData.getInt("tsShiftEnd")+offset);
			shiftHolder.setTotalDistTotal(jsonData.getInt("totalDistTotal"));
			shiftHolder.setTotalDistTaximeter(jsonData.getInt("totalDistTaximeter"));
			shiftHolder.setTotalTrips(jsonData.getInt("totalTrips"));
			shiftHolder.setTotalMUTaximeter(jsonData.getInt("totalMUTaximeter"));
			shiftHolder.setTotalMUExtra(jsonData.getInt("totalMUExtra"));
			shiftHolder.setMuFixedPrice(jsonData.getInt("muFixedPrice"));
			shiftHolder.setDistShift(jsonData.getInt("distShift"));
			shiftHolder.setDistOccupied(jsonData.getInt("distOccupied"));
			shiftHolder.setDistStopped(jsonData.getInt("distStopped"));
			shiftHolder.setDistEmpty(jsonData.getInt("distEmpty"));
			shiftHolder.setDistErrorFree(jsonData.getInt("distErrorFree"));
			shiftHolder.setDistErrorOccupied(jsonData.getInt("distErrorOccupied"));
			shiftHolder.setDistErrorStopped(jsonData.getInt("distErrorStopped"));
			// regno is optional and defaults to the empty string, which toJsonString then leaves
			// out.
			shiftHolder.setCarIdString(jsonData.optString("regno", ""));
			
			//Pause state
			JSONArray pausesJsonData = jsonData.optJSONArray("pauses");
			// The pauses array is optional and an absent array leaves the list empty, but an entry
			// without tsStart or tsStop stops parsing at that entry.
			if(pausesJsonData!=null){
				for(int count=0; count<pausesJsonData.length(); count++){
					JSONObject item = pausesJsonData.getJSONObject(count);
					int startTime = item.getInt("tsStart")+offset;
					int stopTime = item.getInt("tsStop")+offset;
					// Uses the shift number parsed above, which is already set because shiftNumber
					// is read before the pauses.
					shiftPauses.add(new ShiftPause(0, shiftHolder.getShiftNumber(), startTime, stopTime));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void setShift(ShiftWithPauses shift) {
		this.shift = shift;
	}

	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();

		try {
			jsonData.put("carId", shift.getHeader().getCarId());
			jsonData.put("driverId", shift.getHeader().getDriverId());
			jsonData.put("shiftNumber", shift.getHeader().getShiftNumber());
			jsonData.put("firstTripNumber", shift.getHeader().getFistTripNumber());
			jsonData.put("lastTripNumber", shift.getHeader().getLastTripNumber());
			
			// The offset is read once here and reused for every pause timestamp below.
			int offset = localOffset();
			jsonData.put("tsShiftStart", shift.getHeader().getTimestampTripStart()-offset);
			jsonData.put("tsShiftEnd", shift.getHeader().getTimestampTripEnd()-offset);
			// One DateHolder serves every local text and is given the stored, still-shifted times.
			// Multiplying by 1000L converts seconds to milliseconds as a long, so the product
			// cannot overflow int.
			DateHolder dateTime = new DateHolder();
			dateTime.setDate(new Date(shift.getHeader().getTimestampTripStart()*1000L));
			jsonData.put("tsShiftStartLocal", dateTime.getText());
			dateTime.setDate(new Date(shift.getHeader().getTimestampTripEnd()*1000L));
			jsonData.put("tsShiftEndLocal", dateTime.getText());			
			
			jsonData.put("totalDistTotal", shift.getHeader().getTotalDistTotal());
			jsonData.put("totalDistTaximeter", shift.getHeader().getTotalDistTaximeter());
			jsonData.put("totalTrips", shift.getHeader().getTotalTrips());
			jsonData.put("totalMUTaximeter", shift.getHeader().getTotalMUTaximeter());
			jsonData.put("totalMUExtra", shift.getHeader().getTotalMUExtra());
			jsonData.put("muFixedPrice", shift.getHeader().getMuFixedPrice());
			jsonData.put("distShift", shift.getHeader().getDistShift());
			jsonData.put("distOccupied", shift.getHeader().getDistOccupied());
			jsonData.put("distStopped", shift.getHeader().getDistStopped());
			jsonData.put("distEmpty", shift.getHeader().getDistEmpty());
			jsonData.put("distErrorFree", shift.getHeader().getDistErrorFree());
			jsonData.put("distErrorOccupied", shift.getHeader().getDistErrorOccupied());
			jsonData.put("distErrorStopped", shift.getHeader().getDistErrorStopped());
			// regno is written only when non-empty, and this check needs getCarIdString to return
			// a non-null string.
			if(!shift.getHeader().getCarIdString().equals(""))
				jsonData.put("regno", shift.getHeader().getCarIdString());
			
			//Pause state
			if(shift.getItems()!=null && shift.getItems().size()>0){
				JSONArray jArrayPauses = new JSONArray();
				for (ShiftPause item : (List<ShiftPause>) shift.getItems()){
					JSONObject pauseData = new JSONObject();
					pauseData.put("tsStart", item.getStartTime()-offset);
					pauseData.put("tsStop", item.getEndTime()-offset);
					dateTime.setDate(new Date(item.getStartTime()*1000L));
					pauseData.put("tsStartLocal", dateTime.getText());
					dateTime.setDate(new Date(item.getEndTime()*1000L));
					pauseData.put("tsStopLocal", dateTime.getText());
					jArrayPauses.put(pauseData);
					
				}
				jsonData.put("pauses", jArrayPauses);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}

	@Override
	public String toString() {
		String message = super.toString();
		// Header fields are printed only when a header is present, and each pause follows with its
		// raw stored start and end.
		if(shift.getHeader()!=null){
			message += ", carId: " + shift.getHeader().getCarId();
			message += ", driverId: " + shift.getHeader().getDriverId();
			message += ", shiftNumber: " + shift.getHeader().getShiftNumber();
			message += ", firstTripNumber: " + shift.getHeader().getFistTripNumber();
			message += ", lastTripNumber: " + shift.getHeader().getLastTripNumber();
			message += ", tsShiftStart: " + shift.getHeader().getTimestampTripStart();
			message += ", tsShiftEnd: " + shift.getHeader().getTimestampTripEnd();
			message += ", totalDistTotal: " + shift.getHeader().getTotalDistTotal();
			message += ", totalDistTaximeter: " + shift.getHeader().getTotalDistTaximeter();
			message += ", totalTrips: " + shift.getHeader().getTotalTrips();
			message += ", totalMUTaximeter: " + shift.getHeader().getTotalMUTaximeter();
			message += ", totalMUExtra: " + shift.getHeader().getTotalMUExtra();
			message += ", muFixedPrice: " + shift.getHeader().getMuFixedPrice();
			message += ", distShift: " + shift.getHeader().getDistShift();
			message += ", distOccupied: " + shift.getHeader().getDistOccupied();
			message += ", distStopped: " + shift.getHeader().getDistStopped();
			message += ", distEmpty: " + shift.getHeader().getDistEmpty();
			message += ", distErrorFree: " + shift.getHeader().getDistErrorFree();
			message += ", distErrorOccupied: " + shift.getHeader().getDistErrorOccupied();
			message += ", distErrorStopped: " + shift.getHeader().getDistErrorStopped();
			message += ", regno: " + shift.getHeader().getCarIdString();
		}
		if(shift.getItems()!=null)
			for (ShiftPause item : (List<ShiftPause>) shift.getItems()){
				message += ", pause: ";
				message += "tsStart: " + item.getStartTime();
				message += ", tsStop: " + item.getEndTime();
			}
		return message;
	}

	/** Local zone offset in seconds, including daylight saving. */
	private static int localOffset() {
		// Both calendar fields are in milliseconds, so a +1 h zone in summer gives (3600000 +
		// 3600000) / 1000 = 7200 seconds. The offset is the one in force now, not at the
		// timestamps it is applied to.
		return (GregorianCalendar.getInstance().get(GregorianCalendar.ZONE_OFFSET)+GregorianCalendar.getInstance().get(GregorianCalendar.DST_OFFSET))/1000;
	}
}
