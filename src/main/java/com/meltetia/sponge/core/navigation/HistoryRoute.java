/*
 * A navigation route with no state, reached through INSTANCE. Its text and hash are fixed, and the
 * serializer is read from serializerLazy.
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
public final class HistoryRoute implements NavRoute {
  public static final HistoryRoute INSTANCE = new HistoryRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "HistoryRoute";
  }

  public int hashCode() {
    // One hash for all instances, in line with equals treating them all as equal.
    return -1254870184;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HistoryRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Built during static initialization, so serializerLazy is ready once the class has loaded.
    ScreenInitializers initializer = new ScreenInitializers((byte) 15);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
