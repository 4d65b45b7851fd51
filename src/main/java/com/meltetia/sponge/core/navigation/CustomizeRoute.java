/*
 * A field-free navigation route shared through INSTANCE. Its equality is by type, and its
 * serializer comes from the static serializerLazy holder.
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
public final class CustomizeRoute implements NavRoute {
  public static final CustomizeRoute INSTANCE = new CustomizeRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "CustomizeRoute";
  }

  public int hashCode() {
    // Every CustomizeRoute returns this constant, which keeps hashCode consistent with equals.
    return -883639223;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CustomizeRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Class-load initialization builds the holder once, before any serializer() call can run.
    ScreenInitializers initializer = new ScreenInitializers((byte) 3);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
