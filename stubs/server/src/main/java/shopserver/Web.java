// Local replacement of the shop's REST server, for runs and tests: the plain HTML pages the app opens in its
// web view (cart, checkout, account, info pages) and the generated PNG pictures under /img/.
package shopserver;

import com.google.gson.JsonObject;
import shopserver.ShopServer.*;

import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.*;
import java.util.List;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static shopserver.Catalogue.*;

final class Web {
    private static final Pattern PRODUCT = Pattern.compile("p(\\d+)-(\\d+)"), CHART = Pattern.compile("chart-(\\w+)-(cm|inch)");
    private final ShopServer server;
    private final Catalogue cat;
    private final Map<String, byte[]> pngs = new HashMap<>();

    Web(ShopServer server) {
        this.server = server;
        this.cat = server.cat;
    }

    Out page(Req r) throws IOException {
        if (r.method.equals("GET") && r.path.matches("/img/[\\w-]+\\.png")) {
            byte[] b = image(r.path.substring(5, r.path.length() - 4), size(r.p("w"), 300), size(r.p("h"), 450));
            return b == null ? notFound(r) : new Out(200, "image/png", b);
        }
        JsonObject pg = r.path.startsWith("/page/") ? obj(cat.root, "pages").getAsJsonObject(r.path.substring(6)) : null;
        switch (r.method + " " + r.path) {
            case "GET /":
                return html(r, "Shop", "<p><a href=\"/cart\">" + cat.label(r.lang, "Cart") + "</a> &middot; <a href=\"/account\">"
                        + cat.label(r.lang, "My account") + "</a> &middot; <a href=\"/page/help\">" + cat.label(r.lang, "Help") + "</a></p>");
            case "GET /cart":
                return cart(r);
            case "POST /cart/remove":
                r.s.cart.removeIf(l -> l.key().equals(r.p("key")));
                return redirect(r, "/cart");
            case "GET /checkout":
                return checkout(r, null);
            case "POST /checkout":
                return placeOrder(r);
            case "GET /account", "GET /account/orders":
                return account(r, null);
            case "POST /account/login": {
                Map<String, Object> res = server.login(r);
                if (Boolean.TRUE.equals(res.get("result"))) return redirect(r, next(r));
                return account(r, (String) ((Map<?, ?>) ((List<?>) res.get("errors")).get(0)).get("error_message"));
            }
            case "POST /account/logout":
                server.logout(r);
                return redirect(r, "/account");
            default:
                return pg == null || !r.method.equals("GET") ? notFound(r)
                        : html(r, text(pg.get("title"), r.lang), "<p>" + esc(text(pg.get("body"), r.lang)) + "</p>");
        }
    }

    // ---- pages --------------------------------------------------------------------------------

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A page; go(f, p) calls the app's JavaScript bridge (window.Android.callFunction) when there is one. */
    private Out html(Req r, String title, String body) {
        String s = "<!DOCTYPE html><html lang=\"" + r.lang + "\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:16px}"
                + "table{width:100%;border-collapse:collapse}td{padding:6px 4px;border-bottom:1px solid #ddd}.b,button{background:#222;color:#fff;"
                + "padding:10px 16px;border:0;text-decoration:none;display:inline-block}.e{color:#c0392b}input,textarea{width:100%;padding:8px;"
                + "margin:4px 0 12px;box-sizing:border-box}</style><script>function go(f,p){if(window.Android){Android.callFunction(f,p);"
                + "return false}return true}</script></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
        return new Out(200, "text/html; charset=utf-8", s.getBytes(UTF_8));
    }

    private Out notFound(Req r) {
        return new Out(404, "text/html; charset=utf-8", html(r, cat.label(r.lang, "Page not found"), "<p><a href=\"/\">Shop</a></p>").body());
    }

    private static Out redirect(Req r, String to) {
        r.ex.getResponseHeaders().set("Location", to);
        return new Out(303, "text/plain", new byte[0]);
    }

    private static String next(Req r) {
        String n = r.p("next");
        return n != null && n.matches("/\\w[\\w/]*") ? n : "/account";
    }

    private String error(String e) {
        return e == null ? "" : "<p class=\"e\">" + esc(e) + "</p>";
    }

    private Out cart(Req r) {
        if (r.s.cart.isEmpty())
            return html(r, cat.label(r.lang, "Cart"), "<p>" + esc(cat.tr(r.lang, "common_cart_count_none_text")) + "</p><a class=\"b\" href=\"/\" "
                    + "onclick=\"return go('gohome','')\">" + esc(cat.tr(r.lang, "cart_continue_shopping_btn")) + "</a>");
        StringBuilder b = new StringBuilder("<table>");
        for (Line l : r.s.cart)
            b.append("<tr><td><img src=\"").append(cat.pic(l.p, 1, 60, r.base)).append("\" width=\"40\" alt=\"\"></td><td><a href=\"#\" ")
                    .append("onclick=\"return go('openproduct','").append(l.p.id).append("')\">").append(esc(cat.name(l.p, r.lang))).append("</a><br>")
                    .append(esc(cat.colorName(l.p.color, r.lang))).append(l.p.sizes.isEmpty() ? "" : " / " + l.p.sizes.get(l.size))
                    .append("</td><td>").append(l.qty).append(" &times; ").append(cat.money(l.p.cartPrice(), r.cur))
                    .append("</td><td><form method=\"post\" action=\"/cart/remove\"><input type=\"hidden\" name=\"key\" value=\"").append(l.key())
                    .append("\"><button>&times;</button></form></td></tr>");
        return html(r, cat.label(r.lang, "Cart"), b + "</table><p><b>" + cat.label(r.lang, "Total") + ": " + cat.format(server.total(r.s, r.cur), r.cur)
                + "</b></p><a class=\"b\" href=\"/checkout\">" + esc(cat.tr(r.lang, "common_checkout_btn")) + "</a>");
    }

    private Out checkout(Req r, String error) {
        String title = cat.tr(r.lang, "common_checkout_btn");
        if (r.s.cart.isEmpty()) return redirect(r, "/cart");
        if (r.s.customer == null)
            return html(r, title, "<p>" + cat.label(r.lang, "Please log in first.") + "</p><a class=\"b\" href=\"/account?next=/checkout\" "
                    + "onclick=\"return go('dologin','')\">" + esc(cat.tr(r.lang, "login_form_login_btn")) + "</a>");
        return html(r, title, error(error) + "<p>" + cat.label(r.lang, "%d items", r.s.cart.stream().mapToInt(l -> l.qty).sum()) + " &middot; <b>"
                + cat.format(server.total(r.s, r.cur), r.cur) + "</b></p><form method=\"post\" action=\"/checkout\"><label>"
                + cat.label(r.lang, "Delivery address") + "<textarea name=\"address\" rows=\"3\"></textarea></label><button>" + esc(title) + "</button></form>");
    }

    /** Places the order: checks the stock again, takes it, stores the order on the customer and empties the cart. */
    private Out placeOrder(Req r) {
        Customer c = r.s.customer;
        if (c == null || r.s.cart.isEmpty()) return redirect(r, c == null ? "/account?next=/checkout" : "/cart");
        if (r.p("address") == null || r.p("address").isBlank()) return checkout(r, cat.label(r.lang, "This field is required."));
        for (Line l : r.s.cart)
            if (l.qty > l.p.stock[l.size]) return checkout(r, cat.name(l.p, r.lang) + ": " + cat.tr(r.lang, "common_product_soldout_text"));
        r.s.cart.forEach(l -> l.p.stock[l.size] -= l.qty);
        int id = server.nextOrder++;
        c.orders.add(0, m("id", id, "date", LocalDate.now().toString(), "items", r.s.cart.stream().mapToInt(l -> l.qty).sum(),
                "total", cat.format(server.total(r.s, r.cur), r.cur), "address", r.p("address").trim()));
        r.s.cart.clear();
        return html(r, cat.label(r.lang, "Thank you!"), "<p>" + cat.label(r.lang, "Your order #%d has been received.", id)
                + "</p><a class=\"b\" href=\"/account\">" + cat.label(r.lang, "My orders") + "</a>");
    }

    /** The customer, their orders and a log-out button; without a customer, the login form. */
    private Out account(Req r, String error) {
        Customer c = r.s.customer;
        if (c == null)
            return html(r, cat.label(r.lang, "My account"), error(error) + "<form method=\"post\" action=\"/account/login\"><input type=\"hidden\" "
                    + "name=\"next\" value=\"" + esc(r.path.equals("/account") ? next(r) : r.path) + "\"><label>"
                    + esc(cat.tr(r.lang, "login_form_email_tel_label")) + "<input name=\"emailOrPhone\"></label><label>"
                    + esc(cat.tr(r.lang, "register_form_password_label")) + "<input name=\"password\" type=\"password\"></label><button>"
                    + esc(cat.tr(r.lang, "login_form_login_btn")) + "</button></form>");
        StringBuilder b = new StringBuilder("<p>" + esc(c.first + " " + c.last) + "<br>" + esc(Objects.toString(c.email, Objects.toString(c.phone, "")))
                + "</p><h2>" + cat.label(r.lang, "My orders") + "</h2>" + (c.orders.isEmpty() ? "<p>" + cat.label(r.lang, "No orders yet.") + "</p>" : "<table>"));
        for (Map<String, Object> o : c.orders)
            b.append("<tr><td>#").append(o.get("id")).append("</td><td>").append(o.get("date")).append("</td><td>")
                    .append(cat.label(r.lang, "%d items", o.get("items"))).append("</td><td>").append(o.get("total")).append("</td></tr>");
        return html(r, cat.label(r.lang, "My account"), b + (c.orders.isEmpty() ? "" : "</table>") + "<form method=\"post\" action=\"/account/logout\">"
                + "<button>" + cat.label(r.lang, "Log out") + "</button></form>");
    }

    // ---- pictures -----------------------------------------------------------------------------

    private static int size(String s, int dflt) {
        try {
            return Math.max(1, Math.min(1200, Integer.parseInt(s)));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** "rrggbb": a plain colour; "p{id}-{n}": picture n of a product in its colour (n > 1 adds a band); "chart-{key}-cm|inch": a size chart. */
    byte[] image(String spec, int w, int h) throws IOException {
        String key = spec + "@" + w + "x" + h;
        Matcher m = PRODUCT.matcher(spec), ch = CHART.matcher(spec);
        if (pngs.containsKey(key)) return pngs.get(key);
        Color color;
        int band = 0;
        if (m.matches() && cat.byId.containsKey(Integer.parseInt(m.group(1)))) {
            color = Color.decode("#" + cat.colorHex(cat.byId.get(Integer.parseInt(m.group(1))).color));
            band = Integer.parseInt(m.group(2)) - 1;
        } else if (spec.matches("[0-9a-fA-F]{6}")) {
            color = Color.decode("#" + spec);
        } else if (ch.matches() && obj(cat.root, "charts").has(ch.group(1))) {
            return chart(obj(obj(cat.root, "charts"), ch.group(1)), ch.group(2).equals("inch"), w);
        } else {
            return null;
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setColor(band % 2 == 1 ? color.brighter() : color.darker());
        if (band > 0) g.fillRect(0, h * (band % 6 + 1) / 8, w, Math.max(1, h / 10));
        pngs.put(key, png(img));
        return pngs.get(key);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A table of the chart's rows (sizes) and columns (measures, kept in cm in the catalogue). */
    private static byte[] chart(JsonObject c, boolean inch, int w) throws IOException {
        JsonObject rows = obj(c, "rows");
        int cols = arr(c, "cols").size() + 1, rh = 40, cw = w / cols, h = rh * (rows.size() + 1);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.GRAY);
        for (int y = rh; y < h; y += rh) g.drawLine(0, y, w, y);
        for (int x = cw; x < w; x += cw) g.drawLine(x, 0, x, h);
        try {
            g.setColor(Color.BLACK);
            g.drawString("Size", 8, 25);
            for (int i = 1; i < cols; i++) g.drawString(arr(c, "cols").get(i - 1).getAsString() + (inch ? " (inch)" : " (cm)"), cw * i + 8, 25);
            int y = rh + 25;
            for (String size : rows.keySet()) {
                g.drawString(size, 8, y);
                for (int i = 1; i < cols; i++) {
                    double v = rows.getAsJsonArray(size).get(i - 1).getAsDouble();
                    g.drawString(inch ? String.format(Locale.US, "%.1f", v / 2.54) : String.format(Locale.US, "%.0f", v), cw * i + 8, y);
                }
                y += rh;
            }
        } catch (Throwable noFonts) {
            // A host without fonts gets the grid alone.
        }
        return png(img);
    }

    /** The mean colour of a picture, {r, g, b}, from at most 64 x 64 samples. */
    static int[] average(BufferedImage img) {
        long[] sum = new long[4];
        for (int y = 0; y < img.getHeight(); y += Math.max(1, img.getHeight() / 64))
            for (int x = 0; x < img.getWidth(); x += Math.max(1, img.getWidth() / 64), sum[3]++) {
                int rgb = img.getRGB(x, y);
                sum[0] += rgb >> 16 & 255;
                sum[1] += rgb >> 8 & 255;
                sum[2] += rgb & 255;
            }
        return new int[]{(int) (sum[0] / sum[3]), (int) (sum[1] / sum[3]), (int) (sum[2] / sum[3])};
    }

    /** A weighted RGB distance to a "rrggbb" colour. */
    static int distance(int[] rgb, String hex) {
        int c = Integer.parseInt(hex, 16), dr = rgb[0] - (c >> 16 & 255), dg = rgb[1] - (c >> 8 & 255), db = rgb[2] - (c & 255);
        return (int) Math.sqrt(2 * dr * dr + 4 * dg * dg + 3 * db * db);
    }
}
