/*
 * The answer of a secured (direct) connection's handshake; Sec1Response is its first scheme.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SecurityResponse {
    protected SecurityResponse(DefaultConstructorMarker marker) {
    }
}
