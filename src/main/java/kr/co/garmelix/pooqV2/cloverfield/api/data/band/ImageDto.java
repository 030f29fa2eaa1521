/*
 * Gson maps three image variants for a cell into this holder, each a BigBannerImageDto read from
 * landscape, landscape_large or portrait.
 */
package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.annotations.SerializedName;

public class ImageDto {
    @SerializedName("landscape")
    private BigBannerImageDto landscape;
    /**
     * landscapeLarge has no setter in this class. Its getter is named getLargeLandscape, and the
     * field is filled only from the landscape_large key.
     */
    @SerializedName("landscape_large")
    private BigBannerImageDto landscapeLarge;
    @SerializedName("portrait")
    private BigBannerImageDto portrait;

    public BigBannerImageDto getLandscape() {
        return landscape;
    }

    public BigBannerImageDto getLargeLandscape() {
        return landscapeLarge;
    }

    public BigBannerImageDto getPortrait() {
        return portrait;
    }

    public void setLandscape(BigBannerImageDto landscape) {
        this.landscape = landscape;
    }

    public void setPortrait(BigBannerImageDto portrait) {
        this.portrait = portrait;
    }
}
