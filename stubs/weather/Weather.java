// Stand-in for the locationforecast weather service, which these machines cannot reach.
// Run from source: java stubs/weather/Weather.java PORT CELSIUS
// Serves 127.0.0.1:PORT; a GET under /weatherapi/locationforecast/1.8/ with lat and lon
// (separated by ';' or '&') gets a small forecast whose first value="..." is CELSIUS.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Weather {
	public static void main(String[] args) throws IOException {
		String celsius = args[1];
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/weatherapi/locationforecast/1.8/", exchange -> answer(exchange, celsius));
		server.start();
		System.out.println("weather stand-in on http://127.0.0.1:" + args[0] + "/weatherapi/locationforecast/1.8/, " + celsius + " C");
	}

	private static void answer(HttpExchange exchange, String celsius) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("[;&]")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		int status = 400;
		String body = "lat and lon are required\n";
		if (exchange.getRequestMethod().equals("GET") && query.containsKey("lat") && query.containsKey("lon")) {
			status = 200;
			// msl is only echoed back as altitude. Every place gets the same CELSIUS value, where
			// the real service forecasts per location.
			String msl = query.containsKey("msl") ? " altitude=\"" + query.get("msl") + "\"" : "";
			body = "<weatherdata><product><time><location latitude=\"" + query.get("lat") + "\" longitude=\""
					+ query.get("lon") + "\"" + msl + "><temperature id=\"TTT\" unit=\"celsius\" value=\"" + celsius
					+ "\"/></location></time></product></weatherdata>\n";
		}
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
