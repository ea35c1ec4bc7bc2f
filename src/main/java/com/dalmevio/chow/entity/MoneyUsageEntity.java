/*
 * Declares no fields of its own, only a fixed serialization id.
 */
package com.dalmevio.chow.entity;

import java.io.Serializable;

/**
 * MoneyUsageEntity
 */
public class MoneyUsageEntity implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;
}
