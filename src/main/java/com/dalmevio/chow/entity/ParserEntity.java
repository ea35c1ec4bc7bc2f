package com.dalmevio.chow.entity;

/**
 * Marks a bean that answers are parsed into (fastjson: fields with getters and setters).
 */
public interface ParserEntity {
}
