/*
 * Holds one word with its own ID and the entryID of the SynonymEntry it belongs to; that shared
 * string is the only link, with no object reference or check.
 */
package com.torsaren.dbms.schema.dictionary;

public class SynonymWord {
	private String wordID;
	private String word;
	private String entryID;

	public void setWordID(String wordID){
		this.wordID = wordID;
	}

	public void setWord(String word){
		this.word = word;
	}

	public void setEntryID(String entryID){
		this.entryID = entryID;
	}

	public String getWordID(){
		return wordID;
	}

	public String getWord(){
		return word;
	}

	public String getEntryID(){
		return entryID;
	}
}
