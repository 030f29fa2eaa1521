/*
 * Top-level object Gson fills from a band payload: the band itself, a top-list cell, and
 * generation time, type and version kept as raw strings. BandResponse carries it as the successful
 * result.
 */
package kr.co.garmelix.pooqV2.data.model.band;

import com.google.gson.annotations.SerializedName;

import kr.co.garmelix.pooqV2.data.model.list.CellToplistDto;

public class BandJsonDto {

    @SerializedName("band")
    private BandDto band;

    /**
     * The "cell_toplist" key maps to a DTO from the list package, not to a band type.
     */
    @SerializedName("cell_toplist")
    private CellToplistDto cellToplistDto;

    /**
     * Stored as the raw JSON string; nothing here parses it into a date or time.
     */
    @SerializedName("gen_time")
    private String genTime;

    @SerializedName("type")
    private String type;

    /**
     * Also kept as text, so any version comparison is left to callers.
     */
    @SerializedName("version")
    private String version;

    public BandDto getBand() {
        return band;
    }

    public CellToplistDto getCellToplistDto() {
        return cellToplistDto;
    }

    public String getGenTime() {
        return genTime;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setBand(BandDto band) {
        this.band = band;
    }

    public void setCellToplistDto(CellToplistDto cellToplistDto) {
        this.cellToplistDto = cellToplistDto;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
