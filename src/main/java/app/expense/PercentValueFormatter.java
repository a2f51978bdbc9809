package app.expense;

import java.text.DecimalFormat;

import chartformat.ValueLabelFormatter;

public class PercentValueFormatter extends ValueLabelFormatter {
    /**
     * Groups thousands and keeps at most one decimal. In an English locale, 1234.56 becomes
     * "1,234.6 %".
     */
    public final DecimalFormat percentFormat = new DecimalFormat("###,###,##0.#");

    @Override
    public String format(float value) {
        return percentFormat.format(value) + " %";
    }
}
