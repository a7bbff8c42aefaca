/*
 * One kind of message of the hub protocol: the type byte it is framed under, and its key byte
 * within that type.
 */
package unnamed;

public interface ProtocolKey {
    byte getKey();

    String getName();

    byte getTyp();

    boolean isKeyPresent();
}
