/*
 * Mutable float point whose instances are normally taken from a shared pool of 32 through the
 * static obtain methods and handed back through recycle. CREATOR instead builds new, unpooled
 * points from a Parcel by reading x then y.
 */
package app.geometry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pooled point that can be read from a Parcel.
 */
public class ParcelablePoint extends ObjectPool.Poolable {

    public float x;
    public float y;

    /**
     * One pool shared by every caller of the static obtain and recycle methods.
     */
    private static ObjectPool<ParcelablePoint> pool = ObjectPool.create(32, new ParcelablePoint(0, 0));
    static {
        pool.setReplenishPercentage(0.5f);
    }

    public static final Parcelable.Creator<ParcelablePoint> CREATOR = new Parcelable.Creator<ParcelablePoint>() {

        @Override
        public ParcelablePoint createFromParcel(Parcel parcel) {
            // Points made from a Parcel use new rather than the pool.
            ParcelablePoint p = new ParcelablePoint(0, 0);
            p.readFromParcel(parcel);
            return p;
        }

        @Override
        public ParcelablePoint[] newArray(int count) {
            return new ParcelablePoint[count];
        }
    };

    public ParcelablePoint() {
    }

    public ParcelablePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Unlike obtainAt and obtainCopy, this sets neither x nor y.
     */
    public static ParcelablePoint obtainDefault() {
        return pool.get();
    }
    public static ParcelablePoint obtainAt(float x,float y) {
        ParcelablePoint pt = pool.get();
        pt.x=x;
        pt.y=y;
        return pt;
    }

    /**
     * Copies the values, so later changes to src do not affect the returned point.
     */
    public static ParcelablePoint obtainCopy(ParcelablePoint src) {
        ParcelablePoint pt = pool.get();
        pt.x = src.x;
        pt.y = src.y;
        return pt;
    }

    /**
     * After recycling, the caller should stop using pt, since the pool can hand the same instance
     * out again.
     */
    public static void recycle(ParcelablePoint pt) {
        pool.recycle(pt);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new ParcelablePoint(0, 0);
    }

    /** Reads the coordinates from the parcel. */
    public void readFromParcel(Parcel parcel) {
        // Reads x before y; the parcel must have been written in that order.
        x = parcel.readFloat();
        y = parcel.readFloat();
    }
}
