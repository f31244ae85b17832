// Stand-in for the Pangle (CSJ) content SDK's DPNewsDetailActivity: not served; the stand-in never opens it (the
// app only checks for it in its lifecycle tracker).
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPNewsDetailActivity extends Activity {
}
