/*
 * Parcelable.Creator that rebuilds ShiftData objects from a Parcel and allocates ShiftData arrays.
 * The untyped interface methods delegate to the typed helpers, so they always return ShiftData
 * objects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import dk.pelvovia.cobra.taximeter.shift.ShiftData;

public final class ShiftDataCreator implements Parcelable.Creator {
    public ShiftData newShiftData(Parcel parcel) {
        return new ShiftData(parcel);
    }

    public ShiftData[] newShiftDataArray(int size) {
        return new ShiftData[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return newShiftData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newShiftDataArray(size);
    }
}
