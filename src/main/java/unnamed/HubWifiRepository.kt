/*
 * The hub's Wi-Fi: its adapter settings read live from Realm, the networks the hub sees asked of
 * the cloud, and changes (join, forget, enable, addresses) sent to the cloud, whose answer is
 * written into Realm so the screens re-render.
 */
package unnamed

import com.jalrovik.App
import com.jalrovik.realm.model.AXHub
import com.jalrovik.realm.model.AXWifi
import io.realm.RealmResults
import org.json.JSONObject
import unnamed.Hub.Settings.Wifi

class HubWifiRepository {

    fun wifi(hubId: Int): RealmResults<AXWifi> =
        App.getRealm().where(AXWifi::class.java).equalTo("hubIdBound", hubId).findAll()

    /** The hub with its Wi-Fi settings, or null while either is not stored. */
    fun hub(hubId: Int): Hub? {
        val hub = App.getRealm().where(AXHub::class.java).equalTo("objectId", hubId).findFirst() ?: return null
        val wifi = wifi(hubId).firstOrNull() ?: return null
        return Hub.from(hub).let { it.copy(settings = it.settings.copy(wifi = wifi.toWifi())) }
    }

    /** The networks the hub sees; the callback hears them, or the failure, on the calling thread. */
    fun scan(hubId: Int, result: (List<Wifi.Network>?, RequestError?) -> Unit) {
        App.getConnectionManager().runWithConnection("WifiScan") {
            HubSecurityClient.getInstance().scanWifi(hubId, object : RequestCallback {
                override fun onSuccess(response: RequestResponse) {
                    val networks = response.answer.getJSONArray("networks")
                    result((0 until networks.length()).map { networks.getJSONObject(it).toNetwork() }, null)
                }

                override fun onFail(error: RequestError) = result(null, error)
                override fun onProgress(state: String) {}
            })
        }
    }

    /** Sends the adapter's settings; password only when joining a secured network. */
    fun save(hubId: Int, wifi: Wifi, password: String?, callback: RequestCallback) {
        val json = JSONObject().put("enabled", wifi.isEnabled).put("ssid", wifi.network.ssid)
            .put("security", wifi.network.security.name).put("connection", wifi.network.connection.name)
            .put("ip", wifi.network.ip).put("mask", wifi.network.mask).put("gate", wifi.network.gate).put("dns", wifi.network.dns)
        App.getConnectionManager().runWithConnection("WifiSettings") {
            HubSecurityClient.getInstance().setWifi(hubId, json, password, callback)
        }
    }

    private fun AXWifi.toWifi() = Wifi(
        enabled,
        Wifi.Network(
            ssid.orEmpty(), Wifi.Security.valueOf(security ?: "OPEN"), Wifi.Signal.values()[signal], adapterOnline,
            ConnectionType.valueOf(connection ?: "DHCP"), ip.orEmpty(), mask.orEmpty(), gate.orEmpty(), dns.orEmpty(),
        ),
    )

    private fun JSONObject.toNetwork() = Wifi.Network(
        ssid = getString("ssid"),
        security = Wifi.Security.valueOf(optString("security", "OPEN")),
        signal = Wifi.Signal.values()[optInt("signal")],
        isAdapterOnline = true,
    )
}
