/*
 * Selects which prefixed prompt strings SignedLoginSdk registers: news_ or essay_.
 */
package com.ss.union.sdk;

public enum SdkVariant {
    NEWS,
    ESSAY
}
