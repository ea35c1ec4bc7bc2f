/*
 * A serializable holder of nine amounts, with a getter and setter for each. It holds no logic, so
 * any totals or rounding are done by the code that fills or reads it. Fields read 0 until they are
 * set.
 */
package com.dalmevio.chow.ui.calculator.entity;

import java.io.Serializable;

/**
 * Taxes and fees of one home sale, in yuan, as TaxCalculatorActivity works them out and
 * TaxCalculatorResultActivity lists them (seller's part, then buyer's part). Passed in the intent
 * under "entity".
 */
public class TaxCalculatorResultEntity implements Serializable {
    /**
     * A fixed id keeps serialization from depending on an id computed from the class's members,
     * which would change whenever a field is added or removed.
     */
    private static final long serialVersionUID = 1L;

    /** 营业税 */
    private double businessTax;
    /** 城市维护建设税 */
    private double constructionTax;
    /** 教育费附加 */
    private double educationTax;
    /** 个人所得税 */
    private double personalTax;
    /** 交易手续费(卖方) */
    private double tradeFee;
    /** 综合地价款 */
    private double integratedCost;
    /** 契税 */
    private double deedTax;
    /** 交易手续费(买方) */
    private double procedureFee;
    /** 产权登记费 */
    private double propertyTransferFee;

    public double getBusinessTax() {
        return businessTax;
    }

    /**
     * Setters do no checking: negative or NaN amounts are stored as given.
     */
    public void setBusinessTax(double businessTax) {
        this.businessTax = businessTax;
    }

    public double getConstructionTax() {
        return constructionTax;
    }

    public void setConstructionTax(double constructionTax) {
        this.constructionTax = constructionTax;
    }

    public double getEducationTax() {
        return educationTax;
    }

    public void setEducationTax(double educationTax) {
        this.educationTax = educationTax;
    }

    public double getPersonalTax() {
        return personalTax;
    }

    public void setPersonalTax(double personalTax) {
        this.personalTax = personalTax;
    }

    public double getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(double tradeFee) {
        this.tradeFee = tradeFee;
    }

    public double getIntegratedCost() {
        return integratedCost;
    }

    public void setIntegratedCost(double integratedCost) {
        this.integratedCost = integratedCost;
    }

    public double getDeedTax() {
        return deedTax;
    }

    public void setDeedTax(double deedTax) {
        this.deedTax = deedTax;
    }

    public double getProcedureFee() {
        return procedureFee;
    }

    public void setProcedureFee(double procedureFee) {
        this.procedureFee = procedureFee;
    }

    public double getPropertyTransferFee() {
        return propertyTransferFee;
    }

    public void setPropertyTransferFee(double propertyTransferFee) {
        this.propertyTransferFee = propertyTransferFee;
    }
}
