package com.wb.sc.event;

import com.wb.sc.entity.BaseBean;

/**
 * 描    述：拼车刷新
 */
public class EventRefreshCarpool extends BaseBean{
}
