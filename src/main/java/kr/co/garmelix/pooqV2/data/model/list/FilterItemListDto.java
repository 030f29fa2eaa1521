/*
 * Holds one filter option as four raw strings from JSON, title, adult, api_parameters and
 * api_path, and can be passed as a Parcelable. toString returns the title, so any view that shows
 * objects through toString shows that title.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FilterItemListDto implements Parcelable {

    @SerializedName("title")
    private String title;

    /**
     * Kept as the raw string from the JSON key adult; no method here reads it as a boolean.
     */
    @SerializedName("adult")
    private String adult;

    @SerializedName("api_parameters")
    private String apiParameters;

    @SerializedName("api_path")
    private String apiPath;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field null; Gson can use it before filling fields from JSON.
     */
    public FilterItemListDto() {
    }

    public String getAdult() {
        return adult;
    }

    public String getApiParameters() {
        return apiParameters;
    }

    public String getApiPath() {
        return apiPath;
    }

    public String getTitle() {
        return title;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public void setApiParameters(String apiParameters) {
        this.apiParameters = apiParameters;
    }

    public void setApiPath(String apiPath) {
        this.apiPath = apiPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null when no title is set, so a view showing this object through toString gets null.
     */
    @Override
    public String toString() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(adult);
        dest.writeString(apiParameters);
        dest.writeString(apiPath);
    }

    public static final Creator<FilterItemListDto> CREATOR = new Creator<FilterItemListDto>() {
        @Override
        public FilterItemListDto createFromParcel(Parcel in) {
            return new FilterItemListDto(in);
        }

        @Override
        public FilterItemListDto[] newArray(int size) {
            return new FilterItemListDto[size];
        }
    };

    /**
     * Reads title, adult, apiParameters and apiPath in the order writeToParcel writes them; all
     * four are strings, so a mismatch would swap values silently.
     */
    public FilterItemListDto(Parcel in) {
        title = in.readString();
        adult = in.readString();
        apiParameters = in.readString();
        apiPath = in.readString();
    }
}
