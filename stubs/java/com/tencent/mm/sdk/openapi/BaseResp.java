/*
 * Stand-in for the WeChat SDK (not served by any registry): a response from WeChat. Nothing sends
 * one here.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
}
