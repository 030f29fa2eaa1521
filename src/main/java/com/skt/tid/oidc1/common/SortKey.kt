/*
 * Orders SortKey items by sortKey in descending string order, and label is never compared.
 */
package com.skt.tid.oidc1.common

import java.io.Serializable

class SortKey : Serializable, Comparable<SortKey> {

    var label = ""
    var sortKey = ""

    override fun compareTo(other: SortKey): Int {
        return if (sortKey === other.sortKey) 0
        else other.sortKey.compareTo(sortKey)
    }
}
