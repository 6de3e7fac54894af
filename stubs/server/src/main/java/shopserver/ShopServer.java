// Local replacement of the shop's REST server, for runs and tests: the HTTP server on 127.0.0.1, the cookie
// sessions, every endpoint of the app's ServiceInterface and the analytics collector (/collect.php).
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import shopserver.Catalogue.Product;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BiPredicate;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static shopserver.Catalogue.*;

/**
 * Start with {@link #start(int)} (0 takes a free port) or {@code java shopserver.ShopServer [port]} (8080).
 * REST answers are HTTP 200 with result, status and errors[]: status 1 done, 2 wrong or missing input,
 * 4 not found, 9 login required.
 */
public final class ShopServer {
    /** The session cookie, set on the first request without a known one. */
    public static final String COOKIE = "shop_session";
    /**
     * Page size shared by product lists, combine lists and the photo search result: page n holds
     * items (n-1)*30 up to n*30-1.
     */
    static final int PAGE = 30;
    /**
     * HTML escaping is off, so characters such as < and & stay literal in the JSON text.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * UA takes the language (two lower-case letters) and the country (two letters) from a
     * User-Agent such as "shop_app_ntv_and/en-TR". NAME needs a semicolon or space before name=,
     * so in form-data; name="photo"; filename="a.jpg" it matches name and never the tail of
     * filename. BOUNDARY takes the boundary with or without quotes, ending at a quote or
     * semicolon.
     */
    private static final Pattern UA = Pattern.compile("shop_app_ntv_and/([a-z]{2})-([A-Za-z]{2})"),
            NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    /**
     * Session ids are drawn from this generator, 16 bytes each.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    final Catalogue cat = new Catalogue();
    private final Web web = new Web(this);
    private final HttpServer http;
    /**
     * Four handler threads, marked daemon so they alone do not keep the JVM running; requests
     * still run one at a time because handle locks on the server.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "shop-server");
        t.setDaemon(true);
        return t;
    });
    /**
     * Keyed by session id in creation order, which is also the order of the report maps built from
     * it; sessions are never removed.
     */
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /**
     * Seeded from the catalogue's customers in the constructor; registration and guest sign-up
     * append here.
     */
    private final List<Customer> customers = new ArrayList<>();
    /**
     * Collector events in arrival order, each a parameter map with repeated values joined by
     * commas.
     */
    private final List<Map<String, String>> events = new ArrayList<>();
    int nextOrder = 1001;

    /**
     * State kept across requests with the same cookie: the last language and country code, the
     * push token from settings, the logged-in customer (null when nobody) and the cart rows in
     * order of first adding.
     */
    static final class Session {
        String id, lang, country, pushToken;
        Customer customer;
        final List<Line> cart = new ArrayList<>();
    }

    /** A cart row: a product in one size (size 0 for products without sizes). */
    static final class Line {
        final Product p;
        final int size;
        /**
         * At least 1 once the row is in a cart: addToCart adds a new row only after its checks and
         * then sets the quantity.
         */
        int qty;

        Line(Product p, int size) { this.p = p; this.size = size; }
        /**
         * Identifies the row in cart answers, e.g. product 1234 at size index 2 gives "1234-2".
         */
        String key() { return p.id + "-" + size; }
    }

    /**
     * favourites keep insertion order, and favourite() moves an id to the end on each add.
     * facebook is null for customers seeded without facebook_token and for every registered one,
     * so those never match a Facebook login.
     */
    static final class Customer {
        int id;
        String email, phone, password, first, last, facebook;
        final Set<Integer> favourites = new LinkedHashSet<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    /** One request: parameters (query, form or multipart), uploaded files, session, link base and locale. */
    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        /**
         * Set by read from the cookie or to a new session, so never null once read returns; base,
         * lang, cur and country are filled there too.
         */
        Session s;
        String base, lang, cur;
        JsonObject country;

        Req(HttpExchange ex) { this.ex = ex; method = ex.getRequestMethod(); path = ex.getRequestURI().getPath(); }
        /**
         * First value of a parameter, so a=1&a=2 gives "1"; null when absent. read parses the
         * query before the body, so a query value comes first.
         */
        String p(String k) { return params.containsKey(k) ? params.get(k).get(0) : null; }
        String header(String k) { return ex.getRequestHeaders().getFirst(k); }
    }

    /**
     * json always uses the UTF-8 JSON content type.
     */
    record Out(int code, String type, byte[] body) {
        static Out json(int code, Object o) { return new Out(code, "application/json; charset=utf-8", GSON.toJson(o).getBytes(UTF_8)); }
    }

    /**
     * Customers are seeded before listening, and the server binds the loopback address only;
     * backlog 0 leaves the queue length to the system default. start() comes last, so the server
     * serves as soon as the constructor returns.
     */
    private ShopServer(int port) throws IOException {
        for (JsonElement e : arr(cat.root, "customers")) {
            Customer c = new Customer();
            c.id = num(e, "id");
            c.email = str(e, "email");
            c.phone = str(e, "phone");
            c.password = str(e, "password");
            c.first = str(e, "firstname");
            c.last = str(e, "lastname");
            c.facebook = e.getAsJsonObject().has("facebook_token") ? str(e, "facebook_token") : null;
            customers.add(c);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static ShopServer start(int port) throws IOException { return new ShopServer(port); }
    /**
     * The port actually bound, which differs from the argument when start was given 0.
     */
    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port(); }
    /**
     * Stops without waiting for open exchanges, then interrupts the pool threads.
     */
    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The collector events received so far, each its parameters (repeated ones joined with ","). */
    public synchronized List<Map<String, String>> collectorEvents() {
        // Synchronized on the same lock as handle, so the snapshot never sees a request half
        // applied; each map is copied, so callers cannot change the stored events.
        List<Map<String, String>> out = new ArrayList<>();
        events.forEach(e -> out.add(new LinkedHashMap<>(e)));
        return out;
    }

    /** Cart rows by session id: product_id, product_option_value_id and size (null without sizes), quantity. */
    public synchronized Map<String, List<Map<String, Object>>> carts() {
        Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
        // A row's option value id and size are null for a product without sizes; otherwise size is
        // the name at the row's size index.
        sessions.forEach((id, s) -> out.put(id, s.cart.stream().map(l -> m("product_id", l.p.id, "product_option_value_id",
                l.p.sizes.isEmpty() ? null : l.p.valueId(l.size), "size", l.p.sizes.isEmpty() ? null : l.p.sizes.get(l.size), "quantity", l.qty)).toList()));
        return out;
    }

    /** Language, country and push token (the device_id that settings and settings/update received) by session id. */
    public synchronized Map<String, Map<String, String>> sessions() {
        Map<String, Map<String, String>> out = new LinkedHashMap<>();
        sessions.forEach((id, s) -> {
            Map<String, String> v = new LinkedHashMap<>();
            v.put("lang", s.lang);
            v.put("country", s.country);
            v.put("push_token", s.pushToken);
            out.put(id, v);
        });
        return out;
    }

    /** Favourite product ids by session id: those of the customer logged in on it (empty when nobody is). */
    public synchronized Map<String, Set<Integer>> favourites() {
        Map<String, Set<Integer>> out = new LinkedHashMap<>();
        // Copied per session, so two sessions of the same customer get equal but separate sets.
        sessions.forEach((id, s) -> out.put(id, s.customer == null ? Set.of() : new LinkedHashSet<>(s.customer.favourites)));
        return out;
    }

    /** The id of the customer logged in on each session, by session id (0 when nobody is). */
    public synchronized Map<String, Integer> loggedIn() {
        Map<String, Integer> out = new LinkedHashMap<>();
        sessions.forEach((id, s) -> out.put(id, s.customer == null ? 0 : s.customer.id));
        return out;
    }

    public static void main(String[] args) throws IOException {
        // Without an argument the port is 8080; a non-numeric argument throws
        // NumberFormatException.
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server at " + s.baseUrl() + " (REST under /rest/1.5/, collector /collect.php)");
    }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        Out out;
        try {
            // One lock covers all routing and all reports, so sessions, carts and customers need
            // no other synchronisation. Any exception from reading or routing becomes HTTP 500
            // with status 5 and the exception text as message.
            synchronized (this) {
                out = route(read(ex));
            }
        } catch (Exception e) {
            out = Out.json(500, fail(5, error("server_error", "", String.valueOf(e))));
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        // A length of -1 tells HttpExchange there is no body; 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(out.code, out.body.length == 0 ? -1 : out.body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out.body);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        String q = ex.getRequestURI().getRawQuery(), ct = Objects.toString(r.header("Content-Type"), "");
        // The raw query's chars are taken as ISO-8859-1 bytes and read again as UTF-8, so a
        // non-ASCII character that arrived as one char per byte becomes one character again;
        // percent escapes are decoded afterwards by form.
        if (q != null) form(new String(q.getBytes(StandardCharsets.ISO_8859_1), UTF_8), r.params);
        // The body is read in full for every method; content types other than multipart and
        // urlencoded are read and ignored.
        byte[] body = ex.getRequestBody().readAllBytes();
        if (ct.startsWith("multipart/")) multipart(body, ct, r);
        else if (ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), r.params);
        // Each shop_session pair in each Cookie header is tried; an unknown id keeps the session
        // found so far, so the last known one wins, and with none known a new session is made
        // below.
        for (String c : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String kv : c.split(";")) if (kv.trim().startsWith(COOKIE + "=")) r.s = sessions.getOrDefault(kv.trim().substring(COOKIE.length() + 1), r.s);
        if (r.s == null) {
            // The id is 32 hex digits from 16 random bytes; the cookie is sent only on this
            // response, since later requests carry it back.
            r.s = new Session();
            byte[] b = new byte[16];
            RANDOM.nextBytes(b);
            r.s.id = HexFormat.of().formatHex(b);
            sessions.put(r.s.id, r.s);
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + r.s.id + "; Path=/; HttpOnly");
        }
        // Links point back here: at the Host asked for (https when it is a name without our port, such as
        // www.shop.example, which the app maps to this server), else at baseUrl().
        String host = r.header("Host");
        r.base = host == null ? baseUrl() : (host.contains(":") || host.matches("[\\d.]+|localhost") ? "http://" : "https://") + host;
        // Language and country: the request's parameters, then the app's User-Agent ("…/shop_app_ntv_and/en-TR"),
        // then the session's, then tr / TR.
        Matcher ua = UA.matcher(Objects.toString(r.header("User-Agent"), ""));
        boolean u = ua.find();
        // A candidate counts only when the catalogue's languages list holds it, and the first such
        // one wins; if not even "tr" is listed, r.lang stays null.
        for (String l : new String[]{r.p("app_langcode"), r.p("device_lang"), r.p("lang"), u ? ua.group(1) : null, r.s.lang, "tr"})
            if (r.lang == null && l != null && arr(cat.root, "languages").contains(new JsonPrimitive(l))) r.lang = l;
        // An explicit country_id comes ahead of every code; an unknown id falls through to the
        // codes in order.
        r.country = r.p("country_id") == null ? null : cat.country("country_id", r.p("country_id").trim());
        for (String c : new String[]{r.p("app_countrycode"), u ? ua.group(2) : null, r.s.country, "TR"})
            if (r.country == null && c != null) r.country = cat.country("code", c);
        r.cur = str(r.country, "currency");
        // Saved on the session, so a later request without language or country hints keeps this
        // choice.
        r.s.lang = r.lang;
        r.s.country = str(r.country, "code");
        return r;
    }

    /**
     * Splits on & and then at the first =, decoding each side: "q=a%20b&x&q=c" gives q [a b, c]
     * and x [""]. Empty pieces, as from "&&", are skipped; repeated keys append in order.
     */
    static void form(String s, Map<String, List<String>> out) {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) out.computeIfAbsent(dec(i < 0 ? kv : kv.substring(0, i)), k -> new ArrayList<>()).add(i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    /**
     * URLDecoder rejects broken percent escapes such as "%zz"; the text is then kept as it came.
     */
    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /**
     * Splits the body at "--" + boundary. Each part starts two bytes (the CRLF) after its
     * boundary, its headers end at the first blank line, and its data runs up to the CRLF before
     * the next boundary. A part with filename goes to files under its name, any other named part
     * to params as UTF-8 text. The loop stops at a part with no following boundary or no blank
     * line before it, which ends it at the closing boundary.
     */
    private static void multipart(byte[] body, String ct, Req r) {
        Matcher bm = BOUNDARY.matcher(ct);
        if (!bm.find()) return;
        byte[] sep = ("--" + bm.group(1)).getBytes(UTF_8), gap = "\r\n\r\n".getBytes(UTF_8);
        for (int at = indexOf(body, sep, 0); at >= 0; ) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start), head = indexOf(body, gap, start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(body, start, head - start, UTF_8);
            // The max keeps the range valid when the blank line sits right before the next
            // boundary, giving empty data.
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher n = NAME.matcher(h);
            // When the first find succeeded but the header has no filename, find(0) searches again
            // from the start and yields the same name for params.
            if (n.find() && h.contains("filename=")) r.files.put(n.group(1), data);
            else if (n.find(0)) r.params.computeIfAbsent(n.group(1), k -> new ArrayList<>()).add(new String(data, UTF_8));
            at = next;
        }
    }

    /**
     * Plain byte-by-byte search for b in a from index from; -1 when absent or when b does not fit
     * in the rest of a.
     */
    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Out route(Req r) throws IOException {
        if (r.path.equals("/collect.php")) return Out.json(200, collect(r));
        if (!r.path.startsWith("/rest/")) return web.page(r);
        // "GET /rest/1.5/product/123/" becomes call "GET product/123", shape "GET product/#" and
        // id "123"; the 1.5/ prefix is optional, so /rest/product/123 routes the same. Without a
        // slash the id is the whole call, which only the # shapes read.
        String call = r.method + " " + r.path.substring(6).replaceFirst("^1\\.5/", "").replaceAll("/+$", "");
        Object o = rest(r, call, call.replaceAll("/\\d+$", "/#"), call.substring(call.lastIndexOf('/') + 1));
        // Unknown endpoints get HTTP 404 with status 4; every known endpoint answers 200, errors
        // included.
        return o != null ? Out.json(200, o) : Out.json(404, fail(4, error("not_found", "", "No such endpoint: " + r.method + " " + r.path)));
    }

    private Object rest(Req r, String call, String shape, String id) {
        Customer c = r.s.customer;
        // Shapes carry the method, so the same path with another method, such as GET
        // customer/login, reaches default and gets 404.
        return switch (shape) {
            case "GET index" -> index(r);
            // A blank app_countrycode passes; a non-blank one must be a known country code, else
            // status 2. read has already chosen the country that settings answers with.
            case "GET settings" -> !blank(r.p("app_countrycode")) && cat.country("code", r.p("app_countrycode").trim()) == null
                    ? fail(2, error("invalid", "app_countrycode", cat.label(r.lang, "We do not serve this country."))) : settings(r);
            // country_id is required here; when it is known, read has already made it the
            // request's country.
            case "POST settings/update" -> blank(r.p("country_id")) ? fail(2, required(r, "country_id"))
                    : cat.country("country_id", r.p("country_id").trim()) == null
                    ? fail(2, error("invalid", "country_id", cat.label(r.lang, "Unknown country."))) : settings(r);
            case "GET localisation/countries" -> countries(r);
            case "GET localisation/translations" -> ok("translations", cat.translations(r.lang));
            case "GET product/products" -> products(r);
            case "GET product/#" -> product(r, id);
            case "POST product/autocomplete" -> autocomplete(r);
            case "POST product/photoSearch" -> photoSearch(r);
            // Add and remove share one handler, told apart by the end of the call.
            case "POST product/favorites/add", "POST product/favorites/remove" -> favourite(r, call.endsWith("add"));
            case "GET product/combines/index" -> combines(r);
            case "GET product/combines/#" -> combine(r, id);
            case "GET cart" -> cart(r, null);
            case "POST cart" -> addToCart(r);
            case "POST customer/login" -> login(r);
            case "POST customer/logout" -> logout(r);
            case "POST customer/is_logged_in" -> c == null ? loginRequired(r) : loggedIn(c);
            case "POST customer/facebook_login" -> facebookLogin(r);
            case "POST customer/register" -> register(r);
            // Creates a customer named with the localised "Guest" and an empty last name and logs
            // this session in as it; every call creates another customer.
            case "POST customer/guest_register" -> { r.s.customer = newCustomer(cat.label(r.lang, "Guest"), ""); yield ok("customer_id", r.s.customer.id); }
            // Answers whether the normalised e-mail or phone belongs to a customer; an invalid
            // value gets status 2 instead.
            case "POST customer/is_registered" -> identified(r, "emailOrPhone", k -> ok("is_registered", find(k) != null));
            case "POST customer/forgot_password" -> identified(r, "forgot_email", k -> find(k) == null ? fail(2, error("not_found", "forgot_email",
                    cat.label(r.lang, "No account was found with this e-mail or phone."))) : ok());
            default -> null;
        };
    }

    // ---- answers and errors -------------------------------------------------------------------

    static Map<String, Object> ok(Object... kv) {
        // The given pairs are put after the defaults, so they add fields to a status 1 answer.
        Map<String, Object> o = m("result", true, "status", 1, "success", List.of(), "errors", List.of());
        o.putAll(m(kv));
        return o;
    }

    /**
     * One errors[] entry; field is empty for errors not tied to a parameter.
     */
    static Map<String, Object> error(String code, String field, String message) {
        return m("error_code", code, "error_field", field, "error_message", message);
    }

    static Map<String, Object> fail(int status, Object... errors) {
        // A single List argument is used as the errors themselves, so fail(2, required(...)) gives
        // a flat errors array rather than one nested list; with no errors given the array is
        // empty.
        List<Object> e = errors.length == 1 && errors[0] instanceof List<?> l ? new ArrayList<>(l) : List.of(errors);
        return m("result", false, "status", status, "success", List.of(), "errors", e);
    }

    /**
     * Status 9 with a localised message, returned wherever the session has no logged-in customer.
     */
    Map<String, Object> loginRequired(Req r) { return fail(9, error("login_required", "", cat.label(r.lang, "Please log in first."))); }
    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static int toInt(String s, int dflt) {
        try {
            // A null string throws NullPointerException here, caught like a bad number, so null,
            // "" and "12a" all give dflt; " 7 " gives 7.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static List<String> list(String s) {
        // " 3, ,7 " gives [3, 7]; null gives an empty list.
        return s == null ? List.of() : Arrays.stream(s.split(",")).map(String::trim).filter(v -> !v.isEmpty()).toList();
    }

    /** A "required" error for each named parameter that is missing or blank. */
    private List<Object> required(Req r, String... names) {
        // required(r, "password", "firstname") with only firstname blank gives one error, for
        // firstname; with none blank the list is empty.
        return Arrays.stream(names).filter(n -> blank(r.p(n))).map(n -> (Object) error("required", n, cat.label(r.lang, "This field is required."))).toList();
    }

    // ---- home, settings, localisation ---------------------------------------------------------

    private Map<String, Object> banner(String title, String titleTr, String img, int w, int h, String link, int id, Req r) {
        // ratio is w/h rounded to two decimals: 1080 by 360 gives 3.0, 1000 by 300 gives 3.33.
        return m("banner_id", id, "banner_image_id", id, "width", w, "height", h, "ratio", Math.round(100.0 * w / h) / 100.0,
                "image", img(img, w / 2, h / 2, r.base), "title", title, "title_tr", titleTr, "link", link(link, r.base));
    }

    /**
     * id is a one-element array used as a counter shared across calls, so banner ids run on
     * through a whole index answer without repeats.
     */
    private List<Object> banners(JsonArray a, Req r, int[] id) {
        List<Object> out = new ArrayList<>();
        for (JsonElement b : a)
            out.add(banner(text(b.getAsJsonObject().get("title"), r.lang), text(b.getAsJsonObject().get("title"), "tr"), str(b, "img"),
                    num(b, "w"), num(b, "h"), str(b, "link"), ++id[0], r));
        return out;
    }

    private Map<String, Object> groups(JsonArray a, Req r, int[] id) {
        List<Object> out = new ArrayList<>();
        for (JsonElement g : a)
            out.add(m("type", str(g, "type"), "title", text(g.getAsJsonObject().get("title"), r.lang),
                    "content_ratio", g.getAsJsonObject().get("ratio").getAsDouble(), "banners", banners(arr(g, "banners"), r, id)));
        return m("banner_group", out);
    }

    private Map<String, Object> menu(JsonArray a, Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement i : a)
            out.add(m("icon_path", img(str(i, "icon"), 48, 48, r.base), "link", link(str(i, "link"), r.base),
                    "name", text(i.getAsJsonObject().get("name"), r.lang), "require_login", flag(i.getAsJsonObject(), "login")));
        return m("menu_items", out);
    }

    private Object index(Req r) {
        JsonObject ix = obj(cat.root, "index");
        // Banner ids go to category banners first, then discover, campaign and search; with 4
        // categories the first discover banner is 5.
        int[] id = {0};
        List<Object> categories = new ArrayList<>();
        for (JsonElement c : arr(cat.root, "categories")) {
            List<Object> childs = new ArrayList<>();
            for (JsonElement ch : arr(c, "children")) {
                String n = cat.categoryName(num(ch, "id"), r.lang);
                childs.add(m("category_id", num(ch, "id"), "name", n, "title", n, "link", link("list:category_id=" + num(ch, "id"), r.base)));
            }
            categories.add(m("banner", banner(cat.categoryName(num(c, "id"), r.lang), cat.categoryName(num(c, "id"), "tr"), str(c, "img"),
                    1080, 360, "list:category_id=" + num(c, "id"), ++id[0], r), "childs", childs));
        }
        // customer_id 0 means nobody is logged in on the session.
        return ok("customer_id", r.s.customer == null ? 0 : r.s.customer.id, "category", m("category_items", categories),
                "home", m("discover", groups(arr(ix, "discover"), r, id), "campaign", groups(arr(ix, "campaign"), r, id)),
                "menus", m("left", menu(arr(ix, "left_menu"), r), "account", menu(arr(ix, "account_menu"), r)),
                "search", m("banners", banners(arr(ix, "search"), r, id)));
    }

    /** True when version a is below version b ("9.9" is below "10.0"). */
    private static boolean older(String a, String b) {
        // Parts compare as numbers, with missing or non-numeric parts counting as 0, so "1.2"
        // equals "1.2.0" and equal versions are not older.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = toInt(i < x.length ? x[i] : "0", 0) - toInt(i < y.length ? y[i] : "0", 0);
            if (d != 0) return d < 0;
        }
        return false;
    }

    private Object settings(Req r) {
        JsonObject c = r.country, texts = obj(cat.root, "register_texts");
        Map<String, Object> links = new LinkedHashMap<>();
        for (String k : texts.keySet()) {
            List<Object> t = new ArrayList<>();
            for (JsonElement e : texts.getAsJsonArray(k))
                t.add(m("text", text(e.getAsJsonObject().get("text"), r.lang), "link", e.getAsJsonObject().has("page") ? r.base + "/page/" + str(e, "page") : ""));
            links.put(k, m("texts", t));
        }
        // A blank device_id leaves the stored push token as it was.
        if (!blank(r.p("device_id"))) r.s.pushToken = r.p("device_id").trim();
        // The parameter wins over the App-Version header; with neither, force_update is false.
        String version = r.p("app_version") != null ? r.p("app_version") : r.header("App-Version");
        return ok("country_code", str(c, "code"), "languages_code", r.lang, "currency_code", r.cur, "insider_on", flag(c, "insider_on"),
                "collector_v2_on", flag(c, "collector_v2_on"), "photo_search_on", flag(c, "photo_search_on"),
                "force_update", version != null && older(version, str(c, "min_app_version")),
                "facebook_login_scopes", List.of("public_profile", "email"), "links", links);
    }

    private Object countries(Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonElement c : arr(cat.root, "countries"))
            out.add(m("code", str(c, "code"), "country_id", num(c, "country_id"), "currency", str(c, "currency"),
                    "languages_code", str(c, "languages_code"), "name", text(c.getAsJsonObject().get("name"), r.lang)));
        return ok("countries", out);
    }

    // ---- products -----------------------------------------------------------------------------

    /** A filter group of product lists: its parameter, options {url_parameter, value, value_tr}, their test and the chosen ones. */
    private record Facet(String key, String label, String type, List<String[]> options, BiPredicate<Product, String> test, Set<String> chosen) {
        /**
         * No choice lets every product pass; otherwise one matching chosen option is enough, so
         * choices within a group are ORed while callers AND the groups.
         */
        boolean passes(Product p) { return chosen.isEmpty() || chosen.stream().anyMatch(o -> test.test(p, o)); }
    }

    private List<Facet> facets(Req r) {
        JsonObject vs = obj(cat.root, "varieties");
        List<String[]> v = new ArrayList<>(), c = new ArrayList<>(), s = new ArrayList<>(), p = new ArrayList<>();
        // Option ids carry a group prefix, "var-", "col-", "size-" or "price-lo-hi"; value_tr
        // holds the Turkish text beside the request language's.
        vs.keySet().forEach(k -> v.add(new String[]{"var-" + k, text(vs.get(k), r.lang), text(vs.get(k), "tr")}));
        obj(cat.root, "colors").keySet().forEach(k -> c.add(new String[]{"col-" + k, cat.colorName(k, r.lang), cat.colorName(k, "tr")}));
        arr(cat.root, "size_order").forEach(e -> s.add(new String[]{"size-" + e.getAsString(), e.getAsString(), e.getAsString()}));
        for (JsonElement e : arr(cat.root, "price_ranges")) {
            int lo = e.getAsJsonArray().get(0).getAsInt(), hi = e.getAsJsonArray().get(1).getAsInt();
            // An upper bound of 0 marks an open range, shown as the lower amount followed by " +".
            p.add(new String[]{"price-" + lo + "-" + hi, cat.money(lo, r.cur) + (hi == 0 ? " +" : " - " + cat.money(hi, r.cur)),
                    cat.money(lo, "TRY") + (hi == 0 ? " +" : " - " + cat.money(hi, "TRY"))});
        }
        return List.of(new Facet("filter_variety", cat.label(r.lang, "Product type"), "multiple_choice", v,
                        (x, o) -> o.equals("var-" + str(x.model, "variety")), new HashSet<>(list(r.p("filter_variety")))),
                new Facet("filter_color", cat.tr(r.lang, "product_detail_color_btn"), "multiple_choice", c,
                        (x, o) -> o.equals("col-" + x.color), new HashSet<>(list(r.p("filter_color")))),
                new Facet("filter_size", cat.tr(r.lang, "product_detail_size_btn"), "multiple_choice", s, (x, o) -> {
                    // "size-XL" gives "XL"; a product passes only if it has that size with stock
                    // above 0.
                    int i = x.sizes.indexOf(o.substring(o.indexOf('-') + 1));
                    return i >= 0 && x.stock[i] > 0;
                }, new HashSet<>(list(r.p("filter_size")))),
                new Facet("filter_price", cat.label(r.lang, "Price"), "single_choice", p, (x, o) -> {
                    // The "-x" suffix keeps a third part when the option ends with a dash, since
                    // split drops trailing empty parts. "price-100-200" tests 100 <= price < 200,
                    // "price-500-0" has no upper bound, and a non-numeric bound gives -1 and
                    // fails.
                    String[] a = (o + "-x").split("-");
                    int lo = toInt(a[1], -1), hi = toInt(a[2], -1);
                    return lo >= 0 && x.price >= lo && (hi == 0 || x.price < hi);
                }, new HashSet<>(list(r.p("filter_price")))));
    }

    private Object products(Req r) {
        Customer c = r.s.customer;
        boolean favs = "favorites".equals(r.p("filter_group")), sale = "1".equals(r.p("on_sale"));
        // Favourites need a logged-in customer; the status 9 answer still carries the list fields,
        // empty.
        if (favs && c == null) {
            Map<String, Object> e = loginRequired(r);
            e.putAll(m("items", List.of(), "filters", List.of(), "products_count", 0, "title", ""));
            return e;
        }
        List<String> cats = list(r.p("category_id")), pids = list(r.p("filter_pids")), favList = new ArrayList<>();
        if (c != null) c.favourites.forEach(i -> favList.add(String.valueOf(i)));
        String kw = blank(r.p("keyword")) ? null : r.p("keyword").trim(), sort = Objects.toString(r.p("sort"), "recommended");
        // A category id matches a product's own category or its parent; on_sale keeps products
        // with a market or cart discount. Every whitespace-separated word of the keyword must
        // appear in the product's haystack, so "red dress" needs both.
        List<Product> base = cat.products.stream().filter(p -> (cats.isEmpty() || cats.contains("" + p.cat) || cats.contains("" + p.parent))
                && (pids.isEmpty() || pids.contains("" + p.id)) && (!favs || favList.contains("" + p.id))
                && (!sale || p.marketDiscount() + p.cartDiscount > 0)
                && (kw == null || Arrays.stream(fold(kw).split("\\s+")).allMatch(cat.haystack(p)::contains))).toList();
        List<Facet> facets = facets(r);
        // found passes every facet group; base, taken before the facets, stays for the option
        // counts below.
        List<Product> found = new ArrayList<>(base.stream().filter(p -> facets.stream().allMatch(f -> f.passes(p))).toList());
        Comparator<Product> order = switch (sort) {
            // Products flagged new come first, each part by descending id: a new product 12 keys
            // -12, an old product 3 keys 99997.
            case "newest" -> Comparator.comparingInt(p -> (flag(p.model, "new") ? 0 : 100000) - p.id);
            case "price_asc" -> Comparator.comparingDouble(p -> p.price);
            case "price_desc" -> Comparator.comparingDouble(p -> -p.price);
            case "discount" -> Comparator.comparingInt(p -> -Math.max(p.marketDiscount(), p.cartDiscount));
            // With filter_pids the ids keep their given order. Otherwise favourites come first,
            // the last added first: with favourites [5, 9], product 9 keys -1, 5 keys 0 and all
            // others 1, and the stable sort leaves the others in catalogue order.
            default -> !pids.isEmpty() ? Comparator.comparingInt(p -> pids.indexOf("" + p.id))
                    : Comparator.comparingInt(p -> -favList.indexOf("" + p.id));
        };
        found.sort(order);
        // Page numbers below 1 or not numeric become 1; a page past the end gives no items but the
        // same counts.
        int page = Math.max(1, toInt(Objects.toString(r.p("page_num"), ""), 1));
        // A top category exists only when exactly one category_id is given; a non-numeric one is
        // looked up as -1.
        JsonObject top = cats.size() == 1 ? cat.categories.get(toInt(cats.get(0), -1)) : null;
        // Title precedence: favourites, keyword, filter_pids, the single category, then Sale or
        // All products.
        String title = favs ? cat.tr(r.lang, "toolbar_bottom_tabs_favorites") : kw != null ? cat.label(r.lang, "Results for \"%s\"", kw)
                : !pids.isEmpty() ? cat.tr(r.lang, "common_photo_search_title") : top != null ? text(top.get("name"), r.lang)
                : cat.label(r.lang, sale ? "Sale" : "All products");
        List<Object> items = new ArrayList<>(), filters = new ArrayList<>(), sorts = new ArrayList<>();
        // The sale banner row appears only on page 1 of a top-level category (no parent) with
        // results, and not when sale items are already listed.
        if (page == 1 && top != null && !top.has("parent") && !sale && !found.isEmpty())
            items.add(m("item_type", "banner", "banner", banner(cat.label(r.lang, "%s sale", text(top.get("name"), r.lang)),
                    cat.label("tr", "%s sale", text(top.get("name"), "tr")), str(top, "img"), 1080, 360,
                    "list:category_id=" + num(top, "id") + "&on_sale=1", 1, r),
                    // Every row carries a product (the app reads it of each row); a banner row's is empty, id 0.
                    "product", m("product_id", 0, "default_category_id", num(top, "id"))));
        // The slice is clamped to the list, so page 3 of 61 products holds only the 61st.
        for (Product p : found.subList(Math.min((page - 1) * PAGE, found.size()), Math.min(page * PAGE, found.size())))
            items.add(m("item_type", "product", "product", cat.listItem(p, r)));
        for (Facet f : facets) {
            // Each option counts the products that pass every other group.
            List<Product> cand = base.stream().filter(p -> facets.stream().allMatch(g -> g == f || g.passes(p))).toList();
            List<Object> opts = new ArrayList<>();
            for (String[] o : f.options) {
                long n = cand.stream().filter(p -> f.test.test(p, o[0])).count();
                // Options without a matching product are left out unless chosen, so a chosen
                // option stays visible with total 0; row_id numbers only the options kept.
                if (n > 0 || f.chosen.contains(o[0])) opts.add(m("row_id", opts.size() + 1, "total", n, "url_parameter", o[0],
                        "value", o[1], "value_tr", o[2], "_isSelected", f.chosen.contains(o[0])));
            }
            filters.add(m("items", opts, "key", f.key, "label", f.label, "type", f.type));
        }
        for (String[] s : new String[][]{{"recommended", "Recommended"}, {"newest", "Newest"}, {"price_asc", "Lowest price"},
                {"price_desc", "Highest price"}, {"discount", "Highest discount"}})
            sorts.add(m("row_id", sorts.size() + 1, "total", 0, "url_parameter", s[0], "value", cat.label(r.lang, s[1]),
                    "value_tr", cat.label("tr", s[1]), "_isSelected", s[0].equals(sort)));
        // total_pages rounds up and is at least 1: 61 products give 3, none gives 1.
        return ok("customer_id", c == null ? 0 : c.id, "title", title, "filters", filters, "filters_sort", m("items", sorts, "key", "sort",
                        "label", cat.tr(r.lang, "product_list_filter_btn_group_sort"), "type", "single_choice"), "items", items,
                "products_count", found.size(), "sub_pages", m("current_page", page, "total_pages", Math.max(1, (found.size() + PAGE - 1) / PAGE)));
    }

    /**
     * Non-numeric or unknown ids give null.
     */
    private Product product(String id) { return cat.byId.get(toInt(Objects.toString(id, ""), -1)); }

    /**
     * Status 4 when the product is addressed by path, 2 when it came as a product_id parameter.
     */
    private Map<String, Object> noProduct(Req r, int status) {
        return fail(status, error("not_found", "product_id", cat.label(r.lang, "Product not found.")));
    }

    private Object product(Req r, String id) {
        Product p = product(id);
        // The favourite argument is true only for a logged-in customer holding the product among
        // favourites.
        return p == null ? noProduct(r, 4) : ok("product", cat.detail(p, r, r.s.customer != null && r.s.customer.favourites.contains(p.id)));
    }

    /** The app filters insights by what is typed; a "keyword" (or "q") parameter filters here too. */
    private Object autocomplete(Req r) {
        String q = fold(Objects.toString(r.p("keyword"), Objects.toString(r.p("q"), "")).trim()), favs = cat.tr(r.lang, "toolbar_bottom_tabs_favorites");
        Map<String, String> all = new LinkedHashMap<>();
        // Keyed by the shown text, so entries with equal text collapse: categories are put first,
        // putIfAbsent keeps them over varieties and products, and Sale and favourites below
        // replace any earlier entry with the same text.
        cat.categories.forEach((id, c) -> all.put(text(c.get("name"), r.lang), "list:category_id=" + id));
        obj(cat.root, "varieties").entrySet().forEach(e -> all.putIfAbsent(text(e.getValue(), r.lang), "list:filter_variety=var-" + e.getKey()));
        cat.products.forEach(p -> all.putIfAbsent(cat.name(p, r.lang), "product:" + cat.first(p.id / 10).id));
        all.put(cat.label(r.lang, "Sale"), "list:on_sale=1");
        all.put(favs, "list:filter_group=favorites");
        List<Map<String, Object>> out = new ArrayList<>();
        all.forEach((v, l) -> {
            if (fold(v).contains(q)) out.add(m("require_login", v.equals(favs), "rest_link", link(l, r.base), "value", v));
        });
        // The sort is stable: entries starting with q come before those only containing it, each
        // group in insertion order.
        out.sort(Comparator.comparing(i -> fold((String) i.get("value")).startsWith(q) ? 0 : 1));
        return ok("insights", out);
    }

    /** The products whose colour is nearest the picture's mean colour ("photo" part); status 9 with a message when there is none. */
    private Object photoSearch(Req r) {
        // The part named photo, else the first uploaded file in upload order; with no file the
        // answer is status 9.
        byte[] data = r.files.getOrDefault("photo", r.files.values().stream().findFirst().orElse(null));
        if (data == null) return fail(9, error("required", "photo", cat.label(r.lang, "Please choose a picture.")));
        BufferedImage img;
        try {
            // ImageIO.read returns null for data it cannot decode, handled like an I/O error
            // below.
            img = ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            img = null;
        }
        if (img == null) return fail(9, error("invalid", "photo", cat.label(r.lang, "The picture could not be read.")));
        int[] avg = Web.average(img);
        Comparator<String> near = Comparator.comparingInt(k -> Web.distance(avg, cat.colorHex(k)));
        // orElseThrow fails when the catalogue has no colours; handle then answers HTTP 500.
        String best = obj(cat.root, "colors").keySet().stream().min(near).orElseThrow();
        // A product's colour counts as near when within 60 of the best colour's distance, e.g.
        // best at 25 admits colours up to 85.
        int limit = Web.distance(avg, cat.colorHex(best)) + 60;
        // Sorted by nearness of the product's colour, then products whose total() is not 0 before
        // those whose is (false sorts before true), cut to 30 ids.
        List<String> ids = cat.products.stream().filter(p -> Web.distance(avg, cat.colorHex(p.color)) <= limit)
                .sorted(Comparator.comparing((Product p) -> p.color, near).thenComparing(p -> p.total() == 0))
                .limit(PAGE).map(p -> "" + p.id).toList();
        return ok("product_ids", String.join(",", ids), "photo_class", best);
    }

    private Object favourite(Req r, boolean add) {
        Customer c = r.s.customer;
        Product p = product(r.p("product_id"));
        // Login is checked before the product, so without a customer even an unknown product gives
        // status 9.
        if (c == null) return loginRequired(r);
        if (p == null) return noProduct(r, 2);
        // Removing first makes an add move an existing favourite to the end of the ordered set,
        // where the recommended sort treats it as newest; removing an absent id still answers
        // status 1.
        c.favourites.remove(p.id);
        if (add) c.favourites.add(p.id);
        return ok();
    }

    private Object combines(Req r) {
        List<JsonElement> all = arr(cat.root, "combines").asList();
        // Same paging as products; total counts all combines, not this page.
        int page = Math.max(1, toInt(Objects.toString(r.p("page_num"), ""), 1));
        List<Object> out = new ArrayList<>();
        for (JsonElement c : all.subList(Math.min((page - 1) * PAGE, all.size()), Math.min(page * PAGE, all.size())))
            out.add(m("combine_id", num(c, "id"), "title", text(c.getAsJsonObject().get("title"), r.lang),
                    "description", text(c.getAsJsonObject().get("desc"), r.lang), "image", img(str(c, "img"), 540, 720, r.base),
                    "width", 1080, "height", 1440, "ratio", 0.75, "link", link("combine:" + num(c, "id"), r.base)));
        return ok("title", cat.label(r.lang, "Combines"), "combines", out, "total", all.size());
    }

    private Object combine(Req r, String id) {
        for (JsonElement c : arr(cat.root, "combines")) {
            // The path id is compared as text with the combine's id.
            if (!str(c, "id").equals(id)) continue;
            List<Object> rows = new ArrayList<>();
            for (JsonElement row : arr(c, "rows"))
                rows.add(m("products", row.getAsJsonArray().asList().stream().map(pid -> cat.combineItem(cat.byId.get(pid.getAsInt()), r)).toList()));
            return ok("combine", m("combine_id", num(c, "id"), "title", text(c.getAsJsonObject().get("title"), r.lang),
                    "description", text(c.getAsJsonObject().get("desc"), r.lang), "image", img(str(c, "img"), 540, 720, r.base), "combines", rows));
        }
        // No combine with this id gives status 4.
        return fail(4, error("not_found", "combine_id", cat.label(r.lang, "Combine not found.")));
    }

    // ---- cart ---------------------------------------------------------------------------------

    double total(Session s, String cur) { return Math.round(s.cart.stream().mapToDouble(l -> cat.conv(l.p.cartPrice(), cur) * l.qty).sum() * 100) / 100.0; }

    /** The session's cart (CartResponse); after an add the added row comes first. */
    private Map<String, Object> cart(Req r, Line first) {
        // Works on a copy, so moving the added row to the front leaves the session's cart order
        // unchanged; remove matches that very Line object.
        List<Line> lines = new ArrayList<>(r.s.cart);
        if (first != null && lines.remove(first)) lines.add(0, first);
        List<Object> rows = new ArrayList<>();
        for (Line l : lines) {
            Product p = l.p;
            Map<String, Object> o = cat.combineItem(p, r);
            // Drops fields a cart row does not carry and adds the cart ones; option_value_id is
            // the size index plus 1, and product_option_id is the product id for sized products, 0
            // otherwise.
            o.keySet().removeAll(List.of("discount_percent", "discount_price_float", "quantity_limit", "link"));
            o.putAll(m("quantity_in_cart", l.qty, "discount", p.marketDiscount(), "cart_discount", cat.cartDiscount(p, r),
                    "options", m("product_option_id", p.sizes.isEmpty() ? 0 : p.id, "option_name", p.sizes.isEmpty() ? "" : cat.label(r.lang, "Size"),
                            "option_values", p.sizes.isEmpty() ? List.of() : List.of(m("image", "", "option_value_id", l.size + 1,
                                    "option_value_name", p.sizes.get(l.size), "price", "", "price_prefix", "+", "product_option_value_id", p.valueId(l.size),
                                    "quantity", p.stock[l.size], "subtract", 1, "weight", 0, "weight_prefix", "+"))),
                    "key", l.key(), "line_total", cat.format(cat.conv(p.cartPrice(), r.cur) * l.qty, r.cur)));
            rows.add(o);
        }
        // total converts each line's cart price, multiplies by quantity, sums and rounds to cents:
        // 3 of 3.333 sum to 9.999, which becomes 10.0.
        double total = total(r.s, r.cur);
        // Quantities are summed over rows: 2 of one item and 3 of another give 5.
        return ok("products", rows, "total_quantity_in_cart", r.s.cart.stream().mapToInt(l -> l.qty).sum(), "cart_total_float", total,
                "cart_total", cat.format(total, r.cur), "link", link("web:/cart", r.base));
    }

    private Object addToCart(Req r) {
        Product p = product(r.p("product_id"));
        if (p == null) return noProduct(r, 2);
        // Products without sizes use size 0 and ignore product_option_value_id; sized products
        // start at -1 until a size's value id matches.
        int q = toInt(Objects.toString(r.p("quantity"), ""), 0), size = p.sizes.isEmpty() ? 0 : -1;
        // A missing or non-numeric quantity counts as 0 and is refused.
        if (q < 1) return fail(2, error("invalid", "quantity", cat.label(r.lang, "The quantity must be at least 1.")));
        for (int i = 0; i < p.sizes.size(); i++) if (("" + p.valueId(i)).equals(Objects.toString(r.p("product_option_value_id"), "").trim())) size = i;
        if (size < 0) return fail(2, error("choose_option", "product_option_value_id", cat.tr(r.lang, "cart_add_error_msg")));
        final int sz = size;
        // The row is found by product identity and size; a fresh Line with quantity 0 is not yet
        // in the cart.
        Line line = r.s.cart.stream().filter(l -> l.p == p && l.size == sz).findFirst().orElse(new Line(p, size));
        // The check is on what the cart would then hold: 2 in cart plus 3 with 4 in stock wants 5
        // and fails with "Only 4 left". Adding to the cart does not reduce stock.
        int want = line.qty + q, left = p.stock[size];
        // The stock check comes before the per-item limit, so an amount over both gets the stock
        // message.
        if (want > left) return fail(2, error("stock", "quantity", left == 0 ? cat.tr(r.lang, "common_product_soldout_text")
                : cat.label(r.lang, "Only %d left in stock.", left)));
        if (want > LIMIT) return fail(2, error("limit", "quantity", cat.label(r.lang, "You can add at most %d of this item.", LIMIT)));
        // A new row joins the cart only after every check passed, so a refused add leaves no empty
        // row.
        if (line.qty == 0) r.s.cart.add(line);
        line.qty = want;
        return cart(r, line);
    }

    // ---- customers ----------------------------------------------------------------------------

    /** An e-mail in lower case, or the last 10 digits of a phone number; null when it is neither. */
    static String ident(String s) {
        s = Objects.toString(s, "").trim().toLowerCase(Locale.ROOT);
        // An e-mail needs one @, no spaces and at least two letters after its last dot; case is
        // folded, so lookups ignore it.
        if (s.contains("@")) return s.matches("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}") ? s : null;
        // Spaces, parentheses, +, dots and dashes go; 10 to 13 digits are valid and the last 10
        // are kept, so "+90 (532) 123-45-67" and "532 123 45 67" both give "5321234567".
        s = s.replaceAll("[\\s()+.-]", "");
        return s.matches("\\d{10,13}") ? s.substring(s.length() - 10) : null;
    }

    private Customer find(String ident) {
        // Compares with stored e-mail and phone as they are; the first customer in list order
        // wins.
        return customers.stream().filter(c -> ident.equals(c.email) || ident.equals(c.phone)).findFirst().orElse(null);
    }

    /** Runs then with the normalised e-mail or phone in parameter name, or answers its error. */
    private Map<String, Object> identified(Req r, String name, java.util.function.Function<String, Map<String, Object>> then) {
        // Blank gives a required error and malformed gives invalid, both with status 2.
        if (blank(r.p(name))) return fail(2, required(r, name));
        String k = ident(r.p(name));
        return k != null ? then.apply(k) : fail(2, error("invalid", name, cat.label(r.lang, "Please enter a valid e-mail address or phone number.")));
    }

    private Map<String, Object> loggedIn(Customer c) {
        return ok("customer_id", c.id, "customer_info", m("firstname", c.first, "id", c.id, "lastname", c.last));
    }

    private Customer newCustomer(String first, String last) {
        Customer c = new Customer();
        // One above the largest id, or 1 with no customers; e-mail, phone and password stay null
        // until the caller sets them.
        c.id = customers.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.first = first;
        c.last = last;
        customers.add(c);
        return c;
    }

    Map<String, Object> login(Req r) {
        // With a blank password each blank field is reported, so an empty form gets two required
        // errors.
        if (blank(r.p("password"))) return fail(2, required(r, "emailOrPhone", "password"));
        return identified(r, "emailOrPhone", k -> {
            Customer c = find(k);
            if (c == null) return fail(2, error("not_found", "emailOrPhone", cat.label(r.lang, "No account was found with this e-mail or phone.")));
            // Exact, case-sensitive and untrimmed comparison; a customer without a password never
            // matches.
            if (!Objects.equals(c.password, r.p("password"))) return fail(2, error("wrong_password", "password", cat.label(r.lang, "Wrong password.")));
            r.s.customer = c;
            return loggedIn(c);
        });
    }

    Map<String, Object> logout(Req r) {
        // Logging out with nobody logged in gives status 9.
        if (r.s.customer == null) return loginRequired(r);
        r.s.customer = null;
        return ok();
    }

    private Object facebookLogin(Req r) {
        if (blank(r.p("access_token"))) return fail(2, required(r, "access_token"));
        // The token is trimmed; customers without a Facebook token never match.
        Customer c = customers.stream().filter(x -> r.p("access_token").trim().equals(x.facebook)).findFirst().orElse(null);
        if (c == null) return fail(2, error("invalid", "access_token", cat.label(r.lang, "The Facebook token is not valid.")));
        r.s.customer = c;
        return loggedIn(c);
    }

    private Object register(Req r) {
        // All errors are gathered before answering, so one answer can report several fields.
        List<Object> e = new ArrayList<>(required(r, "emailOrPhone", "password", "firstname", "lastname"));
        String k = ident(r.p("emailOrPhone"));
        // An unrecognised value is invalid; a recognised one already held by a customer gets
        // exists.
        if (!blank(r.p("emailOrPhone")) && k == null)
            e.add(error("invalid", "emailOrPhone", cat.label(r.lang, "Please enter a valid e-mail address or phone number.")));
        else if (k != null && find(k) != null) e.add(error("exists", "emailOrPhone", cat.label(r.lang, "This e-mail or phone is already registered.")));
        // The length counts the password as sent, spaces included.
        if (!blank(r.p("password")) && r.p("password").length() < 6)
            e.add(error("invalid", "password", cat.label(r.lang, "The password must have at least 6 characters.")));
        if (!e.isEmpty()) return fail(2, e);
        // Reaching here means emailOrPhone was valid, so k is not null; it is stored as e-mail
        // when it holds @, as phone otherwise, and the new customer is logged in on this session.
        Customer c = newCustomer(r.p("firstname").trim(), r.p("lastname").trim());
        if (k.contains("@")) c.email = k;
        else c.phone = k;
        c.password = r.p("password");
        r.s.customer = c;
        return ok("customer_id", c.id);
    }

    // ---- collector ----------------------------------------------------------------------------

    private Object collect(Req r) {
        Map<String, String> e = new LinkedHashMap<>();
        // Repeated parameters are joined, so item=1&item=2 is stored as "1,2", query and body
        // values merged this way.
        r.params.forEach((k, v) -> e.put(k, String.join(",", v)));
        // An event without type is refused with status 2 and not stored.
        if (blank(e.get("type"))) return fail(2, required(r, "type"));
        events.add(e);
        return ok();
    }
}
