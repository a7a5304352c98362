/*
 * Holds a stock's code, name and market type in package-private fields behind plain accessors, and
 * does not extend Schema.
 */
package com.torsaren.dbms.schema.stock;

public class Stock
{
    String code, name;
    int mkType;

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setMkType(int mkType)
    {
        this.mkType = mkType;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getCode()
    {
        return code;
    }

    public int getMkType()
    {
        return mkType;
    }

    public String getName()
    {
        return name;
    }
}
