/*
 * Static helpers that start the app's screens with explicit intents. Editors are opened with
 * startActivityForResult and request codes (20 for the expense editor and the category editor, 1
 * for adding an expense, 5 for the travel editor), so the calling activity's onActivityResult
 * tells them apart by code. The other screens are started without a result. Objects reach the
 * editors as Parcelable extras under fixed keys that the target activities read.
 */
package app.expense;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevo.tvlexpense.AddExpenseActivity;
import com.dormevo.tvlexpense.AddTravelActivity;
import com.dormevo.tvlexpense.FieldActivity;
import com.dormevo.tvlexpense.FinanceApp;
import com.dormevo.tvlexpense.HelpActivity;
import com.dormevo.tvlexpense.ListTravelActivity;
import com.dormevo.tvlexpense.SettingActivity;
import com.dormevo.tvlexpense.bean.Expense;
import com.dormevo.tvlexpense.bean.ExpenseCategory;
import com.dormevo.tvlexpense.bean.Travel;

import app.settings2.NumberFormats;
import app.settings2.SystemIntents;

public class ExpenseNavigator extends SystemIntents {
    public static void openExpenseEditor(Activity context, Travel travel, Expense expense,
                                         String chooseDate) {
        Intent intentExpenseEditor = new Intent();
        // CLEAR_TOP finishes any activities above an existing AddExpenseActivity in the task and
        // brings that instance forward instead of stacking a second editor.
        intentExpenseEditor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentExpenseEditor.setClass(context, AddExpenseActivity.class);

        Bundle bundle = new Bundle();
        // A null expense is allowed and stored as a null extra; action_type then marks the call as
        // an add.
        bundle.putParcelable("expense", expense);
        bundle.putParcelable("travel", travel);
        bundle.putString("chooseDate", chooseDate);
        // 2 edits the given expense; 1 adds a new one.
        bundle.putInt("action_type", expense == null ? 1 : 2);
        intentExpenseEditor.putExtras(bundle);

        // Request code 20 is also used by openCategoryEditor, so a caller starting both cannot
        // separate their results by code alone.
        context.startActivityForResult(intentExpenseEditor, 20);
    }

    /**
     * Same extras as openExpenseEditor except chooseDate, and the result returns under request
     * code 1 instead of 20.
     */
    public static void openExpenseAdd(Activity context, Travel travel, Expense expense) {
        Intent intentExpenseEditor = new Intent();
        intentExpenseEditor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentExpenseEditor.setClass(context, AddExpenseActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("expense", expense);
        bundle.putParcelable("travel", travel);
        bundle.putInt("action_type", expense == null ? 1 : 2);
        intentExpenseEditor.putExtras(bundle);

        context.startActivityForResult(intentExpenseEditor, 1);
    }

    public static void openTravelEditor(Activity context, Travel travel) {
        Intent intentTravelEditor = new Intent();
        intentTravelEditor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentTravelEditor.setClass(context, AddTravelActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("travel", travel);
        intentTravelEditor.putExtras(bundle);

        context.startActivityForResult(intentTravelEditor, 5);
    }

    public static void contactUs(Context context, String subject) {
        // The purchase state is turned into a number string and handed to emailSupport along with
        // the subject.
        String purchased = "" + NumberFormats.booleanToInt(FinanceApp.isPurchased());
        SystemIntents.emailSupport(context, subject, purchased);
    }

    public static void openTranslation(Context context) {
        Intent intentTrans = new Intent();
        intentTrans.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starts the settings screen with no extras.
        intentTrans.setClass(context, SettingActivity.class);
        context.startActivity(intentTrans);
    }

    public static void openTravelList(Context context) {
        Intent intentTravelList = new Intent();
        intentTravelList.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intentTravelList.setClass(context, ListTravelActivity.class);
        context.startActivity(intentTravelList);
    }

    public static void openHelp(Context context) {
        openHelpPage(context, false);
    }

    /**
     * Help and user guide share HelpActivity; only the isUserGuide extra differs, and unlike the
     * other launchers no intent flags are set here.
     */
    private static void openHelpPage(Context context, boolean isUserGuide) {
        Intent intentHelp = new Intent();
        intentHelp.setClass(context, HelpActivity.class);
        intentHelp.putExtra("isUserGuide", isUserGuide);
        context.startActivity(intentHelp);
    }

    public static void openUserGuide(Context context) {
        openHelpPage(context, true);
    }

    public static void openCategoryEditor(Activity context, ExpenseCategory category) {
        Intent intentExpenseCategoryEditor = new Intent();
        intentExpenseCategoryEditor.setClass(context, FieldActivity.class);
        intentExpenseCategoryEditor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        // FieldActivity receives the category plus field_type 1 and reports back under request
        // code 20.
        bundle.putParcelable("expenseCategory", category);
        bundle.putInt("field_type", 1);
        intentExpenseCategoryEditor.putExtras(bundle);

        context.startActivityForResult(intentExpenseCategoryEditor, 20);
    }
}
