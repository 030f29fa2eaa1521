/*
 * Holds one live channel entry with its program, images, schedule times and feature flags, and
 * lets Android pass it between components as a Parcel. writeToParcel writes every field in one
 * fixed order, and Creator.createFromParcel reads them back in that same order, so the two must
 * always change together. Plain strings go through writeString. Booleans, nullable booleans, the
 * nested quality model and the two lists are written as ints, with a presence marker ahead of each
 * nullable value. The companion CREATOR exposes the Creator to the framework.
 */
package com.quarania.wvbusiness.domain.model.content

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field is optional with a default, so a partly filled instance is valid. qualityListModel
 * is the only var, so it can be replaced after construction while the rest stay fixed.
 */
data class LiveContentModel(
    val cpid: String? = null,
    val channelId: String? = null,
    val channelName: String? = null,
    val programId: String? = null,
    val title: String? = null,
    val image: String? = null,
    val channelImage: String? = null,
    val circleImage: String? = null,
    val type: String? = null,
    val price: String? = null,
    val genreText: String? = null,
    val genreValue: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val playRatio: String? = null,
    val timeMachine: String? = null,
    val license: String? = null,
    val targetAge: String? = null,
    val homeShopping: String? = null,
    val isPreOrder: String? = null,
    val zzim: String? = null,
    val isHevc: Boolean = false,
    var qualityListModel: QualityListModel? = null,
    val epgCount: Int = 0,
    val liveEpgs: List<LiveEpgModel>? = null,
    val talkFlag: Boolean? = null,
    val talkId: String? = null,
    val multiViewFlag: Boolean? = null,
    val leaderboardFlag: Boolean? = null,
    val leaderboardUrl: String? = null,
    val bandUrl: String? = null,
    val scheduleFlag: Boolean? = null,
    val channelSwitchFlag: Boolean? = null,
    val aiStreamingFlag: Boolean? = null,
    val channelSwitchList: List<SwitchChannelModel>? = null,
) : Parcelable {
    /**
     * Rebuilds an instance by consuming the parcel strictly in the order writeToParcel produced
     * it; each read advances the parcel position.
     */
    class Creator : Parcelable.Creator<LiveContentModel> {
        override fun createFromParcel(parcel: Parcel): LiveContentModel {
            val cpid = parcel.readString()
            val channelId = parcel.readString()
            val channelName = parcel.readString()
            val programId = parcel.readString()
            val title = parcel.readString()
            val image = parcel.readString()
            val channelImage = parcel.readString()
            val circleImage = parcel.readString()
            val type = parcel.readString()
            val price = parcel.readString()
            val genreText = parcel.readString()
            val genreValue = parcel.readString()
            val startTime = parcel.readString()
            val endTime = parcel.readString()
            val playRatio = parcel.readString()
            val timeMachine = parcel.readString()
            val license = parcel.readString()
            val targetAge = parcel.readString()
            val homeShopping = parcel.readString()
            val isPreOrder = parcel.readString()
            val zzim = parcel.readString()
            // isHevc is stored as an int, and any nonzero value reads back as true.
            val isHevc = parcel.readInt() != 0
            // A leading 0 means no quality model. Otherwise the nested creator reads its own
            // fields from the current position, so its format must stay in step with
            // QualityListModel.writeToParcel.
            val qualityListModel =
                if (parcel.readInt() == 0) null else QualityListModel.CREATOR.createFromParcel(parcel)
            val epgCount = parcel.readInt()
            var liveEpgs: MutableList<LiveEpgModel>? = null
            // Lists use a presence int, then a size, then the elements. Two entries are encoded as
            // 1, 2, epg, epg, and a null list as a single 0. An empty list is encoded as 1, 0 and
            // comes back as an empty ArrayList, so null and empty stay distinct after a round
            // trip.
            if (parcel.readInt() != 0) {
                val liveEpgsSize = parcel.readInt()
                liveEpgs = ArrayList(liveEpgsSize)
                repeat(liveEpgsSize) {
                    (liveEpgs as ArrayList<LiveEpgModel>).add(parcelableCreator<LiveEpgModel>().createFromParcel(parcel))
                }
            }
            // Nullable booleans take one or two ints: null is 0, false is 1, 0, and true is 1, 1.
            // The second int is read only when the first is nonzero, which matches what the writer
            // emits.
            val talkFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val talkId = parcel.readString()
            val multiViewFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val leaderboardFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val leaderboardUrl = parcel.readString()
            val bandUrl = parcel.readString()
            val scheduleFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val channelSwitchFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val aiStreamingFlag = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            var channelSwitchList: MutableList<SwitchChannelModel>? = null
            if (parcel.readInt() != 0) {
                val channelSwitchListSize = parcel.readInt()
                channelSwitchList = ArrayList(channelSwitchListSize)
                repeat(channelSwitchListSize) {
                    (channelSwitchList as ArrayList<SwitchChannelModel>).add(
                        parcelableCreator<SwitchChannelModel>().createFromParcel(parcel)
                    )
                }
            }
            // Named arguments make the order here irrelevant; only the read order above must match
            // the writer.
            return LiveContentModel(
                cpid = cpid,
                channelId = channelId,
                channelName = channelName,
                programId = programId,
                title = title,
                image = image,
                channelImage = channelImage,
                circleImage = circleImage,
                type = type,
                price = price,
                genreText = genreText,
                genreValue = genreValue,
                startTime = startTime,
                endTime = endTime,
                playRatio = playRatio,
                timeMachine = timeMachine,
                license = license,
                targetAge = targetAge,
                homeShopping = homeShopping,
                isPreOrder = isPreOrder,
                zzim = zzim,
                isHevc = isHevc,
                qualityListModel = qualityListModel,
                epgCount = epgCount,
                liveEpgs = liveEpgs,
                talkFlag = talkFlag,
                talkId = talkId,
                multiViewFlag = multiViewFlag,
                leaderboardFlag = leaderboardFlag,
                leaderboardUrl = leaderboardUrl,
                bandUrl = bandUrl,
                scheduleFlag = scheduleFlag,
                channelSwitchFlag = channelSwitchFlag,
                aiStreamingFlag = aiStreamingFlag,
                channelSwitchList = channelSwitchList,
            )
        }

        /**
         * The framework uses this to size arrays of this type when unparcelling them.
         */
        override fun newArray(size: Int): Array<LiveContentModel?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Adding, removing or reordering a write without the matching read shifts every later read and
     * corrupts all of the fields that follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cpid)
        parcel.writeString(channelId)
        parcel.writeString(channelName)
        parcel.writeString(programId)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(channelImage)
        parcel.writeString(circleImage)
        parcel.writeString(type)
        parcel.writeString(price)
        parcel.writeString(genreText)
        parcel.writeString(genreValue)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        parcel.writeString(playRatio)
        parcel.writeString(timeMachine)
        parcel.writeString(license)
        parcel.writeString(targetAge)
        parcel.writeString(homeShopping)
        parcel.writeString(isPreOrder)
        parcel.writeString(zzim)
        parcel.writeInt(if (isHevc) 1 else 0)
        // Copied to a local val because a var property cannot be smart-cast to non-null.
        val qualityListModel = this.qualityListModel
        if (qualityListModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            qualityListModel.writeToParcel(parcel, flags)
        }
        // epgCount is written independently of liveEpgs, and nothing here checks that it matches
        // the list size.
        parcel.writeInt(epgCount)
        // The let block returns Unit, which is non-null, so the elvis branch writes 0 only when
        // the list itself is null. The flag blocks below rely on the same pattern.
        liveEpgs?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { epg ->
                epg.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        talkFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // talkId sits between talkFlag and multiViewFlag in the stream, so its position must be
        // preserved on both sides.
        parcel.writeString(talkId)
        multiViewFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        leaderboardFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(leaderboardUrl)
        parcel.writeString(bandUrl)
        scheduleFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        channelSwitchFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        aiStreamingFlag?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // The last value in the stream uses the same presence, size and elements layout as
        // liveEpgs.
        channelSwitchList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { switchChannel ->
                switchChannel.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveContentModel> = Creator()
    }
}
