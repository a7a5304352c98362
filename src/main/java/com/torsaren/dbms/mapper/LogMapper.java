/*
 * Declares MyBatis mapper methods for per-user visit logs keyed by domain and log date. Each
 * operation comes in a plain form and a WithService form that adds a SERVICE argument. The methods
 * read log lists, the last visit and login counts, insert a day's row, and increment login and
 * page-view counters.
 */
package com.torsaren.dbms.mapper;

import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.dbms.schema.VisitLog;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LogMapper {
	/**
	 * DATE_FROM and DATE_TO are strings, so their format must match what the bound SQL compares
	 * against.
	 */
	List<VisitLog> selectVisitLogList(@Param("DOMAIN_ID") int domainId, @Param("DATE_FROM") String dateFrom, @Param("DATE_TO") String dateTo, @Param("USER_ID") String userId);
	List<VisitLog> selectVisitLogListWithService(@Param("DOMAIN_ID") int domainId, @Param("SERVICE") String service, @Param("DATE_FROM") String dateFrom, @Param("DATE_TO") String dateTo, @Param("USER_ID") String userId);

	/**
	 * Returns a single row, the most recent log for the user, domain and service.
	 */
	VisitLog selectLastLog(@Param("USER_ID") String userId, @Param("DOMAIN_ID") int domainId, @Param("SERVICE") String service);

	/**
	 * Returns one count for the user on the given log date.
	 */
	ItemCount getLoginCount(@Param("DOMAIN_ID") int domainId, @Param("USER_ID") String userId, @Param("LOG_DATE") String logDate);
	ItemCount getLoginCountWithService(@Param("DOMAIN_ID") int domainId, @Param("SERVICE") String service, @Param("USER_ID") String userId, @Param("LOG_DATE") String logDate);

	/**
	 * Inserts a new row for the day. The add methods below increment counters on a row keyed the
	 * same way.
	 */
	void insertVisitLog(@Param("DOMAIN_ID") int domainId, @Param("LOG_DATE") String logDate, @Param("USER_ID") String userId);
	void insertVisitLogWithService(@Param("DOMAIN_ID") int domainId, @Param("SERVICE") String service, @Param("LOG_DATE") String logDate, @Param("USER_ID") String userId);

	/**
	 * Increments the login counter for the user's row on LOG_DATE.
	 */
	void addLoginCount(@Param("DOMAIN_ID") int domainId, @Param("LOG_DATE") String logDate, @Param("USER_ID") String userId);
	void addLoginCountWithService(@Param("DOMAIN_ID") int domainId, @Param("SERVICE") String service, @Param("LOG_DATE") String logDate, @Param("USER_ID") String userId);

	void addPageViewCount(@Param("DOMAIN_ID") int domainId, @Param("LOG_DATE") String logDate, @Param("USER_ID") String userId);
	void addPageViewCountWithService(@Param("DOMAIN_ID") int domainId, @Param("SERVICE") String service, @Param("LOG_DATE") String logDate, @Param("USER_ID") String userId);
}
