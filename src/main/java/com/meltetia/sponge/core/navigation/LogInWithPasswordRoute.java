/*
 * A navigation route holding a single email. equals, hashCode and toString all use it, and a
 * second constructor rebuilds the route from serialized fields, requiring the email.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.KotlinChecks;
import unnamed.LogInWithPasswordRouteCompanion;
import unnamed.LogInWithPasswordRouteSerializer;
import unnamed.NavRoute;
import unnamed.SerializableType;
import unnamed.SerializationErrors;
import unnamed.StringConcat;

@SerializableType
public final class LogInWithPasswordRoute implements NavRoute {
  public static final LogInWithPasswordRouteCompanion Companion = new LogInWithPasswordRouteCompanion();
  public final String email;

  public LogInWithPasswordRoute(String email) {
    super();
    this.email = email;
  }

  public String toString() {
    return StringConcat.wrap("LogInWithPasswordRoute(email=", this.email, ")");
  }

  public int hashCode() {
    // Hashing the email directly requires it to be non-null. Equal emails give equal hashes,
    // matching equals.
    return this.email.hashCode();
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LogInWithPasswordRoute)) {
      return false;
    } else {
      LogInWithPasswordRoute route = (LogInWithPasswordRoute)other;
      if (!KotlinChecks.areEqual(this.email, route.email)) {
        return false;
      } else {
        return true;
      }
    }
  }

  // Deserialization constructor; the email is required.
  public LogInWithPasswordRoute(int seen0, String email) {
    // For example, seen0 = 1 keeps the email, and seen0 = 0 leads to the missing-field error with
    // mask 1 and this serializer's descriptor.
    if (1 == (seen0 & 1)) {
      this.email = email;
    } else {
      SerializationErrors.throwMissingFields(seen0, 1, LogInWithPasswordRouteSerializer.INSTANCE.descriptor());
      throw null;
    }
  }
}
