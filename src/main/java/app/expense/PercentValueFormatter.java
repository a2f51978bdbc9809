/*
 * Formats chart values as percents with grouping and at most one decimal in the default locale:
 * 12.34 becomes "12.3 %".
 */
package app.expense;

import java.text.DecimalFormat;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class PercentValueFormatter extends ValueFormatter {
    public final DecimalFormat percentFormat = new DecimalFormat("###,###,##0.#");

    @Override
    public String getFormattedValue(float value) {
        return percentFormat.format(value) + " %";
    }
}
