package mobile;

import go.Seq;

import java.util.Arrays;

/**
 * Wraps a native object holding a numeric code and a result string, read and written through
 * native accessors keyed by the reference number. Construction tracks the reference with Seq, and
 * incRefnum increments it before returning the number. Equality and hashing use the code and
 * result values, so two separate native objects with equal fields compare equal.
 */
public final class Error implements Seq.Proxy {
    static {
        Mobile.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    Error(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public Error() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Error)) {
            return false;
        }
        Error that = (Error)o;
        long thisCode = this.getCode();
        long thatCode = that.getCode();
        if (thisCode != thatCode)
            return false;
        String thisResult = this.getResult();
        String thatResult = that.getResult();
        if (thisResult == null) {
            if (thatResult != null)
                return false;
        } else if (!thisResult.equals(thatResult))
            return false;
        return true;
    }
    
    @Override public int hashCode() {
        // The long code is boxed into a Long, whose hash folds both 32-bit halves, and a null
        // result contributes 0.
        return Arrays.hashCode(new Object[] {this.getCode(), this.getResult()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Error").append("{");
            b.append("Code:").append(getCode()).append(",");
            b.append("Result:").append(getResult()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
    
    public final native long getCode();
    public final native void setCode(long v);
    
    public final native String getResult();
    public final native void setResult(String v);
}
