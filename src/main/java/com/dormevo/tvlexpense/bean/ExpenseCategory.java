/*
 * A mutable category value that can be parcelled and copied. The parcel constructor and
 * writeToParcel carry id, name, color and amount in one fixed order. clone gives a shallow copy
 * whose amount can be set without touching the original.
 */
package com.dormevo.tvlexpense.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An expense category: its id, name and color, and the amount summed for it.
 */
public class ExpenseCategory implements Parcelable, Cloneable {

    private long id;
    private String name;
    private int color;
    private float amount;

    public ExpenseCategory() {
    }

    /**
     * Must read the same types in the same order writeToParcel writes them: long, string, int,
     * float. Changing one side alone mixes up the values.
     */
    protected ExpenseCategory(Parcel in) {
        id = in.readLong();
        name = in.readString();
        color = in.readInt();
        amount = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(color);
        dest.writeFloat(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform uses this to rebuild categories from a parcel, such as a list held in a Bundle.
     */
    public static final Creator<ExpenseCategory> CREATOR = new Creator<ExpenseCategory>() {
        @Override
        public ExpenseCategory createFromParcel(Parcel in) {
            return new ExpenseCategory(in);
        }

        @Override
        public ExpenseCategory[] newArray(int size) {
            return new ExpenseCategory[size];
        }
    };

    @Override
    public ExpenseCategory clone() {
        try {
            // Cannot fail, since the class implements Cloneable. The AssertionError only satisfies
            // the checked exception.
            return (ExpenseCategory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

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

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
