// Stand-in of the shop's REST API for runs and tests: users, tokens, profile, addresses and cards.
package shopserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import static shopserver.ShopServer.blank;
import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;
import static shopserver.ShopServer.toInt;

/**
 * Registers users and signs them in with an OAuth2-style password grant. Access tokens expire
 * after the configured lifetime, and a refresh token buys a new pair once. Error bodies use the
 * field names the app's error classes read: {"errors":{"email":[..],"fullName":[..],...}} or
 * {"message":...}.
 */
class Accounts {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final int MIN_PASSWORD = 6;

    static class User {
        int id;
        String email, password, fullName, birthday, phoneNumber;
        List<Address> addresses = new ArrayList<>();
        Integer defaultAddress;
        List<Card> cards = new ArrayList<>();
        Integer defaultCard;
        String resetToken;
    }

    static class Address {
        int id;
        String addressLine1, addressLine2, locality, administrativeArea, postalCode, countryCode;
    }

    static class Card {
        int id;
        String brand, cardholderName, last4digits, expiryMonth, expiryYear, token;
    }

    private static final class Token {
        int user;
        long expiresAt;
    }

    private final ShopServer server;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Integer> refreshTokens = new HashMap<>();
    private final Set<String> usedCardTokens = new HashSet<>();
    private int nextId = 1;

    Accounts(ShopServer server) {
        this.server = server;
        for (User seed : server.data.users) {
            seed.id = nextId++;
            for (Address a : seed.addresses) {
                a.id = nextId++;
            }
            seed.defaultAddress = seed.addresses.isEmpty() ? null : seed.addresses.get(0).id;
            users.put(seed.id, seed);
        }
    }

    /** The user whose bearer token the request carries: 401 without one, 403 if unknown or expired. */
    User user(ShopServer.Request r) {
        if (blank(r.authorization) || !r.authorization.startsWith("Bearer ")) {
            throw fail(401, "Authentication required.");
        }
        Token token = accessTokens.get(r.authorization.substring(7).trim());
        if (token == null || token.expiresAt <= server.clock.millis()) {
            throw fail(403, "The access token is invalid or has expired.");
        }
        return users.get(token.user);
    }

    void expireAccessTokens() {
        for (Token t : accessTokens.values()) {
            t.expiresAt = Long.MIN_VALUE;
        }
    }

    Map<String, Object> register(Map<String, String> form) {
        String email = trim(form.get("email"));
        String fullName = trim(form.get("fullName"));
        String password = form.get("plainPassword[first]");
        Map<String, List<String>> errors = errors("email", "fullName", "plainPassword", "birthday");
        if (blank(email) || !EMAIL.matcher(email).matches()) {
            errors.get("email").add("Please enter a valid email address.");
        } else if (byEmail(email) != null) {
            errors.get("email").add("This email is already registered.");
        }
        if (blank(fullName)) {
            errors.get("fullName").add("Please enter your full name.");
        }
        if (password == null || password.length() < MIN_PASSWORD) {
            errors.get("plainPassword").add("The password must have at least " + MIN_PASSWORD + " characters.");
        } else if (!password.equals(form.get("plainPassword[second]"))) {
            errors.get("plainPassword").add("The passwords do not match.");
        }
        if (!blank(form.get("birthday")) && !isDate(form.get("birthday"))) {
            errors.get("birthday").add("The birthday must read yyyy-MM-dd.");
        }
        failOn(errors);
        User user = new User();
        user.id = nextId++;
        user.email = email;
        user.fullName = fullName;
        user.password = password;
        user.birthday = trim(form.get("birthday"));
        users.put(user.id, user);
        return obj("id", user.id, "email", user.email, "full_name", user.fullName, "birthday", user.birthday);
    }

    Map<String, Object> authenticate(JsonObject request) {
        String grant = str(request, "grant_type");
        User user;
        if ("password".equals(grant)) {
            user = byEmail(str(request, "username"));
            if (user == null || !user.password.equals(str(request, "password"))) {
                throw fail(400, "Invalid email or password.");
            }
        } else if ("refresh_token".equals(grant)) {
            Integer id = refreshTokens.remove(String.valueOf(str(request, "refresh_token")));
            if (id == null) {
                throw fail(400, "Invalid refresh token.");
            }
            user = users.get(id);
        } else {
            throw fail(400, "Unsupported grant type.");
        }
        long lifetime = server.data.settings.tokenLifetimeSeconds;
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        Token token = new Token();
        token.user = user.id;
        token.expiresAt = server.clock.millis() + lifetime * 1000;
        accessTokens.put(access, token);
        refreshTokens.put(refresh, user.id);
        return obj("access_token", access, "expires_in", lifetime, "token_type", "bearer", "refresh_token", refresh);
    }

    /** 204 once a reset is prepared; an unknown account answers 500, as the app expects. */
    void resetPassword(JsonObject request) {
        User user = byEmail(str(request, "email"));
        if (user == null) {
            throw fail(500, "Account doesn't exist.");
        }
        user.resetToken = UUID.randomUUID().toString();
    }

    Map<String, Object> profile(User user) {
        return obj("id", user.id, "email", user.email, "full_name", user.fullName, "birthday", user.birthday,
                "phone_number", user.phoneNumber, "addresses", user.addresses, "credit_cards", cards(user),
                "default_address", address(user, user.defaultAddress));
    }

    /**
     * Fields left out keep their value. The app shows errors.fullName[0] for every 400, so each
     * message goes there too.
     */
    void updateProfile(User user, JsonObject request) {
        String fullName = str(request, "full_name");
        String email = str(request, "email");
        String birthday = str(request, "birth_day", "birthday");
        String message = null;
        if (fullName != null && blank(fullName)) {
            message = "Please enter your full name.";
        } else if (email != null && !EMAIL.matcher(email.trim()).matches()) {
            message = "Please enter a valid email address.";
        } else if (email != null && byEmail(email) != null && byEmail(email) != user) {
            message = "This email is already registered.";
        } else if (!blank(birthday) && !isDate(birthday)) {
            message = "The birthday must read yyyy-MM-dd.";
        }
        if (message != null) {
            Map<String, List<String>> errors = errors("email", "fullName");
            errors.get("fullName").add(message);
            if (message.contains("email")) {
                errors.get("email").add(message);
            }
            failOn(errors);
        }
        user.fullName = fullName == null ? user.fullName : fullName.trim();
        user.email = email == null ? user.email : email.trim();
        user.birthday = blank(birthday) ? user.birthday : birthday.trim();
        String phone = str(request, "phone_number");
        user.phoneNumber = phone == null ? user.phoneNumber : phone.trim();
    }

    void changePassword(User user, JsonObject request) {
        String current = str(request, "current_password");
        String fresh = str(request, "new_password");
        Map<String, List<String>> errors = errors("currentPassword", "newPassword");
        if (!user.password.equals(current)) {
            errors.get("currentPassword").add("The current password is wrong.");
        } else if (fresh == null || fresh.length() < MIN_PASSWORD) {
            errors.get("newPassword").add("The new password must have at least " + MIN_PASSWORD + " characters.");
        } else if (!fresh.equals(str(request, "confirm_password"))) {
            errors.get("newPassword").add("The new passwords do not match.");
        }
        failOn(errors);
        user.password = fresh;
    }

    Address defaultAddress(User user) {
        Address address = address(user, user.defaultAddress);
        if (address == null) {
            throw fail(404, "There is no default address.");
        }
        return address;
    }

    Address addAddress(User user, JsonObject request) {
        Address address = new Address();
        address.id = nextId++;
        fill(address, request);
        user.addresses.add(address);
        if (user.defaultAddress == null) {
            user.defaultAddress = address.id;
        }
        return address;
    }

    void updateAddress(User user, String id, JsonObject request) {
        fill(found(address(user, toInt(id)), "address"), request);
    }

    void deleteAddress(User user, String id) {
        Address address = found(address(user, toInt(id)), "address");
        user.addresses.remove(address);
        if (user.defaultAddress != null && user.defaultAddress == address.id) {
            user.defaultAddress = user.addresses.isEmpty() ? null : user.addresses.get(0).id;
        }
    }

    Address setDefaultAddress(User user, String id) {
        Address address = found(address(user, toInt(id)), "address");
        user.defaultAddress = address.id;
        return address;
    }

    /** Saves a delivery address given at checkout unless the user already has it. */
    void keepAddress(User user, JsonObject shipping) {
        String line1 = str(shipping, "address_line1");
        for (Address a : user.addresses) {
            if (a.addressLine1.equalsIgnoreCase(line1) && a.postalCode.equalsIgnoreCase(str(shipping, "postal_code"))) {
                return;
            }
        }
        addAddress(user, shipping);
    }

    List<Map<String, Object>> cards(User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : user.cards) {
            list.add(obj("id", c.id, "brand", c.brand, "cardholder_name", c.cardholderName,
                    "last4digits", c.last4digits, "expiry_month", c.expiryMonth, "expiry_year", c.expiryYear,
                    "token", c.token, "default", user.defaultCard != null && user.defaultCard == c.id));
        }
        return list;
    }

    /**
     * Adds a card from a payment token. A token id of the payment stand-in reads
     * tok_brand_last4_month_year_...; fields the request carries win over what the token gives.
     */
    Map<String, Object> addCard(User user, JsonObject request) {
        String token = str(request, "token");
        if (blank(token)) {
            throw fail(400, "A card token is required.");
        }
        if (!token.startsWith("tok_")) {
            throw fail(402, "Your card was declined.");
        }
        if (!usedCardTokens.add(token)) {
            throw fail(400, "This card token was already used.");
        }
        List<String> parts = new ArrayList<>(Arrays.asList(token.split("_")));
        parts.addAll(Collections.nCopies(5, ""));
        Card card = new Card();
        card.id = nextId++;
        card.token = token;
        card.brand = or(str(request, "brand"), parts.get(1).isEmpty() ? "Unknown"
                : Character.toUpperCase(parts.get(1).charAt(0)) + parts.get(1).substring(1));
        card.last4digits = or(str(request, "last4digits", "last4"), parts.get(2));
        card.expiryMonth = or(str(request, "expiry_month", "exp_month"), parts.get(3));
        card.expiryYear = or(str(request, "expiry_year", "exp_year"), parts.get(4));
        card.cardholderName = or(str(request, "cardholder_name", "name"), user.fullName);
        user.cards.add(card);
        if (user.defaultCard == null) {
            user.defaultCard = card.id;
        }
        return cards(user).get(user.cards.size() - 1);
    }

    void deleteCard(User user, String id) {
        Card card = found(card(user, toInt(id)), "card");
        user.cards.remove(card);
        if (user.defaultCard != null && user.defaultCard == card.id) {
            user.defaultCard = user.cards.isEmpty() ? null : user.cards.get(0).id;
        }
    }

    void setDefaultCard(User user, String id) {
        user.defaultCard = found(card(user, toInt(id)), "card").id;
    }

    Card defaultCard(User user) {
        return card(user, user.defaultCard);
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> email != null && u.email.equalsIgnoreCase(email.trim()))
                .findFirst().orElse(null);
    }

    private static Address address(User user, Integer id) {
        return user.addresses.stream().filter(a -> id != null && a.id == id).findFirst().orElse(null);
    }

    private static Card card(User user, Integer id) {
        return user.cards.stream().filter(c -> id != null && c.id == id).findFirst().orElse(null);
    }

    private static void fill(Address address, JsonObject request) {
        String line1 = or(str(request, "address_line1"), address.addressLine1);
        String locality = or(str(request, "locality"), address.locality);
        String postalCode = or(str(request, "postal_code"), address.postalCode);
        if (blank(line1) || blank(locality) || blank(postalCode)) {
            throw fail(400, "An address needs a street, a city and a postal code.");
        }
        address.addressLine1 = line1;
        address.addressLine2 = or(str(request, "address_line2"), address.addressLine2);
        address.locality = locality;
        address.administrativeArea = or(str(request, "administrative_area"), address.administrativeArea);
        address.postalCode = postalCode;
        address.countryCode = or(str(request, "country_code"), or(address.countryCode, "US"));
    }

    private static <T> T found(T item, String what) {
        if (item == null) {
            throw fail(404, "No such " + what + ".");
        }
        return item;
    }

    private static Map<String, List<String>> errors(String... fields) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        for (String f : fields) {
            errors.put(f, new ArrayList<String>());
        }
        return errors;
    }

    private static void failOn(Map<String, List<String>> errors) {
        for (List<String> messages : errors.values()) {
            if (!messages.isEmpty()) {
                throw new ShopServer.Failure(400, Collections.singletonMap("errors", errors));
            }
        }
    }

    /** The app writes birthdays unpadded (1990-3-7) from its date picker, or padded. */
    private static boolean isDate(String s) {
        try {
            LocalDate.parse(s.trim(), DateTimeFormatter.ofPattern("uuuu-M-d"));
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    private static String trim(String s) {
        return s == null ? null : s.trim();
    }

    private static String or(String value, String fallback) {
        return blank(value) ? fallback : value;
    }
}
