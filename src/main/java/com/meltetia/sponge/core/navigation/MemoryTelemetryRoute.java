/*
 * A data-free navigation route exposed as INSTANCE, with fixed text and hash and a serializer
 * taken from a static holder.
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
public final class MemoryTelemetryRoute implements NavRoute {
  public static final MemoryTelemetryRoute INSTANCE = new MemoryTelemetryRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "MemoryTelemetryRoute";
  }

  public int hashCode() {
    // Every MemoryTelemetryRoute hashes to this value, which keeps hashCode in line with equals.
    return -2074483788;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof MemoryTelemetryRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Initialized once with the class, using the same ManagementInitializers class as
    // ManageAlbumsRoute but with a different byte argument.
    ManagementInitializers initializer = new ManagementInitializers((byte) 9);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
