/*
 * A route that holds one long session id. equals compares ids, hashCode uses Long.hashCode of the
 * id, and a second constructor restores the route from serialized fields.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.FinalMoveRouteCompanion;
import unnamed.FinalMoveRouteSerializer;
import unnamed.LongConcat;
import unnamed.NavRoute;
import unnamed.SerializableType;
import unnamed.SerializationErrors;

@SerializableType
public final class FinalMoveRoute implements NavRoute {
  public static final FinalMoveRouteCompanion Companion = new FinalMoveRouteCompanion();
  public final long sessionId;

  public FinalMoveRoute(long sessionId) {
    super();
    this.sessionId = sessionId;
  }

  public String toString() {
    return LongConcat.wrap(this.sessionId, "FinalMoveRoute(sessionId=", ")");
  }

  public int hashCode() {
    // Long.hashCode folds the 64-bit id into an int, so distinct ids can share a hash, while equal
    // ids always do.
    return Long.hashCode(this.sessionId);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof FinalMoveRoute)) {
      return false;
    } else {
      FinalMoveRoute route = (FinalMoveRoute)other;
      return this.sessionId == route.sessionId;
    }
  }

  // Deserialization constructor; the session id is required.
  public FinalMoveRoute(int seen0, long sessionId) {
    // Example: seen0 = 3 has bit 0 set and keeps the id, while seen0 = 2 lacks it and ends in the
    // missing-field error.
    if (1 == (seen0 & 1)) {
      this.sessionId = sessionId;
    } else {
      SerializationErrors.throwMissingFields(seen0, 1, FinalMoveRouteSerializer.INSTANCE.descriptor());
      throw null;
    }
  }
}
