/*
 * Declares an empty class with no fields or methods.
 */
package com.dalmevio.chow.views;

public class DetailPurchaseDemandPlotView {
}
