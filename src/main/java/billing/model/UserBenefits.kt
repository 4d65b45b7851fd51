package billing.model

/** A benefit (premium entitlement) that the backend holds for the signed-in user. */
class UserBenefits {
    var id: String = ""
}
