/*
 * The Fibra hub's bus help, before a scan: four pages read with "Next"; the third one's switch
 * (triggered devices first) is a hub setting sent to the cloud. After the last page the scan's
 * screen opens.
 */
package com.jalrovik.hub.presentation.bus.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovik.hub.presentation.bus.help.epoxy.HelpController
import com.jalrovik.presentation.hub.settings.HubSettingsScreenFragment
import com.jalrovik.pro.R
import com.jalrovik.realm.model.AXHub
import org.json.JSONObject
import unnamed.HelpState
import unnamed.navigateSafe

/**
 * The page and the last hub are kept so that "Next" can redraw without waiting for a new hub.
 */
class HelpFragment : HubSettingsScreenFragment() {
    /**
     * Index of the page shown, 0 to LAST_PAGE; a plain field, so a recreated fragment starts again
     * at 0.
     */
    private var page = 0
    /**
     * Null until the first render; "Next" before that moves the page without redrawing.
     */
    private var hub: AXHub? = null

    /**
     * Created with the fragment, not lazily; each switch change is saved as busScanTriggeredFirst.
     */
    override val controller = HelpController { save(JSONObject().put("busScanTriggeredFirst", it)) }

    /**
     * The adapter is attached here, before super.onViewCreated can render.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_hub_screen_list, container, false).apply {
            findViewById<RecyclerView>(R.id.hub_screen_list).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = controller.adapter
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called first, so the base's setup runs before the button is wired.
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.hub_screen_button).apply {
            visibility = View.VISIBLE
            setText(R.string.next)
            setOnClickListener {
                // From page 0, three presses reach page 3 and the fourth opens the scan screen.
                if (page == LAST_PAGE) {
                    findNavController().navigateSafe(R.id.to_add_bus_device)
                } else {
                    page++
                    hub?.let(::render)
                }
            }
        }
    }

    override fun render(hub: AXHub) {
        // Stored so that "Next" can redraw; the switch shows the saved hub setting, so it changes
        // only once the hub does.
        this.hub = hub
        controller.setData(HelpState.Data(page, hub.isBusScanTriggeredFirst))
    }

    private companion object {
        /**
         * Index of the fourth and last page.
         */
        const val LAST_PAGE = 3
    }
}
