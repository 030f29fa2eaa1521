/*
 * Models the home screen's states as one sealed hierarchy under State, so a consumer can match
 * every case exhaustively. Initialize and Loading carry no data, while LoadHome and FetchHome each
 * carry a HomeModel. Every case implements Parcelable by hand: the data-free singletons write a
 * single int marker, and the data cases write their HomeModel as a nested Parcelable. Reading must
 * mirror writing field for field, so any added property needs matching changes in both
 * writeToParcel and createFromParcel.
 */
package com.quarania.home.viewmodel.home

import android.os.Parcel
import android.os.Parcelable

import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.reactor.State

sealed class HomeState : State() {

    data object Initialize : HomeState(), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<Initialize> = object : Parcelable.Creator<Initialize> {
            override fun createFromParcel(parcel: Parcel): Initialize {
                // The marker from writeToParcel is read and discarded to keep the parcel position
                // in step, and the shared singleton is returned instead of a new instance.
                parcel.readInt()
                return Initialize
            }

            override fun newArray(size: Int): Array<Initialize?> {
                // Gives an array of the requested size with every slot null, for example size 3
                // yields three nulls.
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero means the written contents hold no file descriptors.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // 객체 식별 값 저장
        }
    }

    data object Loading : HomeState(), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<Loading> = object : Parcelable.Creator<Loading> {
            override fun createFromParcel(parcel: Parcel): Loading {
                // Same marker skip as Initialize, returning the Loading singleton.
                parcel.readInt()
                return Loading
            }

            override fun newArray(size: Int): Array<Loading?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // 객체 식별 값 저장
        }
    }

    data class LoadHome(
        val homeModel: HomeModel
    ) : HomeState(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoadHome> = object : Parcelable.Creator<LoadHome> {
                override fun createFromParcel(parcel: Parcel): LoadHome {
                    // Reads the nested HomeModel with this class's loader; the non-null assertion
                    // throws NullPointerException if the parcel yields null.
                    return LoadHome(parcel.readParcelable(LoadHome::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<LoadHome?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // HomeModel must itself be Parcelable, and flags pass straight through to its own
            // writeToParcel.
            dest.writeParcelable(homeModel, flags)
        }
    }

    data class FetchHome(
        val homeModel: HomeModel
    ) : HomeState(), Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FetchHome> = object : Parcelable.Creator<FetchHome> {
                override fun createFromParcel(parcel: Parcel): FetchHome {
                    // Mirrors LoadHome's reading, so both wrappers stay interchangeable in parcel
                    // layout.
                    return FetchHome(parcel.readParcelable(FetchHome::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<FetchHome?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(homeModel, flags)
        }
    }
}
