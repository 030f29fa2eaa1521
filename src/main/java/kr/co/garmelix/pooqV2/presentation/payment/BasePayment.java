/*
 * Empty abstract base type; it declares no fields, methods or behaviour.
 */
package kr.co.garmelix.pooqV2.presentation.payment;

public abstract class BasePayment {
}
