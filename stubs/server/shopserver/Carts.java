// Stand-in of the shop's REST API for runs and tests: each user's cart, its totals, checkout and orders.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static shopserver.ShopServer.blank;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;
import static shopserver.ShopServer.toInt;

/**
 * Cart lines hold a variant, the store (channel) it comes from and a quantity. Amounts are cents:
 * promotion_total is the discount as a negative number, tax applies to the discounted items, and
 * delivery is each store's fee unless the items reach the free-delivery amount.
 */
class Carts {

    // The app cuts the product name out of this message at 33 characters from the start and 20
    // from the end.
    private static final String STOCK_PREFIX = "Not enough in stock right now of ";
    private static final String STOCK_SUFFIX = ". Only a few remain.";

    static class Line {
        int id, variant, quantity;
        String channel;
    }

    static class Cart {
        List<Line> lines = new ArrayList<>();
        int tip;
        ShopData.Coupon coupon;
        JsonObject checkout;
    }

    static class Order {
        int id, user, total;
        List<Line> lines;
        JsonObject delivery;
    }

    private final ShopServer server;
    private final Map<Integer, Cart> carts = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    private int nextLine = 1;

    Carts(ShopServer server) {
        this.server = server;
    }

    Map<String, Object> view(Accounts.User user) {
        Cart cart = cart(user);
        int items = 0;
        List<Map<String, Object>> lines = new ArrayList<>();
        Set<Integer> channels = new LinkedHashSet<>();
        for (Line line : cart.lines) {
            ShopData.Variant v = server.data.variant(line.variant);
            items += v.price * line.quantity;
            channels.add(Integer.valueOf(line.channel));
            lines.add(obj("id", line.id, "variant_id", v.id, "name", v.product.name, "image", v.image,
                    "quantity", line.quantity, "unit_price", v.price));
        }
        int promotion = 0;
        if (cart.coupon != null) {
            promotion = -Math.min(items, cart.coupon.amount + Math.round(items * cart.coupon.percent / 100f));
        }
        int shipping = 0;
        if (items > 0 && items < server.data.settings.freeDeliveryOver) {
            for (Integer channel : channels) {
                shipping += server.data.store(String.valueOf(channel)).deliveryFee;
            }
        }
        int tax = (int) Math.round((items + promotion) * server.data.settings.taxRate);
        String reason = reason(cart, items, channels);
        return obj("total", items + promotion + shipping + tax + cart.tip, "items_total", items, "tax_total", tax,
                "tip_total", cart.tip, "shipping_total", shipping, "promotion_total", promotion,
                "can_checkout", reason.isEmpty(), "checkout_message", reason, "channels", channels, "items", lines);
    }

    /** Why the cart can't be checked out, or "" when it can. */
    private String reason(Cart cart, int items, Set<Integer> channels) {
        if (cart.lines.isEmpty()) {
            return "Your cart is empty.";
        }
        if (channels.size() > 1) {
            return "Your cart holds items from more than one store.";
        }
        ShopData.Store store = server.data.store(String.valueOf(channels.iterator().next()));
        if (!Catalog.isOpen(store, ZonedDateTime.now(server.clock.withZone(ZoneId.of(store.timezone))))) {
            return store.name + " is closed now.";
        }
        int minimum = server.data.settings.minimumOrder;
        if (items < minimum) {
            return String.format(Locale.US, "The minimum order is $%.2f.", minimum / 100.0);
        }
        return "";
    }

    /** Adds each {product (variant id), quantity, channel} to the cart; nothing changes on a stock error. */
    Map<String, Object> addProducts(Accounts.User user, JsonObject request) {
        Cart cart = cart(user);
        Cart adds = new Cart();
        JsonArray items = request.has("items") && request.get("items").isJsonArray()
                ? request.getAsJsonArray("items") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            ShopData.Variant v = variant(str(item, "product"));
            String channel = channel(v, str(item, "channel"));
            Integer quantity = str(item, "quantity") == null ? Integer.valueOf(1) : toInt(str(item, "quantity"));
            if (quantity == null || quantity < 0) {
                throw fail(400, "The quantity must be a whole number of 0 or more.");
            }
            Line add = find(adds, v.id, channel);
            if (add == null) {
                add = new Line();
                add.variant = v.id;
                add.channel = channel;
                adds.lines.add(add);
            }
            add.quantity += quantity;
        }
        for (Line add : adds.lines) {
            Line line = find(cart, add.variant, add.channel);
            add.quantity += line == null ? 0 : line.quantity;
            checkStock(server.data.variant(add.variant), add.channel, add.quantity);
        }
        for (Line add : adds.lines) {
            put(cart, add.variant, add.channel, add.quantity);
        }
        return view(user);
    }

    /** Sets a line's quantity; 0 removes it. A line id the cart lacks falls back to the variant. */
    Map<String, Object> updateItem(Accounts.User user, String id, JsonObject request) {
        Cart cart = cart(user);
        Line line = cart.lines.stream().filter(l -> toInt(id) != null && l.id == toInt(id)).findFirst().orElse(null);
        ShopData.Variant v = line != null && blank(str(request, "product"))
                ? server.data.variant(line.variant) : variant(str(request, "product"));
        String channel = line != null && line.variant == v.id ? line.channel : channel(v, str(request, "channel"));
        Integer quantity = toInt(str(request, "quantity"));
        if (quantity == null || quantity < 0) {
            throw fail(400, "The quantity must be a whole number of 0 or more.");
        }
        checkStock(v, channel, quantity);
        if (line != null && line.variant != v.id) {
            cart.lines.remove(line);
        }
        put(cart, v.id, channel, quantity);
        return view(user);
    }

    Map<String, Object> deleteItem(Accounts.User user, String id) {
        Cart cart = cart(user);
        if (!cart.lines.removeIf(l -> toInt(id) != null && l.id == toInt(id))) {
            throw fail(404, "This item is not in the cart.");
        }
        return view(user);
    }

    void clear(Accounts.User user) {
        carts.remove(user.id);
    }

    /** Adds a pack's chosen variants ({"package","channel","items":[{"variant","quantity"}]}). */
    void addPackage(Accounts.User user, JsonObject request) {
        Integer packId = toInt(str(request, "package"));
        ShopData.Pack pack = packId == null ? null : server.data.pack(packId);
        if (pack == null) {
            throw fail(404, "No such package.");
        }
        JsonObject list = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonElement e : request.has("items") ? request.getAsJsonArray("items") : new JsonArray()) {
            JsonObject chosen = e.getAsJsonObject();
            ShopData.Variant v = variant(str(chosen, "variant"));
            boolean inPack = false;
            for (ShopData.PackItem item : pack.items) {
                inPack |= item.product == v.product.id;
            }
            if (!inPack) {
                throw fail(400, v.product.name + " is not part of " + pack.name + ".");
            }
            JsonObject item = new JsonObject();
            item.addProperty("product", String.valueOf(v.id));
            item.addProperty("quantity", str(chosen, "quantity"));
            item.addProperty("channel", str(request, "channel"));
            items.add(item);
        }
        list.add("items", items);
        addProducts(user, list);
    }

    /** The tip arrives in dollars ({"amount":4.5}) and is kept in cents. */
    void setTip(Accounts.User user, JsonObject request) {
        double amount;
        try {
            amount = Double.parseDouble(str(request, "amount"));
        } catch (NullPointerException | NumberFormatException e) {
            throw fail(400, "The tip amount must be a number.");
        }
        if (amount < 0) {
            throw fail(400, "The tip can't be negative.");
        }
        cart(user).tip = (int) Math.round(amount * 100);
    }

    /** A known code applies (any case); an empty one removes the coupon; others answer 400. */
    void applyCoupon(Accounts.User user, JsonObject request) {
        String code = str(request, "code", "coupon", "promo_code");
        Cart cart = cart(user);
        if (blank(code)) {
            cart.coupon = null;
            return;
        }
        for (ShopData.Coupon coupon : server.data.coupons) {
            if (coupon.code.equalsIgnoreCase(code.trim())) {
                cart.coupon = coupon;
                return;
            }
        }
        throw fail(400, "This promo code is not valid.");
    }

    /** Checks the cart, the delivery address, the phone and a default card, then keeps the details. */
    void checkout(Accounts.User user, JsonObject request) {
        Cart cart = cart(user);
        String reason = (String) view(user).get("checkout_message");
        if (!reason.isEmpty()) {
            throw fail(400, reason);
        }
        JsonElement shipping = request.get("shipping_address");
        if (shipping == null || !shipping.isJsonObject() || blank(str(shipping.getAsJsonObject(), "address_line1"))
                || blank(str(shipping.getAsJsonObject(), "locality"))
                || blank(str(shipping.getAsJsonObject(), "postal_code"))) {
            throw fail(400, "Please enter a delivery address with a street, a city and a postal code.");
        }
        if (blank(str(request, "phone_number")) && blank(user.phoneNumber)) {
            throw fail(400, "Please enter a phone number.");
        }
        if (server.accounts.defaultCard(user) == null) {
            throw fail(400, "Please add a payment card.");
        }
        server.accounts.keepAddress(user, shipping.getAsJsonObject());
        cart.checkout = request;
    }

    /** Places the order: takes the stock, records the order and empties the cart. */
    void finalizeCheckout(Accounts.User user) {
        Cart cart = cart(user);
        if (cart.checkout == null) {
            throw fail(400, "Please check out before placing the order.");
        }
        Map<String, Object> view = view(user);
        if (!((String) view.get("checkout_message")).isEmpty()) {
            throw fail(400, (String) view.get("checkout_message"));
        }
        for (Line line : cart.lines) {
            checkStock(server.data.variant(line.variant), line.channel, line.quantity);
        }
        for (Line line : cart.lines) {
            ShopData.Variant v = server.data.variant(line.variant);
            if (v.limitAt(line.channel) >= 0) {
                v.stock.put(line.channel, v.stock.get(line.channel) - line.quantity);
            }
        }
        Order order = new Order();
        order.id = orders.size() + 1;
        order.user = user.id;
        order.total = (Integer) view.get("total");
        order.lines = cart.lines;
        order.delivery = cart.checkout;
        orders.add(order);
        carts.remove(user.id);
    }

    private Cart cart(Accounts.User user) {
        return carts.computeIfAbsent(user.id, id -> new Cart());
    }

    private ShopData.Variant variant(String id) {
        ShopData.Variant v = toInt(id) == null ? null : server.data.variant(toInt(id));
        if (v == null) {
            throw fail(400, "No such product: " + id + ".");
        }
        return v;
    }

    /** The store a line comes from: the given one, else the first store that sells the variant. */
    private static String channel(ShopData.Variant v, String channel) {
        if (blank(channel) || "0".equals(channel.trim())) {
            return v.stock.isEmpty() ? "0" : v.stock.keySet().iterator().next();
        }
        return channel.trim();
    }

    /** 400 with {"message","max_quantity"} when the store can't supply the quantity. */
    private static void checkStock(ShopData.Variant v, String channel, int quantity) {
        int limit = v.limitAt(channel);
        if (limit >= 0 && quantity > limit) {
            throw new ShopServer.Failure(400, obj("message", STOCK_PREFIX + v.product.name + STOCK_SUFFIX,
                    "max_quantity", limit));
        }
    }

    private static Line find(Cart cart, int variant, String channel) {
        return cart.lines.stream().filter(l -> l.variant == variant && l.channel.equals(channel))
                .findFirst().orElse(null);
    }

    private void put(Cart cart, int variant, String channel, int quantity) {
        Line line = find(cart, variant, channel);
        if (quantity == 0) {
            cart.lines.remove(line);
        } else if (line == null) {
            line = new Line();
            line.id = nextLine++;
            line.variant = variant;
            line.channel = channel;
            line.quantity = quantity;
            cart.lines.add(line);
        } else {
            line.quantity = quantity;
        }
        cart.checkout = null;
    }
}
