/*
 * Subclasses BaseActivity without adding or overriding anything.
 */
package com.M.core;

public class BaseWebActivity extends BaseActivity {
}
