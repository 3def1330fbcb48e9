/*
 * Checks how CollectionFilter turns flagged rows, taken from parallel request parameters or from a
 * delimited grid string, into an LMultiData that marks each kept row create, update or delete.
 */
package lafx.lgcare.support.collection;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import laf.support.collection.LMultiData;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class CollectionFilterTest {

	@Test
	public void cudFilterKeepsFlaggedRowsAndPadsShortParameters() {
		MockHttpServletRequest req = new MockHttpServletRequest();
		// X matches none of C, U and D, so row 1 is dropped and the markers follow rows 0, 2 and 3
		// in order.
		req.addParameter("flag", new String[] {"C", "X", "D", "U"});
		req.addParameter("name", new String[] {"kim", "lee", "park", "choi"});
		// Kept row 0 gets m0, kept rows 2 and 3 have no memo value and get null, and m1 goes away
		// with dropped row 1.
		req.addParameter("memo", new String[] {"m0", "m1"});
		LMultiData data = CollectionFilter.cudMultiDataFilter(req, "flag", "C", "U", "D");
		assertEquals(Arrays.asList(new String[] {"LAF_CREATE_FILTER_VALUE", "LAF_DELETE_FILTER_VALUE", "LAF_UPDATE_FILTER_VALUE"}), data.get("LAF_CUD_FILTER_KEY"));
		assertEquals(Arrays.asList(new String[] {"kim", "park", "choi"}), data.get("name"));
		assertEquals(Arrays.asList(new String[] {"m0", null, null}), data.get("memo"));
		assertEquals(null, data.get("flag"));
		assertEquals(0, CollectionFilter.cudMultiDataFilter(new MockHttpServletRequest(), "flag", "C", "U", "D").size());
	}

	@Test
	public void gridFilterGroupsInsertsUpdatesDeletesWithTheirFlags() {
		LMultiData data = CollectionFilter.gridMultiDataFilter("NAME^AGE|U^lee^40|I^kim^30|D^park^50|I^choi^", null, "");
		assertEquals(Arrays.asList(new String[] {"kim", "choi", "lee", "park"}), data.get("NAME"));
		assertEquals(Arrays.asList(new String[] {"30", "", "40", "50"}), data.get("AGE"));
		assertEquals(Arrays.asList(new String[] {"LAF_CREATE_FILTER_VALUE", "LAF_CREATE_FILTER_VALUE", "LAF_UPDATE_FILTER_VALUE", "LAF_DELETE_FILTER_VALUE"}), data.get("LAF_CUD_FILTER_KEY"));
		assertEquals(Arrays.asList(new String[] {"1", "2"}), CollectionFilter.gridMultiDataFilter("N;I,1;I,2", ",", ";").get("N"));
	}
}
