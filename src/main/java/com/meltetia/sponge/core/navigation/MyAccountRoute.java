/*
 * Defines a route with no fields whose instances all compare equal, with a shared INSTANCE and a
 * serializer fetched from a lazy holder.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.DataSerializer;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.Lazies;
import unnamed.ModesSerializerLambdas;
import unnamed.Route;
import unnamed.SerializableType;

@SerializableType
public final class MyAccountRoute implements Route {
    public static final MyAccountRoute INSTANCE = new MyAccountRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new ModesSerializerLambdas((byte) 16));

    @Override
    public final boolean equals(Object obj) {
        // Any MyAccountRoute object counts as equal, not only INSTANCE, because the test is by
        // class.
        return this == obj || (obj instanceof MyAccountRoute);
    }

    @Override
    public final int hashCode() {
        // Constant hash, matching equality that ignores which instance is used.
        return 647766123;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "MyAccountRoute";
    }
}
