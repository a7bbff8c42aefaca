/*
 * The bus-device help wizard's data: the page shown (0 to 3) and whether devices that were
 * triggered are listed first in a scan.
 */
package unnamed

object HelpState {
    data class Data(val page: Int, val isPrioritizeScanDevicesEnabled: Boolean)
}
