/*
 * Wraps a native object, held by an integer reference number, that carries a target name and a
 * byte payload whose getters and setters are native. Each instance registers its reference with
 * Seq when built, and incRefnum adds a reference before handing the number to the caller. Equality
 * and hashing read both fields through the native getters, so they compare values rather than
 * reference numbers.
 */
package mobile;

import go.Seq;

import java.util.Arrays;

public final class Action implements Seq.Proxy {
    static {
        Mobile.touch();
    }
    
    private final int refnum;
    
    @Override public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    /**
     * Adopts an existing reference number instead of allocating a new native object, and is
     * visible only inside the package.
     */
    Action(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    public Action() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Action)) {
            return false;
        }
        Action that = (Action)o;
        String thisToName = this.getToName();
        String thatToName = that.getToName();
        if (thisToName == null) {
            if (thatToName != null)
                return false;
        } else if (!thisToName.equals(thatToName))
            return false;
        byte[] thisPayload = this.getPayload();
        byte[] thatPayload = that.getPayload();
        if (thisPayload == null) {
            if (thatPayload != null)
                return false;
        } else if (!Arrays.equals(thisPayload, thatPayload))
            return false;
        return true;
    }
    
    @Override public int hashCode() {
        // deepHashCode hashes the payload by content, matching Arrays.equals above, so two actions
        // with the same name and payload bytes {1, 2} hash alike.
        return Arrays.deepHashCode(new Object[] {this.getToName(), this.getPayload()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Action").append("{");
            b.append("ToName:").append(getToName()).append(",");
            b.append("Payload:").append(getPayload()).append(",");
        return b.append("}").toString();
    }
    
    private static native int __New();
    
    public final native String getToName();
    public final native void setToName(String v);
    
    public final native byte[] getPayload();
    public final native void setPayload(byte[] v);
}
