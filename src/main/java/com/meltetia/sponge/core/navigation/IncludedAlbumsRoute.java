/*
 * A route with no fields, shared as INSTANCE. Its serializer comes from a holder built with an
 * AlbumInitializers object.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.AlbumInitializers;
import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.NavRoute;
import unnamed.SerializableType;
import unnamed.ValueSerializer;

@SerializableType
public final class IncludedAlbumsRoute implements NavRoute {
  public static final IncludedAlbumsRoute INSTANCE = new IncludedAlbumsRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "IncludedAlbumsRoute";
  }

  public int hashCode() {
    // Every instance returns this value, so the hash agrees with equals, which accepts any
    // IncludedAlbumsRoute.
    return -1731092538;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof IncludedAlbumsRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Class-load setup creates the holder once. serializerLazy is final and is read by each
    // serializer() call.
    AlbumInitializers initializer = new AlbumInitializers((byte) 7);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
