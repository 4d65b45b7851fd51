/*
 * Defines a route with no fields whose instances all compare equal, with a shared INSTANCE and a
 * serializer fetched from a lazy holder.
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
public final class RestorePurchaseRoute implements Route {
    public static final RestorePurchaseRoute INSTANCE = new RestorePurchaseRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new PermissionsSerializerLambdas((byte) 20));

    @Override
    public final boolean equals(Object obj) {
        // Matches by class, so equality does not require the shared instance.
        return this == obj || (obj instanceof RestorePurchaseRoute);
    }

    @Override
    public final int hashCode() {
        // The hash never varies, consistent with instances that carry no data.
        return -228667363;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "RestorePurchaseRoute";
    }
}
