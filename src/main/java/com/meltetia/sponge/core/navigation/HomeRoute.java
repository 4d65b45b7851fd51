/*
 * A stateless route with a shared INSTANCE, equality by type only, and a serializer kept in a
 * static holder.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.NavRoute;
import unnamed.ScreenInitializers;
import unnamed.SerializableType;
import unnamed.ValueSerializer;

@SerializableType
public final class HomeRoute implements NavRoute {
  public static final HomeRoute INSTANCE = new HomeRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "HomeRoute";
  }

  public int hashCode() {
    // A constant hash, since equals makes any two HomeRoute objects equal.
    return -2064603577;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HomeRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Runs once when the class initializes, after INSTANCE is assigned. serializer() casts the
    // holder's value on every call.
    ScreenInitializers initializer = new ScreenInitializers((byte) 18);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
