// Stand-in for the Pangle (CSJ) content SDK's IDPNativeData: not served; the stand-in news feed never passes one.
package com.bytedance.sdk.dp;

public interface IDPNativeData {
}
