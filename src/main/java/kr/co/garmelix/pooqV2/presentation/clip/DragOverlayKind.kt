package kr.co.garmelix.pooqV2.presentation.clip

/**
 * What a full-screen drag changes: the position, the volume on the right half or the brightness
 * on the left half; NONE until the drag has a direction.
 */
enum class DragOverlayKind {
    NONE,
    SEEK,
    VOLUME,
    BRIGHTNESS
}
