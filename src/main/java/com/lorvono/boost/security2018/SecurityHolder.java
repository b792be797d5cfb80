/*
 * Declares a final class with no members, so it cannot be subclassed.
 */
package com.lorvono.boost.security2018;

public final class SecurityHolder {
}
