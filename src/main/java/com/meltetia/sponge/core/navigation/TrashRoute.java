/*
 * Defines a route with no fields whose instances all compare equal, with a shared INSTANCE and a
 * serializer held behind a lazy value.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.DataSerializer;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.Lazies;
import unnamed.Route;
import unnamed.SerializableType;
import unnamed.TrashSerializerLambdas;

@SerializableType
public final class TrashRoute implements Route {
    public static final TrashRoute INSTANCE = new TrashRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new TrashSerializerLambdas((byte) 13));

    @Override
    public final boolean equals(Object obj) {
        // Any TrashRoute compares equal, since only the class is checked.
        return this == obj || (obj instanceof TrashRoute);
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashing consistent with that class-only equality.
        return 1935351796;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "TrashRoute";
    }
}
