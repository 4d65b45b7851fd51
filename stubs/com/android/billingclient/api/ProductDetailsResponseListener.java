// Stand-in for the Play Billing library's ProductDetailsResponseListener (the Play Billing service is not on this device).
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
