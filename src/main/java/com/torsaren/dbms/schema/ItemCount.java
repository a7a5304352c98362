/*
 * Item/count pair that can be searched by item text, added to with addCount and copied with clone.
 */
package com.torsaren.dbms.schema;

/**
 * 항목(일자 yyyyMMdd, 이름 등)별 건수
 */
public class ItemCount extends Schema implements Cloneable, Comparable<String> {
	private String item;
	private int count;

	public ItemCount() {
	}

	public ItemCount(String item, int count) {
		this.item = item;
		this.count = count;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void addCount(int count) {
		this.count += count;
	}

	/** 항목을 비교한다 (일자 목록의 binarySearch) */
	public int compareTo(String item) {
		// Comparing against a bare string lets Collections.binarySearch take an item key directly;
		// item must be non-null, and the list must be sorted by item.
		return this.item.compareTo(item);
	}

	@Override
	public ItemCount clone() {
		return new ItemCount(item, count);
	}
}
