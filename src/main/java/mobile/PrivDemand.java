/*
 * Wraps a native object holding three byte arrays, Pub, Sign1 and Sign2, which are read and
 * written through native accessors. Each instance is tied to its native counterpart by refnum,
 * which is registered with Seq on construction. equals, hashCode and toString read the fields
 * afresh through the getters on every call.
 */
package mobile;

import go.Seq;

import java.util.Arrays;

public final class PrivDemand implements Seq.Proxy {
  static { Mobile.touch(); }
  /**
   * Handle of the native object; because it is final, one proxy always refers to the same native
   * object.
   */
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }

  /**
   * Wraps an existing handle, whereas the public constructor asks __New for a new one; both
   * register this proxy through Seq.trackGoRef.
   */
  PrivDemand(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  private static native int __New();
  public PrivDemand() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  public final native byte[] getPub();
  public final native void setPub(byte[] v);
  public final native byte[] getSign1();
  public final native void setSign1(byte[] v);
  public final native byte[] getSign2();
  public final native void setSign2(byte[] v);
  // can throw exceptions
  public native void check() throws Exception;
  /**
   * Two demands are equal when each of the three arrays is either null in both or equal in
   * content; a mismatch in any field returns false at once.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof PrivDemand)) {
      return false;
    }
    PrivDemand that = (PrivDemand)o;
    byte[] thisPub = this.getPub();
    byte[] thatPub = that.getPub();
    if (thisPub == null) {
      if (thatPub != null)
        return false;
    } else if (!Arrays.equals(thisPub, thatPub))
      return false;
    byte[] thisSign1 = this.getSign1();
    byte[] thatSign1 = that.getSign1();
    if (thisSign1 == null) {
      if (thatSign1 != null)
        return false;
    } else if (!Arrays.equals(thisSign1, thatSign1))
      return false;
    byte[] thisSign2 = this.getSign2();
    byte[] thatSign2 = that.getSign2();
    if (thisSign2 == null) {
      if (thatSign2 != null)
        return false;
    } else if (!Arrays.equals(thisSign2, thatSign2))
      return false;
    return true;
  }

  @Override public int hashCode() {
    // deepHashCode hashes the array contents, which matches the Arrays.equals comparison used in
    // equals.
    return Arrays.deepHashCode(new Object[] {getPub(), getSign1(), getSign2()});
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("PrivDemand").append("{");
    b.append("Pub:").append(getPub()).append(",");
    b.append("Sign1:").append(getSign1()).append(",");
    b.append("Sign2:").append(getSign2()).append(",");
    return b.append("}").toString();
  }
}
