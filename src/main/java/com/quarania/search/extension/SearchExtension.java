/*
 * An abstract class with no members, so only a subclass can be instantiated.
 */
package com.quarania.search.extension;

abstract public class SearchExtension {
}
