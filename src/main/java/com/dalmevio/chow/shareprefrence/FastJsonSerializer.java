package com.dalmevio.chow.shareprefrence;

import com.alibaba.fastjson.JSON;

import de.devland.esperandro.serialization.Serializer;

/**
 * Lets esperandro store objects (a City, a FilterConfigEntity, lists of districts) in preferences
 * as JSON text, written and read by fastjson.
 */
public class FastJsonSerializer implements Serializer {

    @Override
    public String serialize(Object object) {
        return JSON.toJSONString(object);
    }

    @Override
    public <T> T deserialize(String serializedObject, Class<T> clazz) {
        if (serializedObject == null || serializedObject.length() == 0) {
            return null;
        }
        return JSON.parseObject(serializedObject, clazz);
    }
}
