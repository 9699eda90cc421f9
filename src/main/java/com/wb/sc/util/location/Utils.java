/*
 * Static helpers for location display. getLocationStr turns an AMapLocation into a multi-line
 * report with either the fix details or the error details, plus the callback time. formatUTC
 * formats epoch milliseconds through one shared SimpleDateFormat, and getDistance returns the
 * straight-line distance between two points in metres via AMapUtils.
 */
package com.wb.sc.util.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {
	
	public static final int MSG_LOCATION_START = 0;//定位开始
	public static final int MSG_LOCATION_FINISH = 1;//定位结束
	public static final int MSG_LOCATION_STOP= 2;//定位停止
	
	public static final String KEY_URL = "URL";
	public static final String URL_H5LOCATION = "file:///android_asset/location.html";

	public static synchronized String getLocationStr(AMapLocation loc) {
		if (null == loc) {
			// A null location gives null, not an empty report.
			return null;
		}
		StringBuffer sb = new StringBuffer();
		//errCode等于0代表定位成功，其他的为定位失败
		if(loc.getErrorCode() == 0){
			sb.append("定位成功" + "\n");
			sb.append("定位类型: " + loc.getLocationType() + "\n");
			sb.append("经    度    : " + loc.getLongitude() + "\n");
			sb.append("纬    度    : " + loc.getLatitude() + "\n");
			sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
			sb.append("提供者    : " + loc.getProvider() + "\n");
			
			sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
			sb.append("角    度    : " + loc.getBearing() + "\n");
			//获取当前提供定位服务的卫星个数
			sb.append("星    数    : " + loc.getSatellites() + "\n");
			sb.append("国    家    : " + loc.getCountry() + "\n");
			sb.append("省            : " + loc.getProvince() + "\n");
			sb.append("市            : " + loc.getCity() + "\n");
			sb.append("城市编码 : " + loc.getCityCode() + "\n");
			sb.append("区            : " + loc.getDistrict() + "\n");
			sb.append("区域 码   : " + loc.getAdCode() + "\n");
			sb.append("地    址    : " + loc.getAddress() + "\n");
			sb.append("兴趣点    : " + loc.getPoiName() + "\n");
			//定位完成的时间
			sb.append("定位时间: " + formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
		} else {
			//定位失败
			sb.append("定位失败" + "\n");
			sb.append("错误码:" + loc.getErrorCode() + "\n");
			sb.append("错误信息:" + loc.getErrorInfo() + "\n");
			sb.append("错误描述:" + loc.getLocationDetail() + "\n");
		}

		//定位之后的回调时间
		sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
		
		return sb.toString();
	}

	/**
	 * One formatter shared by all callers; its pattern is reapplied on each call, so each result
	 * uses the pattern passed in that call.
	 */
	private static SimpleDateFormat sdf = null;
	public static String formatUTC(long l, String strPattern) {
		// An empty or null pattern falls back to yyyy-MM-dd HH:mm:ss.
		if (TextUtils.isEmpty(strPattern)) {
			strPattern = "yyyy-MM-dd HH:mm:ss";
		}
		if (sdf == null) {
			try {
				sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
			} catch (Throwable e) {
			}
		} else {
			sdf.applyPattern(strPattern);
		}
		// "NULL" is returned when the first construction failed; sdf then stays null, so the next
		// call tries again. After creation only construction is guarded, so an invalid pattern
		// makes applyPattern throw.
		return sdf == null ? "NULL" : sdf.format(l);
	}

	
	public static float getDistance(LatLng latLng1,LatLng latLng2){
		float dis=AMapUtils.calculateLineDistance(latLng1, latLng2);
		return dis;
	}
}
