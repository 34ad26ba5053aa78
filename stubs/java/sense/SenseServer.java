package sense;

import android.util.Log;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for DalveVio's sense service: an HTTPS server on 127.0.0.1:443 that knows the missions
 * it is given (mission key -> security key). POST /SenseApi/sdksense/<missionKey> with the form
 * field "text" holding the request JSON; answers {"result":"1"} when the mission is known, matches
 * the path and its "encryption" is the SHA-1 of "security" + missionKey + securityKey + "valid",
 * else {"result":"0","errormsg":...}. Its certificate is the key store that the JVM trusts
 * (javax.net.ssl.trustStore); each request is logged under the tag "SenseServer".
 */
public class SenseServer implements HttpHandler {

	private final Map<String, String> missions;
	private HttpsServer server;

	public SenseServer(Map<String, String> missions)
	{
		this.missions = missions;
	}

	public void start() throws Exception
	{
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore")))
		{
			keyStore.load(in, password);
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/SenseApi/sdksense/", this);
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange)
	{
		try
		{
			String answer = answer(exchange);
			Log.i("SenseServer", exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI() + " -> " + answer);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		}
		catch (Exception e)
		{
			Log.e("SenseServer", "request failed", e);
		}
		exchange.close();
	}

	private String answer(HttpExchange exchange) throws Exception
	{
		JSONObject answer = new JSONObject().put("result", "0");
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		JSONObject request = new JSONObject();
		for (String field : form.split("&"))
		{
			if (field.startsWith("text="))
				request = new JSONObject(URLDecoder.decode(field.substring(5), "UTF-8"));
		}
		String missionKey = request.optString("missionkey");
		String securityKey = missions.get(missionKey);
		if (securityKey == null)
			return answer.put("errormsg", "unknown mission").toString();
		if (!exchange.getRequestURI().getPath().equals("/SenseApi/sdksense/" + missionKey))
			return answer.put("errormsg", "mission does not match the path").toString();
		byte[] digest = MessageDigest.getInstance("SHA-1").digest(("security" + missionKey + securityKey + "valid").getBytes(StandardCharsets.UTF_8));
		if (!String.format("%040x", new BigInteger(1, digest)).equals(request.optString("encryption")))
			return answer.put("errormsg", "wrong encryption").toString();
		return answer.put("result", "1").toString();
	}
}
