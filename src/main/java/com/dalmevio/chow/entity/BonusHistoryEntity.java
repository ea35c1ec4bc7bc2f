/*
 * Declares an empty class with no fields, methods or implemented interfaces.
 */
package com.dalmevio.chow.entity;

public class BonusHistoryEntity {
}
