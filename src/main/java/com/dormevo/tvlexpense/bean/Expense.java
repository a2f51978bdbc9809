/*
 * Models one travel expense as a mutable bean that can pass between Android components as a
 * Parcelable. Values go out through writeToParcel and come back through the Parcel constructor via
 * CREATOR, and clone reuses that round trip to copy an instance. Only eleven fields are parceled:
 * headerName and dataType are not, so they come back as null and 0 after parceling or cloning. The
 * static strings are preference keys for default values and are not read in this class.
 */
package com.dormevo.tvlexpense.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Expense data structure.
 */
public class Expense implements Parcelable {

    // Default setting preferences
    public static final String prefCategoryId = "prefDefCategoryId";
    public static final String prefAccountId = "prefDefPaymentId";
    public static final String prefCurrency = "prefDefCurrency";
    public static final String prefAmount = "prefDefAmount";
    public static final String prefComment = "prefDefComment";
    // For receipt data
    private String receiptFileName;
    // Unique ID of this expense
    private long id;
    private long travelId;
    // Unique category ID
    private long categoryId;
    // Unique Account ID
    private long accountId;
    private String date;
    private String time;
    private String currency;
    private double exchRate;
    private double amount;
    private String comment;
    // for displaying a list header
    private String headerName;
    private int dataType;

    public Expense() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with accountId and
     * receiptFileName last. Changing the order or type in one method without the other shifts
     * every later read and corrupts the values.
     */
    protected Expense(Parcel in) {
        id = in.readLong();
        travelId = in.readLong();
        categoryId = in.readLong();
        date = in.readString();
        time = in.readString();
        currency = in.readString();
        exchRate = in.readDouble();
        amount = in.readDouble();
        comment = in.readString();
        accountId = in.readLong();
        receiptFileName = in.readString();
    }


    public long getAccountId() {
        return accountId;
    }

    public double getAmount() {
        return amount;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getComment() {
        return comment;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDate() {
        return date;
    }

    public double getExchRate() {
        return exchRate;
    }

    public String getHeaderName() {
        return headerName;
    }

    public long getId() {
        return id;
    }

    public String getReceiptFileName() {
        return receiptFileName;
    }

    public String getTime() {
        return time;
    }

    public long getTravelId() {
        return travelId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExchRate(double exchRate) {
        this.exchRate = exchRate;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReceiptFileName(String receiptFileName) {
        this.receiptFileName = receiptFileName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTravelId(long travelId) {
        this.travelId = travelId;
    }

    @Override
    public String toString() {
        return "Expense{" +
                "id=" + id +
                ", travelId=" + travelId +
                ", categoryId=" + categoryId +
                ", date='" + date + '\'' +
                ", time='" + time + '\'' +
                ", currency='" + currency + '\'' +
                ", exchRate=" + exchRate +
                ", amount=" + amount +
                ", comment='" + comment + '\'' +
                ", accountId=" + accountId +
                ", receiptFileName='" + receiptFileName + '\'' +
                ", dataType=" + dataType +
                ", headerName=" + headerName +
                '}';
    }

    @Override
    public int describeContents() {
        // No special content flags are reported, as nothing written by this class is a file
        // descriptor.
        return 0;
    }

    // Copies this expense by writing it to a parcel and reading it back
    @Override
    public Expense clone() {
        // writeValue tags the object as Parcelable and records its class, so readValue can find
        // CREATOR through the given class loader and build a new Expense from the same bytes.
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(this);
        // Rewinds to the start so the read begins at the value just written rather than past its
        // end.
        parcel.setDataPosition(0);
        Expense expense = (Expense) parcel.readValue(Expense.class.getClassLoader());
        // Returns the parcel to the system pool; it must not be used after this, which is why the
        // copy is read out first.
        parcel.recycle();
        return expense;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parceled fields in the fixed order the Parcel constructor expects; headerName
        // and dataType are skipped.
        dest.writeLong(id);
        dest.writeLong(travelId);
        dest.writeLong(categoryId);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(currency);
        dest.writeDouble(exchRate);
        dest.writeDouble(amount);
        dest.writeString(comment);
        dest.writeLong(accountId);
        dest.writeString(receiptFileName);
    }

    public static final Creator<Expense> CREATOR = new Creator<Expense>() {
        @Override
        public Expense createFromParcel(Parcel in) {
            // Rebuilds an Expense by delegating to the protected Parcel constructor.
            return new Expense(in);
        }

        @Override
        public Expense[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new Expense[size];
        }
    };
}
