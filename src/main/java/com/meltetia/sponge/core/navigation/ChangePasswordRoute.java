/*
 * A route without data, exposed as INSTANCE. Equality is by type only, and the serializer is taken
 * from serializerLazy.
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
public final class ChangePasswordRoute implements NavRoute {
  public static final ChangePasswordRoute INSTANCE = new ChangePasswordRoute();
  public static final LazyHolder serializerLazy;

  public final ValueSerializer serializer() {
    LazyHolder holder = serializerLazy;
    return (ValueSerializer) holder.getValue();
  }

  public String toString() {
    return "ChangePasswordRoute";
  }

  public int hashCode() {
    // A fixed hash, so equal objects, meaning any two of this type, hash alike.
    return 153817083;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ChangePasswordRoute)) {
      return false;
    } else {
      return true;
    }
  }

  static {
    // Set up once at class initialization. serializerLazy is final, so every serializer() call
    // reads this same holder.
    SerializerInitializers initializer = new SerializerInitializers((byte) 26);
    serializerLazy = Lazies.create(LazyMode.PUBLICATION, initializer);
  }
}
