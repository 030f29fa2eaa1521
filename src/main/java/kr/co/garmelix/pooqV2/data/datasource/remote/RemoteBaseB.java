/*
 * Empty abstract base class with no fields or methods.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote;

public abstract class RemoteBaseB {
}
