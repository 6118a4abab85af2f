/*
 * Declares an empty final class with no fields or methods.
 */
package com.lantelor.superwiki;

public final class AttrRes {
}
