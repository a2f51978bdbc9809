/*
 * Holds the expense filter criteria (a travel id, an account id and a tag id string) and passes
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * agree on field order, and CREATOR rebuilds instances from that layout. The static strings are
 * preference keys for the same values.
 */
package com.dormevo.tvlexpense.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Expense data filter
 */
public class Filter implements Parcelable {

    // Filter preferences
    public static final String prefFilterTravelId = "prefFilterTravelId";
    public static final String prefFilterAccountId = "prefFilterAccountId";
    public static final String prefFilterTagIds = "prefFilterTimeTagIds";

    private long travelId;
    private long accountId;
    private String tagIds;

    public Filter() {
    }

    /**
     * Reads travelId, accountId and then tagIds, matching the write order; a mismatch would
     * misread both the longs and the string.
     */
    protected Filter(Parcel in) {
        travelId = in.readLong();
        accountId = in.readLong();
        tagIds = in.readString();
    }

    public long getAccountId() {
        return accountId;
    }

    public String getTagIds() {
        return tagIds;
    }

    public long getTravelId() {
        return travelId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
    }

    @Override
    public String toString() {
        return "Filter{" +
                "travelId=" + travelId +
                ", accountId=" + accountId +
                ", tagIds='" + tagIds + '\'' +
                '}';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(travelId);
        out.writeLong(accountId);
        // writeString accepts null, so an unset tagIds round-trips as null.
        out.writeString(tagIds);
    }

    public static final Parcelable.Creator<Filter> CREATOR
            = new Parcelable.Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

}
