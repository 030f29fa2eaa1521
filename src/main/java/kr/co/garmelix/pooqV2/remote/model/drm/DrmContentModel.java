/*
 * Mutable holder for the values needed to play or download one piece of DRM content: an
 * identifier, a file name, a URL, a stream type, a quality, an optional header value and a support
 * type. No constructor sets anything, so every field starts null and is filled only through its
 * setter, and each getter returns the stored reference unchanged.
 */
package kr.co.garmelix.pooqV2.remote.model.drm;

import kr.co.garmelix.pooqV2.drm.DrmSupportChecker;

public class DrmContentModel {
    private String contentId;
    private String downloadFileName;
    private String url;
    private String streamType;
    /**
     * Kept separate from url and never combined with it here, so code that builds a request must
     * read both.
     */
    private String optionalHeaderValue;
    /**
     * Typed by DrmSupportChecker's nested DrmSupportType and null until setDrmSupportType is
     * called.
     */
    private DrmSupportChecker.DrmSupportType drmSupportType;
    private String quality;

    public String getContentId() {
        return contentId;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public DrmSupportChecker.DrmSupportType getDrmSupportType() {
        return drmSupportType;
    }

    public String getOptionalHeaderValue() {
        return optionalHeaderValue;
    }

    public String getQuality() {
        return quality;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getUrl() {
        return url;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDownloadFileName(String downloadFileName) {
        this.downloadFileName = downloadFileName;
    }

    public void setDrmSupportType(DrmSupportChecker.DrmSupportType drmSupportType) {
        this.drmSupportType = drmSupportType;
    }

    public void setOptionalHeaderValue(String optionalHeaderValue) {
        this.optionalHeaderValue = optionalHeaderValue;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
