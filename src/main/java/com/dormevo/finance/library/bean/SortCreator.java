/*
 * Rebuilds a Sort by passing the parcel to Sort's parcel constructor, which must read the fields
 * in the order they were written.
 */
package com.dormevo.finance.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds a Sort back from a parcel.
 */
final class SortCreator implements Parcelable.Creator<Sort> {

    @Override
    public Sort createFromParcel(Parcel in) {
        return new Sort(in);
    }

    @Override
    public Sort[] newArray(int size) {
        return new Sort[size];
    }
}
