/*
 * Defines a route with no fields: instances are interchangeable under equals, INSTANCE is the
 * shared one, and the serializer comes from cachedSerializer.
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
public final class PremiumDetailsRoute implements Route {
    public static final PremiumDetailsRoute INSTANCE = new PremiumDetailsRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new PermissionsSerializerLambdas((byte) 5));

    @Override
    public final boolean equals(Object obj) {
        // The class check makes every PremiumDetailsRoute equal, whichever object it is.
        return this == obj || (obj instanceof PremiumDetailsRoute);
    }

    @Override
    public final int hashCode() {
        // A constant hash is needed because equal instances carry no distinguishing data.
        return -4700549;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "PremiumDetailsRoute";
    }
}
