/*
 * Gives MultiSectionListModelDTO a copy helper that Java code can call as a static method of
 * MultiSectionListModelDTOKt.
 */
@file:JvmName("MultiSectionListModelDTOKt")

package com.quarania.wvbusiness.data.model.multisection

fun MultiSectionListModelDTO.cloneWithChangeKeyword(changeKeyword: String): MultiSectionListModelDTO {
    // Arguments are passed by position in constructor order, so adding or reordering a field needs
    // a matching edit here. The copy shares the same multiSectionList instance rather than a copy
    // of it.
    return MultiSectionListModelDTO(
        this.note,
        this.type,
        this.version,
        this.genTime,
        this.genVersion,
        this.homeVersion,
        this.responseTime,
        changeKeyword,  // Update the changeKeyword
        this.transactionKey,
        this.totalCount,
        this.recommendProgramCount,
        this.recommendMovieCount,
        this.recommendViewType,
        this.multiSectionList
    )
}
