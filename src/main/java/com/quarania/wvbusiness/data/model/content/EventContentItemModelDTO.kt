/*
 * Describes one content entry parsed by Gson, with every field an optional string copied as-is
 * from its JSON key.
 */
package com.quarania.wvbusiness.data.model.content

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the payload leaves that field null.
 */
data class EventContentItemModelDTO(

    @SerializedName("content_id")
    val contentId : String?,

    @SerializedName("category")
    val category : String?,

    @SerializedName("title")
    val title : String?,

    @SerializedName("image")
    val image : String?,

    @SerializedName("releasedate")
    val releaseDate : String?,

    @SerializedName("director")
    val director : String?,

    @SerializedName("actor")
    val actor : String?,

    @SerializedName("genres")
    val genres : String?,

    @SerializedName("synopsis")
    val synopsis : String?
)
