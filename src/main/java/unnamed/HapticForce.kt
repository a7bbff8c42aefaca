/*
 * How strong a haptic effect HapticFeedbackHelper plays.
 */
package unnamed

enum class HapticForce { SHORT, MEDIUM, LONG }
