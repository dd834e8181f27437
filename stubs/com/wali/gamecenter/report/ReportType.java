/* Stand-in for the Xiaomi SDK's report types: only the one the app sends. */
package com.wali.gamecenter.report;

public enum ReportType {
    MESS
}
