/*
 * Top level of a multi-section response: notice text, type, version, generation time, keyword and
 * count strings, plus the list of section items. Most text fields start empty instead of null, so
 * reading them never yields null unless a setter or the parser stores one.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 @class  : MultiSectionDto
 */
public class MultiSectionDto {

    private String note = "";                   // 공지 메시지
    private String type = "";                   // 타입

    private String version = "";                // 버전
    @SerializedName("gen_time")
    private String genTime = "";             // 데이터가 생성된 시간
    private String changekeyword = "";          // 변경검색키워드
    /**
     * Has a getter but no setter, like changekeyword. It starts at "0", not the empty string.
     */
    private String totalcount = "0";            // 총건수


    @SerializedName("multisectionlist")
    private List<MultiSectionListDto> multiSectionList;

    public String getChangekeyword() {
        return changekeyword;
    }

    public String getGenTime() {
        return genTime;
    }

    public List<MultiSectionListDto> getMultiSectionList() {
        return multiSectionList;
    }

    public String getNote() {
        return note;
    }

    public String getTotalcount() {
        return totalcount;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public void setMultiSectionList(List<MultiSectionListDto> multiSectionList) {
        this.multiSectionList = multiSectionList;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Public field that starts at -1; nothing in this class assigns it.
     */
    public long responseTime = -1;
    @Override
    public String toString() {
        // Prints only type, keyword, list and responseTime. The list is printed through each
        // item's own toString.
        return "MultiSectionDto{" +
                "type='" + type + '\'' +
                ", changekeyword='" + changekeyword + '\'' +
                ", multiSectionList=" + multiSectionList +
                ", responseTime=" + responseTime +
                '}';
    }
}
