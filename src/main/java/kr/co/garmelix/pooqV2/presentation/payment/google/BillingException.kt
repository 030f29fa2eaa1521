/*
 * Exception for billing failures, with an optional message that defaults to null.
 */
package kr.co.garmelix.pooqV2.presentation.payment.google

class BillingException(message: String? = null) : Exception(message)
