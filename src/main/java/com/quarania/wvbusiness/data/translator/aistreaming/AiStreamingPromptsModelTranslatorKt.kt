/*
 * Converts one AI streaming prompt DTO into its domain model by copying each field one to one;
 * JvmName fixes the class name Java callers see, and internal keeps the extension inside this
 * module.
 */
@file:JvmName("AiStreamingPromptsModelTranslatorKt")

package com.quarania.wvbusiness.data.translator.aistreaming

import com.quarania.wvbusiness.data.model.aistreaming.AiStreamingPromptModelDTO
import com.quarania.wvbusiness.domain.model.aistreaming.AiStreamingPromptModel

internal fun AiStreamingPromptModelDTO.toDomain() =
    AiStreamingPromptModel(
        thumbnail = this.thumbnail,
        title = this.title,
        playtime = this.playtime,
        text = this.text,
        query = this.query
    )
