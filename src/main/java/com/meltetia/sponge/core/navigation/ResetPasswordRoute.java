/*
 * Describes a route that carries an email string. It can be built directly or by a deserialization
 * constructor that rejects input lacking that field. The email alone decides equality, hashing and
 * the text form.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.Equality;
import unnamed.ResetPasswordRouteCompanion;
import unnamed.ResetPasswordRouteSerializer;
import unnamed.Route;
import unnamed.SerialErrors;
import unnamed.SerializableType;
import unnamed.Strings;

@SerializableType
public final class ResetPasswordRoute implements Route {
    public static final ResetPasswordRouteCompanion Companion = new ResetPasswordRouteCompanion();
    public final String email;

    // Deserialization constructor: bit 0 of i must be set for email.
    public ResetPasswordRoute(int i, String email) {
        // Only bit 0 of i is checked; for example, i = 2 has that bit clear and fails.
        if (1 != (i & 1)) {
            SerialErrors.throwMissingFields(i, 1, ResetPasswordRouteSerializer.INSTANCE.getDescriptor());
            // If throwMissingFields returns, throw null raises a NullPointerException, so no route
            // is left without email.
            throw null;
        }
        this.email = email;
    }

    public ResetPasswordRoute(String email) {
        this.email = email;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetPasswordRoute)) {
            return false;
        }
        ResetPasswordRoute resetPasswordRoute = (ResetPasswordRoute) obj;
        if (!Equality.areEqual(this.email, resetPasswordRoute.email)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls email.hashCode() directly, so a route created with a null email throws
        // NullPointerException when hashed.
        return this.email.hashCode();
    }

    @Override
    public final String toString() {
        // The prefix, the email and the closing parenthesis are passed to Strings.concat in
        // display order.
        return Strings.concat("ResetPasswordRoute(email=", this.email, ")");
    }
}
