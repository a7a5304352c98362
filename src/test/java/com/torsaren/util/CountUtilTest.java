/*
 * Pins the static CountUtil helpers that work on lists of ItemCount label and count pairs. Covered
 * are sums and absolute sums, date and hour labels, JSON output, day-to-day differences and
 * element-wise addition. Also covered are regrouping daily yyyyMMdd counts into weeks, months and
 * weekdays, and folding the smallest items into one named bucket.
 */
package com.torsaren.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.torsaren.dbms.schema.ItemCount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CountUtilTest {

	/**
	 * Takes alternating label and count arguments; each label must be a String and each count an
	 * Integer for the casts to pass.
	 */
	private static List<ItemCount> counts(Object... itemAndCount) {
		List<ItemCount> list = new ArrayList<ItemCount>();
		for (int i = 0; i < itemAndCount.length; i += 2)
			list.add(new ItemCount((String) itemAndCount[i], (Integer) itemAndCount[i + 1]));
		return list;
	}

	@Test
	public void sumsLabelsAndJson() {
		List<ItemCount> list = counts("20240101", 5, "20240102", -8);
		// 5 + (-8) = -3, while the absolute sum is 5 + 8 = 13.
		assertEquals(-3, CountUtil.getCountSum(list));
		assertEquals(13, CountUtil.getAbsCountSum(list));
		assertArrayEquals(new int[] {5, -8}, CountUtil.getCount(list));
		// A yyyyMMdd label becomes month and day, "01.01" by default or joined by the given
		// separator.
		assertArrayEquals(new String[] {"01.01", "01.02"}, CountUtil.getTimeLabel(list));
		assertArrayEquals(new String[] {"01-01", "01-02"}, CountUtil.getTimeLabel(list, "-"));
		// Hour labels keep the last two digits of a yyyyMMddHH value.
		assertArrayEquals(new String[] {"12", "23"}, CountUtil.getHourLabel(new String[] {"2024010112", "2024010123"}));
		// Counts appear in the JSON as quoted strings, including the negative one.
		assertEquals("{\"label\":[\"01.01\",\"01.02\"],\"count\":[\"5\",\"-8\"]}", CountUtil.getJsonFormat(list, true));
		assertEquals("1,2,3", CountUtil.arrayToString(new int[] {1, 2, 3}));
	}

	@Test
	public void differencesOfCumulativeCounts() {
		// Each result is the change from the day before, labelled by the later day: 8-5=3 and
		// 6-8=-2; the first day has no result.
		List<ItemCount> diff = CountUtil.getDiffCount(counts("20240101", 5, "20240102", 8, "20240103", 6));
		assertEquals(Arrays.asList("20240102", "20240103"), Arrays.asList(CountUtil.getLabel(diff)));
		assertArrayEquals(new int[] {3, -2}, CountUtil.getCount(diff));
	}

	@Test
	public void addsCountsDayByDay() {
		List<ItemCount> target = counts("20240101", 1, "20240102", 2);
		// Adds element-wise into the second list in place: 1+10=11, 2+20=22.
		CountUtil.addCount(counts("20240101", 10, "20240102", 20), target);
		assertArrayEquals(new int[] {11, 22}, CountUtil.getCount(target));
	}

	@Test
	public void regroupsByWeekMonthAndDayOfWeek() {
		// Tue, Wed, and Tue of the next week
		List<ItemCount> weekly = CountUtil.reformatAsWeeklyCount(counts("20240102", 1, "20240103", 2, "20240109", 4));
		// Tuesday 2 and Wednesday 3 share a week (1+2=3); Tuesday 9 starts the next one.
		assertArrayEquals(new String[] {"1월1주", "1월2주"}, CountUtil.getLabel(weekly));
		assertArrayEquals(new int[] {3, 4}, CountUtil.getCount(weekly));
		// Sat, Sun (week 1 of 2024 already), Sat, Sun
		weekly = CountUtil.reformatAsWeeklyCount(counts("20231230", 1, "20231231", 2, "20240106", 4, "20240107", 8));
		// Weeks run Sunday to Saturday: Sat 30 alone is 1, Sun 31 plus Sat 6 is 6, Sun 7 is 8.
		assertArrayEquals(new int[] {1, 6, 8}, CountUtil.getCount(weekly));
		// The first and last terms are clipped to the given range: 0106 is a Saturday, so its week
		// is just that day.
		assertEquals(Arrays.asList("20240106-20240106", "20240107-20240112"), CountUtil.getWeekTermDateString("20240106", "20240112"));
		assertEquals(Arrays.asList("20240101-20240106", "20240107-20240113"), CountUtil.getWeekTermDateString("20240101", "20240113"));

		// 1+2=3 for January and 4 for February.
		List<ItemCount> monthly = CountUtil.makeMonthlyCount(counts("20240130", 1, "20240131", 2, "20240201", 4));
		assertArrayEquals(new String[] {"1월", "2월"}, CountUtil.getLabel(monthly));
		assertArrayEquals(new int[] {3, 4}, CountUtil.getCount(monthly));

		// Sunday, Monday, Sunday
		List<ItemCount> dayOfWeek = CountUtil.reformatAsDayOfWeekCount(counts("20240107", 2, "20240108", 3, "20240114", 1));
		assertEquals(7, dayOfWeek.size());
		// Seven buckets starting with Sunday: 2+1=3 for the two Sundays, 3 for Monday, zero
		// elsewhere.
		assertArrayEquals(new int[] {3, 3, 0, 0, 0, 0, 0}, CountUtil.getCount(dayOfWeek));
	}

	@Test
	public void mergesTheTailIntoAnEtcBucket() {
		List<ItemCount> list = counts("a", 5, "b", 3, "c", 2, "d", 1);
		// Keeps the first two items, merges c and d (2+1=3) into "etc" in the list itself, and
		// returns the merged labels last to first.
		assertEquals("d,c", CountUtil.makeEtcCount(list, "etc", 2));
		assertArrayEquals(new String[] {"a", "b", "etc"}, CountUtil.getLabel(list));
		assertArrayEquals(new int[] {5, 3, 3}, CountUtil.getCount(list));
		// The list now has only three items, so keeping three merges nothing and returns an empty
		// string.
		assertEquals("", CountUtil.makeEtcCount(list, "etc", 3));
	}
}
