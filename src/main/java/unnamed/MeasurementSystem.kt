/*
 * The units the user reads distances in.
 */
package unnamed

enum class MeasurementSystem { METRIC, IMPERIAL }
