/*
 * Parcelable value holder for cumulative totals and figures for the current shift, so they can be
 * passed between Android components. Setters fill it, and writeToParcel flattens every field in a
 * fixed order. The Parcel constructor reads the fields back in exactly that order. toString
 * renders all fields one per line.
 */
package dk.pelvovia.cobra.taximeter.shift;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ShiftDataCreator;

public class ShiftData implements Parcelable
{
    /**
     * Android's Parcelable contract looks this field up by name when unparcelling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new ShiftDataCreator();

    /**
     * The six total fields go into the Parcel first, ahead of the shift fields.
     */
    private int totalDist = 0;
    private int totalDistOccupied = 0;
    private int totalNoTrips = 0;
    private int totalAmountTaximeter= 0;
    private int totalAmountExtra = 0;
    private int totalDistWOPower = 0;

    private int shiftPassive = 0;
    private int shiftDriverId = 0;
    private int shiftPause = 0;
    /**
     * The time fields are longs written with writeLong; declaring one as int would misalign every
     * read that follows it in the Parcel.
     */
    private long shiftStartTime = 0;
    private int shiftNo = 0;
    private long shiftTime = 0;
    private long shiftPauseTime = 0;
    private int shiftMuSum = 0;
    private int shiftNoTrips = 0;
    private int shiftDistance = 0;


    public ShiftData()
    {
    }

    /**
     * Reads fields in the same order and with the same int or long widths as writeToParcel. For
     * example, the tenth value is shiftStartTime as a long, followed by shiftNo as an int. A field
     * added to one method must go in the same position in the other.
     */
    public ShiftData(Parcel parcel)
    {
        this.totalDist = parcel.readInt();
        this.totalDistOccupied = parcel.readInt();
        this.totalNoTrips = parcel.readInt();
        this.totalAmountTaximeter = parcel.readInt();
        this.totalAmountExtra = parcel.readInt();
        this.totalDistWOPower = parcel.readInt();
        this.shiftPassive = parcel.readInt();
        this.shiftDriverId = parcel.readInt();
        this.shiftPause = parcel.readInt();
        this.shiftStartTime = parcel.readLong();
        this.shiftNo = parcel.readInt();
        this.shiftTime = parcel.readLong();
        this.shiftPauseTime = parcel.readLong();
        this.shiftMuSum = parcel.readInt();
        this.shiftNoTrips = parcel.readInt();
        this.shiftDistance = parcel.readInt();
    }

    /**
     * Only shiftDriverId, shiftTime, shiftPauseTime, shiftMuSum, shiftNoTrips and shiftDistance
     * can be read back directly. The other fields are visible only through toString or the Parcel.
     */
    public int getShiftDriverId()
    {
        return this.shiftDriverId;
    }

    public void setTotalDist(int totalDist)
    {
        this.totalDist = totalDist;
    }

    public void setShiftStartTime(long shiftStartTime)
    {
        this.shiftStartTime = shiftStartTime;
    }

    public long getShiftTime()
    {
        return this.shiftTime;
    }

    public void setTotalDistOccupied(int totalDistOccupied)
    {
        this.totalDistOccupied = totalDistOccupied;
    }

    public void setShiftTime(long time)
    {
        this.shiftTime = time;
    }

    public long getShiftPauseTime()
    {
        return this.shiftPauseTime;
    }

    public void setTotalNoTrips(int totalNoTrips)
    {
        this.totalNoTrips = totalNoTrips;
    }

    public void setShiftPauseTime(long time)
    {
        this.shiftPauseTime = time;
    }

    public int getShiftMuSum()
    {
        return this.shiftMuSum;
    }

    public void setTotalAmountTaximeter(int totalAmountTaximeter)
    {
        this.totalAmountTaximeter = totalAmountTaximeter;
    }

    /**
     * Zero tells Parcelable that the flattened form holds no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public int getShiftNoTrips()
    {
        return this.shiftNoTrips;
    }

    public void setTotalAmountExtra(int totalAmountExtra)
    {
        this.totalAmountExtra = totalAmountExtra;
    }

    public int getShiftDistance()
    {
        return this.shiftDistance;
    }

    public void setTotalDistWOPower(int totalDistWOPower)
    {
        this.totalDistWOPower = totalDistWOPower;
    }

    public void setShiftPassive(int shiftPassive)
    {
        this.shiftPassive = shiftPassive;
    }

    public void setShiftDriverId(int shiftDriverId)
    {
        this.shiftDriverId = shiftDriverId;
    }

    public void setShiftPause(int shiftPause)
    {
        this.shiftPause = shiftPause;
    }

    public void setShiftNo(int shiftNo)
    {
        this.shiftNo = shiftNo;
    }

    public void setShiftMuSum(int shiftMuSum)
    {
        this.shiftMuSum = shiftMuSum;
    }

    public void setShiftNoTrips(int shiftNoTrips)
    {
        this.shiftNoTrips = shiftNoTrips;
    }

    public void setShiftDistance(int shiftDistance)
    {
        this.shiftDistance = shiftDistance;
    }

    /**
     * Labels carry an m prefix and are padded so the colons line up, with one field per line and
     * no trailing newline.
     */
    public String toString()
    {
        return "mTotalDist             :" + this.totalDist + "\n" +
        "mTotalDistOccupied    :" + this.totalDistOccupied + "\n" +
        "mTotalNoTrips         :" + this.totalNoTrips + "\n" +
        "mTotalAmountTaximeter :" + this.totalAmountTaximeter + "\n" +
        "mTotalAmountExtra     :" + this.totalAmountExtra + "\n" +
        "mTotalDistWOPower     :" + this.totalDistWOPower + "\n" +
        "mShiftPassive         :" + this.shiftPassive + "\n" +
        "mShiftDriverId        :" + this.shiftDriverId + "\n" +
        "mShiftPause           :" + this.shiftPause + "\n" +
        "mShiftStartTime       :" + this.shiftStartTime + "\n" +
        "mShiftNo              :" + this.shiftNo + "\n" +
        "mShiftTime            :" + this.shiftTime + "\n" +
        "mShiftPauseTime       :" + this.shiftPauseTime + "\n" +
        "mShiftMuSum           :" + this.shiftMuSum + "\n" +
        "mShiftNoTrips         :" + this.shiftNoTrips + "\n" +
        "mShiftDistance        :" + this.shiftDistance;
    }

    /**
     * Writes the totals first, then the shift fields, with the three time fields as longs, and
     * ignores flags. Reordering any write breaks reading back through the Parcel constructor
     * unless that constructor is changed to match.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.totalDist);
        dest.writeInt(this.totalDistOccupied);
        dest.writeInt(this.totalNoTrips);
        dest.writeInt(this.totalAmountTaximeter);
        dest.writeInt(this.totalAmountExtra);
        dest.writeInt(this.totalDistWOPower);
        dest.writeInt(this.shiftPassive);
        dest.writeInt(this.shiftDriverId);
        dest.writeInt(this.shiftPause);
        dest.writeLong(this.shiftStartTime);
        dest.writeInt(this.shiftNo);
        dest.writeLong(this.shiftTime);
        dest.writeLong(this.shiftPauseTime);
        dest.writeInt(this.shiftMuSum);
        dest.writeInt(this.shiftNoTrips);
        dest.writeInt(this.shiftDistance);
    }
}
