/*
 * The ways an Ethernet adapter gets its address, or OFF when the adapter is turned off.
 */
package unnamed

enum class EthernetConnectionType { OFF, DHCP, STATIC }
