/*
 * Parses two JSON assets with Gson into static lists shared by every caller, and derives two
 * aligned lists from the city data: the distinct provinces and, for each province, its city codes.
 * initCarCity must run before initData, and initCarData before getCarEntities; otherwise they see
 * the initial empty lists.
 */
package com.wb.sc.entity;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wb.sc.MainApplication;
import com.wb.sc.activity.carselect.CarEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DataModel {
    private static List<CarCity> list = new ArrayList<>();
    private static List<CarEntity> carEntities = new ArrayList<>();

    public DataModel() {

    }

    /**
     * Joins the asset's lines without separators, which JSON allows. On an IOException the error
     * is only printed, and the empty text makes Gson return null, so list becomes null.
     */
    public static void initCarCity() {
        StringBuilder json = new StringBuilder();
        try {
            AssetManager assetManager = MainApplication.getInstance().getAssets();
            //把json文件的内容转成String对象
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("car_city.json")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //把json串转成对象
        Gson gson = new Gson();
        list = gson.fromJson(json.toString(), new TypeToken<List<CarCity>>() {
        }.getType());
    }

    @SuppressWarnings("unchecked")
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element)) {
                newList.add(element);
            }
        }
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }


    /**
     * Appends without clearing, so pass empty lists. Row i of options2Items holds the codes for
     * province i; for example, cities (P1,c1), (P2,c2), (P1,c3) give [P1, P2] and [[c1, c3],
     * [c2]].
     */
    public static void initData(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items) {
        for (CarCity city : list) {
            options1Items.add(city.getProvince());
        }

        removeDuplicateWithOrder(options1Items);

        for (String s : options1Items) {
            ArrayList<String> temp = new ArrayList<>();
            for (CarCity city : list) {
                if (city.getProvince().equals(s)) {
                    temp.add(city.getCode());
                }
            }
            options2Items.add(temp);
        }
    }


    /**
     * Reads the same way as initCarCity, but for car.json into carEntities.
     */
    public static void initCarData() {
        StringBuilder json = new StringBuilder();
        try {
            AssetManager assetManager = MainApplication.getInstance().getAssets();
            //把json文件的内容转成String对象
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assetManager.open("car.json")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        //把json串转成对象
        Gson gson = new Gson();
        carEntities = gson.fromJson(json.toString(), new TypeToken<List<CarEntity>>() {
        }.getType());
    }


    /**
     * Returns the shared list itself, not a copy.
     */
    public static List<CarEntity> getCarEntities() {
        return carEntities;
    }
}
