/*
 * Mutable holder for the values that describe one DRM item to play or download: a URL, stream
 * type, quality, optional header value, content id, download file name and a DrmMgr.WidevineMode.
 * There is no constructor, so every field stays null until its setter runs. No setter checks or
 * changes its argument, so a getter returns exactly what was last set.
 */
package kr.co.garmelix.pooqV2.data.model.drm;

import kr.co.garmelix.pooqV2.presentation.playback.utils.drm.DrmMgr;

public class DrmContentModel {
    private String url;
    private String streamType;
    private String quality;
    private String optionalHeaderValue;
    private String contentId;
    private String downloadFileName;
    /**
     * Null until setDrmSupportType is called, so code that switches on this value must handle null
     * first.
     */
    private DrmMgr.WidevineMode drmSupportType;

    public String getContentId() {
        return contentId;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public DrmMgr.WidevineMode getDrmSupportType() {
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

    public void setDrmSupportType(DrmMgr.WidevineMode drmSupportType) {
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
