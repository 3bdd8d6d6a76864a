// Stand-in for gomobile's go.Seq runtime: it loads libgojni and keeps the reference counts that
// the generated proxy classes hand it. Only the members that the mobile binding calls are here.
package go;

import java.util.IdentityHashMap;
import java.util.Map;

public class Seq {
  static {
    System.loadLibrary("gojni");
  }

  /** A Java object that stands for a Go object, known by its reference number. */
  public interface Proxy {
    int incRefnum();
  }

  private static final Map<Object, Integer> refs = new IdentityHashMap<>();

  private Seq() {}

  /** Calling it runs the static block above, once per class loader. */
  public static void touch() {}

  public static synchronized void incGoRef(int refnum, Proxy p) {
    refs.merge(p, 1, Integer::sum);
  }

  public static synchronized void trackGoRef(int refnum, Proxy p) {
    refs.putIfAbsent(p, 0);
  }
}
