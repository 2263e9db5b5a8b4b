/*
 * Initialization states: not started, in progress, succeeded, failed.
 */
package com.b.a.model;

/**
 * @Description: 广告状态
 */
public enum  InitStatus {
    UNINIT,
    INITIALIZING,
    SUCCESS,
    FAILURE
}
