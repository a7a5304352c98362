/*
 * Holds one price record for a stock: code, name, a daytime string, and open, high, low and close
 * prices as ints. The record is filled through setters, read through getters and duplicated with
 * copy.
 */
package com.torsaren.dbms.schema.stock;

public class StockPrice
{
    String code, name, daytime;
    int closeprice, highprice, lowprice, openprice;

    public void setCloseprice(int closeprice)
    {
        this.closeprice = closeprice;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setDaytime(String daytime)
    {
        this.daytime = daytime;
    }

    public void setHighprice(int highprice)
    {
        this.highprice = highprice;
    }

    public void setLowprice(int lowprice)
    {
        this.lowprice = lowprice;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setOpenprice(int openprice)
    {
        this.openprice = openprice;
    }

    public int getCloseprice()
    {
        return closeprice;
    }

    public String getCode()
    {
        return code;
    }

    public String getDaytime()
    {
        return daytime;
    }

    public int getHighprice()
    {
        return highprice;
    }

    public int getLowprice()
    {
        return lowprice;
    }

    public String getName()
    {
        return name;
    }

    public int getOpenprice()
    {
        return openprice;
    }

    public StockPrice copy()
    {
        // Writes all seven fields straight into a new object. The strings are shared, but strings
        // are immutable, so setting a field on the copy leaves the original unchanged.
        StockPrice sp = new StockPrice();
        sp.closeprice = closeprice;
        sp.openprice = openprice;
        sp.highprice = highprice;
        sp.lowprice = lowprice;
        sp.name = name;
        sp.code = code;
        sp.daytime = daytime;

        return sp;
    }

}
