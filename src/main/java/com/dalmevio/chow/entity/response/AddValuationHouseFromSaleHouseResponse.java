/*
 * Declares no fields beyond serialVersionUID, so an instance holds no data to read.
 */
package com.dalmevio.chow.entity.response;

import com.dalmevio.chow.entity.ParserEntity;

import java.io.Serializable;

/**
 * AddValuationHouseFromSaleHouseResponse
 */
public class AddValuationHouseFromSaleHouseResponse implements ParserEntity, Serializable {
    private static final long serialVersionUID = 1L;
}
