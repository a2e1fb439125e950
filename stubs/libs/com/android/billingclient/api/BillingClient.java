// Stands in for the client of Play Billing 4.0.0 (com.android.billingclient:billing) together with
// the Play Store behind it, which can't run here. The rest of the library (SkuDetails, Purchase,
// BillingResult, the params and listeners) is the real AAR; only this class is replaced, so the app
// still gets its client through BillingClient.newBuilder(context)...build().
// The store lists the two products the app asks for, holds no purchases and takes no payment: a
// purchase flow ends as not paid (USER_CANCELED). Only a test's own call to recordPurchase puts a
// purchase in the store.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final String PACKAGE = "com.talnero";
    // the store's catalogue: sku -> {type, title, description, price, micros}
    private static final Object[][] PRODUCTS = {
            {"membership.monthly", "subs", "Supporting membership (Talnero)", "See who likes you, 15 sparks a month and power grid access", "$4.99", 4990000L},
            {"sparkspack.3", "inapp", "3 Sparks (Talnero)", "A pack of 3 sparks", "$1.99", 1990000L},
    };
    // purchases held by the store, by token; empty unless a test records one
    private static final Map<String, JSONObject> PURCHASES = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    /** Test-only: the store records a paid, unacknowledged purchase of [sku] and returns its token. */
    public static String recordPurchase(String sku) {
        synchronized (PURCHASES) {
            String token = "token-" + sku + "-" + System.nanoTime();
            try {
                JSONObject json = new JSONObject()
                        .put("orderId", "GPA." + PURCHASES.size()).put("packageName", PACKAGE)
                        .put("productId", sku).put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0).put("purchaseToken", token).put("quantity", 1)
                        .put("acknowledged", false).put("autoRenewing", "subs".equals(typeOf(sku)));
                PURCHASES.put(token, json);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return token;
        }
    }

    /**
     * The product of the purchase the store holds under [token], or null. The backend stand-in
     * checks a token with it, as the real server asks the store.
     */
    public static String skuOf(String token) {
        synchronized (PURCHASES) {
            JSONObject json = PURCHASES.get(token);
            return json == null ? null : json.optString("productId");
        }
    }

    private static String typeOf(String sku) {
        for (Object[] p : PRODUCTS) if (p[0].equals(sku)) return (String) p[1];
        return null;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static List<Purchase> purchases(String type) {
        List<Purchase> list = new ArrayList<>();
        synchronized (PURCHASES) {
            for (JSONObject json : PURCHASES.values()) {
                if (!type.equals(typeOf(json.optString("productId")))) continue;
                try {
                    list.add(new Purchase(json.toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return list;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> stateListener.onBillingSetupFinished(result(0, "")));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        try {
            for (Object[] p : PRODUCTS) {
                if (!params.getSkusList().contains(p[0]) || !p[1].equals(params.getSkuType())) continue;
                list.add(new SkuDetails(new JSONObject()
                        .put("productId", p[0]).put("type", p[1]).put("title", p[2]).put("description", p[3])
                        .put("price", p[4]).put("price_amount_micros", p[5]).put("price_currency_code", "USD")
                        .put("skuDetailsToken", "details-" + p[0]).toString()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(0, ""), list));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> list = purchases(skuType);
        main.post(() -> responseListener.onQueryPurchasesResponse(result(0, ""), list));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(0, ""), purchases(skuType));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        try {
            for (Purchase p : purchases(skuType)) list.add(new PurchaseHistoryRecord(p.getOriginalJson(), ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(() -> responseListener.onPurchaseHistoryResponse(result(0, ""), list));
    }

    /** There is no payment sheet here: the flow ends without payment, as a cancelled one does. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(result(1, "No payment is taken here"), null));
        return result(0, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean held;
        synchronized (PURCHASES) {
            held = PURCHASES.remove(params.getPurchaseToken()) != null;
        }
        // 8: ITEM_NOT_OWNED
        main.post(() -> responseListener.onConsumeResponse(result(held ? 0 : 8, ""), params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        JSONObject json;
        synchronized (PURCHASES) {
            json = PURCHASES.get(params.getPurchaseToken());
            if (json != null) {
                try {
                    json.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        boolean held = json != null;
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(held ? 0 : 8, "")));
    }
}
