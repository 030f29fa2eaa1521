/*
 * An abstract customer base class with no members, usable only through subclasses.
 */
package com.quarania.wvbusiness.domain.model.customer;

public abstract class CustomerBase
{
}
