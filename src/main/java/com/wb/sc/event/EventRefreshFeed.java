package com.wb.sc.event;

import com.wb.sc.entity.BaseBean;

/**
 * 描    述：刷新论坛列表
 */
public class EventRefreshFeed extends BaseBean {
}
