/*
 * Declares a binder interface with newSession and warmup, plus a proxy that forwards each call to
 * a remote IBinder. Each proxy method writes the "android.support.customtabs.ICustomTabsService"
 * interface token and its argument into a parcel. It then calls transact with a fixed code: 3 for
 * newSession, 2 for warmup. It rethrows any exception carried in the reply and treats a nonzero
 * reply int as true. Both parcels are recycled in a finally block, whether the call returns or
 * throws.
 */
package d.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b extends IInterface {

    public static abstract class a extends Binder implements b {
        public static final int h;

        static {
            h = 0;
        }

        public static class a_2 implements b {
            /**
             * The remote binder that every proxy call is sent through; asBinder returns it
             * unchanged.
             */
            public IBinder h;

            public a_2(IBinder h) {
                this.h = h;
            }

            @Override
            public boolean newSession(android.support.customtabs.ICustomTabsCallback client) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback's binder is written so the other side can call back into it.
                    // The cast means a client that is not a Stub throws ClassCastException before
                    // any transact.
                    data.writeStrongBinder((android.support.customtabs.ICustomTabsCallback.Stub) client);
                    IBinder remote = this.h;
                    boolean result = false;
                    if (!remote.transact(3, data, reply, 0)) {
                        int ignored = b.a.h;
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? true : result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.h;
            }

            @Override
            public boolean warmup(long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(value);
                    IBinder remote = this.h;
                    boolean result = false;
                    if (!remote.transact(2, data, reply, 0)) {
                        int ignored = b.a.h;
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? true : result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean newSession(android.support.customtabs.ICustomTabsCallback client) throws RemoteException;

    boolean warmup(long value) throws RemoteException;
}
