package kr.co.garmelix.pooqV2.presentation.clip

/**
 * The direction a drag on the clip player was locked to once it moved far enough; NONE until then.
 */
enum class GestureAxis {
    NONE,
    HORIZONTAL,
    VERTICAL
}
