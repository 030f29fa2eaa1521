/*
 * Empty abstract class; the shown code declares no members in it.
 */
package com.lanrania.sdk.auth;

public abstract class AuthConstants {
}
