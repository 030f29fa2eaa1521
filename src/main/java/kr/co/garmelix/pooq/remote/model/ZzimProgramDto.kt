package kr.co.garmelix.pooq.remote.model

import com.google.gson.u.c

/**
 * Every property has a default and none is nullable, so a no-argument constructor also exists.
 */
data class ZzimProgramDto(
        @c("alarm")         val alarm : String               ="",
        @c("channelname")   val channelname   : String       ="",
        @c("image")         val image         : String       ="",
        @c("programid")     val programid     : String       ="",
        @c("programtitle")  val programtitle  : String       ="",
        @c("targetage")     val targetage     : String       ="",
        @c("zzim")          val zzim          : String       ="")
