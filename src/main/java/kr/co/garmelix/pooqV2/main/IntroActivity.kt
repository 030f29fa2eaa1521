/*
 * True only for a non-null string containing the push settings deep link.
 */
package kr.co.garmelix.pooqV2.main

fun String?.isPushSettingsDeepLink(): Boolean = this?.contains("captvpooq://settings/push") == true
