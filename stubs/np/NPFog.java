// Stand-in for the resource-number obfuscator np.NPFog: it returns the number it is given,
// and those numbers are pinned in res/values/public.xml as they stand.
package np;

public final class NPFog {
    private NPFog() {}

    public static int d(int id) {
        return id;
    }
}
