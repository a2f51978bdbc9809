/*
 * Connects to Play Billing as soon as it is built, then lets the screen query owned purchases and
 * product details and launch a purchase. Both purchases made through launchBillingFlow and those
 * returned by queryPurchases pass through onPurchasesUpdated. That method keeps only the purchases
 * whose signature checks out against the supplied key and hands them to the listener. Product
 * details from each query are cached by SKU for purchase to use. destroy ends the connection.
 */
package billing;

import android.app.Activity;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.settings2.CrashReporter;

/**
 * The app's side of Play Billing: connects, queries the purchases and the products, and starts a
 * purchase. Only purchases signed for the given public key reach the listener.
 */
public class BillingHelper implements PurchasesUpdatedListener {

    private final Activity activity;
    private final BillingListener listener;
    private final String base64PublicKey;
    private final BillingClient billingClient;
    /**
     * Filled by every querySkuDetails reply and never cleared, so purchase only finds a product
     * that some earlier query returned.
     */
    private final Map<String, SkuDetails> skuDetails = new HashMap<>();

    public BillingHelper(Activity activity, BillingListener listener, String base64PublicKey) {
        this.activity = activity;
        this.listener = listener;
        this.base64PublicKey = base64PublicKey;
        // The helper is itself the purchase listener, so new purchases meet the same signature
        // filter as queried ones.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        // onBillingConnected fires only for an OK setup result; any other setup result calls
        // nothing, while a later drop calls onConnectionLost.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    listener.onBillingConnected();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                listener.onConnectionLost();
            }
        });
    }

    /**
     * A null list gives an empty map, and a repeated SKU keeps the last details seen.
     */
    public static Map<String, SkuDetails> toMap(List<SkuDetails> list) {
        Map<String, SkuDetails> map = new HashMap<>();
        if (list != null) {
            for (SkuDetails details : list) {
                map.put(details.getSku(), details);
            }
        }
        return map;
    }

    /**
     * Only in-app products are queried; the result is routed through onPurchasesUpdated so owned
     * purchases are filtered like new ones.
     */
    public void queryPurchases() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
                (result, purchases) -> onPurchasesUpdated(result, purchases));
    }

    public void querySkuDetails(String type, List<String> skus, SkuDetailsResponseListener responseListener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(type).build();
        // The cache is filled before the caller's listener runs, so purchase works from inside
        // that callback.
        billingClient.querySkuDetailsAsync(params, (result, list) -> {
            skuDetails.putAll(toMap(list));
            responseListener.onSkuDetailsResponse(result, list);
        });
    }

    public void purchase(String sku) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails.get(sku)).build();
        billingClient.launchBillingFlow(activity, params);
    }

    public void destroy() {
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A non-OK result, such as a user cancel, or a null list returns without calling the
        // listener at all.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        List<Purchase> verified = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (isSigned(purchase)) {
                verified.add(purchase);
            }
        }
        // The listener gets the filtered list even when it is empty; for example, two purchases
        // with one bad signature give a list of one.
        listener.onPurchasesUpdated(verified);
    }

    /**
     * Decodes the key as an X.509 RSA public key, then verifies the purchase's original JSON bytes
     * against its decoded signature. Any exception, such as a malformed key or signature, is
     * logged and counts as unsigned.
     */
    private boolean isSigned(Purchase purchase) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(purchase.getOriginalJson().getBytes());
            return signature.verify(Base64.decode(purchase.getSignature(), Base64.DEFAULT));
        } catch (Exception e) {
            CrashReporter.logException(e);
            return false;
        }
    }

    /**
     * onConnectionLost and onConnectionRestored default to doing nothing, so implementers need
     * only the other three.
     */
    public interface BillingListener {

        void onBillingConnected();

        void onConsumeFinished(String token, BillingResult result);

        void onPurchasesUpdated(List<Purchase> purchases);

        default void onConnectionLost() {
        }

        default void onConnectionRestored() {
        }
    }
}
