/*
 * Gson fills these three string fields from the JSON keys image, clipid and nexttriggerseconds,
 * and Serializable lets whole instances be serialized.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClipMetadata
implements Serializable {

    @SerializedName("image")
    private String imageUrl;
    @SerializedName("clipid")
    private String clipId;
    @SerializedName("nexttriggerseconds")
    private String nextTriggerSeconds;
}
