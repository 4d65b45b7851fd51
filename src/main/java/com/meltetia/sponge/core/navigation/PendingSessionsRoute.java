/*
 * Defines a route with no fields whose instances are all equal, exposing one shared INSTANCE and a
 * serializer held behind a lazy value.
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
public final class PendingSessionsRoute implements Route {
    public static final PendingSessionsRoute INSTANCE = new PendingSessionsRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new ModesSerializerLambdas((byte) 29));

    @Override
    public final boolean equals(Object obj) {
        // Tests by class, so a second PendingSessionsRoute object is still equal to INSTANCE.
        return this == obj || (obj instanceof PendingSessionsRoute);
    }

    @Override
    public final int hashCode() {
        // A fixed hash agrees with equality that looks only at the type.
        return -798317160;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "PendingSessionsRoute";
    }
}
