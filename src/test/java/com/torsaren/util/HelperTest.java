/*
 * Checks that chart colour sets wrap around their palettes and that chart values are
 * Unicode-escaped. Also checks the page numbers PagingWindow derives from an offset, page size and
 * total, and pins the hex digest PassWordGenerator produces.
 */
package com.torsaren.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelperTest {

	@Test
	public void chartColoursWrapAroundAndEncode() {
		// Asking for one more than the palette holds wraps the extra entry back to colour 0.
		String[][] lines = Charts.getLineColorSet(Charts.LINECHART_COLOR.length + 1);
		assertArrayEquals(Charts.LINECHART_COLOR[0], lines[Charts.LINECHART_COLOR.length]);
		String[] pie = Charts.getPieColorSet(Charts.PIE_CHART_COLOR.length + 2);
		assertEquals(Charts.PIE_CHART_COLOR[1], pie[Charts.PIE_CHART_COLOR.length + 1]);
		assertEquals(3, Charts.getRandomLineColorSet(3).length);
		// Unlike WebUtil.convert2Unicode, the escape here carries a doubled backslash.
		assertEquals("a\\\\ud55c", Charts.getChartEncodingValue("a한"));
	}

	@Test
	public void pagingWindowAtTheEndsAndInTheMiddle() {
		PagingWindow first = new PagingWindow(0, 10, 25);
		// Offset 0 is page 1; 25 rows at 10 a page round up to 3 pages, all shown, so it is both
		// first and last.
		assertEquals(1, first.getCurrent());
		assertEquals(1, first.getStart());
		assertEquals(3, first.getEnd());
		assertTrue(first.getFirst() && first.getLast());

		PagingWindow middle = new PagingWindow(100, 10, 1000);
		// Offset 100 at 10 a page is page 11, with a window of four pages either side: 7 to 15.
		assertEquals(11, middle.getCurrent());
		assertEquals(7, middle.getStart());
		assertEquals(15, middle.getEnd());
		assertFalse(middle.getFirst() || middle.getLast());

		PagingWindow last = new PagingWindow(990, 10, 1000);
		assertEquals(100, last.getCurrent());
		// On the last page, 100, the window is clamped to 92 through 100.
		assertEquals(92, last.getStart());
		assertEquals(100, last.getEnd());
		assertTrue(last.getLast());
	}

	@Test
	public void passwordIsTheMd5Hex() throws Exception {
		assertEquals("5f933566e6a228758725650790720349", PassWordGenerator.encrypt("password"));
	}
}
