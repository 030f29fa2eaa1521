/*
 * Immutable description of one player track: its position by group and track index, language,
 * support flag and video quality.
 */
package com.quarania.wavveplayer.model

data class TrackInfoDto(
    val trackName:String,
    val language:String = "",

    val trackGroupIndex:Int, //트랙그룹 인덱스 ( VIDEO, AUDIO, TEXT )별로 그룹이 나뉘고 각 그룹에 various track properties 가 그룹형태로 묶여있다.
    val trackIndex:Int,

    val isTrackSupported:Boolean = false,

    //video Quality
    val bitrate:Int,
    val width:Int,
    val height:Int




)
