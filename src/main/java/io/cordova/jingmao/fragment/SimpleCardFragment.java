/*
 * A fragment that carries only a static helper, which turns a JSON array into a list through Gson.
 */
package io.cordova.jingmao.fragment;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleCardFragment extends Fragment {

    /** Decodes a JSON array, e.g. jsonStringConvertToList(json, ItemNewsBean2[].class). */
    public static <T> List<T> jsonStringConvertToList(String json, Class<T[]> clazz) {
        T[] array = new Gson().fromJson(json, clazz);
        // The result is copied into an ArrayList so that callers may add or remove items; the list
        // from Arrays.asList alone has a fixed size.
        return new ArrayList<>(Arrays.asList(array));
    }
}
