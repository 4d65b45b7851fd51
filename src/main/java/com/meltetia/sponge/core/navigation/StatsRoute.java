/*
 * Defines a route with no fields that is equal to every instance of its class, with a shared
 * INSTANCE and a lazily held serializer.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.DataSerializer;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.Lazies;
import unnamed.Route;
import unnamed.SerializableType;
import unnamed.ShareAppSerializerLambdas;

@SerializableType
public final class StatsRoute implements Route {
    public static final StatsRoute INSTANCE = new StatsRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new ShareAppSerializerLambdas((byte) 25));

    @Override
    public final boolean equals(Object obj) {
        // The instanceof test makes separate StatsRoute objects equal to INSTANCE.
        return this == obj || (obj instanceof StatsRoute);
    }

    @Override
    public final int hashCode() {
        return -280619283;
    }

    public final DataSerializer serializer() {
        // Casts the lazy holder's value to DataSerializer; another type would throw
        // ClassCastException.
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "StatsRoute";
    }
}
