/*
 * Plain holder for a named holiday set with a country, language and year, which owns a list of
 * HolidayDetail entries and travels as a Parcelable. The write and read order must match: id,
 * name, country, language, year, then the detail list. The list is written with writeTypedList and
 * rebuilt with HolidayDetail.CREATOR, so each entry goes through HolidayDetail's own parcel code.
 */
package com.dormevo.finance.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HolidayMaster implements Parcelable {
    private long masterId;
    private String name;
    private String country;
    private String language;
    private int year;
    private List<HolidayDetail> holidayDetails;

    public HolidayMaster() {
        // The default constructor starts with an empty list. A list that was null when parceled
        // comes back as null from createTypedArrayList.
        holidayDetails = new ArrayList<>();
    }

    @Override
    public String toString() {
        // The details are printed through List.toString, which calls each HolidayDetail's
        // toString.
        return "HolidayMaster{" +
                ", id=" + masterId +
                ", name='" + name + '\'' +
                ", country='" + country + '\'' +
                ", language='" + language + '\'' +
                ", year=" + year +
                ", holidayDetailList=" + holidayDetails +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.masterId);
        dest.writeString(this.name);
        dest.writeString(this.country);
        dest.writeString(this.language);
        dest.writeInt(this.year);
        dest.writeTypedList(this.holidayDetails);
    }

    protected HolidayMaster(Parcel in) {
        this.masterId = in.readLong();
        this.name = in.readString();
        this.country = in.readString();
        this.language = in.readString();
        this.year = in.readInt();
        // Reads the list in the typed format written by writeTypedList; both sides must use
        // HolidayDetail for the entries.
        this.holidayDetails = in.createTypedArrayList(HolidayDetail.CREATOR);
    }

    public static final Creator<HolidayMaster> CREATOR = new Creator<HolidayMaster>() {
        @Override
        public HolidayMaster createFromParcel(Parcel source) {
            return new HolidayMaster(source);
        }

        @Override
        public HolidayMaster[] newArray(int size) {
            return new HolidayMaster[size];
        }
    };
}
