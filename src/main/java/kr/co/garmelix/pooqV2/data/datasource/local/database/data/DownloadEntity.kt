/*
 * Stores one download record as a Room row in the "download" table, built either from a domain
 * DownloadItemModel or from a server download-history item, and turned back into a model with
 * convertEntityToModel. State and edit mode are kept as enum-name strings and parsed back with
 * valueOf. Equality and hashing look only at contentId and downloadQuality, while the unique index
 * also includes downloadedDate. The companion object sorts entities by a fixed state rank, then by
 * indexOrder.
 */
package kr.co.garmelix.pooqV2.data.datasource.local.database.data

import android.text.TextUtils
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Comparator
import kr.co.garmelix.pooqV2.data.model.ResponseDownload
import kr.co.garmelix.pooqV2.domain.download.DownloadItemModel
import kr.co.garmelix.pooqV2.presentation.download.util.DownloadDateFormat
import kr.co.garmelix.pooqV2.utils.Utils

/**
 * The unique index spans three columns, so the same content at the same quality can be stored
 * again as long as downloadedDate differs.
 */
@Entity(
    tableName = "download",
    indices = [Index(value = ["contentId", "downloadQuality", "downloadedDate"], unique = true)]
)
data class DownloadEntity(
    @PrimaryKey(autoGenerate = true)
    var pkId: Long = 0,
    var contentId: String = "",
    var state: String = "",
    var indexOrder: Int = 0,
    var remoteId: String = "-1",
    var fileName: String = "",
    var filePath: String = "",
    var tempFilePath: String = "",
    var cornerId: String = "",
    var channelTitle: String = "",
    var downloadUrl: String = "",
    var playType: String = "",
    var drmType: String = "",
    var drmOptionalHeader: String = "",
    var contentName: String = "",
    var downloadQuality: String = "0p",
    var imgUrl: String = "",
    var downloadSize: Long = 0L,
    var totalSize: Long = 0L,
    var downloadedDate: String = DownloadDateFormat.now(),
    var expireDate: String = "0000-00-00 00:00:00",
    var checked: Boolean = false,
    var editMode: String = DownloadItemModel.EditMode.ALIVE.toString(),
    var currentDownload: Boolean = false,
    var filesize: String = "0 MB",
    var strTotalSize: String = "0.0",
    var strDownloadQuality: String = "FHD",
    var downCountFromServer: Int = 0,
    var downTotalCountFromServer: Int = 0,
    var downloadFailCount: Long = 0
) {

    /**
     * Starts from the constructor defaults and then overlays the model, so any null model field
     * keeps its default.
     */
    constructor(model: DownloadItemModel) : this() {
        convertModelToEntity(model)
    }

    /**
     * Builds an entry from server history that has no local file yet; it is marked REMOTE.
     */
    constructor(item: ResponseDownload.Item) :this() {
        convertResponseToEntity(item)
    }

    /**
     * 다운로드 이력 서버 데이터를 로컬 데이터로 변경
     */
    private fun convertResponseToEntity(item: ResponseDownload.Item) {
        this.remoteId = item.id
        this.contentId = item.contentid
        this.state = DownloadItemModel.DownloadProgressState.REMOTE.toString()

        // Uses the program title and falls back to the episode title when the program title is
        // null or empty.
        var title = if (item.programtitle.isNullOrEmpty()) {
            item.episodetitle
        } else {
            item.programtitle
        }

        // For vod items with an episode number, the number is prefixed, e.g. episodenumber "3" and
        // title "News" give "3회 News".
        if (item.contenttype == "vod" && !TextUtils.isEmpty(item.episodenumber)) {
            title = item.episodenumber + "회 " + title
        }
        this.contentName = title
        this.checked = false
        this.downloadedDate = item.downloaddatetime
        this.expireDate = item.enddatetime
        this.playType = item.contenttype

        // Parses "2/2" into 2 and 2. A null count becomes "", and a missing slash or non-numeric
        // part throws inside the try; any part after a second slash is ignored.
        try {
            val countInfo = item.downloadcount ?: ""
            val strArray =
                countInfo.split("/").toTypedArray() //downloadcount: "2/2"   downCount/TotalCount
            this.downCountFromServer = strArray[0].toInt()
            this.downTotalCountFromServer = strArray[1].toInt()
        } catch (ex: Throwable) {

            // Both counts are reset even if the first one parsed, so "2/x" yields 0 and 0.
            this.downCountFromServer = 0
            this.downTotalCountFromServer = 0
        }
    }

    /**
     * 디비에 들어갈 데이터 converter -> model
     */
    fun convertEntityToModel(): DownloadItemModel {
        // Copies every persisted field except pkId, downCountFromServer and
        // downTotalCountFromServer, which the model never receives.
        val item = DownloadItemModel()

        item.contentId = this.contentId
        // Throws IllegalArgumentException if the stored state is not a constant name.
        item.state = DownloadItemModel.DownloadProgressState.valueOf(this.state)
        item.index = this.indexOrder
        item.remoteId = this.remoteId
        item.fileName = this.fileName
        item.filePath = this.filePath
        item.tempFilePath = this.tempFilePath
        item.cornerId = this.cornerId
        item.channelTitle = this.channelTitle
        item.downloadUrl = this.downloadUrl
        item.playType = this.playType
        item.drmType = this.drmType
        item.drmOptionalHeader = this.drmOptionalHeader
        item.contentName = this.contentName
        item.downloadQuality = this.downloadQuality
        item.imgUrl = this.imgUrl
        item.downloadSize = this.downloadSize
        item.totalSize = this.totalSize
        item.downloadedDate = this.downloadedDate
        item.expireDate = this.expireDate
        item.isChecked = this.checked
        item.editMode = DownloadItemModel.EditMode.valueOf(this.editMode)
        item.isCurrentDownload = this.currentDownload
        item.filesize = this.filesize
        item.strTotalSize = this.strTotalSize
        item.strDownloadQuality = this.strDownloadQuality
        item.downloadFailCount = this.downloadFailCount

        return item
    }

    /**
     * 데이터 converter model -> db
     *
     * @param model
     */
    fun convertModelToEntity(model: DownloadItemModel) {
        // Nullable model fields are applied only when non-null, so null leaves the entity's
        // current value. Index, remoteId, sizes and flags are copied unconditionally.
        model.contentId?.let { this.contentId = it }
        model.state?.let { this.state = it.toString() }
        this.indexOrder = model.index
        this.remoteId = model.remoteId

        model.fileName?.let { this.fileName = it }
        model.filePath?.let { this.filePath = it }
        model.tempFilePath?.let { this.tempFilePath = it }
        model.cornerId?.let { this.cornerId = it }
        model.channelTitle?.let { this.channelTitle = it }
        model.downloadUrl?.let { this.downloadUrl = it }
        model.playType?.let { this.playType = it }
        model.drmType?.let { this.drmType = it }
        model.drmOptionalHeader?.let { this.drmOptionalHeader = it }
        model.contentName?.let { this.contentName = it }
        model.downloadQuality?.let { this.downloadQuality = it }
        model.imgUrl?.let { this.imgUrl = it }

        this.downloadSize = model.downloadSize
        this.totalSize = model.totalSize

        model.downloadedDate?.let { this.downloadedDate = it }
        model.expireDate?.let { this.expireDate = it }

        this.checked = model.isChecked
        model.editMode?.let { this.editMode = it.toString() }
        this.currentDownload = model.isCurrentDownload
        model.filesize?.let { this.filesize = it }
        model.strTotalSize?.let { this.strTotalSize = it }
        model.strDownloadQuality?.let { this.strDownloadQuality = it }
        this.downloadFailCount = model.downloadFailCount
    }

    /**
     * Overrides the data-class equality: pkId, state and downloadedDate are ignored, so two rows
     * for the same content and quality compare equal in sets and contains checks.
     */
    override fun equals(other: Any?): Boolean {

        if (other is DownloadEntity) {
            if (contentId == other.contentId && downloadQuality == other.downloadQuality) {
                return true
            }
        }
        return false
    }

    /**
     * Combines the same two fields as equals, so equal entities always share a hash.
     */
    override fun hashCode(): Int {
        var hash = 1
        hash = 31 * hash + contentId.hashCode()
        hash = 31 * hash + downloadQuality.hashCode()
        return hash
    }

    /**
     * 다운로드 완료 상태로 셋팅한다.
     */
    fun setCompleteStatus() {
        // Marks the download finished by treating the total size as downloaded.
        this.state = DownloadItemModel.DownloadProgressState.COMPLETE.toString()
        this.downloadSize = totalSize
        // Converts bytes to megabytes before formatting, e.g. 5,242,880 bytes passes 5.0 to
        // Utils.formatNumber.
        this.strTotalSize =
            Utils.formatNumber(downloadSize / 1024.0 / 1024.0, true)
        // Replaces the date with the completion time, which changes this row's value in the unique
        // index.
        this.downloadedDate = DownloadDateFormat.now()  //완료된 시점의 시간으로 셋팅
    }

    override fun toString(): String {
        return "DownloadEntity(pkId=$pkId, contentId=$contentId, state=$state, indexOrder=$indexOrder, remoteId=$remoteId, fileName=$fileName, filePath=$filePath, tempFilePath=$tempFilePath, cornerId=$cornerId, channelTitle=$channelTitle, downloadUrl=$downloadUrl, playType=$playType, drmType=$drmType, drmOptionalHeader=$drmOptionalHeader, contentName=$contentName, downloadQuality=$downloadQuality, imgUrl=$imgUrl, downloadSize=$downloadSize, totalSize=$totalSize, downloadedDate=$downloadedDate, expireDate=$expireDate, checked=$checked, editMode=$editMode, currentDownload=$currentDownload, filesize=$filesize, strTotalSize=$strTotalSize, strDownloadQuality=$strDownloadQuality, downCountFromServer=$downCountFromServer, downTotalCountFromServer=$downTotalCountFromServer, downloadFailCount=$downloadFailCount)"
    }

    /**
     * Copies progress and display fields from another entity. pkId, contentId, remoteId,
     * indexOrder, paths, URLs and DRM fields stay as they are, although downloadQuality is
     * overwritten.
     */
    fun update(model: DownloadEntity) {

        this.state = model.state
        this.contentName = model.contentName
        this.downloadQuality = model.downloadQuality
        this.downloadSize = model.downloadSize
        this.totalSize = model.totalSize
        this.downloadedDate = model.downloadedDate
        this.expireDate = model.expireDate
        this.editMode = model.editMode
        this.filesize = model.filesize
        this.strTotalSize = model.strTotalSize
        this.strDownloadQuality = model.strDownloadQuality
    }

    /**
     * The companion object itself is the comparator, so DownloadEntity can be passed directly to
     * sortedWith.
     */
    companion object OrderComparator : Comparator<DownloadEntity> {
        override fun compare(p1: DownloadEntity, p2: DownloadEntity): Int {
            //state가 다르면 state로 비교하고, 같으면 indexOrder로 비교한다.
            return if (p1.state != p2.state) {
                // A lower rank sorts first, e.g. COMPLETE (1) comes before WAITING (4). Two
                // different unknown states both rank Integer.MAX_VALUE and compare as equal
                // without looking at indexOrder.
                getStateOrder(p1.state).compareTo(getStateOrder(p2.state))
            } else {
                // Only entities with the same state string are ordered by ascending indexOrder.
                p1.indexOrder.compareTo(p2.indexOrder)
            }
        }

        /**
         * Maps a state name to its sort rank. A null or unrecognized state gets Integer.MAX_VALUE,
         * so it sorts after every known state.
         */
        private fun getStateOrder(state: String?): Int {

            return if (state == DownloadItemModel.DownloadProgressState.COMPLETE.toString()) {
                1
            } else if (state == DownloadItemModel.DownloadProgressState.DOWNLOADING.toString()) {
                2
            } else if (state == DownloadItemModel.DownloadProgressState.PAUSE.toString()) {
                3
            } else if (state == DownloadItemModel.DownloadProgressState.WAITING.toString()) {
                4
            } else if (state == DownloadItemModel.DownloadProgressState.REMOTE.toString()) {
                5
            } else if (state == DownloadItemModel.DownloadProgressState.SWIPED.toString()) {
                6
            } else {
                Integer.MAX_VALUE
            }
        }
    }
}
