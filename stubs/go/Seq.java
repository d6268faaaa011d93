// Stand-in for the Go mobile runtime's go.Seq that the native library "lanledor" ships: counts the
// references that Java proxies hold on objects of the (absent) native side.
package go;

import java.util.HashMap;
import java.util.Map;

public final class Seq {
    private static final Map<Integer, Integer> references = new HashMap<>();

    private Seq() {}

    public interface Proxy {
        int incRefnum();
    }

    public static synchronized void incGoRef(int refnum, Proxy proxy) {
        references.merge(refnum, 1, Integer::sum);
    }

    public static synchronized void trackGoRef(int refnum, Proxy proxy) {
        references.putIfAbsent(refnum, 1);
    }
}
