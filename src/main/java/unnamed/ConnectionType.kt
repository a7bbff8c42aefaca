/*
 * How a network adapter of the hub gets its IPv4 address: from DHCP, fixed (STATIC), or not at all.
 */
package unnamed

enum class ConnectionType { DHCP, STATIC, OFF }
