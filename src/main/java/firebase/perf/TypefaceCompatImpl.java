/*
 * Bundles many small strategies in one class: a config value picked by apiLevel, module version
 * comparison, ByteBuffer input for media readers, a listener host that fires at once, and a no-op
 * cache. It also loads fonts through a ContentResolver into a Typeface with custom fallbacks,
 * choosing the font nearest a requested style. The static apiNN constants each fix one level for
 * supply. instance is created lazily by PerfLogger with level 0. findMonthByValue looks up a
 * GroupByMode by its value string and falls back to MONTH.
 */
package firebase.perf;

import cache.CacheWriter;

import config.ConfigFlags;
import config.ValueSupplier;

import converters.ReviewConverters;

import enums.EntryList;

import fonts.FontInfo;

import grouping.GroupByMode;

import keys.CacheKey;

import lifecycle.HostNode;
import lifecycle.ListenerHost;
import lifecycle.StartListener;

import loaders.DelegatingLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import loaders.RemoteUrl;

import media.ByteBufferDataSource;
import media.MediaSourceInitializer;

import modules.ModulePolicy;
import modules.ModuleSelection;

import versions.ModuleVersions;
import versions.VersionProvider;
import versions.VersionSource;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.internal.measurement.zzpx;
import com.google.android.gms.internal.measurement.zzqp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class TypefaceCompatImpl implements ModulePolicy, LoaderFactory, MediaSourceInitializer, VersionProvider, VersionSource, ListenerHost, HostNode, ValueSupplier {
    public final int apiLevel;
    /**
     * Not locked here; PerfLogger creates and reads it under the class lock.
     */
    public static TypefaceCompatImpl instance;

    /**
     * Levels 14 to 28 each have their own case in supply; level 29, like 0 and 8, has none and
     * reaches the default branch.
     */
    public static final TypefaceCompatImpl api14 = new TypefaceCompatImpl(14);

    public static final TypefaceCompatImpl api24 = new TypefaceCompatImpl(24);

    public static final TypefaceCompatImpl api23 = new TypefaceCompatImpl(23);

    public static final TypefaceCompatImpl api29 = new TypefaceCompatImpl(29);

    public static final TypefaceCompatImpl api18 = new TypefaceCompatImpl(18);

    public static final TypefaceCompatImpl api25 = new TypefaceCompatImpl(25);

    public static final TypefaceCompatImpl api20 = new TypefaceCompatImpl(20);

    public static final TypefaceCompatImpl api28 = new TypefaceCompatImpl(28);

    public static final TypefaceCompatImpl api17 = new TypefaceCompatImpl(17);

    public static final TypefaceCompatImpl api27 = new TypefaceCompatImpl(27);

    public static final TypefaceCompatImpl api22 = new TypefaceCompatImpl(22);

    public static final TypefaceCompatImpl api21 = new TypefaceCompatImpl(21);

    public static final TypefaceCompatImpl api15 = new TypefaceCompatImpl(15);

    public static final TypefaceCompatImpl api16 = new TypefaceCompatImpl(16);

    public static final TypefaceCompatImpl api19 = new TypefaceCompatImpl(19);

    public static final TypefaceCompatImpl api26 = new TypefaceCompatImpl(26);

    /**
     * Level 8 has no case in supply, so this form always uses the default branch.
     */
    public TypefaceCompatImpl() {
        this.apiLevel = 8;
        // the map is created but never kept
        new ConcurrentHashMap<>();
    }

    public TypefaceCompatImpl(int i) {
        this.apiLevel = i;
    }

    /**
     * Picks one value by apiLevel. Levels 14 and 15 wrap a boolean in a new Boolean, 18, 19 and 23
     * cast the result to int, and the other levels return the call's result unchanged.
     */
    @Override
    public Object supply() {
        // reading ConfigFlags.ALL makes sure the flag class is initialized first
        switch (this.apiLevel) {
            case 14:
                return new Boolean(zzpi.zza());
            case 15:
                return new Boolean(zzpx.zza());
            case 16: {
                List flags = ConfigFlags.ALL;
                return zzqp.zzd();
            }
            case 17: {
                List flags = ConfigFlags.ALL;
                return zzpc.zze();
            }
            case 18: {
                List flags = ConfigFlags.ALL;
                return (int) zzpc.zzal();
            }
            case 19: {
                List flags = ConfigFlags.ALL;
                return (int) zzpc.zzaq();
            }
            case 20: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzn();
            }
            case 21: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzT();
            }
            case 22: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzJ();
            }
            case 23: {
                List flags = ConfigFlags.ALL;
                return Integer.valueOf((int) zzpc.zzP());
            }
            case 24: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzR();
            }
            case 25: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzf();
            }
            case 26: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzah();
            }
            case 27: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzz();
            }
            case 28: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzF();
            }
            default: {
                List flags = ConfigFlags.ALL;
                return zzpc.zzat();
            }
        }
    }

    /**
     * Both version lookups pass straight through to ModuleVersions, so selectModule on this object
     * uses them.
     */
    @Override
    public int getLocalVersion(Context context, String moduleId) {
        return ModuleVersions.getLocalVersion(context, moduleId);
    }

    @Override
    public int getRemoteVersion(Context context, String moduleId, boolean flag) {
        return ModuleVersions.getRemoteVersion(context, moduleId, flag);
    }

    /**
     * Stores nothing, and get always returns null, so lookups through this object never find an
     * entry.
     */
    @Override
    public void put(CacheKey key, CacheWriter writer) {
    }

    /**
     * The remote lookup gets flag true only when the local version is 0. Example: local 0 and
     * remote 2 gives 1, local 5 and remote 5 gives -1, and both 0 gives 0.
     */
    @Override
    public ModuleSelection selectModule(Context context, String moduleId, VersionProvider versions) {
        ModuleSelection result = new ModuleSelection();
        int localVersion = versions.getLocalVersion(context, moduleId);
        result.localVersion = localVersion;
        if (localVersion != 0) {
            int remote = versions.getRemoteVersion(context, moduleId, false);
            result.remoteVersion = remote;
        } else {
            int remote = versions.getRemoteVersion(context, moduleId, true);
            result.remoteVersion = remote;
        }
        int local = result.localVersion;
        // 0 when both versions are 0, -1 when the local version is at least the remote one, else 1
        if (local == 0 && result.remoteVersion == 0) {
            result.selection = 0;
        } else if (local >= result.remoteVersion) {
            result.selection = -1;
        } else {
            result.selection = 1;
        }
        return result;
    }

    /**
     * The factory must be able to build a RemoteUrl to InputStream loader; it is wrapped in a
     * DelegatingLoader with 1 as the second argument.
     */
    @Override
    public Loader build(MultiLoaderFactory factory) {
        return new DelegatingLoader(factory.build(RemoteUrl.class, InputStream.class), 1);
    }

    @Override
    public File get(CacheKey key) {
        return null;
    }

    /**
     * source must be a ByteBuffer or the cast throws ClassCastException; initializeExtractor has
     * the same rule.
     */
    @Override
    public void initializeRetriever(MediaMetadataRetriever retriever, Object source) {
        ByteBuffer buffer = (ByteBuffer) source;
        retriever.setDataSource(new ByteBufferDataSource(buffer));
    }

    @Override
    public void initializeExtractor(MediaExtractor extractor, Object source) throws IOException {
        ByteBuffer buffer = (ByteBuffer) source;
        extractor.setDataSource(new ByteBufferDataSource(buffer));
    }

    @Override
    public void removeListener(StartListener listener) {
    }

    /**
     * Fires onStart at once instead of keeping the listener, which is why removeListener has
     * nothing to do.
     */
    @Override
    public void addListener(StartListener listener) {
        listener.onStart();
    }

    /**
     * Each element of families must be a FontInfo array. The first family is the base and must
     * load, or null is returned, while later ones are added only if they load. The style is taken
     * from the base font nearest the requested one. Any Exception, including an empty list failing
     * get(0), is logged and yields null.
     */
    public Typeface createTypefaceFallback(Context context, List families, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily base = loadFontFamily((FontInfo[]) families.get(0), resolver);
            if (base == null) {
                return null;
            }
            Typeface.CustomFallbackBuilder builder = new Typeface.CustomFallbackBuilder(base);
            for (int i = 1; i < families.size(); i++) {
                FontFamily fallback = loadFontFamily((FontInfo[]) families.get(i), resolver);
                if (fallback != null) {
                    builder.addCustomFallback(fallback);
                }
            }
            Font best = findBestFont(base, style);
            return builder.setStyle(best.getStyle()).build();
        } catch (Exception e) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            return null;
        }
    }

    /**
     * Adds every entry whose file opens; the first font starts the builder and later ones are
     * added to it. Entries with a null descriptor, or that fail with IOException, are skipped, so
     * the result is null only when none load.
     */
    public static FontFamily loadFontFamily(FontInfo[] entries, ContentResolver resolver) {
        FontFamily.Builder builder = null;
        for (FontInfo entry : entries) {
            try {
                ParcelFileDescriptor fd = resolver.openFileDescriptor(entry.uri, "r", null);
                if (fd == null) {
                    continue;
                } else {
                    try {
                        Font font = new Font.Builder(fd).setWeight(entry.weight).setSlant(entry.italic ? 1 : 0).setTtcIndex(entry.ttcIndex).build();
                        if (builder == null) {
                            builder = new FontFamily.Builder(font);
                        } else {
                            builder.addFont(font);
                        }
                    } catch (Throwable t) {
                        try {
                            fd.close();
                        } catch (Throwable closeError) {
                            t.addSuppressed(closeError);
                        }
                        throw t;
                    }
                }
                fd.close();
            } catch (IOException e) {
                Log.w("TypefaceCompatApi29Impl", "Font load failed", e);
            }
        }
        return builder == null ? null : builder.build();
    }

    /**
     * Bit 1 of style asks for bold (weight 700, else 400) and bit 2 for italic. Lowest distance
     * wins and ties keep the earlier font. Style 3, for example, targets weight 700 italic.
     */
    public static Font findBestFont(FontFamily family, int style) {
        FontStyle target = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
        Font best = family.getFont(0);
        int bestScore = styleDistance(target, best.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            int score = styleDistance(target, candidate.getStyle());
            if (score < bestScore) {
                bestScore = score;
                best = candidate;
            }
        }
        return best;
    }

    /**
     * Each full 100 of weight difference adds 1, by integer division, and a slant mismatch adds 2.
     * Target 700 italic against 400 upright gives 300/100 + 2 = 5, and 700 against 650 gives 0.
     */
    public static int styleDistance(FontStyle target, FontStyle other) {
        return Math.abs(target.getWeight() - other.getWeight()) / 100 + (target.getSlant() == other.getSlant() ? 0 : 2);
    }

    /**
     * Stops at the first entry whose value equals the argument. If there is no match, an empty
     * list or a null argument, the result is MONTH.
     */
    public static GroupByMode findMonthByValue(String value) {
        EntryList entries = GroupByMode.entries;
        Object found = null;
        Iterator iterator = new ReviewConverters(entries, 7);
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                if (!((GroupByMode) element).value.equals(value)) {
                    continue;
                } else {
                    found = element;
                }
            }
            break;
        }
        return found == null ? GroupByMode.MONTH : (GroupByMode) found;
    }
}
