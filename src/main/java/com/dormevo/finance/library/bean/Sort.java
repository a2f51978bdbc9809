/*
 * Holds a sort choice (an id, a descending flag and a query string) and carries it across Android
 * parcels. writeToParcel writes id, then the flag as one byte, then query, and the parcel
 * constructor must read them back in that same order. CREATOR is the SortCreator instance.
 */
package com.dormevo.finance.library.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Sort implements Parcelable {
	private int id;
	private boolean desc;
	private String query;

	public Sort() {
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeByte((byte) (desc ? 1 : 0));
		dest.writeString(query);
	}

	// Used by SortCreator to build an instance from a parcel
	Sort(Parcel in) {
		this.id = in.readInt();
		// Any byte other than 1 reads back as false; writeToParcel writes only 0 or 1.
		this.desc = in.readByte() == 1;
		this.query = in.readString();
	}

	public static final Parcelable.Creator CREATOR = new SortCreator();
	public final int getId() {
		return id;
	}
	public final void setId(int id) {
		this.id = id;
	}
	public final boolean getDesc() {
		return desc;
	}
	public final void setDesc(boolean desc) {
		this.desc = desc;
	}
	public final String getQuery() {
		return query;
	}
	public final void setQuery(String query) {
		this.query = query;
	}

	@Override
	public final String toString() {
		return "Sort [id=" + id + ", desc=" + desc + ", query=" + query + "]";
	}

	
}
