/*
 * Copies all eight fields of a ContentPermissionModelDTO into a ContentPermissionModel unchanged,
 * with no defaults and no interpretation of the result code.
 */
package com.quarania.wvbusiness.data.translator.content

import com.quarania.wvbusiness.data.model.content.ContentPermissionModelDTO
import com.quarania.wvbusiness.domain.model.content.ContentPermissionModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object ContentPermissionModelTranslator: DataTranslator<ContentPermissionModelDTO, ContentPermissionModel> {
    override fun toDomain(dto: ContentPermissionModelDTO): ContentPermissionModel {
        return ContentPermissionModel(
            resultCode = dto.resultCode,
            resultMessage = dto.resultMessage,
            action = dto.action,
            display = dto.display,
            debug = dto.debug,
            version = dto.version,
            noticeMessage = dto.noticeMessage,
            noticeId = dto.noticeId
        )
    }
}
