/*
 * Formats doubles as text and parses user-entered numbers. formatWithMaxFraction, formatDecimal
 * and formatOrEmpty use US symbols. formatGrouped and formatCurrency follow LocaleHolder's locale,
 * and formatOneDecimal uses the default locale. The parsers read US-style text and return 0 for
 * null, empty or unparseable input instead of throwing.
 */
package app.settings2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Number formatting and parsing utilities.
 */
public class NumberFormats {

    /**
     * The pattern drops trailing zeros, and setMaximumFractionDigits widens its one-digit fraction
     * limit. With maxDigits 2, 2.50 gives "2.5"; with maxDigits 3, 3.14159 gives "3.142".
     */
    public static String formatWithMaxFraction(double value, int maxDigits) {
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        df.applyPattern("##0.#");
        df.setMaximumFractionDigits(maxDigits);
        return df.format(value);
    }

    /**
     * Allows up to three fraction digits with no grouping, so 1234.5 gives "1234.5". Exactly zero
     * gives "" instead of "0".
     */
    public static String formatDecimal(double value) {
        String result = "";
        if (value != 0) {
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            df.applyPattern("###0.###");
            result = df.format(value);
        }
        return result;
    }

    public static String formatOrEmpty(double value, int maxFractionDigits) {
        if (value != 0) {
            return formatWithMaxFraction(value, maxFractionDigits);
        } else {
            return "";
        }
    }

    public static String formatCurrency(double value) {
        return formatGrouped(value, 2);
    }

    /**
     * Appends exactly fractionDigits zeros after the point: 2 gives "#,###,##0.00", so 1234.5
     * prints as "1,234.50" in a US locale. A count of zero or less adds no fraction part. Grouping
     * and decimal symbols come from LocaleHolder, so a German locale prints "1.234,50".
     */
    public static String formatGrouped(double value, int fractionDigits) {
        StringBuilder pattern = new StringBuilder("#,###,##0");
        for (int i = 1; i <= fractionDigits; ++i) {
            if (i == 1) {
                pattern.append(".0");
            } else {
                pattern.append("0");
            }
        }
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleHolder.getLocale());
        df.applyPattern(pattern.toString());
        return df.format(value);
    }

    public static String formatOneDecimal(double value) {
        DecimalFormat df = new DecimalFormat("##0.#");
        df.setMaximumFractionDigits(1);
        return df.format(value);
    }

    /**
     * A lone "-" counts as empty, so a partly typed negative number reads as 0. Parsing stops at
     * the first character it cannot use: "12abc" gives 12 and "1,234.5" gives 1234.5.
     */
    public static double parseDouble(String s) {
        double result = 0;
        if ((s != null) && !s.equals("") && !s.equals("-")) {
            try {
                Number d = NumberFormat.getNumberInstance(Locale.US).parse(s);
                result = d.doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * longValue truncates any fraction, so "3.9" gives 3. Unlike parseDouble, a lone "-" reaches
     * the parser, fails, and returns 0.
     */
    public static long parseLong(String s) {
        long result = 0;
        if (s != null && !s.equals("")) {
            try {
                Number number = NumberFormat.getNumberInstance(Locale.US).parse(s);
                result = number.longValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int booleanToInt(boolean value) {
        return value ? 1 : 0;
    }
}
