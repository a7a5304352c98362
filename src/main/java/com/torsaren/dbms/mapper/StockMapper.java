/*
 * Declares MyBatis mapper methods to page through stocks by name or code and to read one stock's
 * prices over a date range.
 */
package com.torsaren.dbms.mapper;

import com.torsaren.dbms.schema.stock.Stock;
import com.torsaren.dbms.schema.stock.StockPrice;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StockMapper {
	List<Stock> selectStock(@Param("NAME") String name,
							@Param("CODE") String code,
							@Param("START_NUM") int startNum,
							@Param("END_NUM") int endNum);

	/**
	 * Daily and hourly prices use the same CODE and date-range arguments and differ only in
	 * granularity.
	 */
	List<StockPrice> selectDailyStockPrice(@Param("CODE") String code,
										   @Param("DATE_FROM") String dateFrom,
										   @Param("DATE_TO") String dateTo);

	List<StockPrice> selectHourlyStockPrice(@Param("CODE") String code,
											@Param("DATE_FROM") String dateFrom,
											@Param("DATE_TO") String dateTo);
}
