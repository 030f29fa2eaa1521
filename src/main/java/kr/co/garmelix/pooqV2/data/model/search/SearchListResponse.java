/*
 * Holds a search list result or the error that replaced it, stamped with its creation time, and
 * can be passed as a Parcelable; only result and error go into the parcel.
 */
package kr.co.garmelix.pooqV2.data.model.search;

import android.os.Parcel;
import android.os.Parcelable;

import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;

public class SearchListResponse implements Parcelable {
    public static final Creator<SearchListResponse> CREATOR = new Creator<SearchListResponse>() {
        @Override
        public SearchListResponse createFromParcel(Parcel in) {
            return new SearchListResponse(in);
        }

        @Override
        public SearchListResponse[] newArray(int size) {
            return new SearchListResponse[size];
        }
    };
    /**
     * Set on every construction, including when rebuilt from a Parcel, so an unparcelled copy
     * reports its rebuild time, not the sender's.
     */
    private final long generateTime = System.currentTimeMillis();
    private ListJsonDto result;
    private Throwable error;

    public SearchListResponse(ListJsonDto result) {
        this.result = result;
        error = null;
    }

    public SearchListResponse(Throwable error) {
        this.error = error;
        this.result = null;
    }

    /**
     * Reads in the same order writeToParcel writes: the ListJsonDto first, then the error as a
     * Serializable; changing one side alone breaks the read.
     */
    public SearchListResponse(Parcel in) {
        result = in.readParcelable(ListJsonDto.class.getClassLoader());
        error = (Throwable) in.readSerializable();
    }

    public long getGenerateTime() {
        return generateTime;
    }

    public Throwable getError() {
        return error;
    }

    public ListJsonDto getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
        dest.writeSerializable(error);
    }
}
