// Stand-in for the Play Billing library's BillingClientStateListener (the Play Billing service is not on this device).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
