/*
 * Stand-in for the WeChat SDK (not served by any registry): a request from WeChat. Nothing sends
 * one here.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
}
