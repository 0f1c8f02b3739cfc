/*
 * Pins down three ResponseParser conversions on fixed JSON. The first is a stock quote that
 * arrives as a JSON string wrapping escaped JSON. The second is a guest registration whose message
 * carries an account after "&". The third is a mission list whose progress and award are derived
 * from its fields. Each test feeds one literal and checks the resulting model's getters, so a
 * change to a field key or to the unwrapping breaks exactly one test.
 */
package com.valravo.popclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valravo.popclient.model.Mission;
import com.valravo.popclient.model.Stock;
import com.valravo.popclient.model.TouristRegisterResult;
import com.valravo.popclient.util.ResponseParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parser rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

	/** Quotes come as a quoted, backslash-escaped JSON string. */
	@Test
	public void quotedQuoteIsUnwrapped() {
		// Both the outer quotes and the backslash escapes must go before the keys map to fields: C
		// becomes the stock code, P the price, F the increase and SYL what getSyl returns.
		Stock s = ResponseParser.parseStockQuote(
				"\"{\\\"P\\\":10.5,\\\"F\\\":-1.2,\\\"C\\\":\\\"600000\\\",\\\"N\\\":\\\"浦发银行\\\",\\\"H\\\":11,\\\"L\\\":10,\\\"LB\\\":0.8,\\\"SYL\\\":6.1}\"");
		assertEquals("600000", s.getStockCode());
		assertEquals(10.5, s.getPrice(), 0);
		assertEquals(-1.2, s.getIncrease(), 0);
		assertEquals(6.1, s.getSyl(), 0);
	}

	/** A known device (-202) gets its member account from the text after "&". */
	@Test
	public void touristOfMemberCarriesAccount() {
		TouristRegisterResult r = ResponseParser.parseGuestRegister("{\"id\":-202,\"msg\":\"已注册&13800000001\"}");
		assertEquals(-202, r.getResultCode());
		assertEquals("13800000001", r.getPhone());
		// A code other than -202, with no "&" in its message, leaves the phone null rather than
		// empty.
		assertNull(ResponseParser.parseGuestRegister("{\"id\":200,\"msg\":\"ok\"}").getPhone());
	}

	/** Mission progress is current/needed in percent; "G" is a gold award. */
	@Test
	public void missionProgressAndAward() {
		List missions = ResponseParser.parseMissions("{\"message\":[{\"id\":7,\"startTime\":\"2026-01-01 00:00:00\","
				+ "\"endTime\":\"2026-12-31 00:00:00\",\"content\":\"c\",\"awardNum\":50,\"taskType\":\"daily\",\"consumeType\":\"\","
				+ "\"gameCoinType\":\"\",\"gameType\":\"\",\"identification\":\"join\",\"identiCount\":4,\"awardName\":\"G\","
				+ "\"taskName\":\"参赛\",\"currentIdentiCount\":1}]}");
		Mission m = (Mission) missions.get(0);
		// With currentIdentiCount 1 and identiCount 4, the progress is 1 * 100 / 4 = 25.
		assertEquals(25, m.getProgress());
		assertEquals(Mission.BONUS_TYPE_GOLD, m.getBonusType());
		// The award amount is awardNum unchanged.
		assertEquals(50, m.getBonus());
	}
}
