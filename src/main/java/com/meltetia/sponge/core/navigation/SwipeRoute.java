/*
 * Describes a route that needs a SwipeTarget. It can be created directly or by a deserialization
 * constructor that rejects input where the target is flagged absent. The serializers array holds
 * one lazy entry, and the target alone drives equality, hashing and the text form.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.Equality;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.Lazies;
import unnamed.Route;
import unnamed.SerialErrors;
import unnamed.SerializableType;
import unnamed.ShareAppSerializerLambdas;
import unnamed.SwipeRouteCompanion;
import unnamed.SwipeRouteSerializer;
import unnamed.SwipeTarget;

@SerializableType
public final class SwipeRoute implements Route {
    public static final SwipeRouteCompanion Companion = new SwipeRouteCompanion();
    public static final LazyValue[] serializers = {
            Lazies.lazy(LazyMode.PUBLICATION, new ShareAppSerializerLambdas((byte) 28))
    };
    public final SwipeTarget target;

    // Deserialization constructor: bit 0 of i must be set for target.
    public SwipeRoute(int i, SwipeTarget target) {
        // Bit 0 of i marks the target as present; an i of 0 or 2 fails here.
        if (1 != (i & 1)) {
            SerialErrors.throwMissingFields(i, 1, SwipeRouteSerializer.INSTANCE.getDescriptor());
            // If throwMissingFields returns, throw null raises a NullPointerException, so the
            // constructor never completes without a target.
            throw null;
        }
        this.target = target;
    }

    public SwipeRoute(SwipeTarget target) {
        this.target = target;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwipeRoute)) {
            return false;
        }
        SwipeRoute swipeRoute = (SwipeRoute) obj;
        // Equality.areEqual decides the result, so two routes match only when their targets do.
        if (!Equality.areEqual(this.target, swipeRoute.target)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls target.hashCode() directly, so a route built with a null target throws
        // NullPointerException when hashed.
        return this.target.hashCode();
    }

    @Override
    public final String toString() {
        return "SwipeRoute(target=" + this.target + ")";
    }
}
