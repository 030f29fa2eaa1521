/*
 * Merges the movie detail, permission, notice and promotion-banner responses into one
 * MovieMetaModel response. The merge runs only when permission, notice and banner all succeeded
 * and a stored credential exists; otherwise a Fail is returned.
 */
package com.quarania.wvbusiness.data.repository.content

import com.quarania.wvbusiness.data.datasource.CredentialNotFoundException
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.NotAllowedException
import com.quarania.wvbusiness.data.model.content.ContentPermissionModelDTO
import com.quarania.wvbusiness.data.model.content.EventPromotionListModelDTO
import com.quarania.wvbusiness.data.model.content.MovieContentModelDTO
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.translator.content.toDomain
import com.quarania.wvbusiness.data.translator.customer.toDomain
import com.quarania.wvbusiness.domain.model.content.MovieMetaModel

internal fun ContentRepositoryImpl.buildMovieMeta(
    detail: DataResponse<MovieContentModelDTO>,
    action: DataResponse<ContentPermissionModelDTO>,
    notice: DataResponse<NoticeListModelDTO>,
    promotionBanner: DataResponse<EventPromotionListModelDTO>
): DataResponse<MovieMetaModel> {

    // A failure in any of these three responses leads to the generic NotAllowedException at the
    // end, while the detail response is not part of this check.
    return if (action is DataResponse.Success && notice is DataResponse.Success && promotionBanner is DataResponse.Success) {
        val credential = userDefaultsProvider.getString("credential", "none")
        // The default "none" marks a missing credential, so an unset key fails with
        // CredentialNotFoundException even when all three responses succeeded.
        if (credential == "none") {
            DataResponse.Fail(CredentialNotFoundException())
        } else {
            // The movie detail is expected to have already succeeded at this point
            val responseDTO = (detail as DataResponse.Success).data
            val responseModel = responseDTO.toDomain()

            val noticeDTO = notice.data
            // Only the first notice is kept, and a null or empty noticeList gives a null notice.
            val noticeModel = noticeDTO.toDomain().noticeList?.getOrNull(0)

            val actionModel = action.data.toDomain()

            // Only the first promotion is translated, and it is null when the list is null or
            // empty.
            val promotion = promotionBanner.data.list?.getOrNull(0)?.toDomain()

            // The assembled model goes through generateAction before it is wrapped in Success.
            return DataResponse.Success(
                generateAction(
                    MovieMetaModel(
                        content = responseModel,
                        notice = noticeModel,
                        contentPermission = actionModel,
                        eventPromotion = promotion
                    )
                )
            )
        }
    } else {
        DataResponse.Fail(NotAllowedException("Error!"))
    }
}
