package labels;

/**
 * The label strings of the shared dialogs.
 */
public final class R {

    public static final class string {
        public static final int email = com.dormevo.lite.tvlexpense.R.string.email;
    }
}
