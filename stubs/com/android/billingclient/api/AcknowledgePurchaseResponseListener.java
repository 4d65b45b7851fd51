// Stand-in for the Play Billing library's AcknowledgePurchaseResponseListener (the Play Billing service is not on this device).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
