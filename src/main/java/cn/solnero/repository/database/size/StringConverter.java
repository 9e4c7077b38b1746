package cn.solnero.repository.database.size;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StringConverter {

    /**
     * List<String> String <--> 相互转化
     *
     * @param list list
     * @return string
     */
    @TypeConverter
    public String objectToString(List<String> list) {
        // Stored as a JSON array, e.g. ["red","blue"].
        return new Gson().toJson(list);
    }

    /**
     * List<String> String <--> 相互转化
     *
     * @param str str
     * @return list
     */
    @TypeConverter
    public List<String> stringToObject(String str) {
        // TypeToken keeps the List<String> element type, so Gson builds a list of strings.
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }
}
