/*
 * Wraps a native object with no exposed fields, tracked through Seq by reference number like the
 * other proxies, so any two Input instances compare equal.
 */
package mobile;

import go.Seq;

import java.util.Arrays;

public final class Input implements Seq.Proxy {
    static {
        Mobile.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    Input(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public Input() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Input)) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Hashing an empty array always yields 1, keeping every Input's hash the same, as equals
        // requires.
        return Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Input").append("{");
        return b.append("}").toString();
    }
    
    private static native int __New();
    
}
