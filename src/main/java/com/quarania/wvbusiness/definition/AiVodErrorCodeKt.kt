/*
 * Keeps a file-private constant that holds the shared temporary AI video failure message.
 */
@file:JvmName("AiVodErrorCodeKt")

package com.quarania.wvbusiness.definition

private const val AI_VOD_TEMPORARY_ERROR_MESSAGE = "일시적인 오류로 영상을 만들지 못했어요. 잠시 후 다시 시도해주세요."
