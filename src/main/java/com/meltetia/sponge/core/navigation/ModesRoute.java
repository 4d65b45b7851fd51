/*
 * Describes a route that holds an optional GroupBy. It can be built directly or through a
 * deserialization constructor that reads a presence mask. Routes are compared by the identity of
 * that GroupBy, and the serializers array holds one lazily produced entry next to the companion.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.GroupBy;
import unnamed.LazyMode;
import unnamed.LazyValue;
import unnamed.Lazies;
import unnamed.ModesRouteCompanion;
import unnamed.ModesSerializerLambdas;
import unnamed.Route;
import unnamed.SerializableType;

@SerializableType
public final class ModesRoute implements Route {
    public static final ModesRouteCompanion Companion = new ModesRouteCompanion();
    public static final LazyValue[] serializers = {
            Lazies.lazy(LazyMode.PUBLICATION, new ModesSerializerLambdas((byte) 12))
    };
    public final GroupBy groupBy;

    // Deserialization constructor: bit 0 of i is set when groupBy was present.
    public ModesRoute(int i, GroupBy groupBy) {
        // With i = 0 the passed groupBy is dropped and the field becomes null even if an argument
        // was given; with i = 1 the argument is kept.
        if ((i & 1) == 0) {
            this.groupBy = null;
        } else {
            this.groupBy = groupBy;
        }
    }

    public ModesRoute(GroupBy groupBy) {
        this.groupBy = groupBy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModesRoute)) {
            return false;
        }
        ModesRoute modesRoute = (ModesRoute) obj;
        // Compares references, so two routes match only when both hold the same GroupBy instance
        // or both hold null.
        return this.groupBy == modesRoute.groupBy;
    }

    @Override
    public final int hashCode() {
        GroupBy groupBy = this.groupBy;
        // A null grouping hashes to 0, so a route without one can still go into hash-based
        // collections.
        if (groupBy == null) {
            return 0;
        }
        return groupBy.hashCode();
    }

    @Override
    public final String toString() {
        return "ModesRoute(groupBy=" + this.groupBy + ")";
    }
}
