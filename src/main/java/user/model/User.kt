/*
 * Identifies a user by id alone; name and email are mutable extras outside equality.
 */
package user.model

class User(
    val id: String
) {
    var name: String? = null
    var email: String? = null

    /**
     * Users with the same id are equal even if name or email differ, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is User) return false

        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        return result
    }

    override fun toString(): String {
        return "User(id=$id)"
    }
}
