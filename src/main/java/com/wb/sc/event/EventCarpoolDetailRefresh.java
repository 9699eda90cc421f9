package com.wb.sc.event;

/**
 * 描    述：拼车详情刷新
 */
public  class EventCarpoolDetailRefresh {
}
