/*
 * Defines a route with no state whose objects are interchangeable under equals, with a shared
 * INSTANCE and a serializer read from cachedSerializer.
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
public final class ShareAppRoute implements Route {
    public static final ShareAppRoute INSTANCE = new ShareAppRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new ShareAppSerializerLambdas((byte) 21));

    @Override
    public final boolean equals(Object obj) {
        // Any ShareAppRoute is equal to any other, since only the type is tested.
        return this == obj || (obj instanceof ShareAppRoute);
    }

    @Override
    public final int hashCode() {
        // Fixed hash, matching that type-only equality.
        return 1901226180;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "ShareAppRoute";
    }
}
