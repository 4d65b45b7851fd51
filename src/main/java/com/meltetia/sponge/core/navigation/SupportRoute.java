/*
 * Defines a route with no state whose instances all compare equal, with a shared INSTANCE and a
 * serializer fetched from a lazy holder.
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
public final class SupportRoute implements Route {
    public static final SupportRoute INSTANCE = new SupportRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new ShareAppSerializerLambdas((byte) 26));

    @Override
    public final boolean equals(Object obj) {
        // Equal to any SupportRoute, because the class test replaces identity.
        return this == obj || (obj instanceof SupportRoute);
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with equality that ignores the instance.
        return -837262083;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "SupportRoute";
    }
}
