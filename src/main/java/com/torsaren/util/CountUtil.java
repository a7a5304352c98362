/*
 * Static helpers that turn lists of ItemCount item/count pairs into arrays, sums, labels and JSON,
 * and regroup daily series by week, month or weekday. Date helpers read the item as yyyyMMdd and
 * take characters 4–7 as month and day. The addCount overloads, minusCount, getDiffCount and
 * makeEtcCount change their arguments in place. Positional helpers pair elements by index.
 */
package com.torsaren.util;

import com.torsaren.dbms.schema.ItemCount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CountUtil {
	
	public static int[] getCount(List<ItemCount> list) {
		int[] count = new int[list.size()];
		int col = 0;
		for (ItemCount one : list) count[col++] = one.getCount();
		return count;
	}
	
	/**
	 * Sums as int, so a total beyond Integer.MAX_VALUE wraps; an empty list gives 0.
	 */
	public static int getCountSum(List<ItemCount> list) {
		int total = 0;
		for (ItemCount one : list) total += one.getCount();
		return total;
	}
	
	public static int getAbsCountSum(List<ItemCount> list) {
		int total = 0;
		for (ItemCount one : list) total += Math.abs(one.getCount());
		return total;
	}
	
	public static int getCountSum(int[] count) {
		int total = 0;
		for (int one : count) total += one;
		return total;
	}
	
	/**
	 * The array must be at least as long as the list; otherwise ArrayIndexOutOfBoundsException is
	 * thrown after the earlier slots have already been updated.
	 */
	public static void addCount(List<ItemCount> list, int[] count) {
		int i = 0;
		for (ItemCount one : list) count[i++] += one.getCount();
	}
	
	public static void addAbsCount(List<ItemCount> list, int[] count) {
		int i = 0;
		for (ItemCount one : list) count[i++] += Math.abs(one.getCount());
	}
	
	public static void addCount(int[] source, int[] target) {
		for(int i = 0; i < source.length; ++i)
			target[i] += source[i];
	}
	
	/**
	 * Loops over the target's length, so source needs at least as many entries; target items
	 * change in place.
	 */
	public static void addCount(List<ItemCount> source, List<ItemCount> target) {
		int size = target.size();
		ItemCount trg, src;
		for(int i = 0; i < size; ++i) {
			trg = target.get(i);
			src = source.get(i);
			trg.addCount(src.getCount());
		}
	}

	/**
	 * Walks from the end so each element subtracts its predecessor's original count, so 5, 8, 12
	 * becomes 5, 3, 4; the first element stays as it was.
	 */
	public static void minusCount(List<ItemCount> list) {
		int count;
		ItemCount one;
		for (int i = list.size() - 1; i > 0; --i) {
			one = list.get(i);
			count = one.getCount() - list.get(i - 1).getCount();
			one.setCount(count);
		}
	}	
	
	/**
	 * Rewrites the input via minusCount, then drops the undifferenced first element, so 5, 8, 12
	 * yields 3, 4.
	 */
	public static ArrayList<ItemCount> getDiffCount(List<ItemCount> list){
		minusCount(list);
		ArrayList<ItemCount> arrayList = new ArrayList<ItemCount>();
		for(int i = 1; i < list.size(); ++i)
			arrayList.add(list.get(i));
		return arrayList;
	}
	
	/**
	 * Each entry needs at least eight characters; characters 4–5 and 6–7 are joined with a dot.
	 */
	public static String[] getTimeLabel(String[] time) {
		int size = time.length;
		String[] label = new String[size];
		String temp;
		for(int i = 0; i < size; ++i) {
			temp = time[i];
			label[i] = String.format("%s.%s",temp.substring(4, 6), temp.substring(6, 8));
		}
		return label;
	}
	
	public static String[] getHourLabel(String[] time) {
		int size = time.length;
		String[] label = new String[size];
		for(int i = 0; i < size; ++i) 
			label[i] = time[i].substring(8,10);
		return label;
	}
	
	// yyyyMMdd + "***" -> MM.dd
	public static String[] getTimeLabel(List<ItemCount> list) {
		return getTimeLabel(list, ".");
	}
	
	public static String[] getTimeLabel(List<ItemCount> list, String delimiter) {
		String[] time = new String[list.size()];
		String temp = null;
		int col = 0;
		
		for (ItemCount one : list) {
			temp = one.getItem();
			time[col++] = String.format("%s%s%s", temp.substring(4, 6), delimiter, temp.substring(6, 8));
		}

		return time;
	}
	
	public static String[] getLabel(List<ItemCount> list) {

		String[] label = new String[list.size()];
		int col = 0;

		for (ItemCount one : list)
			label[col++] = one.getItem();

		return label;
	}
	
	public static String[] getUnicodeLabel(List<ItemCount> list) {

		String[] label = new String[list.size()];
		int col = 0;

		for (ItemCount one : list)
			label[col++] = WebUtil.convert2JsonValue(one.getItem()).replace("\\", "\\\\");

		return label;
	}
		
	/**
	 * Unlike the List overload, this loops over the source's length, so the target must be at
	 * least as long.
	 */
	public static void addCount(ArrayList<ItemCount> source, ArrayList<ItemCount> target) {
		
		for(int i = 0; i < source.size(); ++i)
			target.get(i).addCount(source.get(i).getCount());
	}
	
	/**
	 * Returns the first matching zero-based index, or -1 if none matches; an element with a null
	 * item throws NullPointerException.
	 */
	public static int getIndexByItem(ArrayList<ItemCount> list, String item) {
		
		int i = 0;
		for(ItemCount one : list) {
			if(one.getItem().equals(item)) return i;
			++i;
		}
		return -1;
	}
	
	/*
	 * 일별 데이터를 주(WEEK_OF_YEAR) 단위로 합산하고, 각 주의 라벨을 DateUtil.getMonthWeekLabel 로 설정한다.
	 */
	public static ArrayList<ItemCount> reformatAsWeeklyCount(List<ItemCount> list) {
		
		// A new bucket opens whenever the week number differs from the previous entry's, so input
		// must be in date order; each label comes from the bucket's first date.
		Calendar date = null;

		ItemCount temp = null;
		int week = -1;
		ArrayList<ItemCount> result = new ArrayList<ItemCount>();
		
		for(ItemCount one : list) {
			date = DateUtil.getDate(one.getItem());
			if(date.get(Calendar.WEEK_OF_YEAR) != week) {
				week = date.get(Calendar.WEEK_OF_YEAR);
				temp = new ItemCount();
				temp.setItem(DateUtil.getMonthWeekLabel(date));
				temp.setCount(one.getCount());
				result.add(temp);
			} else temp.addCount(one.getCount());
		}

		return result;
	}
	
	/**
	 * The first range starts at from whatever its weekday, and each Saturday closes one; leftover
	 * days close with to, so Wednesday to the next Tuesday gives Wednesday-Saturday and
	 * Sunday-Tuesday.
	 */
	public static List<String> getWeekTermDateString(String from, String to){

		Calendar begin = DateUtil.getDate(from);
		Calendar end = DateUtil.getDate(to);
		String bstr = from;
		String estr = null;
		
		List<String> result = new ArrayList<String>();
		int index = 0;
		
		while(!begin.after(end)) {
			index = begin.get(Calendar.DAY_OF_WEEK);
			if(index == Calendar.SUNDAY) {
				bstr = DateUtil.getDateString(begin.getTime());
				estr = null;
			} else if(index == Calendar.SATURDAY) {
				estr = DateUtil.getDateString(begin.getTime());
				result.add(bstr + "-" + estr);
			}
			begin.add(Calendar.DAY_OF_MONTH, 1);
		}

		if(estr == null) result.add(bstr + "-" + to);
		
		return result;
	}

	// Sunday ~ Saturday
	public static ArrayList<ItemCount> reformatAsDayOfWeekCount(List<ItemCount> list) {

		ArrayList<ItemCount> result = new ArrayList<ItemCount>(7);
		Calendar date = null;

		for(String one : DateUtil.getDayOfWeekListDisplay())
			result.add(new ItemCount(one, 0));

		int i = 0;
		
		for (ItemCount one : list) {
			date = DateUtil.getDate(one.getItem());
			// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the display list must supply
			// seven labels in that order.
			i = date.get(Calendar.DAY_OF_WEEK) - 1;
			result.get(i).addCount(one.getCount());
		}

		return result;
	}
	
	/*
	 * offset 이후의 항목들을 offset 위치의 항목에 합산하여 제거하고, 그 항목의 이름을 label로 바꾼다.
	 * 합쳐진 항목들의 이름을 쉼표로 이어서 리턴함
	 */
	public static String makeEtcCount(List<ItemCount> list, String label, int offset) {
		// offset is a zero-based index; with no element there, nothing changes and an empty string
		// is returned.
		if(list.size() <= offset) return "";
		
		String items = "";
		ItemCount temp;
		ItemCount last = list.get(offset);
		
		// Removing from the end lists names in reverse: A, B, C, D with offset 1 returns "D,C,B",
		// and B absorbs the counts of C and D before taking label.
		for(int i = list.size() - 1; i > offset; --i) {
			temp = list.remove(i);
			items += temp.getItem() + ",";
			last.addCount(temp.getCount());
		}

		items += list.get(offset).getItem();
		last.setItem(label);
		
		return items;
	}

	/**
	 * Counts are written as quoted strings; an empty list gives {"label":[],"count":[]}.
	 */
	public static String getJsonFormat(List<ItemCount> list, boolean date) {
		
		StringBuilder label = new StringBuilder();
		StringBuilder count = new StringBuilder();
		int size = list.size();
		int i = 1;
		for(ItemCount one : list) {
			String item = one.getItem();
			label.append('"');
			if(date) {
				label.append(item.substring(4, 6));
				label.append('.');
				label.append(item.substring(6, 8));
			} else {			
				label.append(WebUtil.convert2JsonValue(item).replace("\\", "\\\\"));
			}
			label.append('"');
			count.append('"');
			count.append(one.getCount());
			count.append('"');
			if(i < size) {
				label.append(",");
				count.append(",");
			}
			i++;
		}
		
		return "{\"label\":[" + label.toString() + "],\"count\":[" + count.toString() + "]}";
	}
	
	/**
	 * Each Friday closes the running bucket, labelled with that Friday's month and WEEK_OF_MONTH;
	 * days after the last Friday form a final bucket labelled from the last date read.
	 */
	public static List makeWeeklyCount(List<ItemCount> data){
		List<ItemCount> list = new ArrayList<ItemCount>();

		if(data == null || data.isEmpty())
			return list;
		
		Calendar date = Calendar.getInstance();
		ItemCount temp = new ItemCount();
		int yyyy = 0, mm = 0, dd = 0;
		for(ItemCount one: data){
			yyyy = Integer.parseInt(one.getItem().substring(0, 4));
			mm = Integer.parseInt(one.getItem().substring(4, 6));
			dd = Integer.parseInt(one.getItem().substring(6, 8));
			date.set(yyyy, mm - 1, dd);
			
			if(date.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY){
				temp.addCount(one.getCount());
				temp.setItem(String.format("%d월%d주", mm, date.get(Calendar.WEEK_OF_MONTH)));
				list.add(temp);
				temp = new ItemCount();
			}
			else temp.addCount(one.getCount());
		}
		
		// date still holds the last entry; if it was a Friday, that bucket has already been added.
		if(date.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY){
			temp.setItem(String.format("%d월%d주", mm, date.get(Calendar.WEEK_OF_MONTH)));
			list.add(temp);			
		}
		
		return list;
	}

	/**
	 * Groups consecutive entries by yyyyMM prefix; the label drops a leading zero, so month "03"
	 * becomes "3월".
	 */
	public static List makeMonthlyCount(List<ItemCount> data){
		List<ItemCount> list = new ArrayList<ItemCount>();

		if(data == null || data.isEmpty())
			return list;

		String date = data.get(0).getItem().substring(0, 6);// yyyyMM
		ItemCount temp = new ItemCount();
		temp.setItem(String.format("%d월", Integer.parseInt(date.substring(4, 6), 10)));		
		
		for(ItemCount one: data){
			if(date.equals(one.getItem().substring(0, 6)))
				temp.addCount(one.getCount());
			else {
				list.add(temp);
				date = one.getItem().substring(0, 6);
				temp = new ItemCount(date, one.getCount());
				temp.setItem(String.format("%d월", Integer.parseInt(date.substring(4, 6), 10)));
			}
		}
		list.add(temp);
		
		return list;
	}

	public static int[] parseInt(String[] numbers) {
		if(numbers == null) throw new NullPointerException();
		int[] no = new int[numbers.length];
		int i = 0;
		for(String one : numbers)
			no[i++] = Integer.parseInt(one);
		return no;
	}
	
	/**
	 * Writes a comma before each value and strips the first one, so 1, 2, 3 gives "1,2,3".
	 */
	public static String arrayToString(int[] array) {
		if(array == null || array.length == 0) return "";
		StringBuilder sb = new StringBuilder();
		for(int one: array) 
			sb.append(",").append(one);
		return sb.substring(1);
	}

}
