/*
 * A shared lambda that ignores its argument and always returns null.
 */
package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

internal val DiscardLambdaAlt: (Any?) -> Nothing? = { null }
