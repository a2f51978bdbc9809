/*
 * Shows a dialog whose Buy button starts a purchase of one sku through BillingHelper. The positive
 * button is created without a listener, and its click handler is attached in onShow once the
 * button exists. That handler replaces the dialog's default close-on-click, so the handler
 * dismisses the dialog itself. The details map is kept only so it can be added to the crash report
 * when a purchase throws.
 */
package app.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dormevo.lite.tvlexpense.R;
import com.android.billingclient.api.SkuDetails;

import java.util.Map;

import dialog.BaseDialog;
import app.settings2.CrashReporter;
import billing.BillingHelper;

public class PurchaseDialog extends BaseDialog {

    private final Map<String, SkuDetails> skuDetails;
    private final String skuId;
    private final BillingHelper billingHelper;

    public PurchaseDialog(Activity activity, String skuId, BillingHelper billingHelper, Map<String, SkuDetails> skuDetailsList) {
        super(activity);
        this.billingHelper = billingHelper;
        this.skuDetails = skuDetailsList;
        this.skuId = skuId;

        // builder and dialog come from BaseDialog. The button gets a null listener here because
        // its real handler is set once the dialog is shown.
        dialog = builder.setPositiveButton(R.string.btnBuy, null).create();
        setCancelable(true);

        attachPurchaseListener();

    }

    private void attachPurchaseListener() {
        dialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    // The cast expects an androidx AlertDialog. getButton returns null before the
                    // dialog is shown, which is why the handler is attached here.
                    @Override
                    public void onShow(DialogInterface dialogInterface) {

                        ((androidx.appcompat.app.AlertDialog) dialogInterface)
                                .getButton(DialogInterface.BUTTON_POSITIVE)
                                .setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // A failed purchase does not propagate. It is reported
                                        // together with the sku id and the details map (null
                                        // until the store answers), and the dialog is dismissed
                                        // either way.
                                        try {
                                            billingHelper.purchase(skuId);
                                        } catch (Exception e) {
                                            CrashReporter.logExceptionWithKeys(e,
                                                    new String[]{"purchaseItem", skuId},
                                                    new String[]{"mSkuDetailsList",
                                                            String.valueOf(skuDetails)
                                                    });
                                        }
                                        dismiss();
                                    }
                                });
                    }
                });

    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
