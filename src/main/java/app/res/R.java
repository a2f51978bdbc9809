package app.res;

/**
 * The program's resource ids that CurrencyDao reads.
 */
public final class R {

    public static final class array {
        public static final int currencyListArray = com.dormevo.lite.tvlexpense.R.array.currencyData;
    }
}
