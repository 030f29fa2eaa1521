/*
 * Holds one block of list data: page and item counts, a cell type, title, cell and top-button
 * lists, a game count, a blur target image and the view-more button text. Gson fills it through
 * the no-arg constructor, so the defaults set there survive for missing keys. isCellListEmpty
 * decides whether the block has any usable cell. writeToParcel and the Parcel constructor must
 * keep the same ten-field order for the object to survive a Parcel round trip.
 */
package kr.co.garmelix.pooqV2.data.model.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.util.Strings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;

public class CellToplistDto implements Parcelable {

    @SerializedName("pagecount")
    private String pagecount;
    @SerializedName("count")
    private String count;
    /**
     * No SerializedName here, so under Gson's default naming this field maps from the key
     * totalcount.
     */
    private String totalcount;

    @SerializedName("cell_type")
    private String cellType;

    @SerializedName("title_list")
    private List<TitlelistDto> titleList;

    @SerializedName("celllist")
    private List<CelllistDto> celllist;

    @SerializedName("topbuttonlist")
    private List<TopbuttonlistDto> topbuttonlist;

    /**
     * An int, not a string like the other counts; -1 from the constructor remains when game_count
     * is absent, so -1 cannot be told apart from a sent -1.
     */
    @SerializedName("game_count")
    private int gameCount;

    @SerializedName("blurtarget_img")
    private String blurTargetImg;

    /**
     * Filled from the JSON key cta; empty string when that key is missing.
     */
    @SerializedName("cta")
    private String viewMoreActionButtonText;

    /**
     * Only these four fields get defaults; pagecount, count, cellType and the three lists stay
     * null until Gson or a setter fills them.
     */
    public CellToplistDto() {
        totalcount = "";
        gameCount = -1;
        blurTargetImg = "";
        viewMoreActionButtonText = "";
    }

    /**
     * Nothing such as a file descriptor is written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBlurTargetImg() {
        return blurTargetImg;
    }

    public String getCellType() {
        return cellType;
    }

    public List<CelllistDto> getCelllist() {
        return celllist;
    }

    public String getCount() {
        return count;
    }

    public int getGameCount() {
        return gameCount;
    }

    public String getPagecount() {
        return pagecount;
    }

    public List<TitlelistDto> getTitleList() {
        return titleList;
    }

    public List<TopbuttonlistDto> getTopbuttonlist() {
        return topbuttonlist;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getViewMoreActionButtonText() {
        return viewMoreActionButtonText;
    }

    /**
     * Returns true for a null list, an empty list, or a list of exactly one item that is null or
     * whose game id is empty or whitespace. For example, one cell with game id " " counts as
     * empty, while a list of two cells counts as non-empty even if neither has a game id, because
     * only the single-item case is inspected.
     */
    public boolean isCellListEmpty() {
        if(celllist == null || celllist.isEmpty()) {
            return true;
        }

        if(celllist.size() == 1) {
            CelllistDto celllistDto = celllist.get(0);
            return celllistDto == null || Strings.isEmptyOrWhitespace(celllistDto.getGameId());
        }

        return false;
    }

    public void setBlurTargetImg(String blurTargetImg) {
        this.blurTargetImg = blurTargetImg;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setCelllist(List<CelllistDto> celllist) {
        this.celllist = celllist;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public void setTitleList(List<TitlelistDto> titleList) {
        this.titleList = titleList;
    }

    public void setTopbuttonlist(List<TopbuttonlistDto> topbuttonlist) {
        this.topbuttonlist = topbuttonlist;
    }

    public void setViewMoreActionButtonText(String viewMoreActionButtonText) {
        this.viewMoreActionButtonText = viewMoreActionButtonText;
    }

    /**
     * Writes in a fixed order that the Parcel constructor reads back one for one. The three lists
     * use writeTypedList, which pairs with createTypedArrayList and each element type's CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pagecount);
        dest.writeString(count);
        dest.writeString(totalcount);
        dest.writeString(cellType);
        dest.writeTypedList(titleList);
        dest.writeTypedList(celllist);
        dest.writeTypedList(topbuttonlist);
        dest.writeInt(gameCount);
        dest.writeString(blurTargetImg);
        dest.writeString(viewMoreActionButtonText);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<CellToplistDto> CREATOR = new Creator<CellToplistDto>() {
        @Override
        public CellToplistDto createFromParcel(Parcel in) {
            return new CellToplistDto(in);
        }

        @Override
        public CellToplistDto[] newArray(int size) {
            return new CellToplistDto[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel wrote. A list written as null by writeTypedList
     * comes back as null from createTypedArrayList, not as an empty list.
     */
    public CellToplistDto(Parcel in) {
        pagecount = in.readString();
        count = in.readString();
        totalcount = in.readString();
        cellType = in.readString();
        titleList = in.createTypedArrayList(TitlelistDto.CREATOR);
        celllist = in.createTypedArrayList(CelllistDto.CREATOR);
        topbuttonlist = in.createTypedArrayList(TopbuttonlistDto.CREATOR);
        gameCount = in.readInt();
        blurTargetImg = in.readString();
        viewMoreActionButtonText = in.readString();
    }
}
