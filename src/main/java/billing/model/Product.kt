package billing.model

/** A product that the backend offers for purchase. */
class Product {
    var id: String = ""
}
