/*
 * Re-exports the export screen's string resource ids as constants, one per title, subtitle, detail
 * or dialog title. Each aliases the resource of the same name, so renaming a resource means
 * changing it here too.
 */
package core;

import com.dormevo.lite.tvlexpense.R;

/**
 * String ids of the export screen.
 */
public final class ExportStrings {
    public static final int exportTitle = R.string.exportTitle;
    public static final int reportName = R.string.reportName;
    public static final int emailTitle = R.string.emailTitle;
    public static final int emailSubtitle = R.string.emailSubtitle;
    public static final int emailDetail = R.string.emailDetail;
    public static final int sdcardTitle = R.string.sdcardTitle;
    public static final int sdcardSubtitle = R.string.sdcardSubtitle;
    public static final int sdcardDetail = R.string.sdcardDetail;
    public static final int fileNameDialogTitle = R.string.fileNameDialogTitle;
    public static final int sheetTitleDialogTitle = R.string.sheetTitleDialogTitle;
}
