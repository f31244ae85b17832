// Stand-in for Umeng's crash callback (com.umeng.umcrash; Umeng crash reporting, refused by the registry): the
// text it returns would be added to a crash report; the stand-in sends no reports.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
