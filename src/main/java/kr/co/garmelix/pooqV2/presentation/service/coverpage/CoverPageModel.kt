/*
 * Holds the cover page configuration that Gson fills from server JSON: four sections of texts and
 * images, a list of contents with detail texts, two button texts and an icon URL. Every property
 * has a non-null default, so a key missing from the JSON leaves an empty string, an empty list,
 * zero or a null detail.
 */
package kr.co.garmelix.pooqV2.presentation.service.coverpage

import com.google.gson.annotations.SerializedName

/**
 * 커버 페이지(비로그인 첫 화면) 구성: 네 구역(div1~div4)의 문구와 이미지, 콘텐츠 목록, 버튼 문구.
 * 서버 JSON(marketing/coverpage.json)의 키는 필드 이름의 snake_case.
 */
class CoverPageModel {
    @SerializedName("div1_main_text") var div1MainText: String = ""
    @SerializedName("div1_sub_text") var div1SubText: String = ""
    @SerializedName("div1_images_url") var div1ImagesUrl: ArrayList<String> = arrayListOf()
    /**
     * The count stays the string from the JSON and is never compared with the size of
     * div1ImagesUrl.
     */
    @SerializedName("div1_images_count") var div1ImagesCount: String = ""

    @SerializedName("div2_main_text") var div2MainText: String = ""
    @SerializedName("div2_sub_text") var div2SubText: String = ""
    @SerializedName("div2_image_url") var div2ImageUrl: String = ""
    @SerializedName("div2_bottom_text") var div2BottomText: String = ""

    @SerializedName("div3_main_text") var div3MainText: String = ""
    @SerializedName("div3_sub_text") var div3SubText: String = ""
    @SerializedName("div3_contents") var div3Contents: ArrayList<Contents> = arrayListOf()
    /**
     * Like div1ImagesCount, this is a string that nothing here compares with div3Contents.
     */
    @SerializedName("div3_contents_count") var div3ContentsCount: String = ""
    @SerializedName("div3_contents_list_text") var div3ContentsListText: String = ""

    @SerializedName("div4_main_text") var div4MainText: String = ""
    @SerializedName("div4_main_text2") var div4MainText2: String = ""
    @SerializedName("div4_sub_text") var div4SubText: String = ""
    @SerializedName("div4_sub_text2") var div4SubText2: String = ""
    @SerializedName("div4_image_url") var div4ImageUrl: String = ""

    @SerializedName("button1_text") var button1Text: String = ""
    @SerializedName("button2_text") var button2Text: String = ""
    @SerializedName("quickvod_icon_image_url") var quickvodIconImageUrl: String = ""

    /**
     * div3 콘텐츠 한 편: orderNo 순으로 보여준다.
     */
    class Contents {
        /**
         * Stays 0 when the key is missing.
         */
        @SerializedName("order_no") var orderNo: Int = 0
        @SerializedName("content_type") var contentType: String = ""
        /**
         * Stays null when the key is missing, so readers must check it before using its texts.
         */
        @SerializedName("detail_text") var detailText: DetailText? = null
    }

    class DetailText {
        @SerializedName("title") var title: String = ""
        @SerializedName("program_title") var programTitle: String = ""
        @SerializedName("episode_number_text") var episodeNumberText: String = ""
        @SerializedName("rating_text") var ratingText: String = ""
        @SerializedName("target_age_text") var targetAgeText: String = ""
        @SerializedName("genre_text") var genreText: String = ""
        @SerializedName("playtime_text") var playtimeText: String = ""
        @SerializedName("release_date_text") var releaseDateText: String = ""

        /**
         * Checks only its argument, not this object's fields: null and "" give false, and a single
         * space gives true.
         */
        fun isNonEmpty(text: String?): Boolean = !text.isNullOrEmpty()
    }
}
