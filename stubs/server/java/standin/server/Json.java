/*
 * Stand-in for the app's REST backend (com.wb.sc): a test/start-time replacement that keeps its data
 * in memory (see Store) and computes every answer from that data and the request. No fixed answers.
 *
 * JSON helpers over Gson. Parsed JSON becomes plain Java values: objects are LinkedHashMap<String,Object>,
 * arrays ArrayList<Object>, whole numbers Long, other numbers Double, plus String, Boolean and null.
 * Serialising such values (and any bean) goes through toJson; null map values are left out.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** Parses JSON text into plain values; throws com.google.gson.JsonParseException on bad text. */
    public static Object parse(String text) {
        return parse(new StringReader(text));
    }

    @SuppressWarnings("deprecation")
    public static Object parse(Reader reader) {
        return toPlain(new JsonParser().parse(reader));
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static Object toPlain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                map.put(en.getKey(), toPlain(en.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<Object>();
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) {
                list.add(toPlain(x));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        // Unlike Gson's own parsing into Object, which gives every number as a Double, whole
        // numbers become Long here: "3", "3.0" and "3e2" give 3, 3 and 300, while "3.5" or a value
        // beyond the long range stays a Double.
        if (p.isNumber()) {
            String s = p.getAsString();
            try {
                BigDecimal d = new BigDecimal(s);
                if (d.scale() <= 0 || d.stripTrailingZeros().scale() <= 0) {
                    return d.longValueExact();
                }
            } catch (ArithmeticException ignored) {
                // too large for a long, or has a fraction
            } catch (NumberFormatException ignored) {
                // fall through
            }
            return p.getAsDouble();
        }
        return p.getAsString();
    }

    /** Deep copy of plain values (maps, lists, scalars), so a caller can change the copy freely. */
    @SuppressWarnings("unchecked")
    public static Object deepCopy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Object> en : ((Map<String, Object>) v).entrySet()) {
                m.put(en.getKey(), deepCopy(en.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<Object>();
            for (Object x : (List<Object>) v) {
                l.add(deepCopy(x));
            }
            return l;
        }
        return v;
    }
}
