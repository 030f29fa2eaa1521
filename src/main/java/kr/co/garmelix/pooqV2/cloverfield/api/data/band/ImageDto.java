package kr.co.garmelix.pooqV2.cloverfield.api.data.band;

import com.google.gson.u.c;

/**
 * Three image variants. Each can be null independently, so check each one before use.
 */
public class ImageDto {
    @c("landscape")
    private BigBannerImageDto landscape;
    /**
     * Read through getLargeLandscape. It has no setter, unlike landscape and portrait.
     */
    @c("landscape_large")
    private BigBannerImageDto landscapeLarge;
    @c("portrait")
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
