package com.wb.sc.widget.vodplayerview.view.tipsview;

/** The player screen's error state. */
public enum ErrorInfo {
    Normal, UnConnectInternet
}
