/*
 * Looks up residential-area POIs ("住宅区") within 1000 m of a given point through AMap POI search.
 * It then posts their POI ids, together with the current user's id, to the community search
 * endpoint and passes the parsed SearchCommunityBean to SearchCommunityCallback. doSearch starts
 * the chain, and onPoiSearchListener continues it into searchCommunittyByLocation. The callback
 * must be set before doSearch, and UserManager must hold a user, because its id goes into the
 * request body.
 */
package com.wb.sc.util.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.wb.sc.entity.SearchCommOption;
import com.wb.sc.entity.SearchCommunityBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchUtil {

	private PoiSearch.Query query;
	private PoiSearch poiSearch;
	private int currentPage = 0;// 当前页面，从0开始计数
	private PoiResult poiResult; // poi返回的结果
	private String city;
	Context context;
	private List<PoiItem> poiItems;
	private LatLonPoint lp = null;

	public SearchUtil(Context context, String city, LatLonPoint lp) {
		this.context = context;
		this.city = city;
		this.lp = lp;
	}

	/**
	 * 执行查询
	 */
	public void doSearch() {
		// Each search restarts at page 0, and only that first page of up to 30 POIs is used.
		currentPage = 0;
		query = new PoiSearch.Query("", "住宅区", city); // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
		query.setPageSize(30);// 设置每页最多返回多少条poiitem
		query.setPageNum(currentPage);// 设置查第一页

		// With no centre point no search is made and neither callback method is ever called.
		if (lp != null) {
			poiSearch = new PoiSearch(context, query);
			poiSearch.setOnPoiSearchListener(onPoiSearchListener);
			// Limits results to a 1000 m radius around lp instead of the whole city.
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	SearchCommunityBean searchCommunityBean;
	PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {

		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			// 1000 is the AMap success code; any other code is ignored and the caller receives no
			// callback.
			if (rCode == 1000) {
				if (result != null && result.getQuery() != null) {// 搜索poi的结果
					// Compares against the current query, so a late result from an earlier
					// doSearch is dropped.
					if (result.getQuery().equals(query)) {// 是否是同一条
						poiResult = result;
						poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
						searchCommunittyByLocation();
					}
				}
			}
		}

		@Override
		public void onPoiItemSearched(PoiItem item, int rCode) {// 返回poi的详情

		}
	};

	public void setSearchCommunityCallback(
			SearchCommunityCallback searchCommunityCallback) {
		this.searchCommunityCallback = searchCommunityCallback;
	}

	SearchCommunityCallback searchCommunityCallback;

	public interface SearchCommunityCallback {
		public void searchResutl(SearchCommunityBean searchCommunityBean);
		public void searchError();

	}

	private void searchCommunittyByLocation() {
		// An empty POI list sends no request and calls neither searchResutl nor searchError.
		if (poiItems.size() != 0) {
			List<String> list = new ArrayList<String>();
			for (PoiItem item : poiItems) {
				list.add(item.getPoiId());
			}
			HttpUtils
					.build(context)
					.load("/pr/api/v1/communities/search")
					.postString(
							new CustomCallback() {

								@Override
								public void onError(Call call, Exception e,
										int id) {
									super.onError(call, e, id);
									Logger.i("searchCommunittyByLocation onError:");
									searchCommunityCallback.searchError();
									e.printStackTrace();
								}

								@Override
								public void onResponse(String response, int id) {
									Logger.i("searchCommunittyByLocation onResponse:"
											+ response);
									// The response is parsed without a try block, so malformed
									// JSON throws here instead of reaching searchError.
									searchCommunityBean = new Gson()
											.fromJson(response,
													SearchCommunityBean.class);
									searchCommunityCallback
											.searchResutl(searchCommunityBean);
								}
							},
							new SearchCommOption(UserManager.getUserBean().id,
									list));
		}
	}
}
