package com.dalmevio.chow.api.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalmevio.chow.exception.DalmevioJSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the data of an answer envelope into beans of one class (fastjson). The title names the
 * member of data that holds the value, e.g. "data" for paged lists that come as
 * {"data": [...], "statistic": ...}; a null title takes data itself.
 */
public class TitleObjectParser<T> {
    protected final String title;
    protected final Class<T> clazz;

    public TitleObjectParser(String title, Class<T> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public TitleObjectParser(Class<T> clazz) {
        this(null, clazz);
    }

    /**
     * The part of data this parser reads: data itself, or its member named title.
     */
    protected Object select(Object data) throws DalmevioJSONException {
        if (title == null || data == null) {
            return data;
        }
        if (!(data instanceof JSONObject)) {
            throw new DalmevioJSONException("data has no member \"" + title + "\"");
        }
        return ((JSONObject) data).get(title);
    }

    /**
     * One bean; null when the answer has none.
     */
    public T parseObject(Object data) throws DalmevioJSONException {
        Object value = select(data);
        if (value == null) {
            return null;
        }
        try {
            if (value instanceof JSONObject) {
                return ((JSONObject) value).toJavaObject(clazz);
            }
            return com.alibaba.fastjson.util.TypeUtils.castToJavaBean(value, clazz);
        } catch (RuntimeException e) {
            throw new DalmevioJSONException("unexpected " + clazz.getSimpleName(), e);
        }
    }

    /**
     * A list of beans; empty when the answer has none.
     */
    public ArrayList<T> parseList(Object data) throws DalmevioJSONException {
        Object value = select(data);
        ArrayList<T> list = new ArrayList<T>();
        if (value == null || "".equals(value)) {
            return list;
        }
        if (!(value instanceof JSONArray)) {
            throw new DalmevioJSONException("expected a list of " + clazz.getSimpleName());
        }
        try {
            List<T> items = ((JSONArray) value).toJavaList(clazz);
            list.addAll(items);
        } catch (RuntimeException e) {
            throw new DalmevioJSONException("unexpected " + clazz.getSimpleName(), e);
        }
        return list;
    }
}
