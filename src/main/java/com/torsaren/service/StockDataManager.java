package com.torsaren.service;

import com.googlecode.ehcache.annotations.Cacheable;
import com.torsaren.dbms.mapper.StockMapper;
import com.torsaren.dbms.schema.stock.Stock;
import com.torsaren.dbms.schema.stock.StockPrice;
import com.torsaren.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class StockDataManager {

	private StockMapper stockMapper;
	private String dbms;
	
	public void setDbms(String dbms) {
		this.dbms = dbms;
	}
	
	public void setStockMapper(StockMapper mapper) {
		this.stockMapper = mapper;
	}

	/**
	 * For Oracle the 0-based offset and page size become a 1-based inclusive row range. For
	 * example, offset 20 and size 10 give rows 21 to 30. Other databases receive offset and size
	 * unchanged.
	 */
	public List<Stock> selectStockByName(String name, int offset, int size){
		
		if("oracle".equalsIgnoreCase(dbms)) {
			int startNum = offset + 1; 
			int endNum = offset + size;
			return stockMapper.selectStock(name, null, startNum, endNum);			
		} else {
			return stockMapper.selectStock(name, null, offset, size);
		}
	}
	
	/**
	 * Uses the same paging conversion as selectStockByName, filtering by code instead of name.
	 */
	public List<Stock> selectStockByCode(String code, int offset, int size){
		
		if("oracle".equalsIgnoreCase(dbms)) {
			int startNum = offset + 1; 
			int endNum = offset + size;
			return stockMapper.selectStock(null, code, startNum, endNum);			
		} else {
			return stockMapper.selectStock(null, code, offset, size);
		}
	}
	
	/**
	 * Daily Stock Price
	 * 	Parameter : code, from, to (yyyyMMdd)
	 * 	withEmpthDays : true(from ~ to 사이의 빈 날들을 직전 데이터로 채운다), false(DB 에 존재하는 Record 만 반환한다)
	 */
	@Cacheable(cacheName = "brand")
	public List<StockPrice> selectDailyStockPrice(String code, String from, String to, boolean withEmpthDays) {

		List<StockPrice> list = stockMapper.selectDailyStockPrice(code, from, to);
		int size = list.size();
		// 같은 날짜의 레코드가 연속되면 뒤의 것만 남긴다
		for(int i = 1; i < size; ++i)
			if(list.get(i).getDaytime().equals(list.get(i - 1).getDaytime())) {
				// Removing the earlier record moves the later one into i-1. Stepping i and size
				// back keeps the bound in step with the list. The fill loop below also reuses size
				// as the record count.
				list.remove(i - 1);
				--i; --size;
			}
		if(!withEmpthDays) return list;
		
		// 'from' 의 주식 데이터가 DB 에 없을 경우 전날의 주식 데이터로 채워준다.
		Calendar cFrom = DateUtil.getDate(from);
		Calendar cTo = DateUtil.getDate(to);

		// This only matches when the first record's daytime has exactly the yyyyMMdd form of
		// 'from'.
		boolean hasFirstDay = !list.isEmpty() && list.get(0).getDaytime().equals(from);
		StockPrice lastSP = null;
		
		if(!hasFirstDay) {
			// Set initial value
			// 'from' 날짜 이전의 주식 데이터를 불러와서 first value를 설정 (직전 영업일 중 가장 마지막의 주식 데이터)
			cFrom.add(Calendar.DAY_OF_MONTH, -10);
			// The look-back window runs from ten days before 'from' to the day before it. lastSP
			// becomes the latest record in that window, if there is one.
			String nfrom = DateUtil.getDateString(cFrom.getTime());
			cFrom.add(Calendar.DAY_OF_MONTH, 9);
			String nto = DateUtil.getDateString(cFrom.getTime());

			List<StockPrice> list2 = stockMapper.selectDailyStockPrice(code, nfrom, nto);
			if(!list2.isEmpty()) lastSP = list2.get(list2.size() - 1);
			
			// Brings cFrom back to 'from', so the fill starts on the first requested day.
			cFrom.add(Calendar.DAY_OF_MONTH, 1);

		} else lastSP = list.get(0);
		
		// With no earlier record, the first record in range is used. With no records at all, an
		// entry carrying only name, code and daytime is built from the stock row. An unknown code
		// returns the empty list.
		if(lastSP == null) {
			// first value 설정후에 해당 주식이 아직 상장되지않았다면 첫번째 데이터로 채우도록 한다.
			if(!list.isEmpty()) lastSP = list.get(0);
			else {
				List<Stock> stocks = selectStockByCode(code, 0, 1);
				if(stocks.isEmpty()) return list;
				Stock stock = stocks.get(0);
				lastSP = new StockPrice();
				lastSP.setName(stock.getName());
				lastSP.setCode(code);
				lastSP.setDaytime(from);
			}
		}

		ArrayList<StockPrice> result = new ArrayList<StockPrice>();
		
		String daytime = DateUtil.getDateString(cFrom.getTime());
		StockPrice sp, temp;
		int i = 0;
		// Walks one calendar day at a time. The list must be ascending by daytime, with every
		// daytime on a day in range, because i only advances on an exact match.
		while(!cTo.before(cFrom) && i < size) {
			sp = list.get(i);
			if(daytime.equals(sp.getDaytime())) {
				result.add(sp); lastSP = sp;
				++i;
			} else {
				// A copy is filled in, so each gap day gets its own object and the stored record
				// keeps its daytime.
				temp = lastSP.copy();
				temp.setDaytime(daytime);
				result.add(temp);
			}
			cFrom.add(Calendar.DAY_OF_MONTH, 1);
			daytime = DateUtil.getDateString(cFrom.getTime());
		}
		// Once records run out, the remaining days up to 'to' inclusive repeat the last known
		// price.
		while(!cTo.before(cFrom)) {
			temp = lastSP.copy();
			temp.setDaytime(daytime);
			result.add(temp);
			cFrom.add(Calendar.DAY_OF_MONTH, 1);
			daytime = DateUtil.getDateString(cFrom.getTime());
		}
		
		return result;
	}
	
	// yyyyMMddHH
	private static String getStockHourTime(Date date){
		return String.format("%tY%<tm%<td%<tH", date.getTime());
	}	
	
	/**
	 * Hourly Stock Price
	 * 	Parameter : code, from, to (yyyyMMddHH)
	 *  withEmpthDays : true(from ~ to 사이의 빈 시간들을 직전 데이터로 채운다), false(DB 에 존재하는 Record 만 반환한다)
	 */
	@Cacheable(cacheName = "brand")
	public List<StockPrice> selectHourlyStockPrice(String code, String from, String to, boolean withEmpthDays) {

		// Four zeros extend yyyyMMddHH to the bounds the hourly query takes. Record daytimes are
		// compared below with 'from' itself, not with f.
		String f = from.concat("0000");
		String t = to.concat("0000");
		List<StockPrice> list = stockMapper.selectHourlyStockPrice(code, f, t);
		int size = list.size();
		// 같은 시간의 레코드가 연속되면 뒤의 것만 남긴다
		for(int i = 1; i < size; ++i)
			if(list.get(i).getDaytime().equals(list.get(i - 1).getDaytime())) {
				list.remove(i - 1);
				--i; --size;
			}
		if(!withEmpthDays) return list;
		
		// 'from' 의 주식 데이터가 DB 에 없을 경우 전날의 주식 데이터로 채워준다.
		Calendar cFrom = DateUtil.getDateTime(f);
		Calendar cTo = DateUtil.getDateTime(t);

		// Record daytimes must be in yyyyMMddHH form for this to match.
		boolean hasFirstHour = !list.isEmpty() && list.get(0).getDaytime().equals(from);
		StockPrice lastSP = null;
		
		if(!hasFirstHour) {
			// Set initial value
			// 'from' 날짜 이전의 주식 데이터를 불러와서 first value를 설정 (직전 영업일 중 가장 마지막의 주식 데이터)
			cFrom.add(Calendar.DAY_OF_MONTH, -10);
			// The look-back reads daily prices from ten days to one day before 'from'. cFrom keeps
			// the hour of 'from' throughout, and the final add returns it to 'from'.
			String nfrom = DateUtil.getDateString(cFrom.getTime());
			cFrom.add(Calendar.DAY_OF_MONTH, 9);
			String nto = DateUtil.getDateString(cFrom.getTime());

			List<StockPrice> list2 = stockMapper.selectDailyStockPrice(code, nfrom, nto);
			if(!list2.isEmpty()) lastSP = list2.get(list2.size() - 1).copy();
			
			cFrom.add(Calendar.DAY_OF_MONTH, 1);

		} else lastSP = list.get(0); 
		
		if(lastSP == null) {
			// first value 설정후에 해당 주식이 아직 상장되지않았다면 첫번째 데이터로 채우도록 한다.
			if(!list.isEmpty()) lastSP = list.get(0);
			else {
				List<Stock> stocks = selectStockByCode(code, 0, 1);
				if(stocks.isEmpty()) return list;
				Stock stock = stocks.get(0);
				lastSP = new StockPrice();
				lastSP.setName(stock.getName());
				lastSP.setCode(code);
				lastSP.setDaytime(from);
			}
		}

		StockPrice sp, temp;
		int i = 0;
		String daytime = getStockHourTime(cFrom.getTime()); // yyyyMMddHH
		ArrayList<StockPrice> result = new ArrayList<StockPrice>();
		
		while(!cTo.before(cFrom) && i < size) {
			sp = list.get(i);
			if(daytime.equals(sp.getDaytime())) {
				result.add(sp); lastSP = sp;
				++i;
			} else {
				temp = lastSP.copy();
				temp.setDaytime(daytime);
				result.add(temp);
			}
			// Steps one hour at a time. The same sorted, exact-match rule as the daily fill
			// applies.
			cFrom.add(Calendar.HOUR_OF_DAY, 1);
			daytime = getStockHourTime(cFrom.getTime());
		}
		while(!cTo.before(cFrom)) {
			temp = lastSP.copy();
			temp.setDaytime(daytime);
			result.add(temp);
			cFrom.add(Calendar.HOUR_OF_DAY, 1);
			daytime = getStockHourTime(cFrom.getTime());
		}
		
		return result;
	}
}
