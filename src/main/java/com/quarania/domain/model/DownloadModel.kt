/*
 * Holds what a download needs: quality, content type and id are required, and the title, images,
 * age code and ids default to empty or zero.
 */
package com.quarania.domain.model

import com.quarania.domain.model.detail.Qualities

data class DownloadModel(
    var qualities: Qualities,//다운로드해상도
    var contentType: String,//컨텐츠타입
    var contentId: String,
    var title: String = "",//타이틀
    var image: String = "",//포스터이미지
    var horizontalImage: String = "",//가로이미지
    var targetAge: Int = 0,// 타겟 연령 코드.
    var episodeNumber: String = "",
    var cpid: String = "",
    var channelId: String = "",
    var programId: String = ""
    )
