/*
 * Runs a background thread that connects over Bluetooth RFCOMM to a paired device whose name
 * starts with "RNBT-" and exchanges framed messages with it. send appends a 4-byte little-endian
 * count of set bits to the data, escapes any STX, ETX or DLE bytes, and wraps the result in
 * STX…ETX. run reads one byte at a time through an idle/receive state machine, unescapes each
 * complete frame, checks the bit count and passes the payload to TaximeterService.handler as
 * message what 1. Messages what 2, 3 and 4 report connect, close and read failure. shutdown ends
 * the thread by clearing running and closing the socket.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Message;

import dk.pelvovia.cobra.com.TaximeterService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothLink extends Thread {

	final TaximeterService service;
	/**
	 * Receive states: idle drops bytes until STX, receive collects bytes until ETX.
	 */
	private final int modeIdle = 0;
	private final int modeReceive = 1;
	/**
	 * Frame delimiters; inside a frame each of these three bytes travels as DLE followed by
	 * DLE_STX, DLE_ETX or DLE.
	 */
	private final byte STX = 0x02;
	private final byte ETX = 0x03;
	private final byte DLE = 0x10;

	private final byte DLE_STX = 0x11;
	private final byte DLE_ETX = 0x12;

	private final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private int state = modeIdle;
	/**
	 * Set by the constructor and cleared only by shutdown; the read loop and each connect retry
	 * loop test it.
	 */
	private boolean running = false;

	private BluetoothAdapter adapter;
	private BluetoothSocket socket;
	private InputStream input;
	private OutputStream output;

	/**
	 * Stores v little-endian and always returns 4; for example, 0x01020304 becomes bytes 04 03 02
	 * 01 at offset..offset+3.
	 */
	private int writeInt(byte[] buffer, int offset, int v) {
		buffer[offset++] = (byte) ((v) & 0xff);
		buffer[offset++] = (byte) ((v >> 8) & 0xff);
		buffer[offset++] = (byte) ((v >> 16) & 0xff);
		buffer[offset++] = (byte) ((v >> 24) & 0xff);
		return 4;
	}

	/**
	 * Only switches the default adapter on if it exists and is off; the adapter field is assigned
	 * later, in connectDevice.
	 */
	public BluetoothLink(TaximeterService service) {
		super();
		this.service = service;
		running = true;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		if (adapter != null && !adapter.isEnabled()) {
			adapter.enable();
		}

	}

	/**
	 * Each reserved byte becomes two bytes, so output needs room for up to 2 × dataSize; for
	 * example, {0x02, 0x41} becomes {0x10, 0x11, 0x41} and 3 is returned.
	 */
	private int escapeFrame(byte[] input, int dataSize, byte[] output) {
		int index = 0;

		for (int n = 0; n < dataSize; n++) {
			if (input[n] == STX) {
				output[index++] = DLE;
				output[index++] = DLE_STX;
			} else if (input[n] == ETX) {
				output[index++] = DLE;
				output[index++] = DLE_ETX;
			} else if (input[n] == DLE) {
				output[index++] = DLE;
				output[index++] = DLE;
			} else {
				output[index++] = input[n];
			}
		}

		return index;
	}

	/**
	 * Copies the first dataSize bytes into a new array under "DATA" with "LEN", so run can reuse
	 * its buffer; with no handler the message is only logged and dropped.
	 */
	private void notifyHandler(int what, byte[] data, int dataSize) {

		if (TaximeterService.handler != null) {
			Message msg = new Message();
			msg.what = what;

			if (data != null) {
				byte[] cell = new byte[dataSize];
				System.arraycopy(data, 0, cell, 0, dataSize);
				Bundle b = new Bundle();
				b.putByteArray("DATA", cell);
				b.putInt("LEN", dataSize);
				msg.setData(b);
			}

			TaximeterService.handler.sendMessage(msg);

		} else {
			FLog.info("TaximeterService", "Data handler is null");
		}

	}

	/**
	 * Inverse of writeInt; masking with 255 stops a negative byte from sign-extending over the
	 * higher bytes.
	 */
	private int readInt(byte[] buffer, int offset) {
		int v1 = (buffer[offset + 0] & 255);
		int v2 = (buffer[offset + 1] & 255);
		int v3 = (buffer[offset + 2] & 255);
		int v4 = (buffer[offset + 3] & 255);
		int result = (v4 << 24) | (v3 << 16) | (v2 << 8) | v1;
		return result;
	}

	/**
	 * Reverses escapeFrame; a DLE followed by any other byte, or a DLE as the last byte, is copied
	 * unchanged, so the output is never longer than rawSize.
	 */
	private int unescapeFrame(byte[] input, int rawSize, byte[] output) {

		int index = 0;
		for (int n = 0; n < rawSize; n++) {

			if (n < (rawSize - 1) && input[n] == DLE && input[n + 1] == DLE_STX) {
				output[index++] = STX;
				n++;
			} else if (n < (rawSize - 1) && input[n] == DLE && input[n + 1] == DLE_ETX) {
				output[index++] = ETX;
				n++;
			} else if (n < (rawSize - 1) && input[n] == DLE && input[n + 1] == DLE) {
				output[index++] = DLE;
				n++;
			} else {
				output[index++] = input[n];
			}

		}

		return index;
	}

	/**
	 * Counts the set bits in the first size bytes and serves as the frame checksum; for example,
	 * {0x03, 0xFF} gives 2 + 8 = 10.
	 */
	private int countSetBits(byte[] bytes, int size) {
		int mask;

		int count = 0;
		for (int i = 0; i < size; i++) {
			byte b = bytes[i];
			mask = 0x00000001;
			for (int n = 0; n < 8; n++) {

				if ((b & mask) == mask) {
					count++;
				}

				// The shift widens b to int and narrows it back, so a negative byte fills with
				// ones from the left; only bit 0 is tested each round, so the eight rounds still
				// see original bits 0 to 7 once each.
				b >>= 1;
			}
		}

		return count;
	}

	private boolean isAdapterEnabled() {

		return (adapter != null && adapter.isEnabled());
	}

	/**
	 * Returns false if the adapter is missing or off, no device matches, every try fails, or
	 * running is cleared meanwhile.
	 */
	private boolean connectDevice() {

		boolean connected = false;

		adapter = BluetoothAdapter.getDefaultAdapter();

		if (isAdapterEnabled()) {

			Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();

			if (pairedDevices.size() > 0) {
				for (BluetoothDevice device : pairedDevices) {

					// Each matching device gets up to 20 tries, one second apart.
					if (device.getName().startsWith("RNBT-")) {

						int retries = 20;

						while (running && retries-- > 0) {
							try {
								// An ongoing discovery scan slows down connecting, so it is
								// cancelled before every try.
								if (adapter.isDiscovering()) {
									adapter.cancelDiscovery();
								}

								socket = device.createRfcommSocketToServiceRecord(SPP_UUID);

								connectSocket();

								// The first successful connection wins; later matching devices are
								// not tried.
								return true;

							} catch (IOException e) {
								FLog.warn("TaximeterService", "Failed to connect to bluetooth: try: " + (20 - retries) + "/20", e);
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e2) {

									e2.printStackTrace();
								}

							}

						}
					}

				}
			}

		}

		return connected;

	}

	/**
	 * connect() blocks until it connects or throws, so the streams are read and what 2 is sent
	 * only after success.
	 */
	private void connectSocket() throws IOException {
		socket.connect();
		input = socket.getInputStream();
		output = socket.getOutputStream();
		notifyHandler(2, null, 0);
	}

	/**
	 * Sends what 3 only when close does not throw.
	 */
	private void closeSocket() {

		if (socket != null) {
			try {
				socket.close();
				notifyHandler(3, null, 0);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closing the socket makes a blocked read throw IOException; because running is already false,
	 * run then sends what 4 and leaves its loop without reconnecting.
	 */
	public void shutdown() {
		running = false;

		closeSocket();

	}

	/**
	 * For example, data {0x41} has 2 set bits, so cell1 is 41 02 00 00 00 and the wire carries 02
	 * 41 10 11 00 00 00 03. A write error is not reported to the caller.
	 */
	public void send(byte[] data, int dataSize) {

		try {
			// Add int for checksum to end of buffer

			byte[] cell1 = new byte[dataSize + 4];

			System.arraycopy(data, 0, cell1, 0, dataSize);

			int checksum = countSetBits(cell1, dataSize);

			writeInt(cell1, dataSize, checksum);

			// Twice the unescaped length covers the worst case, where every byte is escaped.
			byte[] cell2 = new byte[(dataSize + 4) * 2];

			int size2 = escapeFrame(cell1, dataSize + 4, cell2);

			output.write(STX);
			output.write(cell2, 0, size2);
			output.write(ETX);

		} catch (IOException e) {
		}

	}

	public boolean isConnected() {

		return (socket != null && socket.isConnected());

	}

	@Override
	public void run() {

		if (connectDevice()) {
			// data can be the same size as buffer because unescaping never lengthens a frame.
			byte[] buffer = new byte[2048];
			int bufferIndex = 0;
			byte[] data = new byte[buffer.length];

			while (running) {
				try {

					int b = input.read();

					switch (state) {

					case modeIdle:

						if (b == STX) {
							state = modeReceive;
							bufferIndex = 0;
							break;
						}

						bufferIndex = 0;
						break;

					case modeReceive:

						if (b == ETX) {
							state = modeIdle;

							int size = unescapeFrame(buffer, bufferIndex, data);

							// A frame must hold at least the 4 checksum bytes; a frame of exactly
							// 4 bytes passes through with an empty payload if its checksum is 0.
							if (size > 3) {

								// extract checksum from frame

								int checksumOffset = size - 4;

								int checksumFrame = readInt(data, checksumOffset);

								// calculate checksum

								int checksumCalculated = countSetBits(data, checksumOffset);

								// notify handler with frame (excluding
								// checksum)

								if (checksumFrame == checksumCalculated) {

									notifyHandler(1, data, checksumOffset);

								} else {
									FLog.info("TaximeterService", "!!!!!!! CHECKSUM ERROR (" + checksumFrame + " vs " + checksumCalculated + ")");
								}

							}

							bufferIndex = 0;
							break;
						}

						// A new STX inside a frame drops the partial frame and starts collecting
						// again.
						if (b == STX) {
							FLog.info("TaximeterService", "premature STX detected");
							bufferIndex = 0;
							state = modeReceive;
							break;

						}

						if (bufferIndex < buffer.length) {
							buffer[bufferIndex++] = (byte) b;
							break;
						}

						// Bytes collected so far are dropped, but the state stays receive, so
						// later bytes start a new partial frame.
						FLog.info("TaximeterService", "buffer overflow");
						bufferIndex = 0;
						break;
					}

				} catch (IOException e) {
					notifyHandler(4, null, 0);

					if (running) {

						FLog.warn("TaximeterService", "Unexpected exception caught, propably Bluetooth has disconnected, try to reconnect", e);
						// Reconnect reuses connectDevice, with the same 20-try limit per device. If it
						// fails, the dead stream is read again only after a pause, as between tries.
						if (!connectDevice()) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e2) {

								e2.printStackTrace();
							}
						}

					}

				}

			}

		}

	}

}
