// Stand-in for gomobile's go.Seq runtime: it loads libgojni. Only the members that the mobile
// binding calls are here; the stand-in library hands out no Go objects, so there are no
// reference counts to keep.
package go;

public class Seq {
  static {
    System.loadLibrary("gojni");
  }

  /** A Java object that stands for a Go object, known by its reference number. */
  public interface Proxy {
    int incRefnum();
  }

  private Seq() {}

  /** Calling it runs the static block above, once per class loader. */
  public static void touch() {}

  public static void incGoRef(int refnum, Proxy p) {}

  public static void trackGoRef(int refnum, Proxy p) {}
}
