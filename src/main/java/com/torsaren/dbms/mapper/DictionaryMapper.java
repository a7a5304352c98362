/*
 * Declares MyBatis mapper methods for a two-level synonym dictionary. Entries hold words, each
 * word is tied to an ENTRY_ID, and both levels have paged selects with matching counts.
 */
package com.torsaren.dbms.mapper;

import com.torsaren.dbms.schema.ItemCount;
import com.torsaren.dbms.schema.dictionary.SynonymEntry;
import com.torsaren.dbms.schema.dictionary.SynonymWord;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DictionaryMapper {
	/**
	 * KEYWORD filters entries, and START_NUM/END_NUM page the result. selectSynonymEntryCount
	 * gives the total for the same keyword.
	 */
	List<SynonymEntry> selectSynonymEntry(@Param("KEYWORD") String keyword, @Param("START_NUM") int startNum, @Param("END_NUM") int endNum);
	List<ItemCount> selectSynonymEntryCount(@Param("KEYWORD") String keyword);
	void insertSynonymEntry(@Param("ENTRY_ID") String entryId, @Param("ENTRY") String entry);
	void updateSynonymEntry(@Param("ENTRY_ID") String entryId, @Param("ENTRY") String entry);
	void deleteSynonymEntry(@Param("ENTRY_ID") String entryId);

	/**
	 * Lists the words of one entry, paged like the entry list.
	 */
	List<SynonymWord> selectSynonymWord(@Param("ENTRY_ID") String entryId, @Param("START_NUM") int startNum, @Param("END_NUM") int endNum);
	List<ItemCount> selectSynonymWordCount(@Param("ENTRY_ID") String entryId);
	void insertSynonymWord(@Param("WORD_ID") String wordId, @Param("WORD") String word, @Param("ENTRY_ID") String entryId);
	void updateSynonymWord(@Param("WORD_ID") String wordId, @Param("WORD") String word);
	/**
	 * Takes the entry id together with the word id, tying the delete to one entry.
	 */
	void deleteSynonymWord(@Param("WORD_ID") String wordId, @Param("ENTRY_ID") String entryId);
}
