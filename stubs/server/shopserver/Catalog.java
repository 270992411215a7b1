// Stand-in of the shop's REST API for runs and tests: stores, catalogue, articles and geocoding.
package shopserver;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.ShopServer.blank;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.toInt;

/**
 * Read-only answers from the seed data. A store filter (stores[]) keeps what those stores sell; an
 * empty filter keeps everything. Geocoding matches the data's own address list.
 */
class Catalog {

    private static final double EARTH_KM = 6371.0;
    private static final double REVERSE_KM = 2.0;

    private final ShopServer server;
    private final ShopData data;

    Catalog(ShopServer server) {
        this.server = server;
        this.data = server.data;
    }

    Map<String, Object> version() {
        return obj("ios", data.version.ios, "android", data.version.android);
    }

    /** Stores that deliver to the point, nearest first: open ones are available, closed ones unavailable. */
    Map<String, Object> stores(double latitude, double longitude) {
        List<ShopData.Store> near = new ArrayList<>();
        for (ShopData.Store s : data.stores) {
            if (distance(latitude, longitude, s.latitude, s.longitude) <= s.radiusKm) {
                near.add(s);
            }
        }
        near.sort((a, b) -> Double.compare(distance(latitude, longitude, a.latitude, a.longitude),
                distance(latitude, longitude, b.latitude, b.longitude)));
        List<Object> available = new ArrayList<>();
        List<Object> unavailable = new ArrayList<>();
        for (ShopData.Store s : near) {
            boolean open = isOpen(s, ZonedDateTime.now(server.clock.withZone(ZoneId.of(s.timezone))));
            (open ? available : unavailable).add(store(s));
        }
        return obj("available", available, "unavailable", unavailable);
    }

    static boolean isOpen(ShopData.Store store, ZonedDateTime now) {
        String time = String.format("%02d:%02d", now.getHour(), now.getMinute());
        for (ShopData.Range r : store.hours.get(now.getDayOfWeek().getValue() % 7)) {
            if (time.compareTo(r.from) >= 0 && (time.compareTo(r.to) < 0 || r.to.equals("23:59"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> store(ShopData.Store s) {
        List<Object> days = new ArrayList<>();
        for (int day = 0; day < s.hours.size(); day++) {
            days.add(obj("number", day, "hours", s.hours.get(day)));
        }
        return obj("id", s.id, "code", s.code, "name", s.name, "store_hour_list", days);
    }

    /** Categories (and children) holding at least one product the stores sell. */
    List<Object> categories(List<String> stores) {
        Set<Integer> used = new HashSet<>();
        for (ShopData.Product p : data.products) {
            if (!variants(p, stores).isEmpty()) {
                used.addAll(p.categories);
            }
        }
        List<Object> list = new ArrayList<>();
        for (ShopData.Category c : data.categories) {
            List<Object> children = new ArrayList<>();
            for (ShopData.Category child : c.children) {
                if (used.contains(child.id)) {
                    children.add(obj("id", child.id, "name", child.name, "children", new ArrayList<>()));
                }
            }
            if (used.contains(c.id) || !children.isEmpty()) {
                list.add(obj("id", c.id, "name", c.name, "children", children));
            }
        }
        return list;
    }

    List<ShopData.Collection> collections(List<String> stores) {
        Set<Integer> used = new HashSet<>();
        for (ShopData.Pack p : data.packs) {
            if (available(p, stores)) {
                used.addAll(p.collections);
            }
        }
        List<ShopData.Collection> list = new ArrayList<>();
        for (ShopData.Collection c : data.collections) {
            if (used.contains(c.id)) {
                list.add(c);
            }
        }
        return list;
    }

    List<Object> packs(List<String> stores, List<String> collections) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Pack p : data.packs) {
            boolean inCollection = collections.isEmpty();
            for (Integer c : p.collections) {
                inCollection |= collections.contains(String.valueOf(c));
            }
            if (inCollection && available(p, stores)) {
                list.add(obj("id", p.id, "name", p.name, "image", p.image, "thumbnail", p.thumbnail));
            }
        }
        return list;
    }

    Map<String, Object> pack(String id, List<String> stores) {
        ShopData.Pack p = toInt(id) == null ? null : data.pack(toInt(id));
        if (p == null || !available(p, stores)) {
            throw fail(404, "No such package in these stores.");
        }
        List<Object> items = new ArrayList<>();
        for (ShopData.PackItem item : p.items) {
            ShopData.Product product = data.product(item.product);
            Map<String, Object> enUs = obj("id", product.id, "locale", "en_US", "name", product.name,
                    "slug", product.slug, "description", product.description);
            items.add(obj("id", item.id, "quantity", item.quantity, "product", obj("id", product.id,
                    "translations", obj("en_US", enUs), "current_locale", "en_US", "fallback_locale", "en_US",
                    "variants", variants(product, stores))));
        }
        return obj("id", p.id, "name", p.name, "description", p.description, "image", p.image,
                "thumbnail_path", p.thumbnail, "package_items", items);
    }

    Map<String, Object> home(List<String> stores) {
        ShopData.Pack pack = data.pack(data.home.pack);
        if (pack == null || !available(pack, stores)) {
            throw fail(404, "Nothing to feature in these stores.");
        }
        return obj("id", pack.id, "image", data.home.image, "featured_image_url", data.home.featuredImage);
    }

    Map<String, Object> articles() {
        List<Object> list = new ArrayList<>();
        for (ShopData.Article a : data.articles) {
            list.add(obj("id", a.id, "title", a.title, "subtitle", a.subtitle, "image", a.image));
        }
        return Collections.singletonMap("articles", list);
    }

    Map<String, Object> article(String id) {
        for (ShopData.Article a : data.articles) {
            if (a.id.equals(id)) {
                return Collections.singletonMap("article", a.sections);
            }
        }
        throw fail(404, "No such article.");
    }

    /**
     * Products sold in the stores, in the categories (a parent includes its children) and with the
     * name containing the text, one page at a time (pages start at 1).
     */
    Map<String, Object> products(List<String> stores, List<String> categories, String name, String page) {
        Set<Integer> wanted = new HashSet<>();
        for (ShopData.Category c : data.categories) {
            boolean parent = categories.contains(String.valueOf(c.id));
            for (ShopData.Category child : c.children) {
                if (parent || categories.contains(String.valueOf(child.id))) {
                    wanted.add(child.id);
                }
            }
            if (parent) {
                wanted.add(c.id);
            }
        }
        List<Object> matches = new ArrayList<>();
        for (ShopData.Product p : data.products) {
            boolean inCategory = categories.isEmpty();
            for (Integer c : p.categories) {
                inCategory |= wanted.contains(c);
            }
            boolean named = blank(name) || p.name.toLowerCase().contains(name.trim().toLowerCase());
            List<Object> variants = variants(p, stores);
            if (inCategory && named && !variants.isEmpty()) {
                matches.add(obj("id", p.id, "name", p.name, "description", p.description, "color", p.color,
                        "image", p.image, "variants", variants));
            }
        }
        int size = data.settings.pageSize;
        int number = Math.max(1, toInt(page) == null ? 1 : toInt(page));
        int from = Math.min(matches.size(), (number - 1) * size);
        return obj("items", new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + size))),
                "page", number, "pages", (matches.size() + size - 1) / size, "total", matches.size());
    }

    /** The variants sold in the stores, each with stock and on-demand flags for every store. */
    private List<Object> variants(ShopData.Product p, List<String> stores) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Variant v : p.variants) {
            boolean sold = stores.isEmpty();
            for (String s : stores) {
                sold |= v.soldAt(s);
            }
            if (!sold) {
                continue;
            }
            Map<String, Integer> quantity = new LinkedHashMap<>();
            Map<String, Boolean> onDemand = new LinkedHashMap<>();
            List<Integer> channels = new ArrayList<>();
            for (ShopData.Store s : data.stores) {
                String key = String.valueOf(s.id);
                quantity.put(key, v.stock.containsKey(key) ? v.stock.get(key) : 0);
                onDemand.put(key, Boolean.TRUE.equals(v.onDemand.get(key)));
                if (v.soldAt(key)) {
                    channels.add(s.id);
                }
            }
            list.add(obj("id", v.id, "presentation", v.presentation, "sku", v.sku, "price", v.price,
                    "image", v.image, "channels", channels, "options", v.options,
                    "quantityPerChannel", quantity, "availableOnDemandPerChannel", onDemand));
        }
        return list;
    }

    /** A pack is on offer in the stores when each of its products has a variant sold there. */
    private boolean available(ShopData.Pack pack, List<String> stores) {
        for (ShopData.PackItem item : pack.items) {
            if (variants(data.product(item.product), stores).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** The listed address whose street words all appear in the text; more shared words win. */
    Map<String, Object> geocode(String address) {
        Set<String> words = words(address);
        ShopData.Place best = null;
        int bestScore = 0;
        for (ShopData.Place p : data.places) {
            if (!words.containsAll(words(p.street))) {
                continue;
            }
            Set<String> shared = new HashSet<>(words);
            shared.retainAll(words(p.street + " " + p.locality + " " + p.administrativeArea + " " + p.postalCode));
            if (shared.size() > bestScore) {
                best = p;
                bestScore = shared.size();
            }
        }
        if (best == null) {
            throw fail(404, "No match for this address.");
        }
        return obj("latitude", best.latitude, "longitude", best.longitude);
    }

    Map<String, Object> reverseGeocode(double latitude, double longitude) {
        ShopData.Place best = null;
        for (ShopData.Place p : data.places) {
            if (best == null || distance(latitude, longitude, p.latitude, p.longitude)
                    < distance(latitude, longitude, best.latitude, best.longitude)) {
                best = p;
            }
        }
        if (best == null || distance(latitude, longitude, best.latitude, best.longitude) > REVERSE_KM) {
            throw fail(404, "No address found near this point.");
        }
        return obj("street", best.street, "postal_code", best.postalCode, "locality", best.locality,
                "administrative_area", best.administrativeArea, "country_code", best.countryCode);
    }

    /** Listed addresses in which every typed word starts a word. */
    Map<String, Object> suggestions(String address) {
        List<String> list = new ArrayList<>();
        for (ShopData.Place p : data.places) {
            String line = p.street + ", " + p.locality + ", " + p.administrativeArea.replace("US-", "") + " " + p.postalCode;
            boolean all = !words(address).isEmpty();
            for (String typed : words(address)) {
                boolean hit = false;
                for (String word : words(line)) {
                    hit |= word.startsWith(typed);
                }
                all &= hit;
            }
            if (all) {
                list.add(line);
            }
        }
        return Collections.singletonMap("suggestions", list);
    }

    private static Set<String> words(String text) {
        Set<String> words = new HashSet<>(Arrays.asList(
                String.valueOf(text == null ? "" : text).toLowerCase().replace("us-", " ").split("[^a-z0-9]+")));
        words.remove("");
        return words;
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_KM * Math.asin(Math.sqrt(a));
    }
}
