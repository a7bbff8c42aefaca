/*
 * The ways the hub's Ethernet adapter gets its address.
 */
package unnamed

enum class EthernetConnectionType { DHCP, STATIC }
