/*
 * Fills the external contact row for a SingleEol setup. WireInputMtInfoController passes an
 * instance of it to infoTitleSecondary as the model builder.
 */
package com.jalrovik.devices.presentation.wireinputmt.info.epoxy

import com.jalrovik.pro.R
import unnamed.Device
import unnamed.ExtSensors
import unnamed.InfoState
import com.jalrovik.athenadesign.epoxy.info.InfoTitleModelBuilder as InfoTitleSecondaryModelBuilder
import unnamed.getTextRes

internal class ExternalContactInfoBuilder(
    private val extSensors: ExtSensors,
    private val device: Device.WireInputMt,
    private val controller: WireInputMtInfoController
) : Function1<InfoTitleSecondaryModelBuilder, Unit> {
    override fun invoke(infoTitle: InfoTitleSecondaryModelBuilder) {
        with(infoTitle) {
            id("external contact")
            automationId(R.id.deviceExternalContact)
            // extSensors must be SingleEol, because both casts throw ClassCastException for any
            // other subtype. The row is in alert when the sensor alerts or the contact is broken.
            state(
                InfoState.stateFrom(
                    R.drawable.ic_external_contact_m,
                    (extSensors as ExtSensors.SingleEol).eolSensor.isAlert || device.isExtContactBroken
                )
            )
            itemEnabled(controller.isOnline)
            title(R.string.sensor_state)
            // A broken contact replaces the sensor's state text with the shorted-out text.
            value(
                if (device.isExtContactBroken) {
                    R.string.shorted_out_or_sabotage
                } else {
                    (extSensors as ExtSensors.SingleEol).eolSensor.extraSensorState.getTextRes()
                }
            )
        }
    }
}
