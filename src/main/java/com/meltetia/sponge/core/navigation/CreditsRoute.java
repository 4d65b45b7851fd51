/*
 * A stateless route with one shared INSTANCE, constant text and hash, and a serializer taken from
 * a holder built with a ScreenInitializers object.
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
public final class CreditsRoute implements NavRoute {
  public static final CreditsRoute INSTANCE = new CreditsRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    return (ValueSerializer)serializerLazy.getValue();
  }

  @Override
  public String toString() {
    return "CreditsRoute";
  }

  public int hashCode() {
    // A constant hash matching equals, which accepts any CreditsRoute.
    return 449017618;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CreditsRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Runs once at class load, after INSTANCE exists, so serializer() finds the holder already
    // set.
    ScreenInitializers initializer = new ScreenInitializers((byte) 2);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
