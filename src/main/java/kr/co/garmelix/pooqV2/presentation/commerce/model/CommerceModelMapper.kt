package kr.co.garmelix.pooqV2.presentation.commerce.model

import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel

object CommerceModelMapper {

    /**
     * The container of a loaded band; any other state has none.
     */
    fun getContainerModel(section: CommerceSection?): CommerceContainerModel? =
        (section as? CommerceSection.LoadedState)?.container
}
