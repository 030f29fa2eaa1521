/*
 * Holds one program entry that Gson reads from JSON, with each property bound to the key named in
 * its SerializedName annotation and kept as a string.
 */
package kr.co.garmelix.pooq.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default of an empty string, so Kotlin also generates a no-argument
 * constructor, and a key missing from the JSON keeps that empty value.
 */
data class ZzimProgramDto(
        @SerializedName("alarm")         val alarm : String               ="",
        @SerializedName("channelname")   val channelname   : String       ="",
        @SerializedName("image")         val image         : String       ="",
        @SerializedName("programid")     val programid     : String       ="",
        @SerializedName("programtitle")  val programtitle  : String       ="",
        @SerializedName("targetage")     val targetage     : String       ="",
        @SerializedName("zzim")          val zzim          : String       ="")
