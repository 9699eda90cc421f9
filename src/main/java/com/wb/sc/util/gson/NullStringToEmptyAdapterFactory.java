/*
 * A Gson TypeAdapterFactory that hands out StringNullAdapter for String values only. It must be
 * registered on a GsonBuilder, as UserManager does, to take effect.
 */
package com.wb.sc.util.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 用于Gson解析时，若字段为String，则在为null时替换为""<br>
 * 需要在Gson初始化时加入此Factory
 * new GsonBuilder()
        .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<T>())
        .create() ;
 *
 */
public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		Class<T> rawType = (Class<T>) type.getRawType();
        // Returning null tells Gson this factory does not handle the type, so objects such as
        // UserBean and non-String fields keep Gson's own adapters.
        if (rawType != String.class) {
            return null ;
        }
        return (TypeAdapter<T>) new StringNullAdapter() ;
    }
}
