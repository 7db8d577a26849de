/*
 * A named counter whose value sits in an AtomicLong so several threads can update it, and which
 * can be written to and rebuilt from an Android Parcel through CREATOR.
 */
package metrics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

public final class Counter implements Parcelable {

    public static final Creator<Counter> CREATOR = new Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new Counter(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new Counter[size];
        }
    };
    public final AtomicLong count;
    public final String name;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Reads the name first and then the count, the same order writeToParcel writes them; if either
     * order changes without the other, unparceling returns wrong values.
     */
    public Counter(Parcel parcel) {
        this.name = parcel.readString();
        this.count = new AtomicLong(parcel.readLong());
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeLong(this.count.get());
    }

    /**
     * A counter built from a name always starts at zero.
     */
    public Counter(@NonNull String name) {
        this.name = name;
        this.count = new AtomicLong(0L);
    }
}
