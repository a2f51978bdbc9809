package app.res;

/**
 * The program's resource ids that CurrencyDao and LabelRowFiller read.
 */
public final class R {

    public static final class array {
        public static final int currencyListArray = com.dormevo.lite.tvlexpense.R.array.currencyData;
        public static final int labelArray = com.dormevo.lite.tvlexpense.R.array.shortWeekDayName;
    }
}
