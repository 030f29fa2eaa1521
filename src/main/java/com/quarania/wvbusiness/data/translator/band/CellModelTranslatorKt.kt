/*
 * Derives cell values that the DTO may not carry directly: the product type from its tag lists,
 * and the content id and type. When both explicit fields are empty, the id and type functions read
 * the same navigation event URL and test its query parameters in the same order (movieid, then
 * programid, then contentid), so the id and type they return come from the same parameter.
 */
package com.quarania.wvbusiness.data.translator.band

import android.net.Uri
import com.quarania.wvbusiness.data.model.band.CellModelDTO
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.ProductType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.extension.getEventByType

internal fun CellModelDTO.toDomain(): CellModel {
    return CellTranslator.toDomain(this)
}

internal fun CellModelDTO.toProductType(): ProductType {
    // PPV takes priority over FREE. A cell with "won" in bottomTagList and "free" in topTagList is
    // PPV, a null list counts as lacking the tag, and a cell with neither tag is SVOD.
    return when {
        bottomTagList?.find { it == "won" } != null -> ProductType.PPV
        topTagList?.find { it == "free" } != null -> ProductType.FREE
        else -> ProductType.SVOD
    }
}

// Without an explicit id, the id is taken from the query of the navigation event's URL.
internal fun CellModelDTO.toContentId(): String? {
    if (!contentId.isNullOrEmpty()) {
        return contentId
    }

    // Parsing a missing URL, or reading query parameters from an opaque URI, can throw. Any
    // exception falls back to the explicit contentId, which is null or empty at this point.
    try {
        val item = eventList.getEventByType("on-navigation")
        val uri = Uri.parse(item?.url)

        val movieId = uri.getQueryParameter("movieid")
        val contentId = uri.getQueryParameter("contentid")
        val programId = uri.getQueryParameter("programid")

        // Example: ?programid=P1&movieid=M1 returns M1, because movieid is checked first. Empty
        // parameters are skipped.
        if (movieId?.isNotEmpty() == true) {
            return movieId
        }

        if (programId?.isNotEmpty() == true) {
            return programId
        }

        if (contentId?.isNotEmpty() == true) {
            return contentId
        }

        // No usable parameter was found, so this returns the explicit field, which is null or
        // empty here.
        return this.contentId
    } catch (e: Exception) {
        e.printStackTrace()
        return this.contentId
    }
}

// Without an explicit type, the type is derived from which id the navigation event's URL carries.
internal fun CellModelDTO.toContentType(): String? {
    if (!contentType.isNullOrEmpty()) {
        return contentType
    }

    try {
        val item = eventList.getEventByType("on-navigation")
        val uri = Uri.parse(item?.url)

        val movieId = uri.getQueryParameter("movieid")
        val contentId = uri.getQueryParameter("contentid")
        val programId = uri.getQueryParameter("programid")

        // Same precedence as toContentId: a URL with both movieid and programid is typed MOVIE,
        // matching the id that function picks.
        if (movieId?.isNotEmpty() == true) {
            return ContentType.MOVIE.type
        }

        if (programId?.isNotEmpty() == true) {
            return ContentType.PROGRAM.type
        }

        if (contentId?.isNotEmpty() == true) {
            return ContentType.VOD.type
        }

        return contentType
    } catch (e: Exception) {
        e.printStackTrace()
        return contentType
    }
}
