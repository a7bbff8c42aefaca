/*
 * Checks the protobuf descriptors that the proto holder objects expose. Each FieldAccessorTable
 * must name its message's fields and oneofs in order. Cross-file field types must resolve to the
 * imported enum and message descriptors.
 */
package unnamed

import com.google.protobuf.Descriptors.Descriptor
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
import org.junit.Assert.assertEquals
import org.junit.Test

class ProtoHoldersTest {

    @Test
    fun eachHoldersDescriptorLinksTheTypesItImportsAndHoldsWhatItsAccessorTablesName() {
        val hubAlarm = HubAlarmProto.hubAlarmDescriptor
        assertFits(HubAlarmProto.hubAlarmFieldAccessorTable, hubAlarm, "HubAlarm")
        // HubAlarm has exactly one oneof, named event, and every field of the message is part of
        // it.
        assertEquals(listOf("event"), hubAlarm.oneofs.map { it.name })
        assertEquals(hubAlarm.fields, hubAlarm.oneofs.single().fields)
        // The file's imports are exactly the files of the fields' message types, so each import is
        // used by some field.
        assertEquals(HubAlarmProto.getDescriptor().dependencies.toSet(), hubAlarm.fields.map { it.messageType.file }.toSet())

        val request = DirectConnectEndpointsProto.bluetoothAccessRequestDescriptor
        assertFits(DirectConnectEndpointsProto.bluetoothAccessRequestTable, request, "GetBluetoothDirectConnectAccessRequest")
        assertFits(DirectConnectEndpointsProto.bluetoothAccessResponseTable, DirectConnectEndpointsProto.bluetoothAccessResponseDescriptor,
            "GetBluetoothDirectConnectAccessResponse")
        // The algorithm fields must resolve to the enum descriptors from the imported file, not to
        // copies of them.
        assertEquals(VideoCommonTypesProto.CryptoHashAlgorithm.getDescriptor(), request.findFieldByName("hash_algorithm").enumType)
        assertEquals(VideoCommonTypesProto.CryptoCipherAlgorithm.getDescriptor(), request.findFieldByName("cipher_algorithm").enumType)

        val notes = FacilityStreamNotesResponseProto.facilityStreamNotesResponseDescriptor
        assertFits(FacilityStreamNotesResponseProto.facilityStreamNotesResponseFieldAccessorTable, notes, "FacilityStreamNotesResponse")
        assertEquals(FacilityProto.Facility.Note.getDescriptor(), notes.findFieldByName("notes").messageType)
    }

    /** The table names the message's fields, then its oneofs, camel-cased, in order. */
    private fun assertFits(table: FieldAccessorTable, descriptor: Descriptor, name: String) {
        assertEquals(name, descriptor.name)
        // camelCaseNames is private, so reflection reads the names the table was built with.
        val names = FieldAccessorTable::class.java.getDeclaredField("camelCaseNames").apply { isAccessible = true }.get(table) as Array<*>
        // Splits on underscores and capitalises the first letter of each part; for example,
        // hash_algorithm becomes HashAlgorithm.
        val camel = { snake: String -> snake.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } }
        // The expected order is all fields first, then all oneofs.
        assertEquals((descriptor.fields.map { it.name } + descriptor.oneofs.map { it.name }).map(camel), names.toList())
    }
}
