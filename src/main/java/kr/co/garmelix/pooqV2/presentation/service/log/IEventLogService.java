/*
 * Binder contract for sending UI events and event-log providers to a log service, possibly in
 * another process. Callers get an instance from Stub.asInterface: a Stub in the same process is
 * used directly, otherwise a Proxy writes the interface token and a nullable Parcelable into a
 * Parcel and transacts with one code per method. On the receiving side Stub.onTransact checks the
 * token, reads the argument back with the same ParcelableHelper encoding and calls the concrete
 * method. Default does nothing and has no binder.
 */
package kr.co.garmelix.pooqV2.presentation.service.log;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import kr.co.garmelix.pooqV2.domain.model.log.EventLogProvider;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;

public interface IEventLogService extends IInterface {
    // UI 동작 저장
    public void logUIEvent(UIEventData data);

    class Default implements IEventLogService {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void logUIEvent(UIEventData data) {

        }

        @Override
        public void logEventProvider(EventLogProvider data) {

        }
    }

    public void logEventProvider(EventLogProvider data) throws RemoteException;

    public static abstract class Stub extends Binder implements IEventLogService {
        /**
         * Proxy and Stub share these codes, so logUIEvent is FIRST_CALL_TRANSACTION and
         * logEventProvider the next one.
         */
        static final int TRANSACTION_logUIEvent = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_logEventProvider = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object, which is how
            // asInterface skips the Proxy in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IEventLogService asInterface(IBinder obj) {
            // A null binder yields null, so callers must check before use.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IEventLogService))) {
                return ((IEventLogService) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Method codes must carry a matching token or enforceInterface throws; outside that
            // range only INTERFACE_TRANSACTION is answered here, and other codes go to Binder's
            // own handling.
            if (((code) >= (android.os.IBinder.FIRST_CALL_TRANSACTION) && (code) <= (android.os.IBinder.LAST_CALL_TRANSACTION))) {
                data.enforceInterface(DESCRIPTOR);
            } else {
                if ((code == INTERFACE_TRANSACTION)) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            switch (code) {
                case TRANSACTION_logUIEvent: {
                    UIEventData _arg0;
                    // The read mirrors Proxy's write: a 0 flag gives null, which is passed on to
                    // logUIEvent as null.
                    _arg0 = (UIEventData) ParcelableHelper.readParcelable(data, UIEventData.CREATOR);
                    this.logUIEvent(_arg0);
                    // Writing no exception lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_logEventProvider: {
                    EventLogProvider _arg0;
                    _arg0 = (EventLogProvider) ParcelableHelper.readParcelable(data, EventLogProvider.CREATOR);
                    this.logEventProvider(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IEventLogService {
            private IBinder binder;

            Proxy(IBinder remote) {
                binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void logUIEvent(UIEventData data) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelableHelper.writeParcelable(_data, data, 0);
                    // Flags 0 makes the call wait for the reply; a RemoteException here or from
                    // readException is only printed, so the caller never sees a failed send.
                    binder.transact(Stub.TRANSACTION_logUIEvent, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                    e.printStackTrace();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Unlike logUIEvent, failures here reach the caller as RemoteException; the Parcels
             * are recycled either way.
             */
            @Override
            public void logEventProvider(EventLogProvider data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    ParcelableHelper.writeParcelable(_data, data, 0);
                    binder.transact(Stub.TRANSACTION_logEventProvider, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    static final String DESCRIPTOR = "kr.co.garmelix.pooqV2.presentation.service.log.IEventLogService";

    public static abstract class ParcelableHelper {
        static Object readParcelable(Parcel in, Parcelable.Creator cppCreator) {
            return ParcelableHelper.readNullableParcelable(in, cppCreator);
        }

        static void writeParcelable(Parcel out, Parcelable value, int flags) {
            ParcelableHelper.writeNullableParcelable(out, value, flags);
        }

        private static Object readNullableParcelable(Parcel in, Parcelable.Creator cppCreator) {
            if ((in.readInt() != 0)) {
                return cppCreator.createFromParcel(in);
            } else {
                return null;
            }
        }

        /**
         * Nullable encoding: an int 1 followed by the object's own fields, or a lone int 0;
         * writing null sends 0, and the reader then returns null without calling the creator.
         */
        private static void writeNullableParcelable(Parcel out, Parcelable value, int flags) {
            if ((value != null)) {
                out.writeInt(1);
                value.writeToParcel(out, flags);
            } else {
                out.writeInt(0);
            }
        }
    }
}
