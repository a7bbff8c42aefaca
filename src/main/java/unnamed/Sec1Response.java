/*
 * Holds a nonce and certificate pair as an immutable SecurityResponse, with equality, hashing and
 * string form based on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class Sec1Response extends SecurityResponse {

    public final String nonce;
    public final String cert;

    public Sec1Response(String nonce, String cert) {
        // The superclass gets null first, and the null checks run after it, so a null nonce or
        // cert throws before either field is set.
        super(null);
        Intrinsics.checkNotNullParameter(nonce, "nonce");
        Intrinsics.checkNotNullParameter(cert, "cert");
        this.nonce = nonce;
        this.cert = cert;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Sec1Response)) return false;
        Sec1Response other = (Sec1Response) obj;
        if (!Intrinsics.areEqual(nonce, other.nonce)) return false;
        if (!Intrinsics.areEqual(cert, other.cert)) return false;
        return true;
    }

    public final String getCert() {
        return cert;
    }

    public final String getNonce() {
        return nonce;
    }

    @Override
    public int hashCode() {
        // Gives nonce hash * 31 + cert hash, which matches equals because equals compares the same
        // two fields.
        return nonce.hashCode() * 31 + cert.hashCode();
    }

    @Override
    public String toString() {
        return "Sec1Response(nonce=" + nonce + ", cert=" + cert + ")";
    }
}
