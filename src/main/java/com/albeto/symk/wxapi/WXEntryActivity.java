/*
 * Exposes the shared WXEntryActivity under this package, adding no behavior.
 */
package com.albeto.symk.wxapi;

public class WXEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {
}
