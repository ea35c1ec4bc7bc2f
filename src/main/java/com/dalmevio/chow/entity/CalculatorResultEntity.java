/*
 * Holds loan calculator results and moves them between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order. The
 * payment count is written just before the payment array so the reader can size its array first.
 */
package com.dalmevio.chow.entity;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
public class CalculatorResultEntity implements Parcelable {
    private double total;
    private String proied;
    private double interest;
    private double totalResult;
    private double[] monthPays;
    /**
     * monthPayLength is set only by setMonthPays and must equal monthPays.length when parceled.
     * readDoubleArray requires the array it fills to match the length written with the data.
     */
    private int monthPayLength;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getProied() {
        return proied;
    }

    public void setProied(String proied) {
        this.proied = proied;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getTotalResult() {
        return totalResult;
    }

    public void setTotalResult(double totalResult) {
        this.totalResult = totalResult;
    }

    public double[] getMonthPays() {
        return monthPays;
    }

    /**
     * Reads monthPays.length, so a null array throws NullPointerException. For a 360-entry array,
     * monthPayLength becomes 360.
     */
    public void setMonthPays(double[] monthPays) {
        this.monthPays = monthPays;
        this.monthPayLength = monthPays.length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(total);
        dest.writeString(proied);
        dest.writeDouble(interest);
        dest.writeDouble(totalResult);
        dest.writeInt(monthPayLength);
        dest.writeDoubleArray(monthPays);
    }

    public static final Parcelable.Creator<CalculatorResultEntity> CREATOR = new Creator<CalculatorResultEntity>() {

        @Override
        public CalculatorResultEntity[] newArray(int size) {
            return new CalculatorResultEntity[size];
        }

        @Override
        public CalculatorResultEntity createFromParcel(Parcel source) {
            CalculatorResultEntity c = new CalculatorResultEntity();
            c.setTotal(source.readDouble());
            c.setProied(source.readString());
            c.setInterest(source.readDouble());
            c.setTotalResult(source.readDouble());
            // Allocates the array from the written count before readDoubleArray fills it. For 360
            // payments, a 360-slot array is made and then filled in place.
            double[] pays = new double[source.readInt()];
            source.readDoubleArray(pays);
            c.setMonthPays(pays);
            return c;
        }
    };
}
