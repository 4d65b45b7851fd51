/*
 * A field-free navigation route with a single shared INSTANCE, fixed text and hash, and a
 * serializer obtained from a static holder.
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
public final class BackupClarificationRoute implements NavRoute {
  public static final BackupClarificationRoute INSTANCE = new BackupClarificationRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "BackupClarificationRoute";
  }

  public int hashCode() {
    // The same constant for every object, since equals considers any two BackupClarificationRoute
    // values equal.
    return -1252547190;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BackupClarificationRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // The holder is created in the static initializer, after INSTANCE, and is the only source
    // serializer() reads.
    SerializerInitializers initializer = new SerializerInitializers((byte) 20);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
