package com.syvetor.basis.crashreport;

/**
 * How a crash report is brought to the user's attention.
 */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION,
    DIALOG
}
