/*
 * Exposes the same shared WXEntryActivity under the pay entry name, unchanged.
 */
package com.albeto.symk.wxapi;

public class WXPayEntryActivity extends com.talratra.guang.pack.activity.WXEntryActivity {
}
