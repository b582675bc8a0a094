// Stand-in for HMS Scan Kit's HmsScan: the "every code type" constant, and a scanned code's value,
// carried through the scan screen's result Intent under ScanUtil.RESULT.
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan implements Parcelable {
    /** The stand-in's own value: 0 asks for every code type. */
    public static final int ALL_SCAN_TYPE = 0;

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in.readString());
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };

    private final String originalValue;

    /** A code whose text is originalValue, as the scan screen hands it back. */
    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    /** The code's text, as scanned. */
    public String getOriginalValue() {
        return originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }
}
