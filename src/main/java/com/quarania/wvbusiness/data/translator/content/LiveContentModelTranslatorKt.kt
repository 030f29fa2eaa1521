/*
 * Holds the extension functions for live content translation: the channel extension delegates to
 * the live translator object, which in turn uses the EPG and switch-channel converters defined
 * here for its nested lists.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.LiveContentModelDTO
import com.quarania.wvbusiness.data.model.content.LiveEpgDTO
import com.quarania.wvbusiness.data.model.content.SwitchChannelModelDTO
import com.quarania.wvbusiness.domain.model.content.LiveContentModel
import com.quarania.wvbusiness.domain.model.content.LiveEpgModel
import com.quarania.wvbusiness.domain.model.content.SwitchChannelModel

/**
 * Copies every EPG program field unchanged, with no defaults applied.
 */
internal fun LiveEpgDTO.toDomain(): LiveEpgModel =
    LiveEpgModel(
        scheduleId = this.scheduleId,
        programId = this.programId,
        title = this.title,
        image = this.image,
        startTime = this.startTime,
        endTime = this.endTime,
        timeMachine = this.timeMachine,
        license = this.license,
        targetAge = this.targetAge,
        alarm = this.alarm,
        preOrderLink = this.preOrderLink,
    )

/**
 * Keeps only the channel id and logo image of a switch target.
 */
internal fun SwitchChannelModelDTO.toDomain(): SwitchChannelModel =
    SwitchChannelModel(
        channelId = channelId,
        logoImage = logoImage,
    )

internal fun LiveContentModelDTO.toDomain(): LiveContentModel = LiveContentModelTranslator.toDomain(this)
