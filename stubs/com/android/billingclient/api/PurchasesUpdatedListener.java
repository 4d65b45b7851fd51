// Stand-in for the Play Billing library's PurchasesUpdatedListener (the Play Billing service is not on this device).
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
