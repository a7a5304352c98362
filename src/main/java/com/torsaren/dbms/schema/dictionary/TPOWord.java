/*
 * Holds a word and its ID with three int flags for time, place and occasion; setters store values
 * unchecked, and getters return them, with each flag reading 0 until it is set.
 */
package com.torsaren.dbms.schema.dictionary;

import com.torsaren.dbms.schema.Schema;

public class TPOWord extends Schema {
	private String wordID;
	private String word;
	/**
	 * The three flags are independent, so a word may carry any combination, and nothing here
	 * limits them to particular values.
	 */
	private int timeYN;
	private int placeYN;
	private int occasionYN;

	public void setWordID(String wordID){
		this.wordID = wordID;
	}

	public void setWord(String word){
		this.word = word;
	}

	public void setTimeYN(int timeYN){
		this.timeYN = timeYN;
	}

	public void setPlaceYN(int placeYN){
		this.placeYN = placeYN;
	}

	public void setOccasionYN(int occasionYN){
		this.occasionYN = occasionYN;
	}

	public String getWordID(){
		return wordID;
	}

	public String getWord(){
		return word;
	}

	public int getTimeYN(){
		return timeYN;
	}

	public int getPlaceYN(){
		return placeYN;
	}

	public int getOccasionYN(){
		return occasionYN;
	}
}
