package kr.co.garmelix.pooqV2.presentation.web

import java.io.Serializable

/**
 * A web page to open: the title shown over it and its address. Passed to the web screens as the
 * "ItemWebUrl" extra.
 */
class ItemWebUrl @JvmOverloads constructor(
    @JvmField var name: String? = "",
    @JvmField var url: String? = "",
) : Serializable
