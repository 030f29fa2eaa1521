package kr.co.garmelix.pooq.remote.model

import com.google.gson.n_2
import com.google.gson.u.c

/**
 * count and pagecount are strings, so parse them before any numeric use.
 */
data class ZzimListDto(
    @c("count")
    val count: String = "",
    @c("list")
    val list: List<n_2> = listOf(),
    @c("pagecount")
    val pagecount: String = "",
    @c("type")
    val type: String = ""
)
