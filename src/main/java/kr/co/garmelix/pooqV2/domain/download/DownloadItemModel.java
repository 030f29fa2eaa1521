/*
 * Describes one downloadable item: its identity, file paths, DRM and playback data, byte progress,
 * a DownloadProgressState and list selection flags. equals and hashCode both use the pair
 * contentId plus downloadQuality as identity. Two models with the same content and quality
 * therefore count as one item in collections, even if their progress differs. A failure counter
 * gates retries through validateTryDownloadCount. equalsWithEntity instead matches against a
 * stored DownloadEntity by contentId and strDownloadQuality. Instances are Serializable, so all
 * instance fields travel with them.
 */
package kr.co.garmelix.pooqV2.domain.download;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

import kr.co.garmelix.pooqV2.data.datasource.local.database.data.DownloadEntity;
import kr.co.garmelix.pooqV2.utils.TextFormatUtils;

public class DownloadItemModel implements Serializable {

    /**
     * Fixing this value lets serialized instances still deserialize after compatible edits to the
     * class; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -3755705076836203006L;

    private int index = 0;
    /**
     * Starts as "-1" rather than null.
     */
    private String remoteId = "-1";
    private String fileName = null;     // FileName
    private String filePath = null;     // Full File Path
    private String tempFilePath = null;     // Temp File Path
    private String contentId = null;    // ContentId
    private String cornerId = null;     // CornerId
    private String channelTitle = null;  // ChannelTitle
    private String downloadUrl = null;
    private String playType = null;
    private String drmType = null;
    private String drmOptionalHeader = null;
    private String contentName = null;
    private String downloadQuality = null;
    private String imgUrl = null;
    private long downloadSize = 0L;        // 다운로드 길이
    private long totalSize = 0L;           // 파일 토탈 길이
    /**
     * New items start as WAITING.
     */
    private DownloadProgressState state = DownloadProgressState.WAITING; // 현재 상태

    /**
     * Raised by addDownloadFailCount, reset by clearDownloadFailCount or setDownloadFailCount, and
     * read by validateTryDownloadCount.
     */
    private long downloadFailCount = 0;

    private String downloadedDate = "";         // 다운 받은 날짜
    private String expireDate = "";             // 감상기간

    /**
     * checked and currentDownload are plain flags with no effect on equals or hashCode.
     */
    private boolean checked = false;

    private EditMode editMode = EditMode.ALIVE;

    private boolean currentDownload = false;

    /**
     * Public as well as reachable through getFilesize and setFilesize, so it can change without
     * passing through the setter.
     */
    public String filesize = "";

    private String strTotalSize = "";
    /**
     * Kept apart from downloadQuality: equalsWithEntity compares this one, while equals and
     * hashCode use downloadQuality.
     */
    private String strDownloadQuality = "";

    public void addDownloadFailCount() {
        downloadFailCount++;
    }

    public void clearDownloadFailCount() {
        downloadFailCount = 0;
    }

    /**
     * True only while no failure has been counted. At 0 it returns true; after one
     * addDownloadFailCount the count is 1 and it returns false until the count is lowered again.
     */
    public boolean validateTryDownloadCount() {
        return downloadFailCount < 1;
    }

    @Override
    public boolean equals(@Nullable Object o) {

        if (o == null) {
            return false;
        }

        // Any object that is not a DownloadItemModel is unequal. Objects.equals lets two null
        // contentIds or two null qualities match, but a null never matches an empty string.
        if ( o instanceof DownloadItemModel ) {
            DownloadItemModel item = (DownloadItemModel)o;
            if ( Objects.equals(item.contentId, contentId) && Objects.equals(item.downloadQuality, downloadQuality) ) {
                return true;
            }
        }

        return false;
    }

    public boolean equalsWithEntity(DownloadEntity entity) {
        // Throws NullPointerException when this model's contentId or the entity is null. Both
        // checks must pass, so the same content at a different strDownloadQuality does not match.
        if ( !contentId.equals(entity.getContentId()) ) {
            return false;
        }

        return strDownloadQuality.equals(entity.getStrDownloadQuality());
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Null and empty values both hash to 0; equal models hold equal values, so this stays
        // consistent with equals. Example: contentId "A" (hash 65) with null quality gives 31*1+65
        // = 96, then 31*96+0 = 2976.
        hash = 31 * hash + ( contentId == null || contentId.isEmpty() ? 0 : contentId.hashCode());
        hash = 31 * hash + ( downloadQuality == null || downloadQuality.isEmpty() ? 0 : downloadQuality.hashCode());
        return hash;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        // Decodes through TextFormatUtils.decodeHtmlEntities on every call; the field itself keeps
        // the raw text given to setContentName.
        return TextFormatUtils.decodeHtmlEntities(contentName);
    }

    public String getCornerId() {
        return cornerId;
    }

    public long getDownloadFailCount() {
        return downloadFailCount;
    }

    public void setDownloadFailCount(long downloadFailCount) {
        this.downloadFailCount = downloadFailCount;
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
        // Decodes in the same way as getContentName; setFileName stores the raw value.
        return TextFormatUtils.decodeHtmlEntities(fileName);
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

    public DownloadProgressState getState() {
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

    public boolean isChecked() {
        return checked;
    }

    public boolean isCurrentDownload() {
        return currentDownload;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public void setDownloadSize(long size){
        this.downloadSize = size;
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

    public void setState(DownloadProgressState state) {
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

    @Override
    public String toString() {
        // Prints only some fields; remoteId, cornerId, channelTitle, downloadUrl, the DRM fields,
        // imgUrl, expireDate and downloadFailCount are left out, and contentName and fileName
        // appear undecoded.
        return "DownloadItemModel{" +
                "index=" + index +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", tempFilePath='" + tempFilePath + '\'' +
                ", contentId='" + contentId + '\'' +
                ", playType='" + playType + '\'' +
                ", contentName='" + contentName + '\'' +
                ", downloadQuality='" + downloadQuality + '\'' +
                ", downloadSize=" + downloadSize +
                ", totalSize=" + totalSize +
                ", state=" + state +
                ", downloadedDate='" + downloadedDate + '\'' +
                ", checked=" + checked +

                ", filesize='" + filesize + '\'' +

                ", strTotalSize='" + strTotalSize + '\'' +
                ", strDownloadQuality='" + strDownloadQuality + '\'' +
                '}';
    }

    /**
     * Value type of the state field. Nothing in this class moves an item between these values;
     * setState stores whatever it receives.
     */
    public enum DownloadProgressState {
        DOWNLOADING,
        PAUSE,
        SWIPED,
        WAITING,
        COMPLETE,
        REMOTE,
        FAILURE,
        SSL_FAILURE;
    }

    /**
     * Value type of editMode, which starts at ALIVE and changes only through setEditMode.
     */
    public enum EditMode {
        ALIVE,
        DELETE;
    }
}
