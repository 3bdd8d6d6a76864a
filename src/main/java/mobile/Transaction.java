/*
 * Proxies a native record with four fields that are read and written through native accessors:
 * FromName as a String, Sig as a byte array, and ChainNumber and TxGasCurrency as longs.
 * Construction registers the handle with Seq. equals, hashCode and toString fetch every field
 * through the getters on each call.
 */
package mobile;

import go.Seq;

import java.util.Arrays;

public final class Transaction implements Seq.Proxy {
  static { Mobile.touch(); }
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }

  Transaction(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  private static native int __New();
  public Transaction() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  public final native String getFromName();
  public final native void setFromName(String v);
  public final native byte[] getSig();
  public final native void setSig(byte[] v);
  public final native long getChainNumber();
  public final native void setChainNumber(long v);
  public final native long getTxGasCurrency();
  public final native void setTxGasCurrency(long v);
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof Transaction)) {
      return false;
    }
    Transaction that = (Transaction)o;
    // The two long fields are compared first, so differing numbers return false before the string
    // and the array are fetched.
    if (this.getTxGasCurrency() != that.getTxGasCurrency())
      return false;
    if (this.getChainNumber() != that.getChainNumber())
      return false;
    String thisFromName = this.getFromName();
    String thatFromName = that.getFromName();
    if (thisFromName == null) {
      if (thatFromName != null)
        return false;
    } else if (!thisFromName.equals(thatFromName))
      return false;
    // Sig is compared by content. Two null signatures count as equal, while a null against a
    // non-null does not.
    byte[] thisSig = this.getSig();
    byte[] thatSig = that.getSig();
    if (thisSig == null) {
      if (thatSig != null)
        return false;
    } else if (!Arrays.equals(thisSig, thatSig))
      return false;
    return true;
  }

  @Override public int hashCode() {
    // deepHashCode boxes the longs and hashes Sig by content, so transactions that are equal under
    // equals produce equal hashes.
    return Arrays.deepHashCode(new Object[] {getTxGasCurrency(), getChainNumber(), getFromName(), getSig()});
  }

  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("Transaction").append("{");
    b.append("TxGasCurrency:").append(getTxGasCurrency()).append(",");
    b.append("ChainNumber:").append(getChainNumber()).append(",");
    b.append("FromName:").append(getFromName()).append(",");
    b.append("Sig:").append(getSig()).append(",");
    return b.append("}").toString();
  }
}
