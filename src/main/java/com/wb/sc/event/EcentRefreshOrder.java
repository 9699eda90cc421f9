package com.wb.sc.event;

/**
 * 描    述：刷新订单列表
 */
public class EcentRefreshOrder {
}
