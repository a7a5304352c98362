/*
 * Pairs an entry ID with its entry text; SynonymWord refers to an entry through the same entryID
 * string.
 */
package com.torsaren.dbms.schema.dictionary;

public class SynonymEntry {
	private String entryID;
	private String entry;

	public void setEntryID(String entryID){
		this.entryID = entryID;
	}

	public void setEntry(String entry){
		this.entry = entry;
	}

	public String getEntryID(){
		return entryID;
	}

	public String getEntry(){
		return entry;
	}
}
