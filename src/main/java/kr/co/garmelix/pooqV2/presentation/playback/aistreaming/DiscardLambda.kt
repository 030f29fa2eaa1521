package kr.co.garmelix.pooqV2.presentation.playback.aistreaming

/** 인자와 상관없이 항상 null 을 돌려주는 람다. */
internal val DiscardLambda: (Any?) -> Nothing? = { null }
