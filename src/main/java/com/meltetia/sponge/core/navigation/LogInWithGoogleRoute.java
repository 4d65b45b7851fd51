/*
 * A route carrying one email string. Equality, hash and text follow from the email, and the
 * two-argument constructor restores the route from serialized fields, refusing input without the
 * email.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.KotlinChecks;
import unnamed.LogInWithGoogleRouteCompanion;
import unnamed.LogInWithGoogleRouteSerializer;
import unnamed.NavRoute;
import unnamed.SerializableType;
import unnamed.SerializationErrors;
import unnamed.StringConcat;

@SerializableType
public final class LogInWithGoogleRoute implements NavRoute {
  public static final LogInWithGoogleRouteCompanion Companion = new LogInWithGoogleRouteCompanion();
  public final String email;

  public LogInWithGoogleRoute(String email) {
    super();
    this.email = email;
  }

  public String toString() {
    return StringConcat.wrap("LogInWithGoogleRoute(email=", this.email, ")");
  }

  public int hashCode() {
    // Calls hashCode on email directly, so it expects email to be non-null.
    return this.email.hashCode();
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LogInWithGoogleRoute)) {
      return false;
    } else {
      LogInWithGoogleRoute route = (LogInWithGoogleRoute)other;
      if (!KotlinChecks.areEqual(this.email, route.email)) {
        return false;
      } else {
        return true;
      }
    }
  }

  // Deserialization constructor; the email is required.
  public LogInWithGoogleRoute(int seen0, String email) {
    // Bit 0 of seen0 flags the email: seen0 = 1 stores it, while seen0 = 0 reaches
    // throwMissingFields with mask 1 and the serializer's descriptor.
    if (1 == (seen0 & 1)) {
      this.email = email;
    } else {
      SerializationErrors.throwMissingFields(seen0, 1, LogInWithGoogleRouteSerializer.INSTANCE.descriptor());
      throw null;
    }
  }
}
