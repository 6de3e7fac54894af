// Local replacement of the shop's REST server, for runs and tests: the catalogue (catalogue.json on the
// classpath) and the JSON views of it that the app reads, named as the app's response classes name them.
package shopserver;

import com.google.gson.*;
import shopserver.ShopServer.Req;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Built once from the classpath catalogue; the product views then read root on every call for
 * labels, colours, rates and charts, and take language, currency, link base and country from the
 * Req they are given.
 */
final class Catalogue {
    /**
     * The upper bound of the quantity_limit that each combine item sends, whose lower bound is 1.
     */
    static final int LIMIT = 5;
    private static final Gson GSON = new Gson();
    final JsonObject root;
    /**
     * Every colour of every model in catalogue order, so first() and the similar-colour list meet
     * colours in file order.
     */
    final List<Product> products = new ArrayList<>();
    final Map<Integer, Product> byId = new HashMap<>();
    /**
     * Top-level and child categories by id in file order; only children get a parent property,
     * added in the constructor.
     */
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();

    /** One colour of a catalogue model: id = model id * 10 + colour position; stock per size (one entry without sizes). */
    static final class Product {
        /**
         * The colour position counts from 1, so model 7's second colour is 72; id / 10 gives back
         * the model only while a model has at most nine colours.
         */
        int id, cat, parent, cartDiscount;
        String color;
        JsonObject model;
        final List<String> sizes = new ArrayList<>();
        /**
         * One count per entry of sizes, in the same order; options() reads stock[i] for each size,
         * so the array must be at least as long as sizes.
         */
        int[] stock;
        /**
         * Both in TRY; market is 0 when the model gives none.
         */
        double price, market;

        int total() { return Arrays.stream(stock).sum(); }
        /**
         * Size index 0 of product 72 gives 721; these stay distinct only while a product has at
         * most nine sizes.
         */
        int valueId(int size) { return id * 10 + size + 1; }
        /**
         * Rounded percent below market: price 80 against market 100 gives 20; 0 when market is not
         * above price, which covers a missing market of 0 and avoids dividing by it.
         */
        int marketDiscount() { return market > price ? (int) Math.round(100 * (market - price) / market) : 0; }
        /**
         * In TRY and unrounded: price 200 with cartDiscount 15 gives 170.0; conv or money rounds
         * it for display.
         */
        double cartPrice() { return price * (100 - cartDiscount) / 100.0; }
    }

    /**
     * Categories are indexed before models because each product copies its category's parent;
     * without a catalogue.json resource the stream is null and construction throws.
     */
    Catalogue() {
        root = JsonParser.parseReader(new InputStreamReader(Catalogue.class.getResourceAsStream("/catalogue.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // Only one level of children is read; each child gets a parent property holding its
        // top-level id.
        for (JsonElement e : arr(root, "categories")) {
            categories.put(num(e, "id"), e.getAsJsonObject());
            for (JsonElement ch : arr(e, "children")) {
                ch.getAsJsonObject().addProperty("parent", num(e, "id"));
                categories.put(num(ch, "id"), ch.getAsJsonObject());
            }
        }
        // Each key of a model's stock object is one colour, and the object's key order gives the
        // colour position.
        for (JsonElement e : arr(root, "models")) {
            JsonObject m = e.getAsJsonObject();
            int n = 0;
            for (Map.Entry<String, JsonElement> s : obj(m, "stock").entrySet()) {
                Product p = new Product();
                p.id = num(m, "id") * 10 + ++n;
                p.model = m;
                p.color = s.getKey();
                p.cat = num(m, "cat");
                // The model's cat must be a child category: a top-level one has no parent property
                // and num fails on it.
                p.parent = num(categories.get(p.cat), "parent");
                p.price = m.get("price").getAsDouble();
                // Absent market and cart_discount default to 0, which turns off the market badge
                // and the cart discount.
                p.market = m.has("market") ? m.get("market").getAsDouble() : 0;
                p.cartDiscount = m.has("cart_discount") ? num(m, "cart_discount") : 0;
                if (m.has("sizes")) arr(m, "sizes").forEach(z -> p.sizes.add(z.getAsString()));
                // A colour's stock is either an array with one count per size or a single number
                // for an unsized model.
                p.stock = s.getValue().isJsonArray() ? GSON.fromJson(s.getValue(), int[].class) : new int[]{s.getValue().getAsInt()};
                products.add(p);
                byId.put(p.id, p);
            }
        }
    }

    // ---- JSON access and texts ---------------------------------------------------------------

    static JsonObject obj(JsonElement o, String k) { return o.getAsJsonObject().getAsJsonObject(k); }
    /**
     * Unlike flag, these helpers throw when the key is absent, since get returns null.
     */
    static JsonArray arr(JsonElement o, String k) { return o.getAsJsonObject().getAsJsonArray(k); }
    static String str(JsonElement o, String k) { return o.getAsJsonObject().get(k).getAsString(); }
    static int num(JsonElement o, String k) { return o.getAsJsonObject().get(k).getAsInt(); }
    static boolean flag(JsonObject o, String k) { return o.has(k) && o.get(k).getAsBoolean(); }

    /** A plain string, or {language: string} falling back to en, then tr. */
    static String text(JsonElement e, String lang) {
        // Missing or JSON null gives an empty text; an object holding only tr, asked in de, falls
        // through de and en to its tr string.
        if (e == null || e.isJsonNull()) return "";
        if (e.isJsonPrimitive()) return e.getAsString();
        for (String l : new String[]{lang, "en", "tr"}) if (e.getAsJsonObject().has(l)) return str(e, l);
        return "";
    }

    /** A server-made text: English here, other languages from "labels" in the catalogue. */
    String label(String lang, String en, Object... args) {
        // With no labels for lang, or no entry for the key, the English key itself is the format;
        // it is formatted only when args are given, so Last %d items with 2 gives Last 2 items.
        JsonObject l = obj(obj(root, "labels"), lang);
        String s = l != null && l.has(en) ? str(l, en) : en;
        return args.length == 0 ? s : String.format(Locale.ROOT, s, args);
    }

    /** The app's translation keys: English, with the asked language over it. */
    JsonObject translations(String lang) {
        // English goes in first and lang overwrites the keys it has, so a key missing in lang
        // keeps its English value and an unknown lang gives plain English.
        JsonObject out = new JsonObject();
        for (String l : new String[]{"en", lang}) {
            JsonObject t = obj(obj(root, "translations"), l);
            if (t != null) t.entrySet().forEach(en -> out.add(en.getKey(), en.getValue()));
        }
        return out;
    }

    /**
     * Throws when the key is in neither English nor lang.
     */
    String tr(String lang, String key) { return str(translations(lang), key); }

    /** Lower case without accents or Turkish dotless/dotted i, for searching. */
    static String fold(String s) {
        // The dotless i has no decomposition, so it is mapped to i before NFD; NFD then splits
        // letters such as ç into base and mark, the marks are removed, and Çiçek folds to cicek.
        s = Normalizer.normalize(s.replace('ı', 'i').replace('İ', 'I'), Normalizer.Form.NFD);
        return s.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    JsonObject country(String key, String value) {
        // The first country whose field equals value ignoring case, or null when none does.
        for (JsonElement e : arr(root, "countries")) if (str(e, key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        return null;
    }

    String name(Product p, String lang) { return text(p.model.get("name"), lang); }
    String colorName(String key, String lang) { return text(obj(obj(root, "colors"), key).get("name"), lang); }
    String colorHex(String key) { return str(obj(obj(root, "colors"), key), "hex"); }
    String variety(Product p, String lang) { return text(obj(root, "varieties").get(str(p.model, "variety")), lang); }
    /**
     * The 1-based position of the model's variety key among the varieties keys: the third key
     * gives 3, and a key not present gives 0.
     */
    String varietyId(Product p) { return String.valueOf(new ArrayList<>(obj(root, "varieties").keySet()).indexOf(str(p.model, "variety")) + 1); }
    String categoryName(int id, String lang) { return text(categories.get(id).get("name"), lang); }

    /** The words a keyword search looks in, in every language. */
    String haystack(Product p) {
        StringBuilder b = new StringBuilder();
        // Each of these five names must be a language object, since getAsJsonObject throws on a
        // plain string; every language's value goes in, so a folded query can match in any
        // language.
        for (JsonElement e : new JsonElement[]{p.model.get("name"), obj(root, "varieties").get(str(p.model, "variety")),
                categories.get(p.cat).get("name"), categories.get(p.parent).get("name"), obj(obj(root, "colors"), p.color).get("name")})
            e.getAsJsonObject().entrySet().forEach(en -> b.append(en.getValue().getAsString()).append(' '));
        return fold(b.toString());
    }

    // ---- prices (catalogue prices are TRY; other currencies use the catalogue's rates) --------

    double conv(double tl, String cur) { return Math.round(tl * obj(root, "currencies").get(cur).getAsDouble() * 100) / 100.0; }
    /**
     * conv multiplies by the currency's rate and rounds to cents: 1299.9 TRY at a rate of 0.027 is
     * 35.0973, rounded to 35.10; a currency missing from currencies fails.
     */
    String money(double tl, String cur) { return format(conv(tl, cur), cur); }

    /** An amount already in cur, as the app writes prices: "1299.90 TL", "35.10 EUR". */
    String format(double amount, String cur) { return String.format(Locale.US, "%.2f %s", amount, cur.equals("TRY") ? "TL" : cur); }

    // ---- links and pictures ------------------------------------------------------------------

    static Map<String, Object> m(Object... kv) {
        // Arguments alternate key and value; the LinkedHashMap keeps call order so JSON fields
        // follow it, a repeated key keeps its last value, and an odd count throws.
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** "list:query", "product:id", "combine:id", "combines" or "web:/path" as the app's LinkResponse. */
    static Map<String, Object> link(String spec, String base) {
        // The limit of 2 keeps any later colons in the rest; a spec with no colon works only for
        // combines, since every other case reads s[1].
        String[] s = spec.split(":", 2);
        String rest = base + "/rest/1.5/product/";
        return switch (s[0]) {
            case "list" -> m("path", rest + "products?" + s[1], "type", "product_list");
            // product:72 gives base + /rest/1.5/product/72 with type product_detail.
            case "product" -> m("path", rest + s[1], "type", "product_detail");
            case "combine" -> m("path", rest + "combines/" + s[1], "type", "combine_detail");
            case "combines" -> m("path", rest + "combines/index", "type", "combines");
            case "rest_trigger" -> m("path", base + "/rest/1.5/" + s[1], "type", "rest_trigger");
            // Any other prefix, web included, becomes a path on base opened as a webview.
            default -> m("path", base + s[1], "type", "webview");
        };
    }

    /** A generated picture: a colour ("c0392b"), a product picture ("p11-2") or a size chart (see Web.image). */
    static String img(String spec, int w, int h, String base) { return base + "/img/" + spec + ".png?w=" + w + "&h=" + h; }

    /**
     * Pictures are numbered from 1 at a 2:3 ratio: picture 2 of product 72 at width 120 is p72-2
     * with w=120 and h=180.
     */
    String pic(Product p, int n, int w, String base) { return img("p" + p.id + "-" + n, w, w * 3 / 2, base); }

    // ---- product views -----------------------------------------------------------------------

    private Map<String, Object> common(Product p, Req r) {
        // Fields shared by list rows, the product page and combine items; prices are in r.cur, and
        // a missing market price is still sent as money(0), 0.00 TL in TRY; brand_id and
        // manufacturer_id both come from brand.
        return m("product_id", p.id, "name", name(p, r.lang), "price", money(p.price, r.cur), "price_market", money(p.market, r.cur),
                "price_float", conv(p.price, r.cur), "quantity", p.total(), "instock", p.total() > 0, "default_category_id", p.cat,
                "brand_id", num(p.model, "brand"), "manufacturer_id", num(p.model, "brand"), "variety_id", varietyId(p),
                "variety_name", variety(p, r.lang), "variety_name_tr", variety(p, "tr"), "ga_cart_discount", p.cartDiscount,
                "link", link("product:" + p.id, r.base));
    }

    /**
     * 1 when the model gives no images count.
     */
    int pictures(Product p) { return p.model.has("images") ? num(p.model, "images") : 1; }

    /** A product row of a product list (ProductResponseModel.product). */
    Map<String, Object> listItem(Product p, Req r) {
        Map<String, Object> o = common(p, r);
        List<Object> items = new ArrayList<>(), badges = new ArrayList<>();
        // Width 400 gives height 600, matching the images size sent below; only the first picture
        // is marked default.
        for (int i = 1; i <= pictures(p); i++) items.add(m("image", pic(p, i, 400, r.base), "is_default", i == 1));
        // New gives lt, a market discount rt (80 against 100 shows -20%), a cart discount bc with
        // its converted price, and 1 to 3 items left rm; sold out gets no stock badge.
        if (flag(p.model, "new")) badges.add(badge("lt", img("2e7d32", 96, 40, r.base), label(r.lang, "New"), ""));
        if (p.marketDiscount() > 0) badges.add(badge("rt", img("c0392b", 64, 64, r.base), "-" + p.marketDiscount() + "%", ""));
        if (p.cartDiscount > 0) badges.add(badge("bc", "", label(r.lang, "%d%% off in cart", p.cartDiscount), money(p.cartPrice(), r.cur)));
        if (p.total() > 0 && p.total() <= 3) badges.add(badge("rm", "", label(r.lang, "Last %d items", p.total()), ""));
        // cart_discount_price_float is 0.0 without a cart discount, as in cartDiscount().
        o.putAll(m("cart_discount_price_float", p.cartDiscount > 0 ? conv(p.cartPrice(), r.cur) : 0.0, "category_name", categoryName(p.cat, r.lang),
                "images", m("width", 400, "height", 600, "ratio", 0.6667, "items", items), "badges", badges));
        return o;
    }

    private static Map<String, Object> badge(String pos, String image, String title, String price) {
        // A badge without an image is sent as type text.
        return m("image", image, "is_visible", true, "position", pos, "price", price, "title", title, "type", image.isEmpty() ? "text" : "image");
    }

    Map<String, Object> cartDiscount(Product p, Req r) {
        // Without a cart discount the price and title are empty strings and the float is 0.0.
        boolean on = p.cartDiscount > 0;
        return m("discount_percent", p.cartDiscount, "discount_price", on ? money(p.cartPrice(), r.cur) : "",
                "discount_price_float", on ? conv(p.cartPrice(), r.cur) : 0.0, "title", on ? label(r.lang, "%d%% off in cart", p.cartDiscount) : "");
    }

    Map<String, Object> options(Product p, Req r) {
        List<Object> values = new ArrayList<>();
        // Product 72 with sizes S and M gives value ids 721 and 722, each with the stock at its
        // index.
        for (int i = 0; i < p.sizes.size(); i++)
            values.add(m("option_value_name", p.sizes.get(i), "product_option_value_id", p.valueId(i), "quantity", p.stock[i]));
        // An unsized product sends option id 0, an empty name and no values.
        return m("product_option_id", values.isEmpty() ? 0 : p.id, "option_name", values.isEmpty() ? "" : label(r.lang, "Size"), "option_values", values);
    }

    /** The first colour of a model that is in stock (else its first colour). */
    Product first(int model) {
        // Ordering by total() == 0 puts false before true, so an in-stock colour wins; null when
        // no product has that model id.
        return products.stream().filter(p -> p.id / 10 == model).min(Comparator.comparing(p -> p.total() == 0)).orElse(null);
    }

    /** The product page (ProductModelResponse). */
    Map<String, Object> detail(Product p, Req r, boolean favourite) {
        String lang = r.lang, base = r.base;
        Map<String, Object> o = common(p, r);
        List<Object> pictures = new ArrayList<>(), similar = new ArrayList<>(), related = new ArrayList<>(), attrs = new ArrayList<>(),
                sizes = new ArrayList<>(), comments = new ArrayList<>();
        for (int i = 1; i <= pictures(p); i++) pictures.add(m("full", pic(p, i, 600, base), "thumb", pic(p, i, 120, base)));
        // Every colour of the model, the shown one included.
        for (Product s : products)
            if (s.id / 10 == p.id / 10) similar.add(m("color_hex", "#" + colorHex(s.color), "name", colorName(s.color, lang),
                    "image", pic(s, 1, 120, base), "link", link("product:" + s.id, base)));
        // Entries are model ids; each must have a product, since first() gives null otherwise and
        // pic then fails.
        if (p.model.has("related")) for (JsonElement e : arr(p.model, "related")) {
            Product q = first(e.getAsInt());
            related.add(m("image", pic(q, 1, 300, base), "link", link("product:" + q.id, base), "name", name(q, lang),
                    "price", money(q.price, r.cur), "price_market", money(q.market, r.cur)));
        }
        // Each entry is name and value, with an optional description, all three used as label
        // keys.
        if (p.model.has("attrs")) for (JsonElement e : arr(p.model, "attrs")) {
            JsonArray a = e.getAsJsonArray();
            attrs.add(m("attribute_name", label(lang, a.get(0).getAsString()), "attribute_values", List.of(m("attribute_value_name",
                    label(lang, a.get(1).getAsString()), "description", a.size() > 2 ? label(lang, a.get(2).getAsString()) : ""))));
        }
        // Each entry is a title label key and a description sent as is.
        if (p.model.has("model")) for (JsonElement e : arr(p.model, "model"))
            sizes.add(m("title", label(lang, e.getAsJsonArray().get(0).getAsString()), "description", e.getAsJsonArray().get(1).getAsString()));
        double sum = 0;
        // Each review is name, stars, date and text; the stars add up for the average.
        if (p.model.has("reviews")) for (JsonElement e : arr(p.model, "reviews")) {
            JsonArray a = e.getAsJsonArray();
            sum += a.get(1).getAsInt();
            comments.add(m("customer_name", a.get(0).getAsString(), "selected_stars", a.get(1).getAsInt(),
                    "comment_date", a.get(2).getAsString(), "comment", a.get(3).getAsString()));
        }
        // One decimal: stars 5, 4 and 4 give 4.33, rounded to 4.3, and selected_stars rounds that
        // to 4; no reviews gives 0.
        double avg = comments.isEmpty() ? 0 : Math.round(sum / comments.size() * 10) / 10.0;
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        // The country's delivery pair gives the first and last delivery day counted from today;
        // r.country must also carry return_days.
        JsonArray days = arr(r.country, "delivery");
        o.putAll(m("title", name(p, lang) + " - " + colorName(p.color, lang), "discount", p.marketDiscount(), "images", pictures,
                "options", options(p, r), "attributes", attrs, "cart_discount", cartDiscount(p, r), "similar_products", similar,
                "related_products", related, "product_review", m("avarage_score", avg,
                        "avarage_score_label", comments.isEmpty() ? "" : label(lang, "Average rating"), "comments", comments,
                        "comments_count", comments.size(), "comments_label", label(lang, "%d reviews", comments.size()),
                        "label", label(lang, "Reviews"), "selected_stars", (int) Math.round(avg)),
                "favorites", m("is_my_favorite", favourite),
                "delivery_dates", m("delivery_dates_attributes", m("date_start", LocalDate.now().plusDays(days.get(0).getAsInt()).format(f),
                        "date_end", LocalDate.now().plusDays(days.get(1).getAsInt()).format(f))),
                "return_rules", m("title", tr(lang, "product_detail_return_condition_tab"), "description",
                        label(lang, "Unworn items can be returned free of charge within %d days.", num(r.country, "return_days"))),
                "model_sizes", m("model_sizes_attributes", sizes), "description", text(p.model.get("desc"), lang)));
        if (p.model.has("chart")) {
            String ch = str(p.model, "chart");
            // 40 pixels for each chart row plus one more: 5 rows give a height of 240.
            int h = 40 * (obj(obj(root, "charts"), ch).getAsJsonObject("rows").size() + 1);
            o.put("size_chart_link", img("chart-" + ch + "-cm", 600, h, base));
            o.put("size_chart_link_inch", img("chart-" + ch + "-inch", 600, h, base));
        }
        return o;
    }

    /** A product inside a combine (ProductCombineModel); the cart rows start from it too. */
    Map<String, Object> combineItem(Product p, Req r) {
        Map<String, Object> o = common(p, r);
        // discount_percent is the market discount, not the cart one; quantity_limit allows 1 to
        // LIMIT pieces.
        o.putAll(m("discount_percent", p.marketDiscount(), "discount_price_float", p.cartDiscount > 0 ? conv(p.cartPrice(), r.cur) : 0.0,
                "image", pic(p, 1, 400, r.base), "options", options(p, r), "quantity_limit", m("max", LIMIT, "min", 1)));
        return o;
    }
}
