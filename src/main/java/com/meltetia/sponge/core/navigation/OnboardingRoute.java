/*
 * Defines a route with no fields that is equal to any instance of its own class, with a shared
 * INSTANCE and a lazily held serializer.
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
public final class OnboardingRoute implements Route {
    public static final OnboardingRoute INSTANCE = new OnboardingRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new ModesSerializerLambdas((byte) 25));

    @Override
    public final boolean equals(Object obj) {
        // Accepts any OnboardingRoute, so equality does not depend on using INSTANCE.
        return this == obj || (obj instanceof OnboardingRoute);
    }

    @Override
    public final int hashCode() {
        // The hash is fixed, which equal instances need since they share no fields.
        return 2135253195;
    }

    public final DataSerializer serializer() {
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "OnboardingRoute";
    }
}
