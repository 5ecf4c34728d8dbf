/*
 * STAND-IN for the update server (www.updates.example and updates.example), which cannot be had
 * here. It serves the files of one folder over HTTPS on 127.0.0.1:443. Run with the JDK alone:
 *     java UpdateServer.java FOLDER KEYSTORE PASSWORD
 * run.sh beside it makes the keystore and starts it.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

	public static void main(String[] args) throws Exception
	{
		Path root = Path.of(args[0]).toAbsolutePath().normalize();
		char[] password = args[2].toCharArray();

		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Path.of(args[1])))
		{
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/", exchange -> serve(root, exchange));
		https.start();
		System.out.println("Serving " + root + " on https://127.0.0.1:443");
	}

	private static void serve(Path root, HttpExchange exchange) throws IOException
	{
		Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		if (file.startsWith(root) && Files.isRegularFile(file))
		{
			exchange.sendResponseHeaders(200, Files.size(file));
			try (OutputStream out = exchange.getResponseBody())
			{
				Files.copy(file, out);
			}
		}
		else
			exchange.sendResponseHeaders(404, -1);
		exchange.close();
	}
}
