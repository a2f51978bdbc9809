/*
 * Thirteen ids: three format options, two output buttons, the sheet title and file name, an extra
 * section, a from and to date, and three target texts.
 */
package app.settings;

import com.dormevo.lite.tvlexpense.R;

/**
 * View ids of the export screen.
 */
public final class ViewIds {
    public static final int csvOption = R.id.csvOption;
    public static final int htmlOption = R.id.htmlOption;
    public static final int excelOption = R.id.excelOption;
    public static final int sdcardButton = R.id.sdcardButton;
    public static final int emailButton = R.id.emailButton;
    public static final int sheetTitle = R.id.sheetTitle;
    public static final int fileName = R.id.fileName;
    public static final int extraSection = R.id.extraSection;
    public static final int fromDate = R.id.fromDate;
    public static final int toDate = R.id.toDate;
    public static final int targetTitle = R.id.targetTitle;
    public static final int targetSubtitle = R.id.targetSubtitle;
    public static final int targetDetail = R.id.targetDetail;
}
