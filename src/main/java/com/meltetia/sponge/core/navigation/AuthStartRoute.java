/*
 * A stateless route shared through INSTANCE. Its text and hash are constants, and its serializer
 * comes from serializerLazy.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.NavRoute;
import unnamed.SerializableType;
import unnamed.SerializerInitializers;
import unnamed.ValueSerializer;

@SerializableType
public final class AuthStartRoute implements NavRoute {
  public static final AuthStartRoute INSTANCE = new AuthStartRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "AuthStartRoute";
  }

  public int hashCode() {
    // Every instance returns this hash, so it agrees with equals, which accepts any
    // AuthStartRoute.
    return -1647933614;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AuthStartRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Built once when the class loads. serializer() casts the holder's value to ValueSerializer on
    // each call.
    SerializerInitializers initializer = new SerializerInitializers((byte) 18);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
