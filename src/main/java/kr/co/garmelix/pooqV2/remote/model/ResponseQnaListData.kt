/*
 * Holds a question-and-answer list response as Gson maps it from JSON: the top-level result
 * carries status and paging fields, a list of questions, and each question its own list of
 * answers. Every property has a default, so the classes can be built with no arguments.
 */
package kr.co.garmelix.pooqV2.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only resultcode is numeric; pagecount and count arrive as strings and must be parsed by callers
 * before arithmetic.
 */
data class ResponseQnaListData(
    @SerializedName("resultcode") var resultcode : Int = 0,
    @SerializedName("resultmessage") var resultmessage : String = "",
    @SerializedName("resultoptional") var resultoptional : String = "",
    @SerializedName("pagecount") var pagecount : String = "",
    @SerializedName("count") var count : String = "",
    @SerializedName("list") var list : List<QnaListItem> = listOf()
) {
    /**
     * Each entry is one submitted question, with contact details, classification fields and its
     * answers nested inside.
     */
    data class QnaListItem(
        @SerializedName("qnaid") var qnaid : String ="",
        @SerializedName("title") var title : String ="",
        @SerializedName("status") var status : String ="",
        @SerializedName("statusid") var statusid : String ="",
        @SerializedName("regdate") var regdate : String ="",
        @SerializedName("name") var name : String ="",
        @SerializedName("email") var email : String ="",
        @SerializedName("phone") var phone : String ="",
        @SerializedName("questiontype") var questiontype : String ="",
        @SerializedName("servicetype") var servicetype : String ="",
        @SerializedName("programinfo") var programinfo : String ="",
        @SerializedName("env_1") var env_1 : String ="",
        @SerializedName("env_2") var env_2 : String ="",
        @SerializedName("contents") var contents : String ="",
        @SerializedName("answers") var answers : List<QnaListAnswersItem> = listOf()
    ) {
        /**
         * Each answer repeats its question's qnaid, which ties it to the enclosing entry.
         */
        data class QnaListAnswersItem(
            @SerializedName("qnaid") var qnaid : String = "",
            @SerializedName("status") var status : String = "",
            @SerializedName("regdate") var regdate : String = "",
            @SerializedName("answer") var answer : String = "",
            @SerializedName("complete") var complete : String =""
        )
    }
}
