package common;

/**
 * The shared string ids that the dialogs use.
 */
public final class R {

    public static final class string {
        public static final int ok = com.dormevo.lite.tvlexpense.R.string.ok;
        public static final int cancel = com.dormevo.lite.tvlexpense.R.string.cancel;
        public static final int close = com.dormevo.lite.tvlexpense.R.string.close;
        public static final int save = com.dormevo.lite.tvlexpense.R.string.save;
        public static final int delete = com.dormevo.lite.tvlexpense.R.string.delete;
        public static final int field_required = com.dormevo.lite.tvlexpense.R.string.field_required;
        public static final int invalid_email = com.dormevo.lite.tvlexpense.R.string.invalid_email;
    }
}
