/*
 * A navigation route with no fields, shared through INSTANCE. Its serializer is read from a holder
 * set up in the static block.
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
public final class AboutRoute implements NavRoute {
  public static final AboutRoute INSTANCE = new AboutRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  @Override
  public String toString() {
    return "AboutRoute";
  }

  public int hashCode() {
    // Constant hash, consistent with equals, which treats every AboutRoute as equal.
    return 976739519;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AboutRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Runs once at class load, after INSTANCE is created, so serializerLazy is set before
    // serializer() can read it.
    SerializerInitializers initializer = new SerializerInitializers((byte) 0);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
