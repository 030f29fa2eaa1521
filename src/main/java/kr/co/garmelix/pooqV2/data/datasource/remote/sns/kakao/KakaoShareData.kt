/*
 * Holds the title, description, image and target URL that KakaoManager.shareLink turns into a feed
 * template. Instances come only from the Builder, because the constructor is private.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.sns.kakao

class KakaoShareData private constructor(
    val shareTitle: String,
    val shareContent: String,
    val shareImg: String,
    val shareUrl: String,
    val imageWidth: Int,
    val imageHeight: Int
) {
    /**
     * Each setter returns the builder so calls can be chained. Fields that are never set reach
     * build as empty strings or 0.
     */
    data class Builder(
        private var title: String = "",
        private var content: String = "",
        private var img: String = "",
        private var url: String = "",
        private var width: Int = 0,
        private var height: Int = 0
    ) {

        fun setShareTitle(title: String) = apply { this.title = title }
        fun setShareContent(content: String) = apply { this.content = content }
        fun setImgUrl(img: String) = apply { this.img = img }
        fun setShareUrl(url: String) = apply { this.url = url }
        fun setImgWidth(width: Int) = apply { this.width = width }
        fun setImgHeight(height: Int) = apply { this.height = height }

        fun build() = KakaoShareData(title, content, img, url, width, height)
    }
}
