package app.subscription.purchase

/** The screen that Home's drawer items are chosen on. */
class SubscriptionPresenter(val owner: Any)
