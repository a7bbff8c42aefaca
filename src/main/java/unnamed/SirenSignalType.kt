/*
 * The siren sound patterns that not every siren supports.
 */
package unnamed

enum class SirenSignalType { UL, NFA2P }
