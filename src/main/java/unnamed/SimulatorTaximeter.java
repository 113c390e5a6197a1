/*
 * Runs a taximeter from the clock alone. State changes go straight to StateManager, the price is
 * computed from the elapsed time and paid, and the tariff list is four fixed entries. startTrip
 * records the start time, zeroes paid, pushes OCCUPIED and starts a TickThread. endTrip pushes
 * STOPPED and clears running, and refresh zeroes startTime and paid and pushes FREE. handler holds
 * a TickHandler bound to this instance.
 */
package unnamed;

import android.os.Handler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Singleton time-based meter. The price grows with whole elapsed hours and with paid, which
 * TickThread raises during a trip.
 */
public class SimulatorTaximeter extends BaseTaximeter {

	/**
	 * Shared instance made by the first getInstance; the constructor is public, so other code can
	 * still create more.
	 */
	private static SimulatorTaximeter instance = null;


	/**
	 * The last state set; every change goes through setState, so StateManager hears each one.
	 */
	private DriverState state = DriverState.INIT;
    private long startTime= 0;
	/**
	 * volatile, so a value written by one thread is seen by another thread reading it.
	 */
	volatile boolean running = true;
	/** Distance run in the trip; a float, so TickThread's small steps add up (in the inherited int they were lost). */
	float paid = 0;
	volatile Thread thread = null;
	SimpleDateFormat dateFormat = new SimpleDateFormat( TextFormats.getShortDateTimeFormat());
    Handler handler = new TickHandler(this);

    /**
     * Registers four fixed tariffs in rates, then marks the meter active.
     */
    public SimulatorTaximeter() {
        rates.add(new TariffItem(0, 0, 1, 0, 0, "Lille"));
        rates.add(new TariffItem(0, 0, 2, 0, 0, "Stor"));
        rates.add(new TariffItem(0, 0, 3, 0, 0, "Lift"));
        rates.add(new TariffItem(0, 0, 6, 0, 0, "6"));

        setActive(true);
    }


    /**
     * Pushes to StateManager on every call, even when the state is unchanged.
     */
    private void setState( DriverState state) {
		this.state = state;
		pushState();
	}

	/**
	 * Lazily creates the single instance on first call, without synchronization.
	 */
	public static SimulatorTaximeter getInstance(){
		if(instance == null) instance = new SimulatorTaximeter();
		return instance;
	}



    private void pushState() {
        StateManager.getInstance().updateState(state);
    }

    @Override
    public String formatAmount(long milis) {
        // The argument is in seconds: 90 gives the time 90 000 ms before now.
        long start = Calendar.getInstance()
                .getTime().getTime();
        Date starttime = new Date(start - 1000 * milis);

        return dateFormat.format(starttime);
    }



    @Override
    public void updateRate(int rate, boolean lflag) {
		// Both arguments are ignored; any call clears the trip exactly as refresh does.
		refresh();
	}

    /** The distance run (the float paid above) for the distance events and the status bar. */
    @Override
    public int getPaid() {
        return (int) paid;
    }


    @Override
    public int getPrice() {
        // Before any startTrip, or after refresh, startTime is 0, so this counts hours from the
        // epoch.
        long milliseconds = getElapsedMillis();
        // Integer division drops the partial hour: 5 400 000 ms gives 1.
        long hours = milliseconds / 3600000;


        // Example: paid 2 after 1 hour gives 40 + 30 + 300 = 370.
        return Math.round((float) (40 + 15 * paid + hours * 300 ));
    }



    @Override
    public String formatDuration (long reference)
     { //Round to nearest
        // The argument is in seconds and minutes round to nearest: 3 690 s is 1 h 1 min 30 s,
        // shown as "01:02".
        int seconds = (int) (reference % 60);

        reference = reference /60 + (seconds >= 30 ? 1 : 0);
       int  minutes = (int) (reference % 60);
        reference = reference /60;
        // Hours are taken modulo 60, so 61 hours shows as "01".
        int hours = (int) (reference % 60);

        return String.format("%02d:%02d", hours, minutes);
    }




    @Override
	public boolean connect() {
		// Passes straight through CONNECTING to OFFDUTY; both states are pushed, and it always
		// returns false.
		setState(DriverState.CONNECTING);

			setState(DriverState.OFFDUTY);
		return false;
	}

    @Override
	public void stop() {
		setState(DriverState.FREE);
	}

    @Override
	public void resume() {
		setState(DriverState.OFFDUTY);
	}

    @Override
	public void setTariff(int jumpSize) {
		// findRate picks the entry and then startTrip begins a new trip, so choosing a tariff
		// always starts a trip.
		findRate(jumpSize);
		startTrip();
	}

    @Override
	public void startTrip() {
		// Resets the start time and paid. Each call starts a new TickThread, which replaces the
		// one before.
		startTime = Calendar.getInstance()
				.getTime().getTime();
		paid = 0;
		setState(DriverState.OCCUPIED);
		running = true;

		thread = new TickThread(this);
		thread.start();
	}

    @Override
	public void setCount(int count) {
		// Same lookup as setTariff, but no trip is started.
		findRate(count);
	}



    @Override
	public String getLabel(int paid) {
		// paid is in hundredths: 1234 becomes "12.34".
		float balance = (float) (((float)paid)/100.0);
		return  (String.format("%.2f", balance));
	}




    @Override
	public void endTrip() {
		setState(DriverState.STOPPED);
		// Clearing running makes TickThread's loop exit after its current sleep.
		running = false;
	}

    /**
     * Gives the same result as getLabel; String.format uses the default locale, so the separator
     * may be a comma.
     */
    @Override
	public String getText(int paid) {
		float balance = ((float)paid)/100.0f;
		String text = String.format("%.2f", balance);

		return text;
	}

    @Override
	public void refresh() {
		// With startTime 0, getElapsedMillis returns time since the epoch until the next
		// startTrip.
		startTime = 0;
		paid = 0;
		setState(DriverState.FREE);
	}


    @Override
    public ArrayList getRates() {
        // Returns the live list, not a copy, so changes made by a caller show up in later calls.
        return rates;
    }

    public long getElapsedMillis() {
        // Wall-clock difference, so changing the device clock during a trip shifts the price.
        long time = Calendar.getInstance().getTime().getTime();
        long milliseconds = time - startTime;
        return milliseconds;
    }


}
