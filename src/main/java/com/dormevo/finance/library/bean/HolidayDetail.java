/*
 * Plain holder for one holiday entry that Android passes between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle detailId, name, calendarId and startDate in
 * the same order. Changing the order in one without the other makes every later field read
 * wrongly.
 */
package com.dormevo.finance.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HolidayDetail implements Parcelable {
    private long detailId;
    private String name;
    private long calendarId;
    private String startDate;

    public HolidayDetail() {
    }

    @Override
    public String toString() {
        // The output starts with "HolidayDetail{, id=" because every field, including the first,
        // is prefixed with a comma.
        return "HolidayDetail{" +
                ", id=" + detailId +
                ", name='" + name + '\'' +
                ", calendarId=" + calendarId +
                ", startDate='" + startDate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.detailId);
        dest.writeString(this.name);
        dest.writeLong(this.calendarId);
        dest.writeString(this.startDate);
    }

    protected HolidayDetail(Parcel in) {
        this.detailId = in.readLong();
        this.name = in.readString();
        this.calendarId = in.readLong();
        this.startDate = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<HolidayDetail> CREATOR = new Creator<HolidayDetail>() {
        @Override
        public HolidayDetail createFromParcel(Parcel source) {
            return new HolidayDetail(source);
        }

        @Override
        public HolidayDetail[] newArray(int size) {
            return new HolidayDetail[size];
        }
    };
}
