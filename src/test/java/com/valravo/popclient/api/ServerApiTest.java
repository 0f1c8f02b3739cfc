/*
 * Drives ServerApi's login and balance calls through HttpClient to TestServer, then reads back
 * what the listener received. The listener stores the result object and the code into got, and
 * await polls until the code slot is filled. So got[1] must be cleared between two requests in one
 * test. TestServer.reset before each test drops any session, which is what lets the second test
 * see the not-logged-in answer.
 */
package com.valravo.popclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valravo.popclient.data.ApiResponse2;
import com.valravo.popclient.model.Account;
import com.valravo.popclient.support.TestServer;
import com.valravo.popclient.support.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ServerApi requests through the real HttpClient against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {

	/**
	 * Slot 0 holds the parsed result and slot 1 the code; a non-null code is the sign that a
	 * request finished.
	 */
	private final Object[] got = new Object[2];

	private final ServerApi.ResultListener listener = (result, code) -> {
		got[0] = result;
		got[1] = code;
	};

	@Before
	public void setUp() {
		TestServer.reset();
	}

	private void await(String what) {
		Wait.forSure(what, () -> got[1] != null, 20000);
	}

	/** Login keeps the session cookie, and the next request reads the member's balance with it. */
	@Test
	public void loginThenBalance() {
		ServerApi.getInstance().loginUser("13800000001", "123456", "1.0", listener);
		await("login");
		assertEquals(123, got[1]);
		assertEquals(200, ((ApiResponse2) got[0]).getCode());

		// Without this reset, await would return at once on the login's code.
		got[1] = null;
		ServerApi.getInstance().fetchBalance("1", listener);
		await("balance");
		assertEquals(123, got[1]);
		// The balance is parsed into an Account, whose gold is 5000 for this member on TestServer.
		assertEquals(5000, ((Account) got[0]).getGold());
	}

	/** Without a session the server answers 444: the request fails with 456 and no result. */
	@Test
	public void notLoggedInFailsWith456() {
		ServerApi.getInstance().fetchBalance("1", listener);
		await("balance");
		assertEquals(456, got[1]);
		assertNull(got[0]);
	}
}
