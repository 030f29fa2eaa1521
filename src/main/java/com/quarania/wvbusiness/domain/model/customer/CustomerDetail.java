/*
 * An abstract customer detail class with no members, so it needs a subclass to be instantiated.
 */
package com.quarania.wvbusiness.domain.model.customer;

public abstract class CustomerDetail
{
}
