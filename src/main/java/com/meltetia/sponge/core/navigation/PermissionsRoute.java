/*
 * Defines a route without state that is equal to any instance of its class, with a shared INSTANCE
 * and a serializer read from a lazy holder.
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
public final class PermissionsRoute implements Route {
    public static final PermissionsRoute INSTANCE = new PermissionsRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new PermissionsSerializerLambdas((byte) 0));

    @Override
    public final boolean equals(Object obj) {
        // Any PermissionsRoute compares equal, not only the shared instance.
        return this == obj || (obj instanceof PermissionsRoute);
    }

    @Override
    public final int hashCode() {
        return -1766244376;
    }

    public final DataSerializer serializer() {
        // The lazy value's result is cast to DataSerializer, which fails if it holds another type.
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "PermissionsRoute";
    }
}
