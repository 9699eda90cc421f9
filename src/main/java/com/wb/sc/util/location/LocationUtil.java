/*
 * Wraps one AMap location client that the constructor configures for continuous, GPS-first,
 * high-accuracy fixes with addresses, repeated every 10 seconds. Each fix goes to
 * locationListener, which stores it in the static aMapLocation that the static getters read. On
 * success it also saves the coordinates, POI name and city code to shared preferences, then
 * reports the result to the registered MyLocationListerner. setMyLocationListerner must be called
 * before startLocation, and after destroyLocation this object can no longer start or stop.
 */
package com.wb.sc.util.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.orhanobut.logger.Logger;
import com.wb.sc.util.SharedPreferenceUtil;

public class LocationUtil {
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption locationOption = null;
	/**
	 * Called for every fix without a null check, so it has to be set before the first fix arrives.
	 */
	MyLocationListerner myLocationListerner;
	Context context;
	public LocationUtil(Context context){
		this.context=context;
		initLocation();
	}
	public static interface MyLocationListerner{
		public void onLocation(AMapLocation loc);
		public void onError();
	}
	public void setMyLocationListerner(MyLocationListerner myLocationListerner) {
		this.myLocationListerner = myLocationListerner;
	}
	private void initLocation() {
		// Uses the application context, so the client does not hold on to the passed-in activity
		// or view context.
		locationClient = new AMapLocationClient(context.getApplicationContext());
		locationOption = getDefaultOption();
		locationClient.setLocationOption(locationOption);
		locationClient.setLocationListener(locationListener);
	}
	public void startLocation() {
		locationClient.startLocation();
	}
	public void stopLocation() {
		locationClient.stopLocation();
	}
	public void destroyLocation(){
		if (null != locationClient) {
			// Once the client is nulled, startLocation and stopLocation would throw a
			// NullPointerException, so a new LocationUtil is needed to locate again.
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}
	private AMapLocationClientOption getDefaultOption(){
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度
		mOption.setGpsFirst(true);// 设置gps优先
		mOption.setHttpTimeOut(30000);// 设置网络请求超时时间
		// Because onceLocation is false, a new fix arrives about every 10000 ms (10 s) until
		// stopLocation is called.
		mOption.setInterval(10000);// 设置定位间隔
		mOption.setNeedAddress(true);// 设置返回逆地理地址信息
		mOption.setOnceLocation(false);// 设置为持续定位
		mOption.setOnceLocationLatest(false);// 设置不等待wifi刷新
		// A static setter, so the HTTP protocol choice applies to every AMap location client in
		// the process, not just this one.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 设置定位协议为HTTP
		mOption.setSensorEnable(false);// 设置不使用传感器
		mOption.setWifiScan(true); // 设置开启wifi扫描
		mOption.setLocationCacheEnable(true);// 设置使用缓存定位
		return mOption;
	}
	
	
	/**
	 * Static, so it holds the latest fix from any LocationUtil instance, including a failed one.
	 */
	static AMapLocation aMapLocation;
	public static double getLongitude() {
		// Returns -1 both before the first fix and after a failed one, since a nonzero error code
		// makes the check fail.
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			return aMapLocation.getLongitude();
		} else {
			return new Double(-1);
		}
	}

	public static double getLatitude() {
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			return aMapLocation.getLatitude();
		} else {
			return new Double(-1);
		}
	}

	public static String getCity() {
		if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			return aMapLocation.getCity();
		} else {
			return "未知地区";
		}
	}
	
	
	 //接口回调
    AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation loc) {
			if (null != loc) {
				// Stored before the error check, so a failed fix replaces a good one and the
				// getters then return -1 or "未知地区".
				aMapLocation = loc;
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
					sb.append("定位时间: " + Utils.formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
					
					// Values are saved as strings by concatenation, so a latitude of 39.9 is
					// stored as "39.9".
					SharedPreferenceUtil.
			        setInfoToShared("latitude",""+loc.getLatitude());
			        SharedPreferenceUtil.
			        setInfoToShared("longitude",""+loc.getLongitude());
			        SharedPreferenceUtil.
			        setInfoToShared("poiName",""+loc.getPoiName());
			        SharedPreferenceUtil.setInfoToShared("cityCode", ""+loc.getCityCode());
			        Logger.d("定位当前城市"+loc.getCity());
			        myLocationListerner.onLocation(loc);
				} else {
					//定位失败
					sb.append("定位失败" + "\n");
					sb.append("错误码:" + loc.getErrorCode() + "\n");
					sb.append("错误信息:" + loc.getErrorInfo() + "\n");
					sb.append("错误描述:" + loc.getLocationDetail() + "\n");
					// Failed fixes reach the listener only as onError, with no error code; the
					// code stays readable via getLocation... on the stored aMapLocation.
					myLocationListerner.onError();
				}
				sb.append("***定位质量报告***").append("\n");
				sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启":"关闭").append("\n");
				sb.append("* GPS状态：").append(getGPSStatusString(loc.getLocationQualityReport().getGPSStatus())).append("\n");
				sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
				sb.append("****************").append("\n");
				//定位之后的回调时间
				sb.append("回调时间: " + Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
				
			} else {
				Logger.d("定位失败，loc is null");
			}
		}
	};

	/**
	 * 获取GPS状态的字符串
	 * @param statusCode GPS状态码
	 */
	 private String getGPSStatusString(int statusCode){
		 // Codes outside 0 to 4 fall through the switch and give "".
		 String str = "";
		 switch (statusCode) {
		 	case 0:
		 		str = "GPS状态正常";
		 		break;
		 	case 1:
		 		str = "手机中没有GPS Provider，无法进行GPS定位";
		 		break;
		 	case 2:
		 		str = "GPS关闭，建议开启GPS，提高定位质量";
		 		break;
		 	case 3:
		 		str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
		 		break;
		 	case 4:
		 		str = "没有GPS定位权限，建议开启gps定位权限";
		 		break;
		 }
		 return str;
	 }
}
