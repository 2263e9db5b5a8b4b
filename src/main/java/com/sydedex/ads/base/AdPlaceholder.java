/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.sydedex.ads.base;

public abstract class AdPlaceholder {

}
