/*
 * Describes a route that needs an EntryPoint. It can be created directly or through a
 * deserialization constructor that rejects input where that field is flagged absent. Equality,
 * hashing and the text form all depend only on entryPoint.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.EntryPoint;
import unnamed.EntryPointCompanion;
import unnamed.Equality;
import unnamed.PaywallRouteCompanion;
import unnamed.PaywallRouteSerializer;
import unnamed.Route;
import unnamed.SerialErrors;
import unnamed.SerializableType;

@SerializableType
public final class PaywallRoute implements Route {
    public static final PaywallRouteCompanion Companion = new PaywallRouteCompanion();
    public final EntryPoint entryPoint;

    static {
        // Touches the entry point companion so its class is initialized first.
        EntryPointCompanion entryPointCompanion = EntryPoint.Companion;
    }

    // Deserialization constructor: bit 0 of i must be set for entryPoint.
    public PaywallRoute(int i, EntryPoint entryPoint) {
        // The low bit of i marks entryPoint as present; any other bits are ignored by this check.
        if (1 != (i & 1)) {
            // For i = 0 the check fails, and throwMissingFields receives the mask 0, the required
            // mask 1 and the serializer's descriptor.
            SerialErrors.throwMissingFields(i, 1, PaywallRouteSerializer.INSTANCE.getDescriptor());
            // If throwMissingFields returns, throw null raises a NullPointerException, so the
            // constructor never finishes without entryPoint.
            throw null;
        }
        this.entryPoint = entryPoint;
    }

    public PaywallRoute(EntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaywallRoute)) {
            return false;
        }
        PaywallRoute paywallRoute = (PaywallRoute) obj;
        if (!Equality.areEqual(this.entryPoint, paywallRoute.entryPoint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls entryPoint.hashCode() directly, so a route built with a null entryPoint throws
        // NullPointerException when it is hashed.
        return this.entryPoint.hashCode();
    }

    @Override
    public final String toString() {
        return "PaywallRoute(entryPoint=" + this.entryPoint + ")";
    }
}
