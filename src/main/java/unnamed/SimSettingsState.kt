/*
 * The SIM card settings screen's state: the card's settings, its traffic (bytes, Int.MIN_VALUE
 * when unknown) and the answer to the last balance request.
 */
package unnamed

class SimSettingsState {
    data class Data(val simSettings: HubModel.Settings.SimSettings?, val simStatistics: SimStatistics?, val ussdResult: String)

    data class SimStatistics(val incomingTraffic: Int, val outgoingTraffic: Int, val lastTrafficReset: Long)
}
