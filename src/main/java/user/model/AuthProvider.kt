package user.model

/** A way of signing in that an e-mail address has: Google, password, or an anonymous account. */
enum class AuthProvider {
    GOOGLE,
    PASSWORD,
    ANONYMOUS
}
