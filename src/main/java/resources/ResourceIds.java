package resources;

// Generated resource id
public final class ResourceIds {
    /**
     * A static final int is a constant expression, so code that reads it gets the value fixed at
     * build time.
     */
    public static final int resourceId = 0x7f0902da;
}
