package kr.co.garmelix.pooqV2.presentation.clip.viewmodel

/**
 * A quality the stream offers: its id ("1080p", "100p", ...) and the marks shown beside its label.
 */
data class QualitySource(
    val id: String,
    val marks: String?
)
