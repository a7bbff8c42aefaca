/*
 * One comfort range of an air monitor (temperature, humidity or CO2; the argument names which) on
 * the level control: the range as Realm holds it, the header and footer following the sliders as
 * they move, and the range chosen saved through the cloud stand-in, whose answer comes back
 * through Realm.
 */
package com.jalrovik.devices.presentation.lifequality.comfort_range

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.jalrovik.devices.presentation.commons.device.DeviceActivity
import com.jalrovik.realm.model.AXDevice
import com.jalrovik.ui.base.BaseFragment
import io.realm.RealmChangeListener
import io.realm.RealmResults
import unnamed.ComfortRangeControlConfig
import unnamed.ComfortRangeModel
import unnamed.Device
import unnamed.DeviceRepository
import unnamed.GetMeasurementSystem
import unnamed.LevelControlView
import unnamed.ToastOnFailure
import unnamed.ValueMapper
import unnamed.getTemperatureDisplayStringRaw

/**
 * Shows one comfort range of an air monitor on a LevelControlView, chosen by the ARG_RANGE
 * argument, and keeps it in step with the device's Realm record. onViewCreated subscribes to the
 * device's RealmResults, and each change calls render. render sets the control's scale and current
 * range, then its header and footer. Dragging calls show, which redraws only the header and
 * footer. Letting go saves a copy of the device with the new range; a failure re-renders from
 * Realm, which puts the sliders back.
 */
class LifeQualityComfortRangeFragment : BaseFragment() {
    private val repository = DeviceRepository()
    private var results: RealmResults<AXDevice>? = null
    /**
     * Kept in a field so that the same instance can be removed in onDestroyView.
     */
    private val listener = RealmChangeListener<RealmResults<AXDevice>> { render() }
    private lateinit var control: LevelControlView

    /** The kind of range: Temperature, Humidity or Airquality. */
    private val kind: String get() = requireArguments().getString(ARG_RANGE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LevelControlView(inflater.context).also { control = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as DeviceActivity
        // The results are kept so that they can be unsubscribed when the view goes.
        results = repository.device(activity.hubId, activity.objectId).also { it.addChangeListener(listener) }
        control.onRangeChanged = ::show
        // The choice is dropped when there is no record or it is not a LifeQuality device; a
        // failed save calls render to show Realm's range again.
        control.onRangeChosen = { range -> device()?.let { repository.save(it.withRange(range), ToastOnFailure { render() }) } }
        render()
    }

    /**
     * Null when the results are empty or the record maps to a device of another kind.
     */
    private fun device() = results?.firstOrNull()?.let { Device.from(it) } as? Device.LifeQuality

    private fun render() {
        // Leaves the control untouched when there is no device or the kind names no range.
        val range = device()?.range() ?: return
        // The scale comes from the config of the range's own type, so temperature, humidity and
        // CO2 each get their own bounds and steps.
        val params = typeOf(range).config().toLevelControlParams(requireContext())
        // The scale's temperatures in the phone's unit, as the header shows the range.
        control.setParams(if (kind != TEMPERATURE) params else params.copy(mapValueToText = ValueMapper { value ->
            params.mapValueToText.map(value).let { text -> text.toIntOrNull()?.let { getTemperatureDisplayStringRaw(GetMeasurementSystem()(), it.toDouble()) } ?: text }
        }), range)
        // The header and footer start from the range Realm holds, just as they follow a drag.
        show(range)
    }

    private fun show(range: IntRange) {
        // Built anew on each call, so the header and footer use the measurement system read at
        // that moment.
        val model = ComfortRangeModel(typeOf(range), GetMeasurementSystem()(), range)
        control.setHeader(model.toLqLevelControlHeaderModel(requireContext()))
        control.setFooter(model.toLqLevelControlFooterModel(requireContext()))
    }

    /**
     * An argument that matches none of the three constants maps to None.
     */
    private fun typeOf(range: IntRange): LifeQualityComfortRangeType = when (kind) {
        TEMPERATURE -> LifeQualityComfortRangeType.Temperature(range.first, range.last)
        HUMIDITY -> LifeQualityComfortRangeType.Humidity(range.first, range.last)
        AIR_QUALITY -> LifeQualityComfortRangeType.Airquality(range.first, range.last)
        else -> LifeQualityComfortRangeType.None
    }

    private fun Device.LifeQuality.range(): IntRange? = when (kind) {
        TEMPERATURE -> tempComfortRange
        HUMIDITY -> humidityComfortRange
        AIR_QUALITY -> co2ComfortRange
        else -> null
    }

    /**
     * Replaces only the range for this kind inside readings.comfort and keeps the rest of the
     * device; every kind but Temperature and Humidity writes co2.
     */
    private fun Device.LifeQuality.withRange(range: IntRange): Device.LifeQuality {
        val comfort = readings.comfort
        return copy(
            readings = readings.copy(
                comfort = when (kind) {
                    TEMPERATURE -> comfort.copy(temp = range)
                    HUMIDITY -> comfort.copy(humidity = range)
                    else -> comfort.copy(co2 = range)
                },
            ),
        )
    }

    override fun onDestroyView() {
        // Without this, a Realm change after the view is gone would still call render on the old
        // control.
        results?.removeChangeListener(listener)
        super.onDestroyView()
    }

    companion object {
        /**
         * The value must be one of the three constants below, which match the simple class names
         * of LifeQualityComfortRangeType's subclasses.
         */
        const val ARG_RANGE = "comfortRange"
        private const val TEMPERATURE = "Temperature"
        private const val HUMIDITY = "Humidity"
        private const val AIR_QUALITY = "Airquality"

        /** The scale and steps of each kind of range: °C, % and ppm; CO2 sets the upper end alone. */
        private fun LifeQualityComfortRangeType.config() = when (this) {
            is LifeQualityComfortRangeType.Temperature -> ComfortRangeControlConfig(5, this, 10..30, 10..30, 1, 2)
            is LifeQualityComfortRangeType.Humidity -> ComfortRangeControlConfig(10, this, 20..80, 20..80, 5, 10)
            is LifeQualityComfortRangeType.Airquality -> ComfortRangeControlConfig(400, this, 400..2400, 400..2400, 200, 0)
            // None gets a one-point scale so that every type has a config.
            LifeQualityComfortRangeType.None -> ComfortRangeControlConfig(1, this, 0..0, 0..0, 1, 0)
        }
    }
}
