/*
 * A trip record that can be passed between screens as a Parcelable. The parcel constructor and
 * writeToParcel carry all eleven fields in one order. Dates and times stay as strings, while buget
 * and amount are doubles. Equality and hashing use only the id, so two separately read copies
 * count as one trip in lists and sets. toString gives the name for adapters.
 */
package com.dormevo.tvlexpense.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A trip: its name, budget ("buget", as the column), dates, times, currency, comment and color,
 * and the total of its expenses in its own currency.
 */
public class Travel implements Parcelable {

    private long id;
    private String name;
    /**
     * TravelListAdapter shows the budget only when it is above 0, so 0 means no budget there.
     */
    private double buget;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    /**
     * The total is set from outside; nothing in this class computes it.
     */
    private double amount;
    private String comment;
    /**
     * Currency code text, shown after the amount in the trip list.
     */
    private String currency;
    private int color;

    public Travel() {
    }

    /**
     * Reads in exactly writeToParcel's order: long, string, double, four strings, double, two
     * strings, int. Any field added or moved must change on both sides.
     */
    protected Travel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        buget = in.readDouble();
        startDate = in.readString();
        endDate = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        amount = in.readDouble();
        comment = in.readString();
        currency = in.readString();
        color = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeDouble(buget);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeDouble(amount);
        dest.writeString(comment);
        dest.writeString(currency);
        dest.writeInt(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets the platform rebuild trips from parcels, such as the travel argument given to each
     * expense page.
     */
    public static final Creator<Travel> CREATOR = new Creator<Travel>() {
        @Override
        public Travel createFromParcel(Parcel in) {
            return new Travel(in);
        }

        @Override
        public Travel[] newArray(int size) {
            return new Travel[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getBuget() {
        return buget;
    }

    public void setBuget(double buget) {
        this.buget = buget;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * A trip is the same trip wherever it was read, by its id.
     */
    @Override
    public boolean equals(Object other) {
        // Name, dates and amounts are ignored, so an edited trip still equals its stored copy. Two
        // unsaved trips that both keep the default id 0 are equal.
        return other instanceof Travel && ((Travel) other).id == id;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals, so hash-based collections stay consistent when
        // other fields change.
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return name;
    }
}
