package com.meltetia.sponge.testing;

import android.content.res.AssetManager;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric 4.18.1 reads a resource's type id as a signed byte when it looks up a resource NAME
 * (CppAssetManager2.GetResourceName: ResTable_type.id - 1), so ids whose type byte is >= 0x80
 * (e.g. 0x7fd48c99) throw ArrayIndexOutOfBoundsException in getResourceName/TypeName/EntryName
 * (View.toString, FragmentManager strict mode ...). Values are found fine. This shadow falls back
 * to the app's R class for the names.
 */
@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class HighTypeIdAssetManager extends ShadowArscAssetManager14 {
    private static final String PKG = "com.meltetia.sponge";
    private static Map<Integer, String[]> names;

    private static synchronized String[] lookup(int resid) {
        if (names == null) {
            names = new HashMap<>();
            try {
                for (Class<?> c : Class.forName(PKG + ".R").getDeclaredClasses()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                            names.putIfAbsent(f.getInt(null), new String[] {c.getSimpleName(), f.getName()});
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return names.get(resid);
    }

    private static boolean high(int resid) { return ((resid >>> 16) & 0xff) >= 0x80; }

    @Implementation protected static String nativeGetResourceName(long ptr, int resid) {
        if (!high(resid)) return ShadowArscAssetManager14.nativeGetResourceName(ptr, resid);
        String[] n = lookup(resid);
        return n == null ? null : PKG + ":" + n[0] + "/" + n[1];
    }

    @Implementation protected static String nativeGetResourcePackageName(long ptr, int resid) {
        if (!high(resid)) return ShadowArscAssetManager14.nativeGetResourcePackageName(ptr, resid);
        return lookup(resid) == null ? null : PKG;
    }

    @Implementation protected static String nativeGetResourceTypeName(long ptr, int resid) {
        if (!high(resid)) return ShadowArscAssetManager14.nativeGetResourceTypeName(ptr, resid);
        String[] n = lookup(resid);
        return n == null ? null : n[0];
    }

    @Implementation protected static String nativeGetResourceEntryName(long ptr, int resid) {
        if (!high(resid)) return ShadowArscAssetManager14.nativeGetResourceEntryName(ptr, resid);
        String[] n = lookup(resid);
        return n == null ? null : n[1];
    }
}
