// Stand-in for the GDT ad SDK's GDTAppDialogClickListener: not served; the stand-in shows no such dialog.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    void onButtonClick(int which);
}
