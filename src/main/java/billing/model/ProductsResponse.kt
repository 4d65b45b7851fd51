package billing.model

/** The backend's purchasable products, and whether it recommends updating the app. */
class ProductsResponse {
    var products: List<Product> = emptyList()
    var recommendUpdate: Boolean = false
}
