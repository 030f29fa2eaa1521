/*
 * Serializable record of one download: its source and DRM details, file locations, byte counters,
 * state and list-editing flags, mostly exposed through plain getters and setters. Identity rests
 * on contentId plus downloadQuality alone, so sets, maps and list lookups treat two records of the
 * same content and quality as one, whatever their progress or state. The fixed serialVersionUID
 * keeps stored instances readable only while the field layout stays compatible.
 */
package kr.co.garmelix.pooqV2.service.download;

import java.io.Serializable;
import java.util.Objects;

public class DownloadItemModel implements Serializable {
    private static final long serialVersionUID = -3755705076836203006L;

    private int index = 0;
    private String remoteId = "-1";
    private String fileName = null;

    /**
     * The final and temporary locations are kept apart; both stay null until set.
     */
    private String filePath = null;
    private String tempFilePath = null;

    private String contentId = null;
    private String cornerId = null;
    private String channelTitle = null;
    private String downloadUrl = null;
    private String playType = null;
    private String drmType = null;
    private String drmOptionalHeader = null;
    private String contentName = null;
    private String downloadQuality = null;
    private String imgUrl = null;
    /**
     * Both counters start at 0, and the setters store any value as given, with no range check
     * against each other.
     */
    private long downloadSize = 0;
    private long totalSize = 0;
    /**
     * New items start as WAITING and change only through setState.
     */
    private DownloadState state = DownloadState.WAITING;
    /**
     * Dates are plain strings, empty rather than null by default.
     */
    private String downloadedDate = "";
    private String expireDate = "";
    private boolean checked = false;
    /**
     * New items start as ALIVE; together with checked, this flag describes editing in a list, not
     * the download itself.
     */
    private EditMode editMode = EditMode.ALIVE;
    private boolean currentDownload = false;
    private int currentDownPercentage = 0;

    public String filesize = "";

    /**
     * Display texts kept separately from totalSize and downloadQuality; nothing in the class keeps
     * them in step.
     */
    private String strTotalSize = "";
    private String strDownloadQuality = "";

    public enum DownloadState {
        DOWNLOADING, PAUSE, SWIPED, WAITING, COMPLETE, REMOTE
    }

    public enum EditMode {
        ALIVE, DELETE
    }

    /**
     * Two items are equal when contentId and downloadQuality match, so the same content at another
     * quality is a separate item. State, paths and progress are ignored. Null fields compare
     * equal only to null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;

        boolean result = false;

        // instanceof also admits subclasses, which are likewise compared on these two fields only.
        if (o instanceof DownloadItemModel) {
            DownloadItemModel downloadModel = (DownloadItemModel) o;

            if (Objects.equals(downloadModel.contentId, contentId) && Objects.equals(downloadModel.downloadQuality, downloadQuality)) {
                result = true;
            }
        }

        return result;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getCornerId() {
        return cornerId;
    }

    public String getDownloadQuality() {
        return downloadQuality;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDownloadedDate() {
        return downloadedDate;
    }

    public String getDrmOptionalHeader() {
        return drmOptionalHeader;
    }

    public String getDrmType() {
        return drmType;
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFilesize() {
        return filesize;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getPlayType() {
        return playType;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public DownloadState getState() {
        return state;
    }

    public String getStrDownloadQuality() {
        return strDownloadQuality;
    }

    public String getStrTotalSize() {
        return strTotalSize;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * Hashes only the two fields equals compares, so equal items hash alike. An empty field adds
     * 0, as does a null one. With field hashes h1 and h2 the result is (31 + h1) * 31 + h2, which
     * is 961 + 31*h1 + h2.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        result = prime * result + Objects.hashCode(this.contentId);
        result = prime * result + Objects.hashCode(this.downloadQuality);

        return result;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCurrentDownload() {
        return currentDownload;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setChecked(boolean checkedOn) {
        this.checked = checkedOn;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setCornerId(String cornerId) {
        this.cornerId = cornerId;
    }

    public void setCurrentDownload(boolean currentDownload) {
        this.currentDownload = currentDownload;
    }

    public void setDownloadQuality(String downloadQuality) {
        this.downloadQuality = downloadQuality;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloadedDate(String downloadedDate) {
        this.downloadedDate = downloadedDate;
    }

    public void setDrmOptionalHeader(String drmOptionalHeader) {
        this.drmOptionalHeader = drmOptionalHeader;
    }

    public void setDrmType(String drmType) {
        this.drmType = drmType;
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public void setStrDownloadQuality(String strDownloadQuality) {
        this.strDownloadQuality = strDownloadQuality;
    }

    public void setStrTotalSize(String strTotalSize) {
        this.strTotalSize = strTotalSize;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Omits remoteId, cornerId, channelTitle, downloadUrl, drmType, drmOptionalHeader, imgUrl,
     * expireDate, editMode, currentDownload and currentDownPercentage, so logged output never
     * shows the download URL or DRM header.
     */
    @Override
    public String toString() {
        return "DownloadItemModel{" + "index=" + index + ", fileName='" + fileName + '\'' + ", filePath='" + filePath + '\'' + ", tempFilePath='" + tempFilePath + '\'' + ", contentId='" + contentId + '\'' + ", playType='" + playType + '\'' + ", contentName='" + contentName + '\'' + ", downloadQuality='" + downloadQuality + '\'' + ", downloadSize=" + downloadSize + ", totalSize=" + totalSize + ", state=" + state + ", downloadedDate='" + downloadedDate + '\'' + ", checked=" + checked + ", filesize='" + filesize + '\'' + ", strTotalSize='" + strTotalSize + '\'' + ", strDownloadQuality='" + strDownloadQuality + '\'' + '}';
    }
}
