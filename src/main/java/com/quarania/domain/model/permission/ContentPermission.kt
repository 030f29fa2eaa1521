/*
 * Holds a content permission response as mutable strings, each defaulting to empty. ACTION lists
 * six actions, each paired with a lowercase text.
 */
package com.quarania.domain.model.permission

data class ContentPermission(
    var resultCode : String ="",
    var resultMessage : String ="",
    var action : String ="",
    var display : String ="",
    var debug : String ="",
    var verson : String ="",
    var noticeMessage : String ="",
    var noticeId : String ="" ){

    /**
     * The action field is a plain String, so it is never converted to or checked against these
     * entries here.
     */
    enum class ACTION(val text : String){
        NONE("none"),
        DISABLE("disable"),
        STREAM("stream"),
        PURCHASE("purchase"),
        LOGIN("login"),
        MEMO("memo")
    }

}
