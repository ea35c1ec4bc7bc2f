/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.dalmevio.chow.entity;

public class RecommendHouse {
}
