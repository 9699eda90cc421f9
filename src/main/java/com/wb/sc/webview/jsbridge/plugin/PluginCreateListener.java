/*
 * Contract through which a created bridge plugin is handed over.
 */
package com.wb.sc.webview.jsbridge.plugin;

/**
 * webviewplugin监听器
 */
public interface PluginCreateListener {
  public void setPlugin(BaseBridgePlugin plugin);
}
