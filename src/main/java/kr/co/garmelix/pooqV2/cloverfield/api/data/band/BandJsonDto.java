/*
 * This is the outermost mapped object of a band response: the band itself plus three strings read
 * from gen_time, type and version.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.annotations.SerializedName;

public class BandJsonDto {
    @SerializedName("band")
    private BandDto band;
    /**
     * gen_time, type and version are kept as raw strings with no parsing or checks, and they stay
     * null when missing.
     */
    @SerializedName("gen_time")
    private String genTime;
    @SerializedName("type")
    private String type;
    @SerializedName("version")
    private String version;

    public BandDto getBand() {
        return band;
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
