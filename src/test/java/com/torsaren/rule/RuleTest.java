/*
 * Checks that each rule class fills its fields from two parallel arrays of short field names and
 * values, and that a campaign joined to a brand combines its own search with the brand's.
 */
package com.torsaren.rule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RuleTest {

	@Test
	public void rulesAreFilledByFieldName() {
		BrandRule brand = new BrandRule();
		// The last pair names no field, yet the call completes and the named fields are set.
		brand.setProperties(new String[] {"bno", "name", "srq", "xcq", "flq", "active", "unknown"},
				new String[] {"7", "brand", "phone", "case", "site_id='s'", "Y", "x"});
		assertEquals("7", brand.getBno());
		assertEquals("brand", brand.getName());
		// The srq entry is read back through getSearch.
		assertEquals("phone", brand.getSearch());
		assertEquals("Y", brand.getActive());

		ModelRule model = new ModelRule();
		model.setProperties(new String[] {"mno", "nmk", "srq", "status"}, new String[] {"3", "key", "tv", "A"});
		assertEquals("key", model.getNameKey());
		assertEquals("tv", model.getSearch());
		// No xcq entry was passed, so the exclude stays null.
		assertNull(model.getExclude());

		QueryRule query = new QueryRule();
		query.setProperties(new String[] {"qno", "expr", "memo"}, new String[] {"1", "a<and>b", "m"});
		assertEquals("a<and>b", query.getExpr());
		assertEquals("m", query.getMemo());
	}

	@Test
	public void campaignJoinsItsBrand() {
		BrandRule brand = new BrandRule();
		brand.setProperties(new String[] {"srq", "xcq", "flq"}, new String[] {"phone", "case", "site_id='s'"});
		CampaignRule campaign = new CampaignRule();
		campaign.setProperties(new String[] {"cno", "bno", "srq", "startdate"}, new String[] {"2", "7", "event", "20240101"});
		campaign.setBrand(brand);
		assertEquals("7", campaign.getBno());
		assertEquals("20240101", campaign.getStartDate());
		// Both searches are wrapped in parentheses and joined with <and>: the brand's phone and
		// the campaign's event give (phone)<and>(event).
		assertEquals("(phone)<and>(event)", campaign.getFullSearch());
		// The campaign sets no exclude or filter of its own, so these equal the brand's values.
		assertEquals("case", campaign.getFullExclude());
		assertEquals("site_id='s'", campaign.getFullFilter());
	}
}
