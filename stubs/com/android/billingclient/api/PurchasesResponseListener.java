// Stand-in for the Play Billing library's PurchasesResponseListener (the Play Billing service is not on this device).
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, java.util.List<Purchase> purchases);
}
