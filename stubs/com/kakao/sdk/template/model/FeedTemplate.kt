// Stand-in for the Kakao SDK (not served by any registry): the message template of a Kakao share.
package com.kakao.sdk.template.model

data class Link(val webUrl: String? = null, val mobileWebUrl: String? = null)

data class Content(
    val title: String? = null,
    val imageUrl: String? = null,
    val link: Link,
    val description: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null
)

data class Button(val title: String, val link: Link)

data class FeedTemplate(val content: Content, val buttons: List<Button>? = null) {
    val objectType: String = "feed"
}
