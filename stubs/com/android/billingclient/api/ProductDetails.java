// Stand-in for the Play Billing library's ProductDetails (the Play Billing service is not on this
// device, so no product details ever come from it).
package com.android.billingclient.api;

public final class ProductDetails {
    private final String productId;

    private ProductDetails(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
