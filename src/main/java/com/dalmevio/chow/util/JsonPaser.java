/*
 * Turns the server's JSON answers into entity objects by reflection. Most public readers parse the
 * answer text, take its "data" object through dataObject, and pass it to fill. fill walks the
 * entity's declared fields, finds each key by name ignoring case (valueOf), and converts the value
 * with convert, which recurses into fill for nested entities and converts lists element by
 * element. List rows take a separate path: dealTemple and getKeys collect the field names that the
 * row templates and click action need, and parseListMap reads each row into a flat map of those
 * keys; fill runs that path for a DetailDataEntity's hdata.
 */
package com.dalmevio.chow.util;

import android.app.Activity;
import android.widget.Toast;

import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.ButtonEntity;
import com.dalmevio.chow.entity.DeskTopEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.DetailEntity;
import com.dalmevio.chow.entity.ExamEntity;
import com.dalmevio.chow.entity.ListOtherEntity;
import com.dalmevio.chow.entity.MapConstructionEntity;
import com.dalmevio.chow.entity.MapHouseEntity;
import com.dalmevio.chow.entity.MeEntity;
import com.dalmevio.chow.entity.MyListEntity;
import com.dalmevio.chow.entity.NavigationEntity;
import com.dalmevio.chow.entity.RowsEntity;
import com.dalmevio.chow.entity.TempleEntity;
import com.dalmevio.chow.entity.TestEntity;
import com.dalmevio.chow.entity.UnitsEntity;
import com.dalmevio.chow.entity.VersionEntity;
import com.dalmevio.chow.entity.WaspLoginResultEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the agent (wasp) protocol's answers, {"code": 0, "desc": "...", "data": ...}, into the
 * entities. An entity's fields are named as the answer's keys (compared without case): text
 * fields take a key's value as text (objects and arrays as their JSON text, which the screens read
 * again, e.g. uri_param, param, select), numbers and flags their value, an entity field the nested
 * object and a list field the array, element by element.
 */
public class JsonPaser {

    /** Shows the desc of an answer whose code is not 0. */
    public static void CodeException(Activity activity, String content) {
        // When content is not a JSON object, the raw text itself becomes the message; a missing
        // desc gives "" from optString, so no toast appears.
        String desc = null;
        try {
            desc = new JSONObject(content).optString("desc");
        } catch (JSONException e) {
            desc = content;
        }
        if (!IsNullOrEmpty.isEmpty(desc)) {
            Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
        }
    }

    public static ActionEntity parseAction(JSONObject object) {
        // A null object gives null rather than an empty entity.
        return object == null ? null : fill(ActionEntity.class, object);
    }

    public static WaspLoginResultEntity parseLoginResult(Activity activity, String content) {
        JSONObject data = dataObject(content);
        if (data == null) {
            return null;
        }
        WaspLoginResultEntity entity = fill(WaspLoginResultEntity.class, data);
        // Handles the flat answer layout: with no nested loginAction but a "token" in data, the
        // login action's fields are read from the data object itself.
        if (entity.getLoginAction() == null && data.has("token")) {
            entity.setLoginAction(fill(com.dalmevio.chow.entity.WaspLoginActionEntity.class, data));
        }
        return entity;
    }

    public static DeskTopEntity parseDeskTop(Activity activity, String content) {
        // These readers give null when the text is not a JSON object or has no object under
        // "data".
        return fillData(DeskTopEntity.class, content);
    }

    public static MeEntity parseMeData(Activity activity, String content) {
        return fillData(MeEntity.class, content);
    }

    public static DetailEntity parseDetail(Activity activity, String content) {
        return fillData(DetailEntity.class, content);
    }

    public static ExamEntity parseExam(Activity activity, String content) {
        return fillData(ExamEntity.class, content);
    }

    public static MyListEntity parseMyList(Activity activity, String content) {
        return fillData(MyListEntity.class, content);
    }

    public static ListOtherEntity parseListOther(Activity activity, String content) {
        return fillData(ListOtherEntity.class, content);
    }

    public static MapConstructionEntity parseMapConstruction(Activity activity, String content) {
        return fillData(MapConstructionEntity.class, content);
    }

    public static MapHouseEntity parseMapHouse(Activity activity, String content) {
        return fillData(MapHouseEntity.class, content);
    }

    public static TestEntity parseTestEntity(Activity activity, String content) {
        return fillData(TestEntity.class, content);
    }

    /** content is the navigation object's own JSON text. */
    public static NavigationEntity parseNavigation(Activity activity, String content) {
        try {
            // Unlike the readers above, this one reads content directly and not through "data";
            // text that is not a JSON object gives null.
            return fill(NavigationEntity.class, new JSONObject(content));
        } catch (JSONException e) {
            return null;
        }
    }

    /** content is the version object's own JSON text. */
    public static VersionEntity parseVersion(Activity activity, String content) {
        try {
            return fill(VersionEntity.class, new JSONObject(content));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The bottom bar's buttons of an answer (data.bottomBar). */
    public static List<ButtonEntity> parseBottomBar(Activity activity, String content) {
        JSONObject data = dataObject(content);
        // No data object gives null; a data object without a bottomBar array gives an empty list.
        // The key matches ignoring case.
        return data == null ? null : list(ButtonEntity.class, arrayOf(data, "bottomBar"));
    }

    /** The tool bar's buttons of an answer (data.toolBar). */
    public static List<ButtonEntity> parseToolBar(Activity activity, String content) {
        JSONObject data = dataObject(content);
        return data == null ? null : list(ButtonEntity.class, arrayOf(data, "toolBar"));
    }

    /** The blocks of a detail answer: data itself when it is an array, else data.data. */
    public static List<DetailDataEntity> parseNewDetailData(Activity activity, String content) {
        // {"data":[...]} uses that array and {"data":{"data":[...]}} the inner one. Any other
        // shape gives list(…, null), an empty list; unparsable text also gives an empty list,
        // never null.
        try {
            JSONObject root = new JSONObject(content);
            JSONArray array = root.optJSONArray("data");
            if (array == null && root.optJSONObject("data") != null) {
                array = arrayOf(root.optJSONObject("data"), "data");
            }
            return list(DetailDataEntity.class, array);
        } catch (JSONException e) {
            return new ArrayList<DetailDataEntity>();
        }
    }

    /** The blocks of one tab (its "data" array). */
    public static List<DetailDataEntity> paseTabContent(Activity activity, JSONObject tab) {
        // A null tab or a missing "data" array gives an empty list.
        return list(DetailDataEntity.class, tab == null ? null : arrayOf(tab, "data"));
    }

    /** The row templates of a list bar (its "temples": an array of template arrays). */
    public static List<List<TempleEntity>> dealTemple(Activity activity, JSONObject object) {
        List<List<TempleEntity>> lists = new ArrayList<List<TempleEntity>>();
        JSONArray outer = object == null ? null : arrayOf(object, "temples");
        if (outer == null) {
            return lists;
        }
        for (int i = 0; i < outer.length(); i++) {
            // An element that is not an array becomes an empty template list, so positions in the
            // outer list still match the JSON.
            lists.add(list(TempleEntity.class, outer.optJSONArray(i)));
        }
        return lists;
    }

    /**
     * The row fields the templates and the click action read: each text unit's id (and
     * id:font_color), each image template's id (and its colours), and the action params.
     */
    public static List<String> getKeys(List<List<TempleEntity>> temples, ActionEntity click) {
        // Duplicates are kept. For an image template with id "pic" the keys are "pic",
        // "pic:font_color" and "pic:background_color". In a "button" row each unit's enabled value
        // is used as the key in place of its id.
        List<String> keys = new ArrayList<String>();
        if (temples != null) {
            for (List<TempleEntity> temple : temples) {
                for (TempleEntity t : temple) {
                    if ("image".equals(t.getType())) {
                        keys.add(t.getId());
                        keys.add(t.getId() + ":font_color");
                        keys.add(t.getId() + ":background_color");
                    }
                    if (t.getRows() != null) {
                        for (RowsEntity row : t.getRows()) {
                            if ("progress".equals(row.getType())) {
                                keys.add(row.getId());
                                keys.add(row.getId() + ":font_color");
                            }
                            if (row.getUnits() == null) {
                                continue;
                            }
                            for (UnitsEntity unit : row.getUnits()) {
                                String key = "button".equals(row.getType()) ? unit.getEnabled() : unit.getId();
                                keys.add(key);
                                keys.add(key + ":font_color");
                                if (unit.getAction() != null) {
                                    keys.addAll(paramNames(unit.getAction().getParam()));
                                }
                            }
                        }
                    }
                    if (t.getAction() != null) {
                        keys.addAll(paramNames(t.getAction().getParam()));
                    }
                }
            }
        }
        if (click != null) {
            keys.addAll(paramNames(click.getParam()));
        }
        // These two are added even with no templates or click action.
        keys.add("list:background_color");
        keys.add("id");
        return keys;
    }

    /** The list rows of an answer (data when an array, else data.list), read as parseListMap(JSONArray) does. */
    public static List<Map<String, Object>> parseListMap(Activity activity, String content, List<String> keys) {
        try {
            JSONObject root = new JSONObject(content);
            JSONArray rows = root.optJSONArray("data");
            if (rows == null && root.optJSONObject("data") != null) {
                // Here the rows under an object "data" sit in its "list" array, not in "data".
                rows = arrayOf(root.optJSONObject("data"), "list");
            }
            return parseListMap(activity, rows, keys);
        } catch (JSONException e) {
            return new ArrayList<Map<String, Object>>();
        }
    }

    /**
     * One map per row with the value of each key: "a" is the row's a (an object's "value" when a
     * is an object), "a:b" the b of row.a when a is an object, else the row's own "a:b".
     */
    public static List<Map<String, Object>> parseListMap(Activity activity, JSONArray rows, List<String> keys) {
        // Rows that are not objects are skipped, so a map's index can differ from its row's index
        // in the array.
        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        if (rows == null) {
            return maps;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            if (keys != null) {
                for (String key : keys) {
                    if (key == null) {
                        continue;
                    }
                    Object value = null;
                    int colon = key.indexOf(':');
                    // Example: keys ["price","price:font_color","id"] and row
                    // {"price":{"value":12,"font_color":"#f00"},"id":7} give {price="12",
                    // price:font_color="#f00", id="7"}. A key starting with ':' (colon at 0) is
                    // looked up whole.
                    if (colon > 0 && row.optJSONObject(key.substring(0, colon)) != null) {
                        value = row.optJSONObject(key.substring(0, colon)).opt(key.substring(colon + 1));
                    } else if (row.optJSONObject(key) != null && row.optJSONObject(key).has("value")) {
                        value = row.optJSONObject(key).opt("value");
                    } else {
                        // An object without "value" lands here and is stored as its JSON text.
                        value = row.opt(key);
                    }
                    // Missing keys and JSON nulls are left out of the map, not stored as null.
                    if (value != null && value != JSONObject.NULL) {
                        map.put(key, value instanceof String ? value : value.toString());
                    }
                }
            }
            maps.add(map);
        }
        return maps;
    }

    // ---- the reading itself ----

    /** The names of a param text such as ["id","name"]. */
    static List<String> paramNames(String param) {
        List<String> names = new ArrayList<String>();
        // param is array text such as ["id","name"]; empty text or text that is not an array gives
        // no names.
        if (IsNullOrEmpty.isEmpty(param)) {
            return names;
        }
        try {
            JSONArray array = new JSONArray(param);
            for (int i = 0; i < array.length(); i++) {
                names.add(array.optString(i));
            }
        } catch (JSONException e) {
            // not an array: no names
        }
        return names;
    }

    private static JSONObject dataObject(String content) {
        try {
            // Both failures give null, as does a missing or non-object "data" (optJSONObject).
            return new JSONObject(content).optJSONObject("data");
        } catch (JSONException e) {
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }

    private static <T> T fillData(Class<T> type, String content) {
        JSONObject data = dataObject(content);
        return data == null ? null : fill(type, data);
    }

    private static JSONArray arrayOf(JSONObject object, String key) {
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String k = it.next();
            // The first key in iteration order that matches ignoring case wins; a value that is
            // not an array gives null.
            if (k.equalsIgnoreCase(key)) {
                return object.optJSONArray(k);
            }
        }
        return null;
    }

    private static Object valueOf(JSONObject object, String name) {
        // An exact match is tried first, then any case: field "loginAction" also finds
        // "LoginAction" or "loginaction".
        if (object.has(name)) {
            return object.opt(name);
        }
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String k = it.next();
            if (k.equalsIgnoreCase(name)) {
                return object.opt(k);
            }
        }
        return null;
    }

    public static <T> List<T> list(Class<T> type, JSONArray array) {
        List<T> list = new ArrayList<T>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            Object o = array.opt(i);
            // No generic type is given, so elements are converted by type alone. For an entity
            // type, objects are filled and other elements convert to null and are dropped.
            Object v = convert(type, null, o);
            if (v != null) {
                list.add(type.cast(v));
            }
        }
        return list;
    }

    public static <T> T fill(Class<T> type, JSONObject object) {
        try {
            // Needs an accessible no-argument constructor; otherwise the reflection exception is
            // rethrown as IllegalStateException. getDeclaredFields leaves inherited fields
            // unfilled.
            T entity = type.newInstance();
            for (Field field : type.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) {
                    continue;
                }
                Object raw = valueOf(object, field.getName());
                // Missing keys and JSON nulls leave the field at its initial value.
                if (raw == null || raw == JSONObject.NULL) {
                    continue;
                }
                Object value = convert(field.getType(), field.getGenericType(), raw);
                // convert gives null for a list field with a non-array, a map field with a
                // non-object, or a type it does not handle, and the field then stays unchanged.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(entity, value);
                }
            }
            // This runs after every field is set because it needs htemples and hclick.
            // parseListMap does not read its activity, so null is passed.
            if (entity instanceof DetailDataEntity) {
                // a horizontal list's rows, read with the keys its templates and click need
                DetailDataEntity d = (DetailDataEntity) entity;
                if (!IsNullOrEmpty.isEmpty(d.getHdata()) && d.getHdata().startsWith("[")) {
                    try {
                        d.setStrMaps(parseListMap(null, new JSONArray(d.getHdata()), getKeys(d.getHtemples(), d.getHclick())));
                    } catch (JSONException e) {
                        // not rows: none
                    }
                }
            }
            return entity;
        } catch (InstantiationException e) {
            throw new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object convert(Class<?> type, Type generic, Object raw) {
        if (raw == null || raw == JSONObject.NULL) {
            return null;
        }
        // String is tested first, so an object or array bound to a text field becomes its JSON
        // text, which screens parse again.
        if (type == String.class) {
            return raw.toString();
        }
        if (type == int.class || type == Integer.class) {
            // Text goes through parseInt, so "12.7" gives 12 and unparsable text gives 0.
            return raw instanceof Number ? ((Number) raw).intValue() : parseInt(raw.toString());
        }
        if (type == long.class || type == Long.class) {
            return raw instanceof Number ? ((Number) raw).longValue() : (long) parseDouble(raw.toString());
        }
        if (type == double.class || type == Double.class) {
            return raw instanceof Number ? ((Number) raw).doubleValue() : parseDouble(raw.toString());
        }
        if (type == float.class || type == Float.class) {
            return raw instanceof Number ? ((Number) raw).floatValue() : (float) parseDouble(raw.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            if (raw instanceof Boolean) {
                return raw;
            }
            String s = raw.toString();
            // Only "true" in any case or "1" count: the number 1 gives "1" and true, while 1.0
            // gives "1.0" and false.
            return "true".equalsIgnoreCase(s) || "1".equals(s);
        }
        if (List.class.isAssignableFrom(type)) {
            if (!(raw instanceof JSONArray)) {
                return null;
            }
            JSONArray array = (JSONArray) raw;
            // A raw List field gets String elements. For List<List<TempleEntity>> the element is
            // List<TempleEntity>, so the recursive call reads each inner array as TempleEntity
            // objects.
            Type element = generic instanceof ParameterizedType
                    ? ((ParameterizedType) generic).getActualTypeArguments()[0] : String.class;
            Class<?> elementClass = element instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) element).getRawType() : (Class<?>) element;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                Object v = convert(elementClass, element, array.opt(i));
                if (v != null) {
                    list.add(v);
                }
            }
            return list;
        }
        if (Map.class.isAssignableFrom(type)) {
            if (!(raw instanceof JSONObject)) {
                return null;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            JSONObject o = (JSONObject) raw;
            Iterator<String> it = o.keys();
            while (it.hasNext()) {
                String k = it.next();
                // Values are stored as text; a JSON null becomes "null", which
                // IsNullOrEmpty.isEmpty treats as empty.
                map.put(k, o.opt(k) == null ? null : o.opt(k).toString());
            }
            return map;
        }
        // Only classes in the entity package are filled from an object; any other type gives null.
        if (raw instanceof JSONObject && type.getName().startsWith("com.dalmevio.chow.entity.")) {
            return fill(type, (JSONObject) raw);
        }
        return null;
    }

    private static int parseInt(String s) {
        // Truncates toward zero through double: "3.9" gives 3 and "-3.9" gives -3.
        return (int) parseDouble(s);
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            // Unparsable text reads as 0 rather than failing the whole entity.
            return 0;
        }
    }
}
