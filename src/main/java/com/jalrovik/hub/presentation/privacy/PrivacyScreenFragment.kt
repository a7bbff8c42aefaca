/*
 * Base of the privacy screens: a list built by the screen's controller, rendered again from Realm
 * after each commit of the results it observes; a change the cloud refuses shows its message.
 */
package com.jalrovik.hub.presentation.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.jalrovik.devices.presentation.commons.device.settings.settingsList
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmObject
import io.realm.RealmResults
import unnamed.PrivacyRepository
import unnamed.ToastOnFailure

abstract class PrivacyScreenFragment : BaseFragment() {
    var repository = PrivacyRepository()
    private val observed = mutableListOf<() -> Unit>()

    protected abstract val controller: EpoxyController

    /** The hub of the privacy screens. */
    protected val privacyHubId: Int get() = (requireActivity() as PrivacyActivity).deviceHubId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        settingsList(inflater, controller)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hubId = privacyHubId
        observe()
        render()
    }

    /** Starts observing the screen's Realm results through [observe] (results). */
    protected abstract fun observe()

    protected abstract fun render()

    protected fun <T : RealmObject> observe(results: RealmResults<T>): RealmResults<T> {
        val listener = RealmChangeListener<RealmResults<T>> { if (view != null) render() }
        results.addChangeListener(listener)
        observed += { results.removeChangeListener(listener) }
        return results
    }

    /** Hears the cloud's answer: Realm re-renders on success; a failure shows its message and the stored state. */
    protected val callback = ToastOnFailure { if (view != null) render() }

    override fun onDestroyView() {
        observed.forEach { it() }
        observed.clear()
        super.onDestroyView()
    }
}
