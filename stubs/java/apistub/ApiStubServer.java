package apistub;

/*
 * Stand-in for the app's web API: serves the 18 GET endpoints of ApiService under /native/ on
 * 127.0.0.1, answering from one data file (stubs/api-data.json), read anew for each request. Every
 * answer is computed from the request and that data: companies are one list, and the category, city
 * and classification answers are derived from it. Every call needs ?token= equal to the file's "token"
 * (else 401); unknown paths get 404. Page numbers name the 1-based first row (1, 11, 21, ...; 10 rows
 * a page); 0, which the city lists send, also means the first page.
 * Run: java -cp <classes>:<gson.jar> apistub.ApiStubServer [port] [data file]
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

public final class ApiStubServer {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    private ApiStubServer() {}

    /** Answer with an HTTP status other than 200. */
    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            int code = 200;
            JsonObject out;
            try {
                JsonObject db = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
                out = answer(db, ex.getRequestURI());
            } catch (Fail f) {
                code = f.code;
                out = error(f.getMessage());
            } catch (RuntimeException e) {
                code = 400;
                out = error("bad request");
            }
            byte[] body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/api-data.json");
        HttpServer server = start(port, data);
        System.out.println("API stub serving " + data + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static JsonObject answer(JsonObject db, URI uri) {
        String token = null;
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                if (pair.startsWith("token=")) token = decode(pair.substring(6));
            }
        }
        if (!db.get("token").getAsString().equals(token)) throw new Fail(401, "invalid or missing token");

        String[] seg = uri.getRawPath().split("/", -1);  // "", "native", name, args...
        if (seg.length < 3 || !seg[0].isEmpty() || !seg[1].equals("native")) throw new Fail(404, "not found");
        String[] a = new String[seg.length - 3];
        for (int i = 0; i < a.length; i++) a[i] = decode(seg[i + 3]);

        switch (seg[2] + "/" + a.length) {
            case "getMainMoblieBanner/0": return banners(db, "main_banners");
            case "getMoblieBanner/0": return banners(db, "banners");
            case "getProducts/0": {
                JsonArray items = new JsonArray();
                for (JsonElement id : db.getAsJsonArray("products")) items.add(item(db, company(db, id.getAsString())));
                return list(items);
            }
            case "getClassify/0": return list(db.getAsJsonArray("classify"));
            case "getCity/0": return list(db.getAsJsonArray("cities"));
            case "getGovernmentCall/0": return list(db.getAsJsonArray("government"));
            case "getChamberCall/0": return list(db.getAsJsonArray("chamber"));
            case "getEmbassyCall/0": return list(db.getAsJsonArray("embassy"));
            case "getEmergencyCall/0": return list(db.getAsJsonArray("emergency"));
            case "getCategory/0": return list(categories(db, c -> true, false));
            case "getBannerDetails/1": {
                JsonObject c = company(db, a[0]);
                if (c == null) throw new Fail(404, "no company " + a[0]);
                JsonObject out = new JsonObject();
                out.addProperty("success", true);
                out.add("data", item(db, c));
                return out;
            }
            case "searchCompany/4": {
                String name = a[0].toLowerCase();
                return itemPage(db, companies(db, c -> (a[0].equals("null") || str(c, "company").toLowerCase().contains(name))
                        && (a[1].equals("0") || str(c, "cat_id").equals(a[1]))
                        && (a[2].equals("0") || str(c, "city_id").equals(a[2]))), a[3]);
            }
            case "startWithAlpha/2":
                return page(categories(db, c -> str(c, "catname").toLowerCase().startsWith(a[0].toLowerCase()), true), a[1]);
            case "getCategoryByClassify/2":
                return page(categories(db, c -> str(c, "classify_id").equals(a[0]), true), a[1]);
            case "showCompanyOfCategory/2":
            case "getCompanyByClassify/2": {
                JsonArray items = companies(db, c -> str(c, "cat_id").equals(a[0]));
                Set<String> cityIds = new HashSet<>();
                for (JsonElement i : items) cityIds.add(str(i.getAsJsonObject(), "city_id"));
                JsonArray cities = new JsonArray();
                for (JsonElement c : db.getAsJsonArray("cities")) {
                    if (cityIds.contains(str(c.getAsJsonObject(), "id"))) cities.add(c);
                }
                JsonObject out = itemPage(db, items, a[1]);
                out.add(seg[2].equals("showCompanyOfCategory") ? "city" : "cities", cities);
                return out;
            }
            default: throw new Fail(404, "not found");
        }
    }

    /** {success, data: images' companies, images}: the two lists have the same length and order. */
    private static JsonObject banners(JsonObject db, String key) {
        JsonArray data = new JsonArray();
        JsonArray images = new JsonArray();
        for (JsonElement b : db.getAsJsonArray(key)) {
            data.add(item(db, company(db, str(b.getAsJsonObject(), "company_id"))));
            images.add(b.getAsJsonObject().get("image"));
        }
        JsonObject out = list(data);
        out.add("images", images);
        return out;
    }

    /** Company rows of the data file matching the filter. */
    private static JsonArray companies(JsonObject db, Predicate<JsonObject> filter) {
        JsonArray out = new JsonArray();
        for (JsonElement c : db.getAsJsonArray("companies")) {
            if (filter.test(c.getAsJsonObject())) out.add(c);
        }
        return out;
    }

    /** Categories matching the filter as {id, catname, catnamemm} plus, if asked, their company count. */
    private static JsonArray categories(JsonObject db, Predicate<JsonObject> filter, boolean withCount) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!filter.test(c)) continue;
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("catname", c.get("catname"));
            o.add("catnamemm", c.get("catnamemm"));
            if (withCount) o.addProperty("count", companies(db, x -> str(x, "cat_id").equals(str(c, "id"))).size());
            out.add(o);
        }
        return out;
    }

    /** One page of company rows, as ItemData. */
    private static JsonObject itemPage(JsonObject db, JsonArray companies, String pageArg) {
        JsonObject out = page(companies, pageArg);
        JsonArray items = new JsonArray();
        for (JsonElement c : out.getAsJsonArray("data")) items.add(item(db, c.getAsJsonObject()));
        out.add("data", items);
        return out;
    }

    /** One page of rows (page 0 or 1 = from row 1, 11 = from row 11, ...); success: anything matched. */
    private static JsonObject page(JsonArray all, String pageArg) {
        int first = Math.max(0, Integer.parseInt(pageArg) - 1);
        JsonArray rows = new JsonArray();
        for (int i = first; i < Math.min(all.size(), first + PAGE_SIZE); i++) rows.add(all.get(i));
        JsonObject out = list(rows);
        out.addProperty("success", all.size() > 0);
        return out;
    }

    private static JsonObject list(JsonArray data) {
        JsonObject out = new JsonObject();
        out.addProperty("success", data.size() > 0);
        out.add("data", data);
        return out;
    }

    private static JsonObject company(JsonObject db, String id) {
        for (JsonElement c : db.getAsJsonArray("companies")) {
            if (str(c.getAsJsonObject(), "id").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    /** A company as ItemData: city_id replaced by the city's name, classify = its category's name. */
    private static JsonObject item(JsonObject db, JsonObject company) {
        JsonObject o = company.deepCopy();
        o.remove("city_id");
        o.addProperty("city", name(db, "cities", str(company, "city_id"), "city_name"));
        o.addProperty("classify", name(db, "categories", str(company, "cat_id"), "catname"));
        return o;
    }

    private static String name(JsonObject db, String table, String id, String field) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return str(e.getAsJsonObject(), field);
        }
        return "";
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("message", message);
        return out;
    }
}
