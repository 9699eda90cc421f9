/*
 * A Gson adapter for String values that reads a JSON null as the empty string and writes a Java
 * null back out as JSON null, so the substitution happens only when parsing.
 */
package com.wb.sc.util.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringNullAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return "";//null 时返回空字符串
        }
        // nextString also accepts a JSON number, so a value of 12 is read as "12".
        return String.valueOf(reader.nextString());
    }
    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        if (value == null) {
            // With Gson's default settings a null written here is dropped together with its field
            // name.
            writer.nullValue();
            return;
        }
        writer.value(value);
    }
}
