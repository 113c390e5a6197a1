/*
 * Talks to a taximeter over a binary link through TaximeterService. sendFrame packs outgoing calls
 * into frames, and handleTelegram decodes received ones, updating state, price, distance, the
 * tariff list, a tariff file buffer and shift data. Updates go out through the inherited notify
 * methods. All multi-byte numbers are little-endian. Most Taximeter methods send one frame and
 * return at once, so results such as rates arrive later as telegrams. Nothing is sent until
 * attachService has stored the service.
 */
package unnamed;

import android.os.Handler;

import dk.pelvovia.cobra.com.TaximeterService;
import dk.pelvovia.cobra.taximeter.shift.ShiftData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Tm3Taximeter extends BaseTaximeter implements Taximeter {
	/**
	 * Bound to this instance; attachService installs it on the service.
	 */
	final Handler                   handler    = new TaximeterHandler(this);
	/**
	 * Created when the class is first used; the constructor is private, so this is the only
	 * instance.
	 */
	private static Tm3Taximeter INSTANCE   = new Tm3Taximeter();
    SimpleDateFormat                dateFormat = new SimpleDateFormat(TextFormats.getShortDateTimeFormat());
    private DriverState             state      = DriverState.INIT;
    /**
     * Buffer for a downloaded tariff file, sized from the header of a 748 telegram with data id 1.
     */
    private byte                    tariffData[] = null;
    private int                     tariffLength = 0;
    private int                     tariffCrc = 0;
    /**
     * Both the next write position in tariffData and the file offset the next chunk request asks
     * for.
     */
    private int                     tariffOffset = 0;
    /**
     * Sent as the file name in each chunk request; sendStringCommand's buffer holds names up to 39
     * bytes.
     */
    private String                  tariffPath = "/pelvovia/customer/tariff.txt";
    /**
     * Reused for every shift telegram: 540 and 541 overwrite parts of it, then pass the same
     * object to notifyShift.
     */
    private ShiftData               shiftData = null;
    /**
     * Set from telegram 542 and returned by getCarId.
     */
    private int                     shiftNo = 0;
    private int                     shiftRef = 0;
	private Tm3Taximeter() {
		shiftData = new ShiftData();
	}
	public static Tm3Taximeter getInstance() {
		return INSTANCE;
	}
    PollThread pollThread = null;
	@Override
	public String getText(int amount) {
		float f = amount/100F;
		return String.format("%.2f", f);
	}
	/**
	 * Static and set only by attachService; while it is null, every sendFrame just logs.
	 */
	static TaximeterService taximeterService = null;
	@Override
	public boolean connect() {
		setState(DriverState.CONNECTING);
        // state was set to CONNECTING just above, so this test always passes and frame 110 is
        // always sent.
        if(state != DriverState.INIT)
            requestHandshake();
		return false;
	}

    /**
     * Frame layout: a 2-byte command, one location byte, then the payload from index 3. The
     * payload cases test length before reading, and a frame that fails its test is dropped without
     * a reply.
     */
    final void handleTelegram(byte[] packet, int length) {
        // Fewer than 3 bytes cannot hold the command and the location byte.
        if(length < 3) {
            FLog.info("TM3Taximeter", "Warning Received short tlg");
            return;
        }
        int offset = 0;
        // Example: first bytes 0x90 0x01 give 0x0190 = 400, the state telegram.
        int command = readShort(packet, offset);
        offset += 2;
        offset += 1; // Location

        switch(command) {
                case 400: // Taximeter state
                    if(length > 3) {
                        try {
                            // fromCode throws ValidationException for an unknown code; it is only
                            // logged and the previous state stays.
                            setState(DriverState.fromCode(packet[3]));
                        } catch(ValidationException e) {
                            FLog.warning("TM3Taximeter", "Received invalid state from TM3 State: " + (int) packet[3]);
                        }
                    }
                    break;

                case 410: // Tariff
                    if(length > 3 + 4) {
                        // The tariff code is the short at indexes 5 and 6, after two payload bytes
                        // this case skips.
                        int tariffCode = readShort(packet, offset + 2);
                        readByte(packet, offset + 4);
                        FLog.info("TM3Taximeter", "Tariff is now: " + tariffCode);
                        findRate(tariffCode);
                    }
                    break;

                case 411: // Price
                    if(length > offset + 15) {
                        // price and paid are inherited fields; each is updated first, then its
                        // listeners are told.
                        price = readInt(packet, offset);
                        notifyPrice(price);
                    }
                    break;

                case 412:
                    if(length > 6) {
                        paid = readInt(packet, offset);
                        notifyDistance(paid);
                    }
                    break;

                case 745: // List of tariffs
					if(length <= 3) break;
					// A nonzero byte at index 3 takes the lineup path instead: shift info requests
					// followed by frame 230.
					if(packet[3] != 0) {
						sendLineup();
						break;
					}
					byte reference = packet[4];
				    // The list arrives one entry per telegram. Reference 1 clears rates and asks
				    // for the next entry with sendMode(2), and each reference 2 adds one
				    // TariffItem and asks again. The loop goes on until a telegram with another
				    // reference or a nonzero status byte arrives.
				    if (reference == 1) { // Tariff list
						// Delete list first
						rates.clear();
						sendMode(2);
					} else if (reference == 2) {
						// Entry layout: kind at 5, status at 6, id as a short at 7 and 8, flag at
						// 9, extra at 10, and text from 11 to the end.
						if(length >= 11) {
							byte tariffKind = packet[5];
							byte tariffStatus = packet[6];
							int tariffId = readShort(packet, 7);
							byte tariffFlag = packet[9];
							int tariffExtra = packet[10];
							byte[] tariffText = new byte[length-11];
							int count = 0;
							// Only bytes from 0 to 127 are copied; other negative bytes are
							// dropped except the one mapped to a space, so count can end below
							// tariffText.length.
							for(int i = 0; i < tariffText.length; i++) {
								if(packet[i+11] >= 0) {
									tariffText[count] = packet[i+11];
									count++;
								} else if(packet[i+11] == -92) { // Replace this byte with a space
									tariffText[count] = ' ';
									count++;
								}
							}
							// Decodes only the first count bytes, using the platform default
							// charset.
							String srt = new String(tariffText, 0, count);
							rates.add(new TariffItem(
									((int) tariffKind),
									((int) tariffStatus),
									tariffId,
									((int) tariffFlag),
									tariffExtra,
									srt));
						}
						// Sent even when a too-short reference-2 entry was skipped, so the
						// exchange keeps going.
						sendMode(2); // Get next
					}
					break;
                case 748: // File/data request
                    {
						// Needs at least 11 bytes; dataId is at index 3 and fileRef at 4.
						if(length <= 10) break;
						// Receive Tariff
						byte dataId = (byte)readByte(packet, offset);  // Data id
						offset += 1;
						byte fileRef = (byte)readByte(packet, offset); // File reference
						offset += 1;

						if (fileRef != 0) {
							FLog.info("TM3Taximeter", "Tariff file Error in cmd");
							return;
						}
						switch(dataId) {
							case 1: // File header
							{
								// Header: file length as an int at 5..8 and CRC as a short at 9
								// and 10.
								tariffLength = readInt(packet, offset);
								offset += 4; // Length
								tariffCrc = readShort(packet, offset);
								offset += 2; // CRC
								FLog.info("TM3Taximeter", "Tariff file: len = "+ readInt(packet, offset - 6) +
										" crc = "+ tariffCrc);
								tariffCrc = 0;
								tariffOffset = 0;

								// A negative length drops the buffer, so any data packets that
								// follow fail the null check below and are ignored.
								if(tariffLength < 0) {
									FLog.info("TM3Taximeter", "Tariff file invalid length: " + tariffLength);
									tariffData = null;
									return;
								}
								// A fresh buffer for each header discards any earlier partial
								// download, and the first request asks for offset 0.
								tariffData = new byte[tariffLength];

								sendStringCommand(tariffPath, tariffOffset, 100);
							}
							break;
							case 2: // File packet
							{
								// Packet header: file offset as an int at 5..8, data length as a
								// short at 9 and 10, tail marker at 11; the data starts at 12.
								int packetId = readInt(packet, offset);
								offset += 4; // Offset in tariff file
								int packetLen = readShort(packet, offset);
								offset += 2; // Length in tariff file
								int packetTail = readByte(packet, offset);
								offset += 1; // Packet tail marker
								// Packets must arrive in order; one whose offset is not exactly
								// the next expected byte is dropped and no new request is sent.
								if(packetId != tariffOffset) { // Verify correct id.
									FLog.info("TM3Taximeter", "Tariff file address mismatch " + packetId + ", " + tariffOffset);
									return;
								}
								// A tail marker of 0 sets the write position back to the start of
								// the buffer.
								if(packetTail == 0) tariffOffset = 0;

								// Rejects a packet that came without a header, or whose data would
								// run past the received bytes or past the buffer.
								if(tariffData == null || packetLen < 0
										|| offset + packetLen > Math.min(length, packet.length)
										|| tariffOffset + packetLen > tariffData.length) {
									FLog.info("TM3Taximeter", "Tariff file packet length mismatch " + packetLen + ", " + tariffOffset);
									return;
								}
								System.arraycopy(packet, offset, tariffData, tariffOffset, packetLen);
								tariffOffset += packetLen;
								// Tail markers 0 and 1 ask for more from the new offset; 2 or more
								// ends the download and only logs whether the count matched.
								// Example: a 250-byte file sent as 100, 100 and 50 moves the
								// offset 0, 100, 200, 250 and logs a match.
								if(packetTail < 2) { // Request next packet.
									sendStringCommand(tariffPath, tariffOffset, 100);
								} else { // Done
									FLog.info("TM3Taximeter", "Tariff file we are done");
									if(tariffOffset != tariffLength)
										FLog.info("TM3Taximeter", "Tariff file length mismatch: "+
												tariffOffset + ", " + tariffLength);
									else
										FLog.info("TM3Taximeter", "Tariff file length match: "+ tariffLength);
								}
							} // Case tariff
							break;
						}
					}
						break;
				case 540:
				{
					// Needs at least 28 bytes: the selector at 3 and six ints from 4 to 27.
					if(length <= offset + 24) break;
					byte shift = (byte)readByte(packet, offset);
					offset += 1;
					// Only selector 0 is decoded; any other value is ignored.
					switch(shift) {
						case 0: // Total shift data
						{
							shiftData.setTotalDist(readInt(packet, offset)); // Distance
							offset += 4;
							shiftData.setTotalDistOccupied(readInt(packet, offset)); // Distance occ.
							offset += 4;
							shiftData.setTotalNoTrips(readInt(packet, offset)); // No trips.
							offset += 4;
							shiftData.setTotalAmountTaximeter(readInt(packet, offset)); // Amount taximeter.
							offset += 4;
							shiftData.setTotalAmountExtra(readInt(packet, offset)); // Amount extra.
							offset += 4;
							shiftData.setTotalDistWOPower(readInt(packet, offset)); // Distance wo. power.
							notifyShift(shiftData);
						}
						break;
					}
				}
				break;
                case 541:
					// Needs at least 37 bytes: two single bytes and eight ints between indexes 3
					// and 36.
					if(length <= offset + 33) break;
					// readByte is signed, so a byte above 127 arrives as a negative value.
					shiftData.setShiftPassive(readByte(packet, offset)); // Shift passive
                    offset += 1;
                    shiftData.setShiftDriverId(readInt(packet, offset)); // Shift driver id
                    offset += 4;
                    shiftData.setShiftPause(readByte(packet, offset)); // Shift pause
                    offset += 1;
                    shiftData.setShiftStartTime((long)readInt(packet, offset)); // Shift start time
                    offset += 4;
                    shiftData.setShiftNo(readInt(packet, offset)); // Shift number.
                    offset += 4;
                    shiftData.setShiftTime((long)readInt(packet, offset)); // Shift time
                    offset += 4;
                    shiftData.setShiftPauseTime((long)readInt(packet, offset)); // Shift pause time.
                    offset += 4;
                    shiftData.setShiftMuSum(readInt(packet, offset)); // Shift mu time sum.
                    offset += 4;
                    shiftData.setShiftNoTrips(readInt(packet, offset)); // Shift No trips.
                    offset += 4;
                    shiftData.setShiftDistance(readInt(packet, offset)); // Shift distance.
                    offset += 4;
					// Hands on the same shiftData that case 540 fills, so listeners see both
					// groups of values in one object.
					notifyShift(shiftData);
                    break;
                case 542:
                    if(length <= offset + 5) break;
					// shiftRef is an int at 3..6 and shiftNo a short at 7 and 8; nothing is
					// notified.
					shiftRef = readInt(packet, offset);
                    offset += 4;
                    shiftNo = readShort(packet, offset);
                    offset += 2;
                    break;
				case 560: // Shift 1 information
				{
					// Needs at least 35 bytes for eight ints from index 3; the values are only
					// logged, never stored.
					if(length <= offset + 31) break;
					FLog.info("TM3Taximeter", "Shift 1 ref: " + readInt(packet, offset));  // Ref
					offset += 4;
				    FLog.info("TM3Taximeter", "Shift 1 no: " + readInt(packet, offset));    // No.
					offset += 4;
					FLog.info("TM3Taximeter", "Shift 1 start: " + readInt(packet, offset)); // Start
					offset += 4;
					FLog.info("TM3Taximeter", "Shift 1 time: " + readInt(packet, offset)); // Time
					offset += 4;
					FLog.info("TM3Taximeter", "Shift 1 pause: " + readInt(packet, offset)); // Pause
					offset += 4;
					FLog.info("TM3Taximeter", "Shift 1 commissioned: " + readInt(packet, offset)); // comm.
					offset += 4;
				    FLog.info("TM3Taximeter", "Shift 1 trips: " + readInt(packet, offset));     // trips
					offset += 4;
					FLog.info("TM3Taximeter", "Shift 1 distance: " + readInt(packet, offset)); // dist
				}
                    break;
            }
}

	/**
	 * Frame 21 with a 3-byte payload: sub-command 145 as a short, then mode. getRates sends mode 1
	 * to start the tariff list, and the 745 handler sends mode 2 for each next entry.
	 */
	final void sendMode(int mode) {
		byte[] buf = new byte[3];
		int offset = 0;
		offset += writeShort(buf, offset, 145);
		offset += writeByte(buf, offset, mode);
		sendFrame(21, buf, offset);
	}

	/**
	 * Requests shift info with frames 140, 111 and 112, then sends frame 230 with no payload.
	 */
	final void sendLineup() {
		FLog.info("TM3Taximeter", "External system lineup");
		requestShiftInfo();
        sendFrame(230, null, 0);
	}

	/**
	 * Payload is the driver id as an int and then a zero byte, 5 of the 10 bytes. The user id must
	 * parse as a decimal int, or parseInt throws NumberFormatException.
	 */
	private void sendDriverLogin() {
		byte[] buf = new byte[10];
		int driverId = Integer.parseInt(AppSession.getInstance().getUser().getUserId());
		int offset = 0;
		offset += writeInt(buf, offset, driverId);
		offset += writeByte(buf, offset, 0);
		sendFrame(120, buf, offset);
    }

	final void requestShiftInfo() {
		sendFrame(140, null, 0);
		sendFrame(111, null, 0);
		sendFrame(112, null, 0);
	}

	private void requestTariff() {
		sendFrame(102, null, 0);
	}

	/**
	 * The payload is a single zero byte.
	 */
	private void sendStatusRequest() {
		sendFrame(123, new byte[]{0}, 1);
	}
    @Override
    public void attachService(TaximeterService service) {
        taximeterService = service;
        taximeterService.setHandler(handler);
    }
	private void requestHandshake() {
		sendFrame(110, null, 0);
	}
	/**
	 * Signed: 0xFF reads as -1, and the callers that cast the result to byte keep that sign.
	 */
	private int readByte(byte[] data, int offset) {
		return data[offset];
	}
    /**
     * Unsigned 16-bit little-endian: bytes 0x2C 0x01 give 0x012C = 300.
     */
    private int readShort(byte[] data, int offset) {
        return (((int)data[offset + 1]) & 255) << 8 | ((int)data[offset]) & 255;
    }

    /**
     * Signed 32-bit little-endian; a top byte of 0x80 or more gives a negative int, and the long
     * casts in case 541 keep that sign.
     */
    private int readInt(byte[] data, int offset) {
        return ((data[offset + 3] & 255) << 24) | ((data[offset + 2] & 255) << 16) |
                ((data[offset + 1] & 255)  << 8) | ((data[offset] & 255) << 0);
    }

	// Returns the number of bytes written.
	private int writeByte(byte[] data, int offset, int value) {
		data[offset] = (byte) (value & 255);
		return 1;
	}

	/**
	 * Low byte first, matching readShort: 145 is written as 0x91, 0x00.
	 */
	private int writeShort(byte[] data, int offset, int value) {
		data[offset] = (byte) (value & 255);
		data[offset + 1] = (byte) ((value >> 8) & 255);
		return 2;
	}

	private int writeInt(byte[] data, int offset, int value) {
		data[offset] = (byte) (value & 255);
        data[offset + 1] = (byte) ((value >> 8) & 255);
        data[offset + 2] = (byte) ((value >> 16) & 255);
        data[offset + 3] = (byte) ((value >> 24) & 255);
		return 4;
	}

	/**
	 * Prepends the 3-byte header, command as a short and location 0, to the first length bytes of
	 * value. With value null only the header goes out, whatever length is.
	 */
	private void sendFrame (int command, byte[] value, int length) {
		if(taximeterService != null) {
			byte[] value2 = new byte[length + 3];
			int offset = 0;
			offset += writeShort(value2, offset, command);
			offset += writeByte(value2, offset, 0); //location
			if(value != null) {
				System.arraycopy(value, 0, value2, offset, length);
				offset += length;
			}
			taximeterService.sendData(value2, offset);
		} else {
			FLog.info("TM3Taximeter", "Com. service is null");
		}
    }

	private void setState(DriverState state) {
		this.state = state;
		FLog.info("TM3Taximeter", "State is now " + state.getLabel());
		StateManager.getInstance().updateState(state);
	}

    /**
     * Frame 21 payload: sub-command 153, byte 2, the path length as a short, the path bytes,
     * value2 as an int and command as a short. That is 11 bytes plus the path, so the 50-byte
     * buffer takes paths up to 39 bytes; getBytes uses the default charset.
     */
    private void sendStringCommand(String value, int value2, int command) {
        byte[] data = new byte[50];
        byte[] bytes = value.getBytes();
        int offset = 0;
        offset += writeShort(data, offset, 153);
        offset += writeByte(data, offset, 2);
        offset += writeShort(data, offset, bytes.length);
        System.arraycopy(bytes, 0, data, offset, bytes.length);
        offset += bytes.length;
        offset += writeInt(data, offset, value2);
        offset += writeShort(data, offset, command);

        sendFrame(21, data, offset);
    }

    /**
     * Payload: two zero bytes, then id as a short (1 when id is -1), then number as an int unless
     * it is -1, so 4 or 8 bytes go out.
     */
    private void sendIdCommand(int id, int number) {
        byte[] bytes = new byte[10];
        int offset = 0;
        offset += writeByte(bytes, offset, 0);
        offset += writeByte(bytes, offset, 0);
        if(id != -1)
            offset += writeShort(bytes, offset, id);
        else
            offset += writeShort(bytes, offset, 1);
        if(number != -1) offset += writeInt(bytes, offset, number);
        sendFrame(100, bytes, offset);
    }

    /**
     * Same layout as sendIdCommand, sent as frame 101.
     */
    private void sendIdCommand101(int id, int number) {
        byte[] bytes = new byte[10];
        int offset = 0;
        offset += writeByte(bytes, offset, 0);
        offset += writeByte(bytes, offset, 0);
        if(id != -1)
            offset += writeShort(bytes, offset, id);
        else
            offset += writeShort(bytes, offset, 1);
        if(number != -1) offset += writeInt(bytes, offset, number);
        sendFrame(101, bytes, offset);
    }

	/**
	 * Two-byte payload: id cut to one byte, then 1 or 0 for set.
	 */
	private void sendFlag(int id, boolean set) {
		byte[] bytes = new byte[2];
		bytes[0] = (byte) id;
		if(set)
			bytes[1] = 1;
		else
			bytes[1] = 0;
		sendFrame(103, bytes, 2);
	}

	/**
	 * due counts seconds before now: 90 formats the moment 90 000 ms ago.
	 */
	@Override
	public String formatAmount(long due) {
		long t2 = Calendar.getInstance().getTime().getTime();
		return dateFormat.format(new Date(t2-due*1000));
	}

	/**
	 * Rounds to the nearest minute at 30 seconds; hours wrap at 60, so 61 hours shows as "01".
	 */
	@Override
	public String formatDuration(long due) {
		long ms = due % 60;
		due = due/60 + (ms >= 30 ? 1 : 0);
		long mins = due % 60;
		int mins2 = (int) mins;
		int hours = (int) ((due / 60) % 60);
		return String.format("%02d:%02d", hours, mins2);
	}
	/**
	 * price is in hundredths: 1234 gives "12.34", or "12,34" in a locale with a decimal comma.
	 */
	@Override
	public String getLabel(int price) {
		float f = (float) (((float) price) / 100.0);
		return String.format("%.2f", f);
	}

	@Override
	public int getDriverId() {
		// 0 in shiftData means no driver id has arrived yet, and that gives -1.
		if(shiftData.getShiftDriverId() != 0)
			return shiftData.getShiftDriverId();
		return -1;
	}
	@Override
	public void setDriverId(int driverId) {
		
	}

	@Override
	public int getCarId() {
		// Returns the shift number from telegram 542, or -1 while none has arrived.
		if(shiftNo != 0)
			return shiftNo;
		return -1;
	}

	/**
	 * Sends the driver login frame 120 rather than changing any local state.
	 */
	@Override
	public void stop() {
		sendDriverLogin();
	}
	/**
	 * Sends status request frame 123; the new state arrives later in telegram 400.
	 */
	@Override
	public void resume() {
		sendStatusRequest();
	}
	/**
	 * Frame 100 with tariffId as the id and no number.
	 */
	@Override
	public void setTariff(int tariffId) {
        sendIdCommand(tariffId, -1);
	}
	/**
	 * Frame 100 with id 1 and no number, the same frame setTariff sends for tariff 1.
	 */
	@Override
	public void startTrip() {
        sendIdCommand(1, -1);
	}
	/**
	 * Frame 101 with count as the id.
	 */
	@Override
	public void setCount(int count) {
		sendIdCommand101(count, -1);
	}
	/**
	 * Sends frame 102 with no payload.
	 */
	@Override
	public void endTrip() {
		requestTariff();
	}
	/**
	 * Frame 103 clearing flag 1.
	 */
	@Override
	public void refresh() {
		sendFlag(1, false);
	}
	/**
	 * Returns the live list at once. When it is empty, this also starts the download, so the first
	 * call usually returns an empty list that fills in later as 745 telegrams arrive.
	 */
	@Override
	public ArrayList getRates() {
		if(rates.size() == 0)
            sendMode(1);
        return rates;
	}

	/**
	 * Frame 103 with id cut to one byte and the flag 1 or 0.
	 */
	@Override
	public void updateRate(int id, boolean set) {
		sendFlag(id, set);
	}
}
