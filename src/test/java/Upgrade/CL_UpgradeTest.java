/*
 * Tests the upgrade helpers. It covers the version comparison read from a downloaded file,
 * downloading over HTTP from a local server, and the form of the automatic upgrade thread's
 * installer addresses.
 */
package Upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CL_UpgradeTest {

	@TempDir Path m_dir;

	@Test
	void comparesTheDownloadedVersionNumberByNumber() throws Exception
	{
		File file = m_dir.resolve("docemail.txt").toFile();

		Files.writeString(file.toPath(), "2024.10.0\nnotes");
		// The parts are compared as numbers, so 2024.10.0 is newer than 2024.9.0 even though "10"
		// sorts before "9" as text. Only the first line of the file is read.
		assertTrue(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2024.9.0"));
		assertEquals("2024.10.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
		// Equal versions do not count as higher.
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2024.10.0"));
		// The first differing part decides: 2024 is less than 2025.
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2025.0.0"));
	}

	@Test
	void getFileSavesWhatTheServerSendsAndAnswersFalseOnAFailure() throws Exception
	{
		// Port 0 lets the system choose a free port, which is read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Only this path is served; a request for any other path gets a 404 from the server.
		server.createContext("/UPGRADE/docemail.txt", exchange -> {
			byte[] body = "2025.1.0\n".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try
		{
			String sAddress = "http://127.0.0.1:" + server.getAddress().getPort();
			File file = m_dir.resolve("docemail.txt").toFile();

			assertTrue(CL_HTTPGetFile.getFile(sAddress + "/UPGRADE/docemail.txt", file.getPath()));
			assertEquals("2025.1.0\n", Files.readString(file.toPath()));
			// For the unknown path the error status makes the connection's input stream throw, so
			// getFile answers false.
			assertFalse(CL_HTTPGetFile.getFile(sAddress + "/UPGRADE/missing.txt", m_dir.resolve("missing.txt").toString()));
		}
		finally
		{
			server.stop(0);
		}
	}

	@Test
	void fetchesTheInstallerOverHttpsFromAnUpdateServer()
	{
		// the automatic check finds no server here and stays silent
		CL_AutomaticUpgradeThread thread = new CL_AutomaticUpgradeThread(true);
		// Both installer addresses must use HTTPS on one of the update hosts and name a file under
		// DOWNLOADS made of lower-case letters, digits, dots or underscores.
		for (String sURL : List.of(thread.URL_AUTO_UPGRADE_WIN, thread.URL_AUTO_UPGRADE_OTHER))
			assertTrue(sURL.matches("https://(www\\.)?updates\\.example/DOWNLOADS/[a-z0-9_.]+"), sURL);
	}
}
