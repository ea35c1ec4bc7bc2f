package com.dalmevio.chow.api.parser;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.exception.DalmevioJSONException;

/**
 * Reads one member of an answer's data as text, e.g. the "uri" an upload is to go to.
 */
public class TitleStringParser extends TitleObjectParser<String> {

    public TitleStringParser(String title) {
        super(title, String.class);
    }

    @Override
    public String parseObject(Object data) throws DalmevioJSONException {
        Object value = select(data);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return JSON.toJSONString(value);
    }
}
