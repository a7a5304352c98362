/*
 * Computes which page numbers to show around the current page: up to nine links, with the current
 * page in the fifth slot where possible, and the window pulled back when it nears the last page.
 */
package com.torsaren.util;

public final class PagingWindow {
	
	public final static int WINDOW_SIZE = 9;
	public final static int HALF_WINDOW = 5;

	int current;
	int start;
	int end;
	int lastNo;	// 마지막 페이지 번호
	int total;
	int offset;
	int size;
	
	boolean first; // 처음 페이지인 경우
	boolean last;  //  마지막 페이지인 경우
	
	public PagingWindow () {}
	public PagingWindow (int offset, int size, int total) {
		setCurrentWindow(offset, size, total);
	}
	
	public boolean getFirst() { return first; }
	public boolean getLast()  { return last; }	
	public int getCurrent() { return current; }
	public int getStart() { return start; }
	public int getEnd() {return end;}
	public int getLastNo() { return lastNo; }
	public int getTotal() { return total; }
	public int getOffset() { return offset; }
	
	public void setCurrentWindow(int offset, int size, int total) {
		this.offset = offset;
		this.size = size;
		this.total = total;
		
		// size must be positive, since offset/size below throws ArithmeticException at zero;
		// offset 100, size 10 and total 200 give lastNo 20, current 11 and window 7–15.
		lastNo = (int) Math.ceil((double) total/size);
		current = (offset/size) + 1;

		start = current - HALF_WINDOW + 1;
		
		if (start < 1) start = 1;
		
		end = start + WINDOW_SIZE - 1;
		
		if (end > lastNo) {
		    end = lastNo;
		}
		
		if (end == lastNo && ((end - start + 1) != WINDOW_SIZE)) {
		    start = end - WINDOW_SIZE + 1;
		    if(start < 1) start = 1; // prevent negative start
		}
		
		first = (start==1)?true:false;
		last = (end==lastNo)?true:false;
	}	
}
