package currency;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.settings2.LocaleHolder;

public class AmountFormatter {

    private int decimalPlaces;
    private int formatType;
    private String currencySign;

    /**
     * Preferences are read once here, so later saveFormat calls need a new AmountFormatter.
     */
    public AmountFormatter(Context context) {
        CurrencyPrefs currencyPrefs = new CurrencyPrefs(context);
        formatType = currencyPrefs.getFormatType();
        decimalPlaces = currencyPrefs.getDecimalPlaces();
        currencySign = currencyPrefs.getCurrencySign();
    }

    public String format(double amount) {
        return formatPattern(amount, currencySign, formatType, decimalPlaces);
    }
    /**
     * Uses the given sign but the stored format type and decimal places.
     */
    public String formatWithSign(double amount, String currencySign) {
        return formatPattern(amount, currencySign, formatType, decimalPlaces);
    }

    public String formatPattern(double amount, String currencySign, int formatType, int decimalPlaces) {
        StringBuilder pattern = new StringBuilder().append("#,###,##0");
        // Builds the fraction part, e.g. 2 gives "#,###,##0.00". Zero or a negative count leaves
        // no fraction digits.
        for (int i = 1; i <= decimalPlaces; i++) {
            if (i == 1) {
                pattern.append(".0");
            } else {
                pattern.append("0");
            }
        }
        String patternString = pattern.toString();
        // The sign is quoted so characters like '#' or '0' are not read as pattern symbols.
        // Embedded quotes are doubled, as DecimalFormat requires; an empty sign adds nothing, as
        // '' would be read as a literal quote.
        String quotedSign = currencySign.isEmpty() ? "" : "'" + currencySign.replace("'", "''") + "'";
        // 0: sign before, 1: sign after, 2: sign before with space, 3: sign after with space
        if (formatType == 0) {
            patternString = quotedSign + patternString;
        } else {
            if (formatType == 1) {
                patternString = patternString + quotedSign;
            } else {
                if (formatType == 2) {
                    patternString = quotedSign + " " + patternString;
                } else {
                    // Any other formatType adds no sign at all.
                    if (formatType == 3) {
                        patternString = patternString + " " + quotedSign;
                    }
                }
            }
        }
        // The locale supplies the grouping and decimal symbols. For example, "$" with type 0 gives
        // "$1,234.50" for 1234.5 in an English locale.
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleHolder.getLocale());
        df.applyPattern(patternString);
        return df.format(amount);
    }
}
