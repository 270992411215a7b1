// Stand-in of the shop's REST API for runs and tests: the in-memory store, seeded from stubs/shop-data.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue and settings of the shop. Field names are the keys of the data file. Prices and
 * fees are in cents; per-store maps are keyed by the store id as a string.
 */
class ShopData {

    Version version;
    boolean deliveryCom;
    Settings settings;
    List<Store> stores = new ArrayList<>();
    List<Place> places = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<Collection> collections = new ArrayList<>();
    List<Pack> packs = new ArrayList<>();
    Home home;
    List<Article> articles = new ArrayList<>();
    List<Coupon> coupons = new ArrayList<>();
    List<Accounts.User> users = new ArrayList<>();

    static class Version { String ios, android; }

    static class Settings {
        double taxRate;
        int minimumOrder, freeDeliveryOver, pageSize = 10;
        long tokenLifetimeSeconds = 3600;
    }

    /** hours holds seven days, Sunday first; a day with only 00:00-00:00 is closed. */
    static class Store {
        int id;
        String code, name, timezone;
        double latitude, longitude, radiusKm;
        int deliveryFee;
        List<List<Range>> hours;
    }

    static class Range { String from, to; }

    static class Place {
        String street, locality, administrativeArea, postalCode, countryCode;
        double latitude, longitude;
    }

    static class Category {
        int id;
        String name;
        List<Category> children = new ArrayList<>();
    }

    static class Product {
        int id;
        String name, slug, description, color, image;
        List<Integer> categories = new ArrayList<>();
        List<Variant> variants = new ArrayList<>();
    }

    static class Variant {
        int id, price;
        String presentation, sku, image;
        List<Option> options = new ArrayList<>();
        Map<String, Integer> stock = new HashMap<>();
        Map<String, Boolean> onDemand = new HashMap<>();
        transient Product product;

        boolean soldAt(String store) {
            return stock.containsKey(store);
        }

        /** The most a cart may hold at this store, or -1 when it is supplied on demand. */
        int limitAt(String store) {
            if (Boolean.TRUE.equals(onDemand.get(store))) {
                return -1;
            }
            Integer n = stock.get(store);
            return n == null ? 0 : n;
        }
    }

    static class Option { String name, value; }

    static class Collection {
        int id;
        String name, description, color, image;
    }

    static class Pack {
        int id;
        String name, description, image, thumbnail;
        List<Integer> collections = new ArrayList<>();
        List<PackItem> items = new ArrayList<>();
    }

    static class PackItem { int id, product, quantity; }

    static class Home {
        int pack;
        String image, featuredImage;
    }

    static class Article {
        String id, title, subtitle, image;
        JsonArray sections;
    }

    static class Coupon {
        String code;
        int percent, amount;
    }

    static ShopData load(Path file) throws IOException {
        String json = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        ShopData data = new Gson().fromJson(json, ShopData.class);
        for (Product p : data.products) {
            for (Variant v : p.variants) {
                v.product = p;
            }
        }
        return data;
    }

    Product product(int id) {
        return products.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    Variant variant(int id) {
        return products.stream().flatMap(p -> p.variants.stream()).filter(v -> v.id == id).findFirst().orElse(null);
    }

    Store store(String id) {
        return stores.stream().filter(s -> String.valueOf(s.id).equals(id)).findFirst().orElse(null);
    }

    Pack pack(int id) {
        return packs.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }
}
