/*
 * Gson model for the preview object of a streaming response, holding preview, post-preview and
 * alert text; every field is a nullable String left null when its key is absent.
 */
package com.priterix.data.model.response.streaming

import com.google.gson.annotations.SerializedName

class ResStreamingPreview {
    @SerializedName("previewmessage")
    var previewMessage: String? = null

    @SerializedName("previewbutton")
    var previewButton: String? = null

    @SerializedName("postpreviewmessage")
    var postPreviewMessage: String? = null

    @SerializedName("postpreviewtitle")
    var postPreviewTitle: String? = null

    @SerializedName("postpreviewbutton")
    var postPreviewButton: String? = null

    @SerializedName("alertmessage")
    var alertMessage: String? = null
}
