/*
 * The three results a download duplicate check can return.
 */
package kr.co.garmelix.pooqV2.data.repository.download

enum class DuplicateCheckState {
    ALREADY_EXISTED,
    ON_DOWNLOADING,
    NO_EXISTED
}
