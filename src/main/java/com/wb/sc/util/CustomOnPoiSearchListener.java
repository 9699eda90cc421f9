package com.wb.sc.util;

import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * A POI search listener for searches by POI id: only onPoiItemSearched is left to implement.
 */
public abstract class CustomOnPoiSearchListener implements PoiSearch.OnPoiSearchListener {

    /**
     * Keyword results are ignored; searches by id report through onPoiItemSearched.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
    }
}
