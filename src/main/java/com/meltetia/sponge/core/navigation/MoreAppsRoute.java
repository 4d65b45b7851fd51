/*
 * Defines a route with no fields: all its instances compare equal, one shared instance is exposed,
 * and its serializer is reached through a lazy holder.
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
public final class MoreAppsRoute implements Route {
    public static final MoreAppsRoute INSTANCE = new MoreAppsRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new ModesSerializerLambdas((byte) 15));

    @Override
    public final boolean equals(Object obj) {
        // Checks the type rather than identity, so a separately constructed MoreAppsRoute also
        // equals INSTANCE.
        return this == obj || (obj instanceof MoreAppsRoute);
    }

    @Override
    public final int hashCode() {
        // A fixed constant keeps the hash consistent with that type-only equality.
        return -915992001;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "MoreAppsRoute";
    }
}
