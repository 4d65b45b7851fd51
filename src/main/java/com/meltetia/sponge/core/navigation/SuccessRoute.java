/*
 * Holds two long values, reviewCount and spaceSavedBytes. The deserialization constructor accepts
 * them only when both are flagged present in the mask. Equality, hashing and the text form all use
 * both values.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.Route;
import unnamed.SerialErrors;
import unnamed.SerializableType;
import unnamed.StringBuilderEnds;
import unnamed.StringBuilders;
import unnamed.SuccessRouteCompanion;
import unnamed.SuccessRouteSerializer;

@SerializableType
public final class SuccessRoute implements Route {
    public static final SuccessRouteCompanion Companion = new SuccessRouteCompanion();
    public final long reviewCount;
    public final long spaceSavedBytes;

    // Deserialization constructor: bits 0 and 1 of i must both be set.
    public SuccessRoute(int i, long reviewCount, long spaceSavedBytes) {
        // Both low bits must be set: i = 3 passes, while i = 1 gives 1 & 3 = 1 and fails, so 1 is
        // reported against the required mask 3.
        if (3 != (i & 3)) {
            SerialErrors.throwMissingFields(i, 3, SuccessRouteSerializer.INSTANCE.getDescriptor());
            // If throwMissingFields returns, throw null raises a NullPointerException, so a
            // partially filled route is never built.
            throw null;
        }
        this.reviewCount = reviewCount;
        this.spaceSavedBytes = spaceSavedBytes;
    }

    public SuccessRoute(long reviewCount, long spaceSavedBytes) {
        this.reviewCount = reviewCount;
        this.spaceSavedBytes = spaceSavedBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessRoute)) {
            return false;
        }
        SuccessRoute successRoute = (SuccessRoute) obj;
        // reviewCount is compared first; the second field is checked only when the first values
        // are equal.
        if (this.reviewCount != successRoute.reviewCount) {
            return false;
        }
        return this.spaceSavedBytes == successRoute.spaceSavedBytes;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with a multiplier of 31. For reviewCount 2 and spaceSavedBytes
        // 10, Long.hashCode gives 2 and 10, so the result is 10 + 2 * 31 = 72.
        return Long.hashCode(this.spaceSavedBytes) + (Long.hashCode(this.reviewCount) * 31);
    }

    @Override
    public final String toString() {
        // Starts the text with reviewCount placed between its label and the label for the next
        // field; finish then appends spaceSavedBytes and the closing parenthesis.
        StringBuilder builder = StringBuilders.start(this.reviewCount, "SuccessRoute(reviewCount=", ", spaceSavedBytes=");
        return StringBuilderEnds.finish(this.spaceSavedBytes, ")", builder);
    }
}
