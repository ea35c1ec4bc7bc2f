package com.dalmevio.chow.entity;

/**
 * Marks a bean of the filter and area data that answers are parsed into.
 */
public interface IParserEntity extends java.io.Serializable {
}
