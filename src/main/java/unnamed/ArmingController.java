/*
 * The security modes a hub or its groups can be set to. HubSecurityClient sends the mode's name to
 * the hub.
 */
package unnamed;

public final class ArmingController {

    public enum ArmMode {
        ARM,
        DISARM,
        PERIMETRAL_ARM,
        SELECTIVE_ARM,
        SELECTIVE_DISARM
    }
}
