/*
 * Binder IPC contract for a bookmark service with four calls. No call sends input beyond the
 * interface token, and each returns at most one parcelable provider object. Proxy runs in the
 * caller: it sends a transaction code, rethrows any remote exception, and loads the reply into the
 * caller's own provider when the presence flag is nonzero. Stub runs in the service: onTransact
 * maps each code to an abstract method, passes a fresh provider for the implementation to fill,
 * and writes it back after a presence flag. Default is a no-op implementation.
 */
package kr.co.garmelix.pooqV2.presentation.playback.bookmark;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelExtraProvider;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelProvider;

public interface IBookmarkProvideService extends IInterface {
    /**
     * Proxy writes this token and Stub checks it with enforceInterface, so both sides must use the
     * same string or the stub throws SecurityException.
     */
    String DESCRIPTOR = "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService";

    /**
     * Encodes a nullable parcelable as an int flag, 1 or 0, followed by the object's own fields
     * only when the flag is 1.
     */
    public static class _Parcel {

        /**
         * The flags value is passed through to writeToParcel. The stub passes PARCELABLE_WRITE_RETURN_VALUE for reply objects.
         */
        static void writeParcelable( Parcel parcel, Parcelable parcelable, int flags) {
            _Parcel.writeTypedObject( parcel, parcelable, flags);
        }

        /**
         * Mirror of writeTypedObject: a 0 flag returns null without reading anything further from
         * the parcel.
         */
        private static <T> T readTypedObject( Parcel parcel, Parcelable.Creator<T> creator) {
            if ( parcel.readInt() != 0) {
                return creator.createFromParcel( parcel);
            }
            return null;
        }

        /**
         * A null value writes only the 0 flag, so a reader must check the flag before reading
         * fields, as each Proxy method does with readInt.
         */
        private static <T extends Parcelable> void writeTypedObject( Parcel parcel, T value, int flags) {
            if ( value != null) {
                parcel.writeInt( 1);
                value.writeToParcel( parcel, flags);
                return;
            }
            parcel.writeInt( 0);
        }

    }

    /**
     * An implementation extends this class and supplies the four methods; onTransact dispatches
     * incoming transactions to them.
     */
    abstract class Stub extends Binder implements IBookmarkProvideService {
        /**
         * Proxy uses the same codes, so renumbering on one side alone routes calls to the wrong
         * method. Codes 1 to 4 lie within FIRST_CALL_TRANSACTION (1) to LAST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_resetBookmarkExtraData = 2;

        static final int TRANSACTION_setBookmarkExtraData = 3;

        static final int TRANSACTION_setBookmarkModelExtraMap = 1;

        static final int TRANSACTION_startBookmarkThread = 4;

        public Stub() {
            // Registering the local interface lets asInterface hand this object straight to
            // callers in the same process, with no marshalling.
            attachInterface( this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder whose local interface is this type is returned as is.
         * Any other binder, such as one from another process, gets a new Proxy on every call.
         */
        public static IBookmarkProvideService asInterface( IBinder iBinder) {
            if ( iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface( DESCRIPTOR);
            if ( localInterface != null && localInterface instanceof IBookmarkProvideService) {
                return (IBookmarkProvideService) localInterface;
            }
            return new Proxy( iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact( int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only user-defined codes carry the interface token, so system codes such as
            // INTERFACE_TRANSACTION skip the check.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface( DESCRIPTOR);
            }
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString( DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_setBookmarkModelExtraMap) {
                // The request carries nothing beyond the token, so the service fills a new
                // provider. writeNoException must come before the object because Proxy calls
                // readException before it reads the flag.
                BookmarkModelProvider bookmarkModelProvider = new BookmarkModelProvider();
                setBookmarkModelExtraMap( bookmarkModelProvider);
                reply.writeNoException();
                // This flag is passed to the object's writeToParcel to mark it as a return value.
                _Parcel.writeParcelable( reply, bookmarkModelProvider, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else if (code == TRANSACTION_resetBookmarkExtraData) {
                BookmarkModelExtraProvider bookmarkModelExtraProvider = new BookmarkModelExtraProvider();
                resetBookmarkExtraData( bookmarkModelExtraProvider);
                reply.writeNoException();
                _Parcel.writeParcelable( reply, bookmarkModelExtraProvider, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else if (code == TRANSACTION_setBookmarkExtraData) {
                BookmarkModelProvider bookmarkModelProvider = new BookmarkModelProvider();
                setBookmarkExtraData( bookmarkModelProvider);
                reply.writeNoException();
                _Parcel.writeParcelable( reply, bookmarkModelProvider, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                // Codes other than 1 to 4 go to Binder's default handling, which returns false for
                // codes it does not recognize.
                if (code != TRANSACTION_startBookmarkThread) {
                    return super.onTransact( code, data, reply, flags);
                }
                BookmarkModelProvider bookmarkModelProvider = new BookmarkModelProvider();
                startBookmarkThread( bookmarkModelProvider);
                reply.writeNoException();
                _Parcel.writeParcelable( reply, bookmarkModelProvider, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
            return true;
        }

        /**
         * Client-side implementation that holds the remote binder; flag 0 makes each transact
         * block until the service replies.
         */
        private static class Proxy implements IBookmarkProvideService {
            private IBinder mRemote;

            Proxy( IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
            public void resetBookmarkExtraData( BookmarkModelExtraProvider bookmarkModelExtraProvider) throws RemoteException {
                // Both parcels come from a pool and are recycled in finally, so they are released
                // even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken( DESCRIPTOR);
                    this.mRemote.transact( TRANSACTION_resetBookmarkExtraData, data, reply, 0);
                    // Rethrows an exception written by the service before any result is read.
                    reply.readException();
                    // Flag 0 means no object was returned, so the caller's provider is left
                    // unchanged. Otherwise the reply is read into that provider in place, which
                    // makes the argument an output.
                    if ( reply.readInt() != 0) {
                        bookmarkModelExtraProvider.readFromParcel( reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
            public void setBookmarkExtraData( BookmarkModelProvider bookmarkModelProvider) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken( DESCRIPTOR);
                    this.mRemote.transact( TRANSACTION_setBookmarkExtraData, data, reply, 0);
                    reply.readException();
                    if ( reply.readInt() != 0) {
                        bookmarkModelProvider.readFromParcel( reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
            public void setBookmarkModelExtraMap( BookmarkModelProvider bookmarkModelProvider) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken( DESCRIPTOR);
                    // Code 1; the reply fills the given BookmarkModelProvider in place.
                    this.mRemote.transact( TRANSACTION_setBookmarkModelExtraMap, data, reply, 0);
                    reply.readException();
                    if ( reply.readInt() != 0) {
                        bookmarkModelProvider.readFromParcel( reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
            public void startBookmarkThread( BookmarkModelProvider bookmarkModelProvider) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken( DESCRIPTOR);
                    // Code 4; as with the other calls, the result is copied into the argument
                    // rather than returned.
                    this.mRemote.transact( TRANSACTION_startBookmarkThread, data, reply, 0);
                    reply.readException();
                    if ( reply.readInt() != 0) {
                        bookmarkModelProvider.readFromParcel( reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Each method treats its argument as an output. Through Proxy the argument must be non-null
     * whenever the service returns an object, because readFromParcel is called on it.
     */
    void resetBookmarkExtraData( BookmarkModelExtraProvider bookmarkModelExtraProvider) throws RemoteException;

    void setBookmarkExtraData( BookmarkModelProvider bookmarkModelProvider) throws RemoteException;

    void setBookmarkModelExtraMap( BookmarkModelProvider bookmarkModelProvider) throws RemoteException;

    void startBookmarkThread( BookmarkModelProvider bookmarkModelProvider) throws RemoteException;

    /**
     * No-op implementation: asBinder returns null and every call returns at once, leaving its
     * argument as passed.
     */
    public static class Default implements IBookmarkProvideService {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
        public void resetBookmarkExtraData( BookmarkModelExtraProvider bookmarkModelExtraProvider) {
        }

        @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
        public void setBookmarkExtraData( BookmarkModelProvider bookmarkModelProvider) {
        }

        @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
        public void setBookmarkModelExtraMap( BookmarkModelProvider bookmarkModelProvider) {
        }

        @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
        public void startBookmarkThread( BookmarkModelProvider bookmarkModelProvider) {
        }
    }
}
