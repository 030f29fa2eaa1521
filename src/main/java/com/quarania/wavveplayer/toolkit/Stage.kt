package com.quarania.wavveplayer.toolkit

/**
 * Possible application stages.
 */
enum class Stage {
    /**
     * Early stage.
     */
    EARLY_STAGE,

    /**
     * Middle stage.
     */
    MIDDLE_STAGE,

    /**
     * Late stage.
     */
    LATE_STAGE,

    /**
     * Finale
     */
    FINALE
}
