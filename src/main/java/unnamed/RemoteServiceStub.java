/*
 * A Binder that registers itself as the local interface for a descriptor. It checks the interface
 * token of each incoming call before routing it to dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceStub extends Binder implements IInterface {

    public RemoteServiceStub(String descriptor) {
        // Registering the interface lets queryLocalInterface with this descriptor return this
        // object to callers in the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled;
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // Codes above the user range go to the base Binder first.
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller's token differs, so a
            // mismatched call never reaches dispatchTransaction.
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }

        if (handled) {
            return true;
        }

        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
