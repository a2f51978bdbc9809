/*
 * Holds a mutable pair of floats, taken from a shared pool of 256 through obtain and returned
 * through recycle, with equality and hashing based on both coordinates.
 */
package app.geometry;

/**
 * Pooled pair of float values.
 */
public final class PooledPoint extends ObjectPool.Poolable {

    public float x;
    public float y;

    private static ObjectPool<PooledPoint> pool = ObjectPool.create(256, new PooledPoint(0, 0));
    static {
        pool.setReplenishPercentage(0.5f);
    }

    public PooledPoint() {
    }

    public PooledPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static PooledPoint obtain(float x,float y) {
        PooledPoint pt = pool.get();
        pt.x=x;
        pt.y=y;
        return pt;
    }
    public static void recycle(PooledPoint pt) {
        pool.recycle(pt);
    }

    @Override
    protected ObjectPool.Poolable instantiate() {
        return new PooledPoint(0, 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        else if (this == obj) {
            return true;
        }
        else if (obj instanceof PooledPoint) {
            PooledPoint other = (PooledPoint) obj;
            // Compares with float ==, so a point with a NaN coordinate is not equal even to a
            // separate copy of itself, while the identity check above still returns true for the
            // same instance.
            return this.x == other.x && this.y == other.y;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the bit patterns; swapped pairs such as (1, 2) and (2, 1) get the same hash.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        // For example (3.0, 4.5) prints as "3.0x4.5".
        return x + "x" + y;
    }
}
