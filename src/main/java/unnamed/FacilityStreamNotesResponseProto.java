package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class FacilityStreamNotesResponseProto
{
    public static Descriptors.FileDescriptor descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable facilityStreamNotesResponseFieldAccessorTable;
    public static final Descriptors.Descriptor facilityStreamNotesResponseDescriptor;
    
    static {
        final String[] descriptorData = { "\n0v1/facility/facility-stream-notes-response.proto\u0012&systems.ajax.mobilegw.grpc.v1.facility\u001a\u001av1/facility/facility.proto\"c\n\u001bFacilityStreamNotesResponse\u0012D\n\u0005notes\u0018\u0001 \u0003(\u000b25.systems.ajax.mobilegw.grpc.v1.facility.Facility.NoteB-\n&systems.ajax.mobilegw.grpc.v1.facilityP\u0001\u00ba\u0002\u0000b\u0006proto3" };
        final Descriptors.FileDescriptor[] dependencies = { FacilityProto.getDescriptor() };
        FacilityStreamNotesResponseProto.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, dependencies);
        facilityStreamNotesResponseDescriptor = FacilityStreamNotesResponseProto.getDescriptor().getMessageTypes().get(0);
        facilityStreamNotesResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(FacilityStreamNotesResponseProto.facilityStreamNotesResponseDescriptor, new String[] { "Notes" });
        FacilityProto.getDescriptor();
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return FacilityStreamNotesResponseProto.descriptor;
    }
}
