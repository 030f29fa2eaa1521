package kr.co.garmelix.pooqV2.presentation.commerce.model

import com.quarania.wvbusiness.domain.model.commerce.CommerceContainerModel

/**
 * State of a commerce band: nothing to show, loading, or loaded with its container, the container's
 * display ui type and the product cells.
 */
sealed class CommerceSection {
    data object IdleState : CommerceSection()

    class LoadingState : CommerceSection()

    data class LoadedState(
        val container: CommerceContainerModel,
        val displayOptions: String?,
        val cells: List<CommerceCell>
    ) : CommerceSection()
}
