/*
 * Defines a route with no state: every instance is interchangeable, INSTANCE is the shared one,
 * and serializer() reads its value from cachedSerializer.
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
public final class OnboardingPermissionsRoute implements Route {
    public static final OnboardingPermissionsRoute INSTANCE = new OnboardingPermissionsRoute();
    public static final LazyValue cachedSerializer = Lazies.lazy(LazyMode.PUBLICATION, new ModesSerializerLambdas((byte) 24));

    @Override
    public final boolean equals(Object obj) {
        // Equal to every OnboardingPermissionsRoute, because the class test replaces an identity
        // test.
        return this == obj || (obj instanceof OnboardingPermissionsRoute);
    }

    @Override
    public final int hashCode() {
        return 397380707;
    }

    public final DataSerializer serializer() {
        // Casts the held value to DataSerializer; a value of any other type would raise
        // ClassCastException here.
        return (DataSerializer) cachedSerializer.getValue();
    }

    @Override
    public final String toString() {
        return "OnboardingPermissionsRoute";
    }
}
