/*
 * Merges a VOD detail response and a landing model, both given at construction, with three later
 * responses into one VodMetaModel. Construct it first, then call invoke. invoke checks that all
 * three responses succeeded and that a credential is stored. It then builds the model and passes
 * it through the repository's generateAction before wrapping it as Success.
 */
package com.quarania.wvbusiness.data.repository.content

import com.quarania.wvbusiness.data.datasource.CredentialNotFoundException
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.datasource.NotAllowedException
import com.quarania.wvbusiness.data.model.content.ContentLandingModelDTO
import com.quarania.wvbusiness.data.model.content.ContentPermissionModelDTO
import com.quarania.wvbusiness.data.model.content.EventPromotionListModelDTO
import com.quarania.wvbusiness.data.model.content.VodContentModelDTO
import com.quarania.wvbusiness.data.model.customer.NoticeListModelDTO
import com.quarania.wvbusiness.data.translator.content.toDomain
import com.quarania.wvbusiness.data.translator.customer.toDomain
import com.quarania.wvbusiness.domain.model.content.VodMetaModel

internal class VodDetailCombiner(
    private val impl: ContentRepositoryImpl,
    private val contentLandingModel: ContentLandingModelDTO,
    private val detail: DataResponse<VodContentModelDTO>
) {
    operator fun invoke(
        metas: DataResponse<ContentPermissionModelDTO>,
        notice: DataResponse<NoticeListModelDTO>,
        more: DataResponse<EventPromotionListModelDTO>
    ): DataResponse<VodMetaModel> {
        // A single non-Success among the three responses sends control to the generic
        // NotAllowedException branch. The failures' own details are not passed on.
        if (metas is DataResponse.Success && notice is DataResponse.Success && more is DataResponse.Success) {
            // The call passes "none" as the default, and the check below treats the returned text
            // "none" as a missing credential.
            val credential =  impl.userDefaultsProvider.getString("credential", "none")

            if (credential == "none") {
                return DataResponse.Fail(CredentialNotFoundException())
            }

            // Only the first notice and first promotion are used. An empty notice list, or a null
            // or empty promotion list, leaves that field null instead of failing.
            return DataResponse.Success(
                data = impl.generateAction(
                    VodMetaModel(
                        content = (detail as DataResponse.Success<VodContentModelDTO>).data.toDomain(),
                        notice = notice.data.list.getOrNull(0)?.toDomain(),
                        contentPermission = metas.data.toDomain(),
                        contentLanding = contentLandingModel.toDomain(),
                        eventPromotion = more.data.list?.getOrNull(0)?.toDomain()
                    )
                )
            )
        } else {
            return DataResponse.Fail(NotAllowedException("Error!"))
        }
    }
}
