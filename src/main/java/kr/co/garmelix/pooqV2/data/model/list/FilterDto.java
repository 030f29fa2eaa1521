/*
 * Describes a filter set: a title, a base API string, default API parameters, three flag strings
 * and a list of FilterlistDto. The flags are stored raw, and the is* methods turn them into
 * booleans with different defaults. Common parameters are added unless the flag is n, while
 * credential and date picker count only when the flag is y. The whole object can be passed as a
 * Parcelable, written and read in one shared field order.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterDto implements Parcelable {

    /**
     * No SerializedName here, so under Gson's default naming this field maps from the key title.
     */
    private String title;

    @SerializedName("baseapi")
    private String baseapi;

    @SerializedName("default_api_parameters")
    private String defaultApiParameter;

    @SerializedName("add_common_params")
    private String addCommonParams;

    @SerializedName("add_credential")
    private String addCredential;

    /**
     * The JSON key needDatePicker is camel case, unlike the snake-case keys around it, so it must
     * be sent in exactly that form.
     */
    @SerializedName("needDatePicker")
    private String needDatePicker;

    @SerializedName("filterlist")
    private List<FilterlistDto> filterlist;

    /**
     * Reads six strings and then the filter list, matching writeToParcel. All six are strings, so
     * a change to one side only would swap values without any error.
     */
    public FilterDto(Parcel in) {
        title = in.readString();
        baseapi = in.readString();
        defaultApiParameter = in.readString();
        addCommonParams = in.readString();
        addCredential = in.readString();
        needDatePicker = in.readString();
        filterlist = in.createTypedArrayList(FilterlistDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddCommonParams() {
        return addCommonParams;
    }

    public String getAddCredential() {
        return addCredential;
    }

    public String getBaseapi() {
        return baseapi;
    }

    public String getDefaultApiParameter() {
        return defaultApiParameter;
    }

    public List<FilterlistDto> getFilterlist() {
        return filterlist;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the raw string; isNeedDatePicker gives the yes/no reading.
     */
    public String getNeedDatePicker() {
        return needDatePicker;
    }

    /**
     * Defaults to true: null, "", "Y" or "no" all return true, and only "n" or "N" returns false.
     */
    public boolean isAddCommonParams() {
        if(addCommonParams == null) {
            return true;
        } else return !addCommonParams.equalsIgnoreCase("n");
    }

    /**
     * Defaults to false: only "y" or "Y" returns true, while null, "" or "yes" return false.
     */
    public boolean isAddCredential() {
        return addCredential != null && addCredential.equalsIgnoreCase("y");
    }

    /**
     * Same rule as isAddCredential: true only for "y" in either case, false for null or any other
     * value.
     */
    public boolean isNeedDatePicker() {
        return needDatePicker != null && "y".equalsIgnoreCase(needDatePicker);
    }

    public void setAddCommonParams(String addCommonParams) {
        this.addCommonParams = addCommonParams;
    }

    public void setAddCredential(String addCredential) {
        this.addCredential = addCredential;
    }

    public void setBaseapi(String baseapi) {
        this.baseapi = baseapi;
    }

    public void setDefaultApiParameter(String defaultApiParameter) {
        this.defaultApiParameter = defaultApiParameter;
    }

    public void setFilterlist(List<FilterlistDto> filterlist) {
        this.filterlist = filterlist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNeedDatePicker(String needDatePicker) {
        this.needDatePicker = needDatePicker;
    }

    /**
     * Writes title, baseapi, defaultApiParameter, addCommonParams, addCredential, needDatePicker,
     * then the list, the same order the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(baseapi);
        dest.writeString(defaultApiParameter);
        dest.writeString(addCommonParams);
        dest.writeString(addCredential);
        dest.writeString(needDatePicker);
        dest.writeTypedList(filterlist);
    }

    public static final Creator<FilterDto> CREATOR = new Creator<FilterDto>() {
        @Override
        public FilterDto createFromParcel(Parcel in) {
            return new FilterDto(in);
        }

        @Override
        public FilterDto[] newArray(int size) {
            return new FilterDto[size];
        }
    };
}
