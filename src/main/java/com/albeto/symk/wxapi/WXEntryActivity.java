package com.albeto.symk.wxapi;

public class WXEntryActivity extends com.syvetor.basis.wx.WXEntryActivity {
}
