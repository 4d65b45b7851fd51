/*
 * A stateless route shared through INSTANCE. Its text and hash are constants, and the serializer
 * is read from a holder built with ManagementInitializers.
 */
package com.meltetia.sponge.core.navigation;

import unnamed.Lazies;
import unnamed.LazyHolder;
import unnamed.LazyMode;
import unnamed.ManagementInitializers;
import unnamed.NavRoute;
import unnamed.SerializableType;
import unnamed.ValueSerializer;

@SerializableType
public final class ManageAlbumsRoute implements NavRoute {
  public static final ManageAlbumsRoute INSTANCE = new ManageAlbumsRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "ManageAlbumsRoute";
  }

  public int hashCode() {
    // Constant for all instances, matching equals, which accepts any ManageAlbumsRoute.
    return -1832344899;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ManageAlbumsRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Static setup builds the holder once at class load, before serializer() can be called.
    ManagementInitializers initializer = new ManagementInitializers((byte) 0);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
