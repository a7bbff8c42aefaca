/*
 * Two hardware failure kinds: a general hardware error and PASSPORT_OUT.
 */
package unnamed;

public enum HardwareFailureType {
	HARDWARE_ERROR,
	PASSPORT_OUT
}
