package kr.co.garmelix.pooqV2.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 컨테이너09(카드) UI의 주소값 모델
 */
public class ResponseTemplate extends ResponseBase implements Serializable {
	public ResponseTemplate() {}

	public ResponseTemplate(int code, String msg) {
        super(code, msg);
    }


    /**
     * True only when the first effective top entry has a non-empty viewMore that is not "#". A
     * viewMore of "#" gives false.
     */
    public boolean isViewAll() {
        if (getTopList().size() > 0
            && !TextUtils.isEmpty(getTopList().get(0).viewMore)
            && !getViewMore().equals("#")) {
            return true;
        }
        return false;
    }

    /**
     * 페이지카운트
     */
    @SerializedName("pagecount")
    public String pageCount;

    /**
     * 테마제목
     */
    public ArrayList<ResponseTitle> getTitle() {
        return title;
    }

    /**
     * 테마제목
     *
     * @param title
     */
    public void getTitle(ArrayList<ResponseTitle> title) {
        this.title = title;
    }

    /**
     * 테마제목
     */
    @SerializedName("title")
    private ArrayList<ResponseTitle> title = new ArrayList<>();

    /**
     * 타이틀카운트
     */
    @SerializedName("title_count")
    public String titleCount;


    /**
     * 서브 테마제목이 있는경우 활성화 (ex - 전체 추천국회 1건)
     */
    public ArrayList<ResponseTitle> getSubTitle() {
        return subTitle;
    }

    /**
     * 서브 테마제목이 있는경우 활성화 (ex - 전체 추천국회 1건)
     */
    public void setSubTitle(ArrayList<ResponseTitle> subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * 서브 테마제목이 있는경우 활성화 (ex - 전체 추천국회 1건)
     */
    @SerializedName("subtitle")
    private ArrayList<ResponseTitle> subTitle = new ArrayList<>();

    /**
     * 서브 테마제목 리스트 카운트
     */
    @SerializedName("subtitle_count")
    public String subTitleCount;

    /**
     * 테마이미지
     * 테마별 배경이미지(이미지타이틀과 사이드 중복사용 가능)
     * 가공룰 Resize / Resize&Text / Resize&img / ECode /ImageReplace
     */
    @SerializedName("title_img")
    public String titleImg;

    /**
     * 테마이미지(사이드)
     * 테마별 좌촉 이미지(이미지타이틀과 사이드 중복사용 가능)
     * 가공룰 Resize / Resize&Text / Resize&img / ECode /ImageReplace
     */
    @SerializedName("title_side")
    public String titleSide;

    /**
     * 탑배경색 - #을 포함
     */
    public String getBgColor() {
        return bgColor;
    }

    /**
     * 탑배경색 - #을 포함
     *
     * @param bgColor
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * 탑배경색 - #을 포함
     */
    @SerializedName("bgcolor")
    private String bgColor = "";

    /**
     * Returns a new filtered list on every call, not the stored field, so adding to or removing
     * from the result does not change topList.
     */
    public ArrayList<ResponseTopList> getTopList() {
        return getEffectiveList();
    }

    public ArrayList<ResponseTopList> getEffectiveList() {
        // Keeps only top entries whose bottomList is non-null and non-empty, in their original
        // order. A null topList gives an empty list.
        ArrayList<ResponseTopList> effectiveList = new ArrayList<>();

        if (topList != null) {
            for (int i = 0; i < topList.size(); i++) {
                ResponseTopList ResponseTopList = topList.get(i);
                ArrayList<ResponseTemplateBottomList> bottomList = ResponseTopList.bottomList;
                if (bottomList != null && bottomList.size() > 0) {
                    effectiveList.add(ResponseTopList);
                }
            }
        }

        return effectiveList;
    }

    /**
     * topList
     * 아래 overlay와 primarylist중 overlay가 없는경우 배열
     */
    public void setTopList(ArrayList<ResponseTopList> topList) {
        this.topList = topList;
    }

    /**
     * overlay 리스트
     */
    @SerializedName("top_list")
    private ArrayList<ResponseTopList> topList = new ArrayList<>();

    public String getOpenyn() {
        return openyn;
    }

    /**
     * Reads from the first effective entry, so an entry with an empty bottomList is skipped even
     * when it comes first. Returns "" when there is no such entry or its viewMore is empty.
     */
    public String getViewMore() {
        if (getTopList().size() > 0 && !TextUtils.isEmpty(getTopList().get(0).viewMore)) {
            return getTopList().get(0).viewMore;
        }

        return "";
    }

    /**
     * 이 테마는 모든사람에게 open되었는가? Y/N
     */
    @SerializedName("openyn")
    public String openyn;

    /**
     * overlay 리스트 카운드
     */
    @SerializedName("top_list_count")
    public String top_list_count;

    /**
     * 컨텐츠 타입
     */
    @SerializedName("content_type")
    public String contentType;

    @Override
    public String toString() {
        // Prints the raw topList, so entries dropped by getTopList still show here.
        return "ResponseTemplate{" +
                "pageCount='" + pageCount + '\'' +
                ", title=" + title +
                ", titleCount=" + titleCount +
                ", subTitle=" + subTitle +
                ", subTitleCount=" + subTitleCount +
                ", titleImg='" + titleImg + '\'' +
                ", titleSide='" + titleSide + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", topList=" + topList +
                ", top_list_count=" + top_list_count +
                ", contentType='" + contentType + '\'' +
                '}';
    }

    /**
     * Fixed result code 999 with the given message.
     */
    public ResponseTemplate(String msg) {
        super(999, msg);
    }
}
