/*
 * Wraps a shared Gson, built once with HTML escaping off, and org.json pretty-printing. Failures
 * become logged fallback values instead of thrown exceptions: the input for prettyPrint, null for
 * parsing and an empty string for serialization.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

  public static Gson gson;

  static {
    gson = new GsonBuilder().disableHtmlEscaping().create();
  }

  public static String prettyPrint(String json) {
    // Only text starting with { or [ is reformatted, with four-space indents. Anything else,
    // including input with leading whitespace, comes back unchanged, and a parse error or null
    // input prints a stack trace and returns the input.
    try {
      if (json.startsWith("{")) {
        JSONObject jsonObject = new JSONObject(json);
        return jsonObject.toString(4);
      } else if (json.startsWith("[")) {
        JSONArray jsonArray = new JSONArray(json);
        return jsonArray.toString(4);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return json;
  }

  public static <T> T fromJson(String jsonString, Class<T> clazz) {
    // Stays null when parsing throws, after the offending input is logged under TAG.
    T t = null;
    try {
      t = getGson().fromJson(jsonString, clazz);
    } catch (Exception e) {
      LogUtil.error(TAG, "jsonString:" + jsonString);
      LogUtil.logError(e);
    }
    return t;
  }

  public static <T> T fromJsonType(String jsonString, Type type) {
    T t = null;
    try {
      t = getGson().fromJson(jsonString, type);
    } catch (Exception e) {
      LogUtil.logError(e);
    }
    return t;
  }

  public static String toJson(Object object) {
    // Catches Throwable, so even errors during serialization yield the empty default.
    String jsonString = "";
    try {
      jsonString = getGson().toJson(object);
    } catch (Throwable e) {
      LogUtil.logError(e);
    }

    return jsonString;
  }

  public static Gson getGson() {
    return gson;
  }

  private static final String TAG = "System.err";

}
