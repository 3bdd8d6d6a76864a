/*
 * Proxies a native object that exposes no fields, so every PrivFeedback equals every other.
 */
package mobile;

import go.Seq;

import java.util.Arrays;

public final class PrivFeedback implements Seq.Proxy {
  static { Mobile.touch(); }
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }

  PrivFeedback(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  private static native int __New();
  public PrivFeedback() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof PrivFeedback)) {
      return false;
    }
    // Any non-null PrivFeedback equals this one, and hashCode hashes an empty array, which always
    // gives 1, so equals and hashCode stay consistent.
    return true;
  }

  @Override public int hashCode() {
    return Arrays.hashCode(new Object[] {});
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("PrivFeedback").append("{");
    return b.append("}").toString();
  }
}
