/*
 * A route carrying a session id as a long. Equality and hash depend only on that id, and the
 * two-argument constructor rebuilds the route from serialized fields, failing when the id is
 * absent.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.FinalDeleteRouteCompanion;
import unnamed.FinalDeleteRouteSerializer;
import unnamed.LongConcat;
import unnamed.NavRoute;
import unnamed.SerializableType;
import unnamed.SerializationErrors;

@SerializableType
public final class FinalDeleteRoute implements NavRoute {
  public static final FinalDeleteRouteCompanion Companion = new FinalDeleteRouteCompanion();
  public final long sessionId;

  public FinalDeleteRoute(long sessionId) {
    this.sessionId = sessionId;
  }

  public String toString() {
    return LongConcat.wrap(this.sessionId, "FinalDeleteRoute(sessionId=", ")");
  }

  public int hashCode() {
    // Equal ids give equal hashes, matching equals.
    return Long.hashCode(this.sessionId);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof FinalDeleteRoute)) {
      return false;
    } else {
      FinalDeleteRoute route = (FinalDeleteRoute)other;
      return this.sessionId == route.sessionId;
    }
  }

  // Deserialization constructor; the session id is required.
  public FinalDeleteRoute(int seen0, long sessionId) {
    // seen0 = 1 stores the id. seen0 = 0 throws through throwMissingFields with mask 1 and the
    // serializer's descriptor.
    if (1 == (seen0 & 1)) {
      this.sessionId = sessionId;
    } else {
      SerializationErrors.throwMissingFields(seen0, 1, FinalDeleteRouteSerializer.INSTANCE.descriptor());
      throw null;
    }
  }
}
