/*
 * Robolectric tests of AppActivity's HTTP calls against a fresh GameServer per test. They cover
 * the install report sent while installed.txt is missing, the organic check sent once the file
 * holds an ID, and error reports. The app makes its requests on other threads, so the checks poll
 * with await until the server's request list, the log or the file shows the result.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {
	private static final String INSTALL = "/luckyball/install?app=luckyball&os=android&gps_adid=";
	private static final String ORGANIC = "/i?app=luckyball&ver=";
	private static final String ERRORS = "/?game=mergegun&err=";

	private GameServer server;
	private final File installed = new File(RuntimeEnvironment.getApplication().getFilesDir(), "installed.txt");

	@Before
	public void startServer() throws IOException {
		server = new GameServer();
	}

	@After
	public void stopServer() {
		server.close();
	}

	@Test
	public void firstLaunchReportsTheInstallAndKeepsTheIdOnlyOnSuccess() throws IOException {
		server.status = 500;
		Host.launch(null);
		// The 500 reply leaves installed.txt unwritten, so the ID is kept only after a success.
		await(() -> server.requests(INSTALL).size() == 1 && !Host.logged("Error.Response").isEmpty());
		assertFalse(installed.exists());

		server.status = 200;
		Host.launch(null);
		await(() -> installed.exists() && server.requests(INSTALL).size() == 2);
		// The ID stub gives a new random ID per fetch, so only the saved one can match the second
		// report.
		String adid = Files.readAllLines(installed.toPath()).get(0);
		assertEquals(INSTALL + adid, server.requests(INSTALL).get(1));
		// One organic check per launch is expected, two in all.
		await(() -> server.requests(ORGANIC).size() == 2);
	}

	@Test
	public void savedIdSkipsTheReportAndAsksWhetherOrganic() throws IOException {
		server.body = "1";
		Host.launch("saved-id\n");
		await(() -> Host.logged("========Response=======").contains("1"));
		assertTrue(AppActivity.checkIsOrganic());

		server.body = "0";
		Host.launch("saved-id\n");
		await(() -> Host.logged("========Response=======").contains("0"));
		assertFalse(AppActivity.checkIsOrganic());
		// A saved ID means no install report, so each launch sends only the version check.
		assertEquals(List.of(ORGANIC + "1.0.0", ORGANIC + "1.0.0"), server.requests);
	}

	@Test
	public void errorsAreSentUrlEncodedAndEmptyOnesNot() throws IOException {
		AppActivity app = Host.launch("").get();
		app.collectErr("");
		app.collectErr("a b&c");
		await(() -> !server.requests(ERRORS).isEmpty());
		// The empty error sends nothing. The space and the ampersand arrive as %20 and %26.
		assertEquals(List.of(ERRORS + "a%20b%26c"), server.requests);
	}

	/** Waits a bounded time for the condition, running what the main looper was handed meanwhile. */
	private static void await(BooleanSupplier condition) {
		// 500 tries with 20 ms sleeps bound the wait at about ten seconds, plus the time spent
		// idling.
		for (int tries = 0; tries < 500; tries++) {
			// Idling first lets callbacks the app posted to the main looper run before the check.
			Host.idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}
}
