/*
 * Holds one dictionary word with three int flags, for positive, negative and cliche, plus a
 * creation date; values are stored and returned as given.
 */
package com.torsaren.dbms.schema.dictionary;

public class SentimentWord {
	private String wordID;
	private String word;
	/**
	 * The flags are independent ints, so a word can be marked both positive and negative, and each
	 * flag reads 0 until it is set.
	 */
	private int positiveYN;
	private int negativeYN;
	private int clicheYN;
	private String createDate;

	public void setWordID(String wordID){
		this.wordID = wordID;
	}

	public void setWord(String word){
		this.word = word;
	}

	public void setNegativeYN(int negativeYN){
		this.negativeYN = negativeYN;
	}

	public void setPositiveYN(int positiveYN){
		this.positiveYN = positiveYN;
	}

	public void setClicheYN(int clicheYN){
		this.clicheYN = clicheYN;
	}

	public void setCreateDate(String createDate){
		this.createDate = createDate;
	}

	public String getWordID(){
		return wordID;
	}

	public String getWord(){
		return word;
	}

	public int getNegativeYN(){
		return negativeYN;
	}

	public int getPositiveYN(){
		return positiveYN;
	}

	public int getClicheYN(){
		return clicheYN;
	}

	public String getCreateDate(){
		return createDate;
	}
}
