/*
 * Loads product listings from a shop controller endpoint and hands them to a CartItemsView.
 * showAmount and showPhoneError each build a GET URL with buildUrl and start an AsyncTask.
 * LoadingFetchTask shows the view's loading indicator around the fetch and delivers through
 * showCartItems. SilentFetchTask shows no indicator and delivers through showOptions. Both tasks
 * fetch on a background thread and parse the JSON "items" array into ItemCell objects with
 * ItemCellOption variants, using the store id saved in StorePrefs to pick per-store availability
 * and quantity. Failures end in an empty or partial list rather than an exception reaching the
 * caller.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.model.ItemCellOption;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.AmountView;
import com.galnedor.delivery.mvp.view.CartItemsView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.prefs.StorePrefs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductPresenterImpl implements AmountView {
    private Context context;
    private CartItemsView view;

    KlinkApi api;

    public ProductPresenterImpl(Context context, CartItemsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void showAmount(String categoryId, String category, int page) {
        String url;

        List<String> stores = new ArrayList<>();
        stores.add(categoryId);
        // For example, store "12", category "red wine" and page 2 give the base URL followed by
        // "/products/?stores[]=12&name=red+wine&page=2".
        url = buildUrl(stores, category, page);

        // A new task is created for each call, because an AsyncTask instance can be executed only
        // once.
        new LoadingFetchTask(view).execute(new String[]{url});
    }

    /**
     * The base URL comes from the system property klink.controller.shop.url, with a built-in
     * default. Each store adds "stores[]=<id>&", so the name and page parameters always follow an
     * ampersand. With an empty list the query starts directly with "name=".
     */
    private String buildUrl(List<String> stores, String category, int page) {
        StringBuilder url = new StringBuilder();
        url.append(System.getProperty("klink.controller.shop.url", "https://controller.shop.example") + "/products/?");

        for (String store : stores) {
            url.append("stores[]=");
            url.append(store);
            url.append("&");
        }
        url.append("name=" + encodeParam(category)).append("&page=" + String.valueOf(page));

        return url.toString();
    }

    // Escapes a free-text query value so it cannot alter the query string
    private static String encodeParam(String value) {
        try {
            // URLEncoder form-encodes the value, so a space becomes "+" and "&" becomes "%26". A
            // null value is first turned into the text "null" by String.valueOf.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    @Override
    public void showPhoneError(int categoryId, String category, String phone) {
        String url;

        List<String> stores = new ArrayList<>();
        stores.add(category);
        url = buildUrl(stores, phone, categoryId);

        new SilentFetchTask(view).execute(new String[]{url});

    }



    /**
     * A background fetch whose result goes to the view's showOptions. It is an inner class so that
     * parsing can read the outer context and call applyChannelData. Its own view field shadows the
     * presenter's view.
     */
    public class SilentFetchTask extends AsyncTask<String[], Void, List<ItemCell>> {
        CartItemsView view;
        /**
         * Holds the raw body of this task's last 200 response; it is written on the worker thread.
         */
        String responseBody;

        public SilentFetchTask(CartItemsView view) {
            this.view = view;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ItemCell> doInBackground(String[]... params) {
            // params[0] is the String[] given to execute, and fetchItems reads its first entry as
            // the URL.
            return fetchItems(params[0]);
        }

        @Override
        protected void onPostExecute(List<ItemCell> items) {
            deliverItems(items);
        }

        /**
         * Runs on the worker thread. Returns an empty list on a non-200 status or any exception,
         * and the items parsed so far if the JSON breaks partway through.
         */
        protected List<ItemCell> fetchItems(String... urls) {
            List<ItemCell> items = new ArrayList<>();
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = null;
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");
                // Only 200 counts as success; any other code, such as 204 or 404, produces the
                // "Error" notice and an empty list.
                if (urlConnection.getResponseCode() == 200) {
                    InputStream input = new BufferedInputStream(urlConnection.getInputStream());
                    responseBody = readStream(input);
                    items = parseItems(responseBody);
                } else {
                    // The notice is posted to the main looper because this runs on the worker
                    // thread and the view must be updated on the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.showNotice("Error");
                        }
                    });
                }
            } catch (Exception e) {
                // A malformed URL, an I/O failure or a parse crash is only logged, so
                // onPostExecute still runs and the view receives an empty list.
                Log.d("FAIL", String.valueOf(e.getLocalizedMessage()));
            }
            return items;
        }

        /**
         * Runs on the UI thread from onPostExecute. showOptions is called even for an empty list,
         * so the view always learns that the fetch has ended.
         */
        protected void deliverItems(List<ItemCell> items)
        {
            super.onPostExecute(items);
            view.showOptions(items);
        }

        /**
         * Joins the lines with their line breaks removed, which JSON tolerates between tokens.
         * Characters are decoded with the platform default charset.
         */
        private String readStream(InputStream in) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String inputLine;
            String response = "";
            while ((inputLine = reader.readLine()) != null) {
                response += inputLine;
            }
            if (in != null) {
                in.close();
            }
            return response;

        }

        /**
         * Expects {"items":[...]}, where each item has id, color, image, name, description and
         * variants. A missing key or a wrong type throws JSONException, which is caught outside
         * the loop, so items finished before the bad one are kept and the rest are dropped.
         */
        private List<ItemCell> parseItems(String responseBody) {
            List<ItemCell> items = new ArrayList<>();
            // The store id is turned into a string because the per-store objects use it as a JSON
            // key; for example, store id 7 looks up key "7".
            String selectedStoreId = String.valueOf(StorePrefs.getStoreId(context));
            try {

                JSONArray itemsJson = (new JSONObject(responseBody)).getJSONArray("items");
                for (int i = 0; i < itemsJson.length(); i++) {
                    JSONObject itemJson = itemsJson.getJSONObject(i);
                    ItemCell item = new ItemCell();
                    item.setId(itemJson.getInt("id"));
                    item.setColor(itemJson.getString("color"));
                    item.setImage(itemJson.getString("image"));
                    item.setName(itemJson.getString("name"));
                    item.setDescription(itemJson.getString("description"));

                    List<ItemCellOption> options = new ArrayList<>();


                    // variants may be an array or an object keyed by size. Both forms produce the
                    // same option fields, and for the object form the order follows keys().
                    if (itemJson.get("variants") instanceof JSONArray) {
                        JSONArray variantsJson = itemJson.getJSONArray("variants");
                        for (int j = 0; j < variantsJson.length(); j++) {
                            JSONObject variantJson = variantsJson.getJSONObject(j);

                            ItemCellOption option = new ItemCellOption();
                            option.setId(variantJson.getInt("id"));
                            option.setCapacity(variantJson.getString("presentation"));
                            option.setPrice(variantJson.getInt("price"));
                            option.setImage(variantJson.getString("image"));
                            // A JSONException here also ends parsing of the whole response, as
                            // described above.
                            applyChannelData(variantJson, selectedStoreId, option);

                            options.add(option);
                        }
                    } else {
                        // In the object form the size key only locates the variant; it is not
                        // stored on the option.
                        JSONObject variants = itemJson.getJSONObject("variants");
                        Iterator iterator = variants.keys();
                        while (iterator.hasNext()) {
                            String size = (String) iterator.next();
                            JSONObject variantJson = variants.getJSONObject(size);

                            ItemCellOption option = new ItemCellOption();
                            option.setId(variantJson.getInt("id"));
                            option.setCapacity(variantJson.getString("presentation"));
                            option.setPrice(variantJson.getInt("price"));
                            option.setImage(variantJson.getString("image"));
                            applyChannelData(variantJson, selectedStoreId, option);

                            options.add(option);
                        }
                    }
                    // An item whose variants array or object is empty still gets added, with an
                    // empty option list.
                    item.setOptions(options);

                    items.add(item);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return items;

        }
    }

    /**
     * Sets availability and quantity only when the variant has the per-store object and that
     * object has the selected store's key; otherwise the option keeps whatever defaults
     * ItemCellOption has. For example, quantityPerChannel {"7": 3} with store "7" sets quantity 3,
     * while store "8" leaves it unset.
     */
    private void applyChannelData(JSONObject variantJson, String selectedStoreId, ItemCellOption option) throws JSONException {
        if (variantJson.has("availableOnDemandPerChannel")) {
            JSONObject availableOnDemandPerChannel = variantJson.getJSONObject("availableOnDemandPerChannel");
            if (availableOnDemandPerChannel.has(selectedStoreId)) {
                // A value under the key that is not a boolean throws JSONException, which ends the
                // caller's parsing.
                option.setAvailableOnDemand(availableOnDemandPerChannel.getBoolean(selectedStoreId));
            }
        }

        if (variantJson.has("quantityPerChannel")) {
            JSONObject quantityPerChannel = variantJson.getJSONObject("quantityPerChannel");
            if (quantityPerChannel.has(selectedStoreId)) {
                option.setQuantity(quantityPerChannel.getInt(selectedStoreId));
            }
        }
    }


    /**
     * Does the same fetch and parse as SilentFetchTask, but shows loading before the request and
     * delivers through showCartItems, then hides loading. The two copies are independent, so a
     * change to the request or the format must be made in both.
     */
    public class LoadingFetchTask extends AsyncTask<String[], Void, List<ItemCell>> {
        CartItemsView view;
        String responseBody;

        public LoadingFetchTask(CartItemsView view) {
            this.view = view;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the indicator is up
            // before any network work starts. A null BaseView is passed, because this presenter
            // does not implement that type.
            view.showLoading((BaseView) null);
        }

        @Override
        protected List<ItemCell> doInBackground(String[]... params) {
            return fetchItems(params[0]);
        }

        @Override
        protected void onPostExecute(List<ItemCell> items) {
            deliverItems(items);
        }

        protected List<ItemCell> fetchItems(String... urls) {
            List<ItemCell> items = new ArrayList<>();
            try {
                URL url = new URL(urls[0]);
                HttpURLConnection urlConnection = null;
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");
                // Same rule as the silent task: only a 200 is parsed, and anything else posts the
                // "Error" notice and yields an empty list.
                if (urlConnection.getResponseCode() == 200) {
                    InputStream input = new BufferedInputStream(urlConnection.getInputStream());
                    responseBody = readStream(input);
                    items = parseItems(responseBody);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.showNotice("Error");
                        }
                    });
                }
            } catch (Exception e) {
                // The exception is only logged, so deliverItems still runs and the loading
                // indicator is still hidden.
                Log.d("FAIL", String.valueOf(e.getLocalizedMessage()));
            }
            return items;
        }

        protected void deliverItems(List<ItemCell> items)
        {
            super.onPostExecute(items);
            // Items are shown before loading is hidden. hideLoading runs for an empty list too, so
            // a failed fetch still clears the indicator.
            view.showCartItems(items);
            view.hideLoading((BaseView) null);
        }

        /**
         * Concatenates lines without separators, using the platform default charset, the same as
         * the silent task's reader.
         */
        private String readStream(InputStream in) throws IOException {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String inputLine;
            String response = "";
            while ((inputLine = reader.readLine()) != null) {
                response += inputLine;
            }
            if (in != null) {
                in.close();
            }
            return response;

        }

        /**
         * Same item format and partial-result behaviour as SilentFetchTask.parseItems: a
         * JSONException keeps the items finished before it.
         */
        private List<ItemCell> parseItems(String responseBody) {
            List<ItemCell> items = new ArrayList<>();
            // The selected store id is read once per response and used as the key into each
            // variant's per-store objects.
            String selectedStoreId = String.valueOf(StorePrefs.getStoreId(context));
            try {

                JSONArray itemsJson = (new JSONObject(responseBody)).getJSONArray("items");
                for (int i = 0; i < itemsJson.length(); i++) {
                    JSONObject itemJson = itemsJson.getJSONObject(i);
                    ItemCell item = new ItemCell();
                    item.setId(itemJson.getInt("id"));
                    item.setColor(itemJson.getString("color"));
                    item.setImage(itemJson.getString("image"));
                    item.setName(itemJson.getString("name"));
                    item.setDescription(itemJson.getString("description"));

                    List<ItemCellOption> options = new ArrayList<>();


                    // As in the silent parser, variants may be an array or an object keyed by
                    // size, and both yield the same option fields.
                    if (itemJson.get("variants") instanceof JSONArray) {
                        JSONArray variantsJson = itemJson.getJSONArray("variants");
                        for (int j = 0; j < variantsJson.length(); j++) {
                            JSONObject variantJson = variantsJson.getJSONObject(j);

                            ItemCellOption option = new ItemCellOption();
                            option.setId(variantJson.getInt("id"));
                            option.setCapacity(variantJson.getString("presentation"));
                            option.setPrice(variantJson.getInt("price"));
                            option.setImage(variantJson.getString("image"));
                            applyChannelData(variantJson, selectedStoreId, option);

                            options.add(option);
                        }
                    } else {
                        JSONObject variants = itemJson.getJSONObject("variants");
                        Iterator iterator = variants.keys();
                        while (iterator.hasNext()) {
                            String size = (String) iterator.next();
                            JSONObject variantJson = variants.getJSONObject(size);

                            ItemCellOption option = new ItemCellOption();
                            option.setId(variantJson.getInt("id"));
                            option.setCapacity(variantJson.getString("presentation"));
                            option.setPrice(variantJson.getInt("price"));
                            option.setImage(variantJson.getString("image"));
                            applyChannelData(variantJson, selectedStoreId, option);

                            options.add(option);
                        }
                    }
                    item.setOptions(options);

                    items.add(item);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return items;

        }
    }



}
