/*
 * Top-level result of a list request: Gson fills its header strings and three nested objects from
 * JSON, and the Parcelable half lets the whole tree travel between Android components. The filter
 * field is read through SingleObjectDeserializer instead of Gson's default reflection. Nested
 * objects go through writeParcelable, which stores each object's class name, and are read back
 * with the declared type's class loader, so CellToplistDto, FilterDto and
 * TvcutBybroadcasterListDto must all be Parcelable.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import kr.co.garmelix.pooqV2.data.model.serializer.SingleObjectDeserializer;

public class ListJsonDto implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("sub_type")
    private String subType;

    @SerializedName("gen_time")
    private String genTime;

    @SerializedName("version")
    private String version;

    @SerializedName("cell_toplist")
    private CellToplistDto cellToplist;

    /**
     * Gson hands this key to the named adapter instead of reflecting over FilterDto directly, so
     * that adapter decides which JSON shapes are accepted.
     */
    @SerializedName("filter")
    @JsonAdapter(SingleObjectDeserializer.class)
    private FilterDto filter;

    @SerializedName("targetUrl")
    private String targetUrl;

    @SerializedName("tvcut_bybroadcaster_list")
    private TvcutBybroadcasterListDto tvcutBybroadcasterList;

    /**
     * Only Gson or the parcel constructor sets this; there is no setter for it, nor for targetUrl.
     */
    @SerializedName("transactionkey")
    private String transactionKey;

    /**
     * Reads must mirror writeToParcel exactly: five strings, three nested objects, then
     * transactionKey. A shift anywhere misreads every later value.
     */
    public ListJsonDto(Parcel in) {
        type = in.readString();
        subType = in.readString();
        genTime = in.readString();
        version = in.readString();
        targetUrl = in.readString();
        // The declared class's loader lets the parcel resolve the stored class name, and a null
        // object written earlier comes back as null.
        cellToplist = in.readParcelable(CellToplistDto.class.getClassLoader());
        filter = in.readParcelable(FilterDto.class.getClassLoader());
        tvcutBybroadcasterList = in.readParcelable(TvcutBybroadcasterListDto.class.getClassLoader());
        transactionKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(subType);
        dest.writeString(genTime);
        dest.writeString(version);
        dest.writeString(targetUrl);
        dest.writeParcelable(cellToplist, flags);
        dest.writeParcelable(filter, flags);
        dest.writeParcelable(tvcutBybroadcasterList, flags);
        // Written last, so a new field goes either after this line and after the matching read in
        // the constructor, or at the same position in both.
        dest.writeString(transactionKey);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel unpacking looks this field up by its exact name, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<ListJsonDto> CREATOR = new Creator<ListJsonDto>() {
        @Override
        public ListJsonDto createFromParcel(Parcel in) {
            return new ListJsonDto(in);
        }

        @Override
        public ListJsonDto[] newArray(int size) {
            return new ListJsonDto[size];
        }
    };

    public CellToplistDto getCellToplist() {
        return cellToplist;
    }

    public FilterDto getFilter() {
        return filter;
    }

    public String getGenTime() {
        return genTime;
    }

    public String getSubType() {
        return subType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTransactionKey() {
        return transactionKey;
    }

    public TvcutBybroadcasterListDto getTvcutBybroadcasterList() {
        return tvcutBybroadcasterList;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setCellToplist(CellToplistDto cellToplist) {
        this.cellToplist = cellToplist;
    }

    public void setFilter(FilterDto filter) {
        this.filter = filter;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTvcutBybroadcasterList(TvcutBybroadcasterListDto tvcutBybroadcasterList) {
        this.tvcutBybroadcasterList = tvcutBybroadcasterList;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
