/*
 * Defines a route with no state that is equal to any object of its class, with a shared INSTANCE
 * and a lazily held serializer.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.DataSerializer;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.Lazies;
import unnamed.PermissionsSerializerLambdas;
import unnamed.Route;
import unnamed.SerializableType;

@SerializableType
public final class ResetAppRoute implements Route {
    public static final ResetAppRoute INSTANCE = new ResetAppRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new PermissionsSerializerLambdas((byte) 19));

    @Override
    public final boolean equals(Object obj) {
        // Equality by class means any constructed ResetAppRoute matches INSTANCE.
        return this == obj || (obj instanceof ResetAppRoute);
    }

    @Override
    public final int hashCode() {
        // Constant hash, in line with that class-only equality.
        return 739690036;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "ResetAppRoute";
    }
}
