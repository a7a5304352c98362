/*
 * Static helpers that run dictionary and count commands on a remote engine and turn the replies
 * into result objects. Most methods open their own client through getClient, set a family and a
 * command name, put parameters, call submit and then receive, and then walk the reply parameters
 * by name into a WordResult, SentimentPredicate or CountResult. Batch methods reuse one client for
 * every item and clear its parameters before each request. The later group skips named commands
 * and goes through Engine with SQL-like where clauses on a fixed table, guarding inserts with
 * isExist. The only shared state is the constants, so calls don't depend on each other.
 */
package com.torsaren.ise;

import com.muhayu.ise.client.ISEClientException;
import com.muhayu.ise.client.ISENativeClient;
import com.muhayu.ise.client.ISEServerException;
import com.torsaren.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * Holds only static members; callers pass the engine address on every call and no connection is
 * kept between calls.
 */
public class EngineData {
	
	/**
	 * Polarity codes; selectSentimentPredicate adds a polarity filter only when the value equals
	 * one of these two.
	 */
	public static final int POSITVE = 1 ; 
	public static final int NEGATIVE = 2 ;
	public static final int YES = 1 ;
	public static final int NO = 0 ;
	
	/**
	 * Family for most commands here; the sentiment predicate and document count commands use the
	 * literal "TRENDUP" instead.
	 */
	private static final String  DATLIB_FAMILY = "DATLIB";
	//TODO: select from db info
	private static final String DBF_IMAGE = "IMAGE.LIB";
	/**
	 * Table used by every Engine-based method; DBF_IMAGE is fixed for the image word methods,
	 * while the Engine-based topic word methods take the database from the caller.
	 */
	private static final String TBL_DATA = "dyn";
	
	/**
	 * Builds a new client on every call with a fixed second argument; nothing here caches or
	 * reuses it across methods.
	 */
	private static ISENativeClient getClient(String address) throws ISEClientException {
		return new ISENativeClient(address,"UPE/BIN");
	}
	
//Engine StopWord Biz
	
	
	public static WordResult selectStopWord(String address,String keyword,String query,
			String table, String category,String order,int offset,int size) throws Exception
	{
		// Stop-word search: optional filters go out only when given, the ordering has a default,
		// and the reply columns are copied into one WordResult.
		ISENativeClient ise = getClient(address);
		
		WordResult result = new WordResult();
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("SELECT_STOP_TOPIC");
		ise.putParam("TABLE_NAME",table);
		
		// Null and empty strings both mean no filter, so the parameter is left out instead of sent
		// blank.
		if( keyword!=null && !keyword.isEmpty()){
			ise.putParam("FIND_TERM", keyword);
		}
		if( query!=null && !query.isEmpty()){
			ise.putParam("SELECT_QUERY", query);
		}
		if( category!=null && !category.isEmpty()){
			ise.putParam("CATEGORY",category);
		}
		ise.putParam("IGNORE_SYNC_ERROR","yes");
		ise.putParam("FETCH_OFFSET",offset);
		ise.putParam("FETCH_COUNT",size);
		
		// With no ordering given, the request still sorts by "value"; the other select methods
		// leave ORDER_BY_QUERY out when order is null.
		if(order == null || order.isEmpty()){
			order = "value";
		}
		ise.putParam("ORDER_BY_QUERY",order);
				
		// Reply parameters are read only after receive returns, so this pair must come before the
		// loop below.
		ise.submit(); ise.receive();
		int count = ise.getParamCount();
		String param = null;
		// Reply parameters are matched by name at each index: TOTAL_COUNT is read as a single int,
		// the others as parallel arrays. Unknown names are ignored, and if a name repeats, the
		// later value overwrites the earlier one.
		for(int i=0;i<count;i++){
			param = ise.getParamName(i);
			if(param.equals("TOTAL_COUNT")){
				result.setTotalCount(ise.getIntParam(i));
			} else if(param.equals("TOPIC")){
				result.setWord(ise.getStringParam1D(i));
			}else if(param.equals("TNO")){
				result.setTno(ise.getIntParam1D(i));
			}else if(param.equals("DAYTIME")){
				result.setDaytime(ise.getIntParam1D(i));
			}
		}
		
		return result;
	}
	
	public static void deleteStopWord(String address,String[] word,
			String table, String category) throws Exception
	{
		// Sends one delete per word on a single client; an empty array sends nothing, and an
		// exception stops the loop, leaving earlier words already deleted.
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("DELETE_STOP_TOPIC");
		for( String one : word){
			// Clearing first stops one word's parameters from carrying into the next request,
			// since the client is reused.
			ise.clearParameters();
			ise.putParam("TABLE_NAME",table);
			ise.putParam("TOPIC_NAME", one);
			if (category != null && !category.isEmpty()){ 
				// The delete and insert commands take CATEGORY_LIST, while the stop-word select
				// sends CATEGORY.
				ise.putParam("CATEGORY_LIST",category);
			}
			ise.submit(); ise.receive();	
		}
	}
	
	public static void deleteStopWord(String address,int[] tno,
			String table, String category) throws Exception
	{
		// Same loop as the word overload, but it keys each delete by topic number instead of name.
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("DELETE_STOP_TOPIC");
		for( int one : tno){
			ise.clearParameters();
			ise.putParam("TABLE_NAME",table);
			ise.putParam("TOPIC_NO", one);
			if (category != null && !category.isEmpty()){ 
				ise.putParam("CATEGORY_LIST",category);
			}
			ise.submit(); ise.receive();	
		}
	}
	
	
	public static void insertStopWord(String address,String[] word,
			String table, String category) throws Exception
	{
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("INSERT_STOP_TOPIC");
		// Worked out once before the loop because the category is the same for every word.
		boolean hasCategory = (category != null && !category.isEmpty()) ;
		
		for(String one : word){
			ise.clearParameters();
			ise.putParam("TABLE_NAME",table);
			// Words are stored lowercased, so "Foo" and "foo" go out as the same topic name.
			ise.putParam("TOPIC_NAME", one.toLowerCase());
			if (hasCategory){
				ise.putParam("CATEGORY_LIST",category);
			}
			
			ise.submit(); ise.receive();	
		}
	}
	
	public static void insertStopWord(String address,int[] tno,
			String table, String category) throws Exception
	{
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("INSERT_STOP_TOPIC");
		boolean hasCategory = (category != null && !category.isEmpty()) ;
		
		for(int one : tno){
			// Each number is its own request inside a try, so a server error can be judged per
			// item without losing the rest of the batch.
			try {
				ise.clearParameters();
				ise.putParam("TABLE_NAME",table);
				ise.putParam("TOPIC_NO", one);
				if (hasCategory){
					ise.putParam("CATEGORY_LIST",category);
				}
				
				ise.submit(); ise.receive();	
			} catch(ISEServerException e){
				// E2011 and E5110 server errors are ignored
				if((e.getMessage().startsWith("(E2011")
						|e.getMessage().startsWith("(E5110"))){
					// A server error whose message starts with "(E2011" or "(E5110" skips to the
					// next number; any other ISEServerException is rethrown and stops the
					// remaining numbers.
					continue;
				}
				throw e;
			}
			
		}
	}
	
	///////////////////////////////////////////////////////////////
	//EngineSentimentPredicate Biz
	
	public static void insertSentimentPredicate(String[] address, String predicate,int polarity) throws Exception
	{
		// Inserts into each address in turn; a failure stops the later addresses while earlier
		// ones keep the predicate.
		for(String one : address){
			insertSentimentPredicate(one,predicate,polarity);
		}
	}

	public static void insertSentimentPredicate(String address, String predicate,int polarity) throws Exception
	{
		ISENativeClient ise = getClient(address);
		
		ise.setFamily("TRENDUP");
		ise.setName("INSERT_SENTIMENT_PREDICATE");
		
		ise.putParam("PREDICATE",predicate);
		ise.putParam("POLARITY",polarity);
		
		ise.submit(); ise.receive();
		
		// A RESULT parameter other than "OK" becomes an ISEClientException carrying the server
		// text; a reply with no RESULT at all is taken as success.
		for(int i=0;i < ise.getParamCount(); i++){
			if(ise.getParamName(i).equals("RESULT")){
				String msg = ise.getStringParam(i);
				if(!msg.equals("OK")){
					throw new ISEClientException(msg);
				}
			}
		}
	}
	
	public static void  deleteSentimentPredicate(String address, String predicate) throws Exception
	{
		ISENativeClient ise = getClient(address);
		
		ise.setFamily("TRENDUP");
		ise.setName("DELETE_SENTIMENT_PREDICATE");
		
		ise.putParam("PREDICATE",predicate);
		
		ise.submit(); ise.receive();
		
		// Same RESULT check as the insert: any text but "OK" is thrown, and a missing RESULT
		// passes.
		for(int i=0;i < ise.getParamCount(); i++){
			if(ise.getParamName(i).equals("RESULT")){
				String msg = ise.getStringParam(i);
				if(!msg.equals("OK")){
					throw new ISEClientException(msg);
				}
			}
		}
	}
	
	public static SentimentPredicate selectSentimentPredicate(String address, String keyword,int polarity,int offset, int size) 
			throws Exception
	{
		ISENativeClient ise = getClient(address);
		
		SentimentPredicate result = new SentimentPredicate();
		ise.setFamily("TRENDUP");
		ise.setName("SELECT_SENTIMENT_PREDICATE");
		
		// Null and empty keywords both send no FIND_TERM.
		if(keyword != null && !keyword.equals("")){
			ise.putParam("FIND_TERM",keyword);
		}
		
		// Polarity 2 sends "polarity=2"; 0 or any other value sends no SELECT_QUERY, so predicates
		// of both polarities come back.
		if( polarity == POSITVE || polarity == NEGATIVE){
			ise.putParam("SELECT_QUERY","polarity="+polarity);
		}
		
		ise.putParam("FETCH_OFFSET",offset);
		ise.putParam("FETCH_COUNT",size);
		
		ise.submit(); ise.receive();
		int count = ise.getParamCount();
		for(int i=0;i<count;i++){
			String name = ise.getParamName(i);
			if(name.equals("PREDICATE")){
				result.setPredicate(ise.getStringParam1D(i));
			}else if(name.equals("POLARITY")){
				result.setPolarity(ise.getIntParam1D(i));
			}else if(name.equals("TOTAL_COUNT")){
				result.setTotal(ise.getIntParam(i));
			}
		}
		return result;
	}
	
	////////////////////////////////////////////////////
	//SentimentWord Biz
	public static void insertSentimentWord(String address,String word, int polarity,int intensity, 
			String cliche,String worker )  throws Exception
	{
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("INSERT_TRENDUP_SENTIMENT");
		// The word is lowercased as on the other inserts; cliche and worker are sent as given,
		// with no empty check.
		ise.putParam("TEXT_BUFFER", word.toLowerCase());
		ise.putParam("POLARITY",polarity);
		ise.putParam("INTENSITY", intensity);
		ise.putParam("CLICHE",cliche);
		ise.putParam("WORKER",worker);
		
		ise.submit(); ise.receive();
	}
	
	public static void updateSentimentWord(String address, int tno,int polarity, int intensity,String cliche)
			throws Exception {
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("UPDATE_TRENDUP_SENTIMENT");
		
		ise.putParam("TNO",tno);
		ise.putParam("POLARITY", polarity);
		ise.putParam("INTENSITY",intensity);
		ise.putParam("CLICHE",cliche);
		
		ise.submit(); ise.receive();
		
	}
	
	public static void deleteSentimentWord(String address, int[] tno ) throws Exception 
	{
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("DELETE_TRENDUP_SENTIMENT");
		
		// One delete per number with parameters cleared each time; an empty array sends nothing.
		for( int one : tno){
			ise.clearParameters();
			ise.putParam("TNO",one);
			ise.submit(); ise.receive();	
		}
	}
	
	public static WordResult selectSentimentWord(String address,String keyword,String query,int polarity,int cliche, 
			String order,int offset,int size) throws Exception
	{
		ISENativeClient ise = getClient(address);
		
		WordResult result = new WordResult();
		
		String select = null;
		// Only positive values filter: polarity 1 and cliche 2 give "polarity = 1 and cliche = 2",
		// polarity 1 and cliche 0 give "polarity = 1", and both zero give no clause.
		if( polarity > 0 && cliche > 0 ){
			select = String.format("polarity = %d and cliche = %d",polarity,cliche);
		}else if( polarity > 0 ){
			select = String.format("polarity = %d",polarity);
		}else if( cliche > 0 ){
			select = String.format("cliche = %d",cliche);
		}
		
		// The caller's query is joined with "and": polarity 1 and query "intensity > 3" give
		// "polarity = 1 and intensity > 3". With no polarity or cliche clause, the query is used
		// alone.
		if( query != null && !query.isEmpty() ){
			if(select != null){
				select = String.format("%s and %s", select,query);
			}else{
				select = query;
			}
		}
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("SELECT_TRENDUP_SENTIMENT");
		
		if( keyword!=null && !keyword.isEmpty() ){
			ise.putParam("FIND_TERM", keyword);
		}
		if( select!=null ){
			ise.putParam("SELECT_QUERY", select);
		}
		// Only null is checked, so an empty order string is still sent.
		if( order!=null ){
			ise.putParam("ORDER_BY_QUERY",order);
		}
		
		ise.putParam("FETCH_OFFSET", offset);
		ise.putParam("FETCH_COUNT", size);
		
		ise.submit(); ise.receive();
		int count = ise.getParamCount();	
		for(int i=0;i<count;i++){
			String name = ise.getParamName(i);
			if( name.equals("TOTAL_COUNT") ){
				result.setTotalCount(ise.getIntParam(i));
			}else if(name.equals("TNO")){
				result.setTno(ise.getIntParam1D(i));
			}else if(name.equals("TERM")){
				result.setWord(ise.getStringParam1D(i));
			}else if(name.equals("POLARITY")){
				result.setPolarity(ise.getIntParam1D(i));
			}
			else if(name.equals("INTENSITY")){
				// INTENSITY is stored in the score field of WordResult, the same field the
				// occasion and topic selects fill from SCORE.
				result.setScore(ise.getIntParam1D(i));
			}
			else if(name.equals("CLICHE")){
				result.setCliche(ise.getIntParam1D(i));
			}
			else if(name.equals("DAYTIME")){
				result.setDaytime(ise.getIntParam1D(i));
			}
		}
		return result;
	}
	
	
	public static void insertOccasionWord(String address,String word,String type,int score,
			String worker)
			throws Exception {
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("INSERT_TRENDUP_OCCASION");
		// The occasion insert, delete and select set version "1.0"; the occasion update below
		// sends no version.
		ise.setVersion("1.0");
		ise.putParam("TEXT_BUFFER", word.toLowerCase());
		ise.putParam("TYPE", type);
		ise.putParam("SCORE", score);
		ise.putParam("WORKER",worker);
		
		ise.submit(); ise.receive();
	}
	
	public static void updateOccasionWord(String address, int tno, 
			String type, int score,String worker)
			throws Exception {
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("UPDATE_TRENDUP_OCCASION");
		
		ise.putParam("TNO",tno);
		ise.putParam("TYPE", type);
		ise.putParam("SCORE",score);
		// Worker is optional on update; when it is null the parameter is left out.
		if (worker != null) {
			ise.putParam("WORKER", worker);
		}
		ise.submit(); ise.receive();
		
	}
	
	public static void deleteOccasionWord(String address, int[] no)
			throws Exception {
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("DELETE_TRENDUP_OCCASION");
		ise.setVersion("1.0");
		// Deletes one number per request on one client, clearing parameters between items.
		for(int one : no){
			ise.clearParameters();
			ise.putParam("TNO",one);
			ise.submit(); ise.receive();
		}
	}
	
	public static WordResult selectOccasionWord(String address,String keyword,String query,String type,
			String order,int offset,int size) throws Exception
	{
		ISENativeClient ise = getClient(address);
		
		WordResult result = new WordResult();
		
		String select  = null;
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("SELECT_TRENDUP_OCCASION");
		ise.setVersion("1.0");
		//Set parameter
		if(keyword!=null && !keyword.isEmpty()){
			ise.putParam("FIND_TERM", keyword);
		}
		if(type != null && !type.isEmpty()){
			// Type "A" becomes the clause "type='A'", quoted as a string value.
			select = String.format("type='%s'", type);
		}
		
		// The caller's query is joined after any type clause: type "A" and query "score > 5" give
		// "type='A' and score > 5".
		if( query != null && !query.isEmpty() ){
			if(select == null){
				select = query;
			}else{
				select = String.format("%s and %s", select,query);
			}
		}
		
		if(select != null ){
			ise.putParam("SELECT_QUERY", select);
		}
		
		if( order!=null ){
			ise.putParam("ORDER_BY_QUERY",order);
		}
		
		ise.putParam("FETCH_OFFSET", offset);
		ise.putParam("FETCH_COUNT",size);
		
		ise.submit(); ise.receive();
		
		int count = ise.getParamCount();
		for(int i = 0; i < count; i++){
			String name = ise.getParamName(i);
			// Same name-driven mapping as the other selects, adding TYPE and WORKER as string
			// arrays.
			if(name.equals("TOTAL_COUNT")){
				result.setTotalCount(ise.getIntParam(i));
			}
			else if(name.equals("TNO")){
				result.setTno(ise.getIntParam1D(i));
			}
			else if(name.equals("TERM")){
				result.setWord(ise.getStringParam1D(i));
			}
			else if(name.equals("TYPE")){
				result.setType(ise.getStringParam1D(i));
			}
			else if(name.equals("SCORE")){
				result.setScore(ise.getIntParam1D(i));
			}
			else if(name.equals("DAYTIME")){
				result.setDaytime(ise.getIntParam1D(i));
			}
			else if(name.equals("WORKER")){
				result.setWorker(ise.getStringParam1D(i));
			}
		}
		return result;
	}
	
	
	////////////////////////////////////////////////////////////////////
	//selectTopicWord Biz
	
	public static WordResult selectTopicWord(String address, String keyword,
			String query, String order, int offset, int size) throws Exception {
		// Topic-word search by command: only the keyword, query and order the caller gives are
		// sent, together with paging.
		ISENativeClient ise = getClient(address);

		WordResult result = new WordResult();

		ise.setFamily(DATLIB_FAMILY);
		ise.setName("SELECT_TRENDUP_TOPIC");
		ise.setVersion("1.0");
		// Set parameter
		if (keyword != null && !keyword.isEmpty()) {
			ise.putParam("FIND_TERM", keyword);
		}
		
		if (query != null && !query.isEmpty()) {
			ise.putParam("SELECT_QUERY", query);
		}

		if (order != null) {
			ise.putParam("ORDER_BY_QUERY", order);
		}

		ise.putParam("FETCH_OFFSET", offset);
		ise.putParam("FETCH_COUNT", size);

		ise.submit();
		ise.receive();

		int count = ise.getParamCount();
		for (int i = 0; i < count; i++) {
			String name = ise.getParamName(i);
			if (name.equals("TOTAL_COUNT")) {
				result.setTotalCount(ise.getIntParam(i));
			} else if (name.equals("TNO")) {
				result.setTno(ise.getIntParam1D(i));
			} else if (name.equals("TERM")) {
				result.setWord(ise.getStringParam1D(i));
			} else if (name.equals("C1NAME")) {
				result.setC1name(ise.getStringParam1D(i));
			} else if (name.equals("C2NAME")) {
				result.setC2name(ise.getStringParam1D(i));
			} else if (name.equals("C3NAME")) {
				result.setC3name(ise.getStringParam1D(i));
			} else if (name.equals("SCORE")) {
				result.setScore(ise.getIntParam1D(i));
			} else if (name.equals("DAYTIME")) {
				result.setDaytime(ise.getIntParam1D(i));
			} else if (name.equals("WORKER")) {
				result.setWorker(ise.getStringParam1D(i));
			}
		}
		return result;
	}
	

	public static void deleteTopicWord(String address, int[] tno)
			throws Exception {
		ISENativeClient ise = getClient(address);

		ise.setFamily(DATLIB_FAMILY);
		ise.setName("DELETE_TRENDUP_TOPIC");
		ise.setVersion("1.0");
		for (int one : tno) {
			ise.clearParameters();
			ise.putParam("TNO", one);
			ise.submit();
			ise.receive();
		}
	}
	
	/**
	 * Each string is parsed as a decimal number before its request, so a non-numeric entry throws
	 * NumberFormatException after the earlier numbers are already deleted.
	 */
	public static void deleteTopicWord(String address, String[] tno)
			throws Exception {
		ISENativeClient ise = getClient(address);

		ise.setFamily(DATLIB_FAMILY);
		ise.setName("DELETE_TRENDUP_TOPIC");
		ise.setVersion("1.0");
		for (String one : tno) {
			ise.clearParameters();
			ise.putParam("TNO", Integer.parseInt(one,10));
			ise.submit();
			ise.receive();
		}
	}

	public static void insertTopicWord(String address, String word, String c1Name,
			String c2Name, String c3Name,int score,boolean bulk,String worker) throws Exception {
		ISENativeClient ise = getClient(address);

		ise.setFamily(DATLIB_FAMILY);
		ise.setName("INSERT_TRENDUP_TOPIC");
		ise.putParam("TEXT_BUFFER", word.toLowerCase());
		ise.putParam("WORKER", worker);
		// Category names are sent only when non-empty, so null and "" both leave that level unset.
		if (c1Name != null && !c1Name.isEmpty()){
			ise.putParam("C1NAME", c1Name);
		}
		if (c2Name != null && !c2Name.isEmpty()){ 
			ise.putParam("C2NAME", c2Name);
		}
		if (c3Name != null && !c3Name.isEmpty()){
			ise.putParam("C3NAME", c3Name);
		}
		// Score is sent only when above 1, so 0 and 1 both leave it to the server.
		if (score > 1){
			ise.putParam("SCORE", score);
		}
		if( bulk ){
			ise.putParam("BULK","yes");
		}
		ise.submit(); ise.receive();	
	}
	
	public static boolean insertTopicWordFlag(String address, String word, String c1Name,
			String c2Name, String c3Name,int score,boolean bulk,String worker) {
		// Sends the same insert as insertTopicWord but reports the outcome as a boolean instead of
		// throwing; any exception is printed and gives false.
		try{
			ISENativeClient ise = getClient(address);
	
			ise.setFamily(DATLIB_FAMILY);
			ise.setName("INSERT_TRENDUP_TOPIC");
			ise.putParam("TEXT_BUFFER", word.toLowerCase());
			ise.putParam("WORKER", worker);
			if (c1Name != null && !c1Name.isEmpty()){
				ise.putParam("C1NAME", c1Name);
			}
			if (c2Name != null && !c2Name.isEmpty()){ 
				ise.putParam("C2NAME", c2Name);
			}
			if (c3Name != null && !c3Name.isEmpty()){
				ise.putParam("C3NAME", c3Name);
			}
			if (score > 1){
				ise.putParam("SCORE", score);
			}
			if( bulk ){
				ise.putParam("BULK","yes");
			}
			ise.submit(); ise.receive();	
			
			int paramCount = ise.getParamCount();
			// Starts at 1 so that a reply without RESULT counts as failure; only a first RESULT
			// element of 0 returns true.
			int returnInt = 1;
			for(int i = 0; i < paramCount; i++) {
				String name = ise.getParamName(i);
				if(name.equals("RESULT")) {
					returnInt = ise.getIntParam1D(i)[0];
				}
			}
			
			if(returnInt != 0) 
				return false;
			
			return true;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	public static void updateTopicWord(String address,int tno,String c1name,String c2name,
			String c3name,int score, String worker) throws Exception{
		ISENativeClient ise = getClient(address);
		
		ise.setFamily(DATLIB_FAMILY);
		ise.setName("UPDATE_TRENDUP_TOPIC");
		
		ise.putParam("TNO",tno);
		// Unlike the insert, null is the only skip here, so an empty string is sent as a value.
		if(c1name != null ){
			ise.putParam("C1NAME", c1name);
		}
		if(c2name != null ){
			ise.putParam("C2NAME", c2name);
		}
		if(c3name != null ){
			ise.putParam("C3NAME", c3name);
		}
		// Update sends score when above 0, while the insert needs above 1.
		if(score > 0 ){
			ise.putParam("SCORE", score);
		}
		if(worker != null){
			ise.putParam("WORKER",worker);
		}
		
		ise.submit(); ise.receive();
	}
	
	
	//////////////////////////////////////////
	//Document count Biz
	
	public static CountResult getDailyDocumentCount(String address, String collection,
			String from,String to) throws Exception {
		ISENativeClient ise = getClient(address);
		
		CountResult result = new CountResult();
		
		ise.setFamily("TRENDUP");
		ise.setName("GET_DAILY_DOCUMENT_COUNT");
		
		// Collection and day range go out as the caller's strings with no checks.
		ise.putParam("DBGROUP", collection);
		ise.putParam("DAYTIME_FROM", from);
		ise.putParam("DAYTIME_TO", to);
		
		ise.submit(); ise.receive();
		
		int paramCount = ise.getParamCount();
		for (int i = 0; i < paramCount; i++) {
			String name = ise.getParamName(i);
			// TIMELINE labels and DAILY_DOCUMENT_COUNT values are stored as separate arrays that
			// the result pairs by index.
			if (name.equals("TIMELINE")) {
				result.setLabel(ise.getStringParam1D(i));
			} else if (name.equals("DAILY_DOCUMENT_COUNT")) {
				result.setCount(ise.getIntParam1D(i));
			} else if (name.equals("TOTAL_DOCUMENT_COUNT")) {
				result.setTotalCount(ise.getIntParam(i));
			}
		}
		return result;
	}

////////////////////////////////////
//Simple API using SKL	
	public static WordResult selectImageWord(String address, String where,int offset,int size) throws Exception{
		// Columns are listed in the same order the loop below reads them: tno, name, type,
		// sectime, worker, at row indexes 0 to 4.
		SelectResult sr = Engine.select(address, DBF_IMAGE, TBL_DATA, "tno name type sectime worker", where,offset,size);
		WordResult wr = new WordResult();
		// With no records, the WordResult is returned with none of its arrays or total set.
		if (!sr.hasRecord()){
			return wr;
		}
		// The arrays are sized by the fetch count, so getRecord must yield no more rows than that.
		size = sr.getFetchCount();
		wr.setTotalCount(sr.getTotalCount());
		String[] word = new String[size];
		String[] type = new String[size];
		String[] worker = new String[size];
		int[] tno = new int[size];
		int[] time = new int[size];
		
		int i = 0;
		for(String[] row : sr.getRecord()){
			tno[i] = Integer.parseInt(row[0]);
			word[i] = row[1];
			type[i] = row[2]; 
			// An empty sectime leaves the daytime slot at 0; otherwise its first eight characters
			// are parsed as an int, so "12345678xxxx" gives 12345678.
			if(!row[3].isEmpty()){
				time[i] = Integer.parseInt(row[3].substring(0,8)); 
			}
			worker[i] = row[4];
			i++;
		}
		wr.setWord(word);
		wr.setDaytime(time);
		wr.setType(type);
		wr.setTno(tno);
		wr.setWorker(worker);
		return wr;
	}
	
	
	public static void insertImageWord(String address, String word, String type,boolean bulk,String worker) throws Exception {
		// Leading and trailing whitespace is removed first, and blank input returns without any
		// request.
		word = word.trim();
		if(word.isEmpty()){
			return;
		}
		// One timestamp is taken for every row in the call; daytime is its first eight characters.
		String time = DateUtil.getDateTimeString(new Date());
		String daytime = time.substring(0, 8);
		String field = "name type sectime daytime worker";
		if(bulk){
			// Lines split on runs of CR and LF, so "a\r\n\r\nb" gives "a" and "b" with no empty
			// entries between them.
			String[] words = word.split("[\\r\\n]+");
			ArrayList<String[]> list = new ArrayList<String[]>();
			int len = words.length;
			for(int i = 0;i<len; i++){
				if(!words[i].isEmpty() ){
					// Single quotes are doubled to stay inside the literal, so "it's" becomes
					// 'it''s'; String.valueOf turns a null type into "null" for this check only.
					String where = String.format("where name='%s' and type='%s'", words[i].replace("'", "''"), String.valueOf(type).replace("'", "''"));
					// Each word costs one count query; rows are collected but not yet inserted, so
					// two identical lines in one batch both pass this check.
					if( !isExist(address,DBF_IMAGE,TBL_DATA,where) ){
						list.add(new String[]{words[i],type,time,daytime,worker});
					}
				}
			}
			// insertBulk is called even when the list is empty, with zero rows.
			String[][] row = new String[list.size()][];
			list.toArray(row);
			Engine.insertBulk(address, DBF_IMAGE, TBL_DATA, field,row );
		}else{
			String where = String.format("where name='%s' and type='%s'", word.replace("'", "''"), String.valueOf(type).replace("'", "''"));
			if( !isExist(address,DBF_IMAGE,TBL_DATA,where) ){
				Engine.insert(address, DBF_IMAGE, TBL_DATA, field, new String[]{word,type,time,daytime,worker});
			}
		}
	}
	
	public static void deleteImageWord(String address,String where) throws Exception{
		// The where text is passed to Engine unchanged.
		Engine.delete(address, DBF_IMAGE, TBL_DATA, where);
	}
	
	public static void updateImageWord(String address,String tno,String type,String worker) throws Exception{
		String time = DateUtil.getDateTimeString(new Date());
		String daytime = time.substring(0, 8);
		// tno is parsed first, so a non-numeric value throws before any update; "42" gives the
		// condition "tno = 42".
		Engine.update(address, DBF_IMAGE, 
				TBL_DATA,"type sectime daytime worker", 
				new String[]{type,time,daytime,worker}, 
				"tno = "+Integer.parseInt(tno));
	}
	
	public static WordResult selectTopicWord(String address,String dbf,String where,int offset,int size) throws Exception{
		// Reads eight columns in listed order; score and daytime are parsed with parseInt, so an
		// empty value in either throws NumberFormatException.
		SelectResult sr = Engine.select(address, dbf, TBL_DATA,"tno name c1name c2name c3name score daytime worker", where,offset,size);
		WordResult result = new WordResult();
		if(sr.hasRecord()){
			result.setTotalCount(sr.getTotalCount());
			int count = sr.getFetchCount();
			
			int[] tno = new int[count];
			int[] daytime = new int[count];
			int[] score = new int[count];
			String[] c1name = new String[count];
			String[] c2name = new String[count];
			String[] c3name = new String[count];
			String[] name = new String[count];
			String[] worker = new String[count];
			
			// j resets to 0 on each row so each array takes the column at its place in the select
			// list.
			int i = 0,j=0;
			for( String[] one : sr.getRecord() ){
				j=0;
				tno[i] = Integer.parseInt(one[j++]);
				name[i] = one[j++];
				c1name[i] = one[j++];
				c2name[i] = one[j++];
				c3name[i] = one[j++];
				score[i] = Integer.parseInt(one[j++]);
				daytime[i] = Integer.parseInt(one[j++]);
				worker[i] = one[j++];				
				i++;
			}
			result.setTno(tno);
			result.setDaytime(daytime);
			result.setScore(score);
			result.setC1name(c1name);
			result.setC2name(c2name);
			result.setC3name(c3name);
			result.setWord(name);
			result.setWorker(worker);			
		}
		
		return result;
	}
/*
 * when bulk =true ,word will seperated by line breaks 
 */
	public static void insertTopicWord(String address,String dbf,String word,String c1name,String c2name,String c3name,String score,String worker,boolean bulk) throws Exception{
		// Blank input returns at once, and empty category names become null so they are stored as
		// null and not as "".
		word = word.trim();
		if(word.isEmpty()){
			return;
		}
		if(c1name != null && c1name.isEmpty()){
			c1name = null;
		}
		if(c2name!=null && c2name.isEmpty()){
			c2name = null;
		}
		if(c3name != null && c3name.isEmpty()){
			c3name = null;
		}
		String fd = "name c1name c2name c3name score daytime sectime worker";
		// One timestamp is used for every row in this call; daytime is its first eight characters.
		String sectime = DateUtil.getDateTimeString(new Date());
		String daytime = sectime.substring(0, 8);
		if(bulk){
			// Each line is trimmed and checked by name alone, so a name already present under any
			// categories is skipped.
			String[] words = word.split("[\\r\\n]+");
			ArrayList<String[]> list = new ArrayList<String[]> (words.length);
			for(String one : words ){
				one = one.trim();
				if(!one.isEmpty() &&  !isExist(address,dbf,TBL_DATA,"where name = '".concat(one.replace("'", "''")).concat("'")) ){
					list.add(new String[]{one,c1name,c2name,c3name,score,daytime,sectime,worker});
				}
			}
			// insertBulk runs only when at least one new line remains.
			if(list.size()>0){
				String[][] rows = new String[list.size()][];
				list.toArray(rows);
				Engine.insertBulk(address, dbf, TBL_DATA,fd, rows);
			}
		}else{
			// The word was trimmed above; the single insert uses the same name-only existence
			// check as the bulk path.
			if( !isExist(address,dbf,TBL_DATA,"where name='".concat(word.replace("'", "''")).concat("'")) ){
				Engine.insert(address, dbf, TBL_DATA,fd ,new String[]{word,c1name,c2name,c3name,score,daytime,sectime,worker});
			}
		}
		
	}
	
	public static void updateTopicWord(String address,String dbf,String tno,String c1name,String c2name,String c3name,String score,String worker) throws Exception{
		String sectime = DateUtil.getDateTimeString(new Date());
		String daytime = sectime.substring(0, 8);
		// Every listed column is sent with the caller's values; tno "42" gives the condition
		// "where tno = 42".
		Engine.update(address, dbf, 
				TBL_DATA,"c1name c2name c3name score daytime sectime worker", 
				new String[]{c1name,c2name,c3name,score,daytime,sectime,worker}, 
				"where tno = "+Integer.parseInt(tno));
	}
	
	
	public static void deleteTopicWord(String address,String dbf,String[] tno) throws Exception{
		// Builds the IN list by joining with a leading comma and cutting it off: {"3","07"} gives
		// ",3,7" and then "3,7". parseInt strips leading zeros and throws on non-numeric input
		// before any delete.
		String value = "";
		for(String one : tno){
			value = value.concat(",").concat(String.valueOf(Integer.parseInt(one)));
		}
		// An empty array leaves value empty, so the method returns without sending a delete.
		if(value.isEmpty()){
			return;
		}
		value = value.substring(1);
		
		Engine.delete(address, dbf, TBL_DATA,"where tno in ("+value+")");
	}
	
	
	/**
	 * Counts matching rows with a count(*) query fetching one row from offset 0; the where text
	 * must include its own "where" keyword, and null counts the whole table.
	 */
	private static boolean isExist(String address,String dbf,String tbl,String where) throws Exception{
		SelectResult sr;
		if(where == null){
			sr = Engine.execQuery(address, dbf, "select count(*) from ".concat(tbl), 0, 1);
		}else{
			sr = Engine.execQuery(address, dbf, "select count(*) from ".concat(tbl).concat(" ").concat(where), 0, 1);
		}
		// The single cell of the first row is parsed as the count, and any count above zero means
		// a match exists.
		return Integer.parseInt(sr.getRecord()[0][0])>0;
	}
	
	
	
}
