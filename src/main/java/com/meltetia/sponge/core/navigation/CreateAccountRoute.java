/*
 * A route carrying one email string. Equality, hash and text are derived from the email, and the
 * two-argument constructor rebuilds the route from serialized fields, rejecting input without the
 * email.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.CreateAccountRouteCompanion;
import unnamed.CreateAccountRouteSerializer;
import unnamed.KotlinChecks;
import unnamed.NavRoute;
import unnamed.SerializableType;
import unnamed.SerializationErrors;
import unnamed.StringConcat;

@SerializableType
public final class CreateAccountRoute implements NavRoute {
  public static final CreateAccountRouteCompanion Companion = new CreateAccountRouteCompanion();
  public final String email;

  public String toString() {
    return StringConcat.wrap("CreateAccountRoute(email=", this.email, ")");
  }

  public int hashCode() {
    // Calls hashCode on email directly, so this expects a non-null email.
    return this.email.hashCode();
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CreateAccountRoute)) {
      return false;
    } else {
      CreateAccountRoute route = (CreateAccountRoute)other;
      if (!KotlinChecks.areEqual(this.email, route.email)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public CreateAccountRoute(String email) {
    super();
    this.email = email;
  }

  // Deserialization constructor; the email is required.
  public CreateAccountRoute(int seen0, String email) {
    // Bit 0 of seen0 marks the email as present: seen0 = 1 stores it, and seen0 = 0 goes to the
    // missing-field error with mask 1 and the serializer's descriptor.
    if (1 == (seen0 & 1)) {
      this.email = email;
    } else {
      SerializationErrors.throwMissingFields(seen0, 1, CreateAccountRouteSerializer.INSTANCE.descriptor());
      throw null;
    }
  }
}
