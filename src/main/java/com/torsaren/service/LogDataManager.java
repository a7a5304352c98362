/*
 * Keeps per-day visit counters through LogMapper: a login either creates the day's row or
 * increments it, and a page view increments a counter. Each operation has a plain form and a
 * service form, and a null or empty service falls back to the plain form. The User overloads skip
 * users at SUPER_USER level. The day key is built from the current date, and failures while
 * counting or writing are logged and swallowed rather than thrown.
 */
package com.torsaren.service;

import com.torsaren.constant.service.UserLevel;
import com.torsaren.dbms.mapper.LogMapper;
import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.dbms.schema.VisitLog;
import com.torsaren.dbms.schema.user.User;
import com.torsaren.log.SystemLog;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class LogDataManager
{
	private LogMapper logMapper;
	
	@Autowired
	public void setLogMapper(LogMapper logMapper)
	{
		this.logMapper = logMapper;
	}
	
	// visitlog
	
	public List<VisitLog> selectVisitLog(int domainID, String stdate, String endate, String user)
	{
		// An empty user name is turned into null so the mapper receives null for both an absent
		// and an empty user.
		if ((user != null) && user.isEmpty())
			user = null; 
		return logMapper.selectVisitLogList(domainID, stdate, endate, user); 
	}
	
	public List<VisitLog> selectVisitLog(int domainID, String service, String stdate, String endate, String user)
	{
		if ((user != null) && user.isEmpty())
			user = null; 
		if ((service != null) && (! service.isEmpty()))
			return logMapper.selectVisitLogListWithService(domainID, service, stdate, endate, user);
		else
			return logMapper.selectVisitLogList(domainID, stdate, endate, user);
	}
	
	public VisitLog selectLastVisitLog(int domainID, String service, String user)
	{
		// Only service is normalised here; user passes through unchanged and is the first mapper
		// argument.
		if ((service != null) && (service.isEmpty()))
			service = null;
		return logMapper.selectLastLog(user, domainID, service);
	}
	
	/**
	 * Returns 0 both when no row exists and when the query throws, so callers cannot tell an error
	 * from a day with no logins.
	 */
	public int getLoginCount(int domainID, String user, String date)
	{
		try {
			ItemCount count = logMapper.getLoginCount(domainID, user, date);
			if (count == null)
				return 0;
			return count.getCount();
		} catch (Exception e) {
			SystemLog.error(e.toString());
		}
		return 0;
	}
	
	public int getLoginCount(int domainID, String service, String user, String date)
	{
		if ((service != null) && (! service.isEmpty())) {
			try {
				ItemCount count = logMapper.getLoginCountWithService(domainID, service, user, date);
				if (count == null)
					return 0;
				return count.getCount();
			} catch (Exception e) {
				SystemLog.error(e.toString());
			}
			return 0;
		} else {
			return getLoginCount(domainID, user, date);
		}
	}
	
	public void addLogin(int domainID, String user)
	{
		try {
			// %tY%<tm%<td reuses the same Date for each field, giving an eight-digit
			// year-month-day key. A count above zero means the day's row exists and is
			// incremented; otherwise a new row is inserted.
			String date = String.format("%tY%<tm%<td", new Date());
			if (getLoginCount(domainID, user, date) > 0)
				logMapper.addLoginCount(domainID, date, user);
			else
				logMapper.insertVisitLog(domainID, date, user);
		} catch (Exception e) {
			SystemLog.error(e.toString());
		}
	}
	
	public void addLogin(int domainID, String service, String user)
	{
		if ((service != null) && (! service.isEmpty())) {
			try {
				String date = String.format("%tY%<tm%<td", new Date());
				// Same check-then-write step as the plain form, with service included in both the
				// count and the write.
				if (getLoginCount(domainID, service, user, date) > 0)
					logMapper.addLoginCountWithService(domainID, service, date, user);
				else
					logMapper.insertVisitLogWithService(domainID, service, date, user);
			} catch (Exception e) {
				SystemLog.error(e.toString());
			}
		} else {
			addLogin(domainID, user);
		}
	}
	
	/**
	 * user must be non-null because its level is read before anything else.
	 */
	public void addLogin(User user)
	{
		// super users are not counted
		if (user.getUserLevelType() != UserLevel.SUPER_USER)
			addLogin(user.getDomainID(), user.getUserID());
	}
	
	public void addLogin(String service, User user)
	{
		// super users are not counted
		if (user.getUserLevelType() != UserLevel.SUPER_USER)
			addLogin(user.getDomainID(), service, user.getUserID());
	}
	
	public void addPageView(int domainID, String user)
	{
		try {
			String date = String.format("%tY%<tm%<td", new Date());
			// Page views are incremented without the existence check that logins perform.
			logMapper.addPageViewCount(domainID, date, user);
		} catch (Exception e) {
			SystemLog.error(e.toString());
		}
	}
	
	public void addPageView(int domainID, String service, String user)
	{
		if ((service != null) && (! service.isEmpty())) {
			try {
				String date = String.format("%tY%<tm%<td", new Date());
				logMapper.addPageViewCountWithService(domainID, service, date, user);
			} catch (Exception e) {
				SystemLog.error(e.toString());
			}
		} else {
			addPageView(domainID, user);
		}
	}
	
	public void addPageView(User user)
	{
		// super users are not counted
		if (user.getUserLevelType() != UserLevel.SUPER_USER)
			addPageView(user.getDomainID(), user.getUserID());
	}
	
	public void addPageView(String service, User user)
	{
		// super users are not counted
		if (user.getUserLevelType() != UserLevel.SUPER_USER)
			addPageView(user.getDomainID(), service, user.getUserID());
	}
	
}
