/* The wired-device registration form: the device being added and the choices the form offers. */
package unnamed

object AddWiredDeviceContract {
    /** The form's state: the device as filled in so far. */
    data class State(val addWireDeviceModel: AddWireDeviceModel)

    /**
     * The device to add: its name, the free wire inputs (input number to its label), the chosen
     * input and input type (id and shown text), and its room and group.
     */
    data class AddWireDeviceModel(
        val deviceName: String,
        val wireInputOptions: Map<Int, String>,
        val selectedWireInputOption: String,
        val selectedWireInputId: Int,
        val selectedTypeId: Int,
        val selectedType: String,
        val roomName: String,
        val groupName: String,
        val groupAssignable: Boolean,
    )

    /** A kind of wire input: a sensor or a tamper loop. */
    data class WireInputType(val id: Int, val name: String)
}
