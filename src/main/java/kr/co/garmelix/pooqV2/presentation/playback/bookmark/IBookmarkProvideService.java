package kr.co.garmelix.pooqV2.presentation.playback.bookmark;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelExtraProvider;
import kr.co.garmelix.pooqV2.presentation.playback.bookmark.provider.BookmarkModelProvider;

/**
 * Binder interface for four bookmark calls. Each call takes no input and fills the given provider
 * with the remote side's reply.
 */
public interface IBookmarkProvideService extends IInterface {
    String DESCRIPTOR = "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService";

    public static class _Parcel {

        /**
         * The flags value is passed through to writeToParcel. The stub passes 1 for reply objects.
         */
        static void writeParcelable( Parcel parcel, Parcelable parcelable, int i) {
            _Parcel.writeTypedObject( parcel, parcelable, i);
        }

        /**
         * Mirrors writeTypedObject: a leading 0 means null, and anything else means an object
         * follows.
         */
        private static <T> T readTypedObject( Parcel parcel, Parcelable.Creator<T> creator) {
            if ( parcel.readInt() != 0) {
                return creator.createFromParcel( parcel);
            }
            return null;
        }

        /**
         * Writes a 1 before a non-null object and a lone 0 for null. Readers must check this
         * marker before reading the object.
         */
        private static <T extends Parcelable> void writeTypedObject( Parcel parcel, T t, int i) {
            if ( t != null) {
                parcel.writeInt( 1);
                t.writeToParcel( parcel, i);
                return;
            }
            parcel.writeInt( 0);
        }

    }

    /**
     * Transaction codes are part of the wire contract. Proxy and stub must use the same number for
     * each method, and changing one breaks callers on the other side.
     */
    abstract class Stub extends Binder implements IBookmarkProvideService {
        static final int TRANSACTION_resetBookmarkExtraData = 2;

        static final int TRANSACTION_setBookmarkExtraData = 3;

        static final int TRANSACTION_setBookmarkModelExtraMap = 1;

        static final int TRANSACTION_startBookmarkThread = 4;

        /**
         * Registering this object lets queryLocalInterface return it, so callers in the same
         * process skip parceling.
         */
        public Stub() {
            attachInterface( this, "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService");
        }

        /**
         * Returns null for a null binder. Returns the local object when it lives in this process,
         * and a Proxy otherwise.
         */
        public static IBookmarkProvideService asInterface( IBinder iBinder) {
            if ( iBinder == null) {
                return null;
            }
            IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface( "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService");
            if ( iInterfaceQueryLocalInterface != null && iInterfaceQueryLocalInterface instanceof IBookmarkProvideService) {
                return (IBookmarkProvideService) iInterfaceQueryLocalInterface;
            }
            return new Proxy( iBinder);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact( int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface( "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService");
            }
            // Platform query for the interface descriptor. The reply is the descriptor string
            // alone, with no exception header.
            if (i == 1598968902) {
                parcel2.writeString( "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService");
                return true;
            }
            // Nothing is read from the request beyond the token. A fresh provider is created,
            // filled by the implementation, and sent back after the no-exception header with a
            // non-null marker.
            if (i == 1) {
                BookmarkModelProvider bookmarkModelProvider = new BookmarkModelProvider();
                setBookmarkModelExtraMap( bookmarkModelProvider);
                parcel2.writeNoException();
                _Parcel.writeParcelable( parcel2, bookmarkModelProvider, 1);
            } else if (i == 2) {
                BookmarkModelExtraProvider bookmarkModelExtraProvider = new BookmarkModelExtraProvider();
                resetBookmarkExtraData( bookmarkModelExtraProvider);
                parcel2.writeNoException();
                _Parcel.writeParcelable( parcel2, bookmarkModelExtraProvider, 1);
            } else if (i == 3) {
                BookmarkModelProvider bookmarkModelProvider2 = new BookmarkModelProvider();
                setBookmarkExtraData( bookmarkModelProvider2);
                parcel2.writeNoException();
                _Parcel.writeParcelable( parcel2, bookmarkModelProvider2, 1);
            } else {
                // Codes this interface does not know go to Binder's default handling.
                if (i != 4) {
                    return super.onTransact( i, parcel, parcel2, i2);
                }
                BookmarkModelProvider bookmarkModelProvider3 = new BookmarkModelProvider();
                startBookmarkThread( bookmarkModelProvider3);
                parcel2.writeNoException();
                _Parcel.writeParcelable( parcel2, bookmarkModelProvider3, 1);
            }
            return true;
        }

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
                return "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService";
            }

            @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
            public void resetBookmarkExtraData( BookmarkModelExtraProvider bookmarkModelExtraProvider) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken( "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService");
                    this.mRemote.transact( 2, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    if ( parcelObtain2.readInt() != 0) {
                        bookmarkModelExtraProvider.readFromParcel( parcelObtain2);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
            public void setBookmarkExtraData( BookmarkModelProvider bookmarkModelProvider) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken( "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService");
                    this.mRemote.transact( 3, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    if ( parcelObtain2.readInt() != 0) {
                        bookmarkModelProvider.readFromParcel( parcelObtain2);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
            public void setBookmarkModelExtraMap( BookmarkModelProvider bookmarkModelProvider) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken( "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService");
                    this.mRemote.transact( 1, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    if ( parcelObtain2.readInt() != 0) {
                        bookmarkModelProvider.readFromParcel( parcelObtain2);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }

            @Override // kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService
            public void startBookmarkThread( BookmarkModelProvider bookmarkModelProvider) throws RemoteException {
                Parcel parcelObtain = Parcel.obtain();
                Parcel parcelObtain2 = Parcel.obtain();
                try {
                    parcelObtain.writeInterfaceToken( "kr.co.garmelix.pooqV2.presentation.playback.bookmark.IBookmarkProvideService");
                    this.mRemote.transact( 4, parcelObtain, parcelObtain2, 0);
                    parcelObtain2.readException();
                    if ( parcelObtain2.readInt() != 0) {
                        bookmarkModelProvider.readFromParcel( parcelObtain2);
                    }
                } finally {
                    parcelObtain2.recycle();
                    parcelObtain.recycle();
                }
            }
        }
    }

    void resetBookmarkExtraData( BookmarkModelExtraProvider bookmarkModelExtraProvider) throws RemoteException;

    void setBookmarkExtraData( BookmarkModelProvider bookmarkModelProvider) throws RemoteException;

    void setBookmarkModelExtraMap( BookmarkModelProvider bookmarkModelProvider) throws RemoteException;

    void startBookmarkThread( BookmarkModelProvider bookmarkModelProvider) throws RemoteException;

    /**
     * No-op implementation. asBinder returns null, so it cannot be sent across processes.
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
