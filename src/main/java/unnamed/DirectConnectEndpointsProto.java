package unnamed;

import com.google.protobuf.Descriptors;
import com.google.protobuf.FieldMaskProto;
import com.google.protobuf.GeneratedMessageV3;

public final class DirectConnectEndpointsProto {
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	public static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor
			.internalBuildGeneratedFileFrom(new String[]{"\n5v1/video/directconnect/direct-connect-endpoints.proto\u0012#systems.ajax.mobilegw.grpc.v1.video\u001a google/protobuf/field_mask.proto\u001a\u001bv1/video/common/types.proto\"\u008d\u0002\n&GetBluetoothDirectConnectAccessRequest\u0012\u001e\n\u0016video_edge_certificate\u0018\u0001 \u0001(\t\u0012\r\n\u0005nonce\u0018\u0002 \u0001(\t\u0012W\n\u000ehash_algorithm\u0018\u0003 \u0001(\u000e2?.systems.ajax.mobilegw.grpc.v1.video.common.CryptoHashAlgorithm\u0012[\n\u0010cipher_algorithm\u0018\u0004 \u0001(\u000e2A.systems.ajax.mobilegw.grpc.v1.video.common.CryptoCipherAlgorithm\"r\n'GetBluetoothDirectConnectAccessResponse\u0012\u000f\n\u0007raw_key\u0018\u0001 \u0001(\f\u0012\u0015\n\rencrypted_key\u0018\u0002 \u0001(\f\u0012\u001f\n\u0017encrypted_key_signature\u0018\u0003 \u0001(\f2\u00d7\u0001\n\u0014DirectConnectService\u0012\u00be\u0001\n\u001fgetBluetoothDirectConnectAccess\u0012K.systems.ajax.mobilegw.grpc.v1.video.GetBluetoothDirectConnectAccessRequest\u001aL.systems.ajax.mobilegw.grpc.v1.video.GetBluetoothDirectConnectAccessResponse\"\0B\u0005P\u0001\u00ba\u0002\0b\u0006proto3"},
					new Descriptors.FileDescriptor[]{FieldMaskProto.getDescriptor(), VideoCommonTypesProto.getDescriptor()});
	public static final Descriptors.Descriptor bluetoothAccessRequestDescriptor = getDescriptor().getMessageTypes().get(0);
	public static final GeneratedMessageV3.FieldAccessorTable bluetoothAccessRequestTable = new GeneratedMessageV3.FieldAccessorTable(
			bluetoothAccessRequestDescriptor,
			new String[]{"VideoEdgeCertificate", "Nonce", "HashAlgorithm", "CipherAlgorithm"});
	public static final Descriptors.Descriptor bluetoothAccessResponseDescriptor = getDescriptor().getMessageTypes().get(1);
	public static final GeneratedMessageV3.FieldAccessorTable bluetoothAccessResponseTable = new GeneratedMessageV3.FieldAccessorTable(
			bluetoothAccessResponseDescriptor,
			new String[]{"RawKey", "EncryptedKey", "EncryptedKeySignature"});

	static {
		FieldMaskProto.getDescriptor();
		VideoCommonTypesProto.getDescriptor();
	}
}
