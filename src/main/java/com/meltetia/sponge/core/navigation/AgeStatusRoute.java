/*
 * A navigation route carrying one flag, forPurchase. Equality, hash and text all derive from that
 * flag alone, and a second constructor builds the route from serialized fields.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.AgeStatusRouteCompanion;
import unnamed.NavRoute;
import unnamed.SerializableType;

@SerializableType
public final class AgeStatusRoute implements NavRoute {
  public static final AgeStatusRouteCompanion Companion = new AgeStatusRouteCompanion();
  public final boolean forPurchase;

  public String toString() {
    return "AgeStatusRoute(forPurchase=" + this.forPurchase + ")";
  }

  public int hashCode() {
    // Equal flags give equal hashes, matching equals.
    return Boolean.hashCode(this.forPurchase);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AgeStatusRoute)) {
      return false;
    } else {
      AgeStatusRoute route = (AgeStatusRoute)other;
      return this.forPurchase == route.forPurchase;
    }
  }

  public AgeStatusRoute(boolean forPurchase) {
    super();
    this.forPurchase = forPurchase;
  }

  // Deserialization constructor; the flag defaults to false when absent.
  public AgeStatusRoute(int seen0, boolean forPurchase) {
    // Bit 0 of seen0 marks the flag as present: seen0 = 1 keeps the passed value, and seen0 = 0
    // ignores it.
    if (0 != (seen0 & 1)) {
      this.forPurchase = forPurchase;
    } else {
      this.forPurchase = false;
    }
  }
}
