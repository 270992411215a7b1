/*
 * Loads a store's product list for a category and page and feeds it to an ItemListView. A products
 * URL is built from the store id, the checked subcategories stored for the category (or the
 * category itself when none are checked), and the page. One of two AsyncTasks then fetches that
 * URL with a plain GET on a background thread and parses the JSON items and variants into ItemCell
 * and ItemCellOption objects. The parsed list is delivered on the main thread. showPrice uses
 * LoggingProductsTask, which logs each item and replaces the view's list. showMarker uses
 * ProductsTask, which appends to it. Both tasks read per-store availability and quantity using the
 * store id saved in StorePrefs at parse time.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnedor.delivery.cache.entity.CategoryChild;
import com.galnedor.delivery.analytics.CategoryRepository;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.model.ItemCellOption;
import com.galnedor.delivery.mvp.presenter.PriceView;
import com.galnedor.delivery.mvp.view.ItemListView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.prefs.StorePrefs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import io.realm.RealmResults;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both inner tasks read the context and view held here. Each task keeps its own listener reference
 * to the view that was current when it was created.
 */
public class ProductsLoadPresenter implements PriceView {
    private Context context;
    private ItemListView view;
    KlinkApi service;

    public ProductsLoadPresenter(Context context, ItemListView view) {
        this.context = context;
        this.view = view;

    }


    @Override
    public void showPrice(String storeId,Integer categoryId,Integer page) {
        // With no view attached, nothing is requested. Otherwise the empty state is shown before
        // loading, and LoggingProductsTask hides it when results arrive.
        if (view != null) {
            view.showEmpty();

            // A single-element list, because the URL builder accepts several stores.
            List<String> ids = new ArrayList<>();
            ids.add(storeId);

            // page is unboxed into an int here, so a null page throws NullPointerException before
            // any task starts.
            String mUrl = buildProductsUrl(ids,categoryId,page);
            LoggingProductsTask task = new LoggingProductsTask(view);
            task.execute(mUrl);
        }

    }

/**
 * Starts from the base URL in the "klink.controller.store.url" system property, or the built-in
 * default. categoryId must be non-null because it is unboxed for the repository lookup. Example
 * with store "7", category 3, no checked subcategories and page 2: base +
 * "/products/?stores[]=7&categories[]=3&page=2". When subcategories are checked, each child id is
 * appended as "&categories[]=" plus the id instead of the category.
 */
private String buildProductsUrl(List<String> storeIds, Integer categoryId,int page){
    StringBuilder searchTerms = new StringBuilder();

    searchTerms.append(System.getProperty("klink.controller.store.url", "https://controller.store.example") + "/products/?");

    // Each store id is followed by "&", so the category part starts right after the last store.
    for (String id : storeIds) {
        searchTerms
                .append("stores[]=")
                .append(id)
                .append("&");
    }


        // Use the checked subcategories, or the category itself when none are checked
        final RealmResults<CategoryChild> childArray = CategoryRepository.findCheckedByCategory((int)categoryId);

        // An empty result means no subcategory is checked, so the category id is sent on its own.
        if (childArray.isEmpty()) {
            searchTerms.append("categories[]=").append(categoryId);
        }else {

            for (int i = 0; i < childArray.size(); i++){
                CategoryChild child = childArray.get(i);
                searchTerms.append("&categories[]=").append(child.getIdChild());
            }


        }

    // The page always goes last, after another "&".
    searchTerms
            .append("&")
            .append("page=")
            .append(String.valueOf(page));

    return searchTerms.toString();
}
    /**
     * id is used as the page number and path as the single store entry. Unlike showPrice, this
     * path neither checks view for null nor calls showEmpty, and ProductsTask appends its results.
     */
    @Override
    public void showMarker(int id, String path, Integer category) {
        List<String> ids = new ArrayList<>();
        ids.add(path);

        String mUrl = buildProductsUrl(ids, category, id);
        ProductsTask task = new ProductsTask(view);
        task.execute(mUrl);
    }

    // Reads the variant's on-demand availability and quantity for the given store
    private void applyChannelData(JSONObject variantObj, String storeId, ItemCellOption option) throws JSONException {
        // Both maps are keyed by the store id as a string. A missing map or key leaves the
        // option's existing value unchanged. A value of the wrong type makes getBoolean or getInt
        // throw JSONException, which ends parsing in the caller.
        if (variantObj.has("availableOnDemandPerChannel")) {
            JSONObject availableOnDemandPerChannelObj = variantObj.getJSONObject("availableOnDemandPerChannel");
            if (availableOnDemandPerChannelObj.has(storeId)) {
                option.setAvailableOnDemand(availableOnDemandPerChannelObj.getBoolean(storeId));
            }
        }
        if (variantObj.has("quantityPerChannel")) {
            JSONObject quantityPerChannelObj = variantObj.getJSONObject("quantityPerChannel");
            if (quantityPerChannelObj.has(storeId)) {
                option.setQuantity(quantityPerChannelObj.getInt(storeId));
            }
        }
    }

    /**
     * Fetches and parses one page, then appends the result through appendItems. A non-200 status
     * posts an "Error" notice. Other exceptions are only logged. Either way onPostExecute still
     * appends the list, which is then empty.
     */
    public class ProductsTask extends AsyncTask<String, Vector<List<ItemCell>>, List<ItemCell>> {
        ItemListView listener;
        /**
         * Holds the raw response text of the last successful fetch.
         */
        String body;

        public ProductsTask(ItemListView listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<ItemCell> doInBackground(String... params) {
            List<ItemCell> items = new ArrayList<ItemCell>();

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");
                int statusCode = urlConnection.getResponseCode();
                // Non-200 statuses return the empty list. showNotice is posted to the main thread
                // from here, ahead of onPostExecute.
                if (statusCode == 200) {
                    // response is ok
                    BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    // The whole body is read into memory before parsing begins.
                    body = readStream(inputStream);
                    items = parseItems(body);


                } else {
                    // have problems
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.showNotice("Error");
                        }
                    });

                }
            } catch (Exception d) {

                // Network and I/O errors land here and produce no notice. JSON errors never reach
                // this catch because parseItems handles them itself.
                Log.d("FAIL", "Request failed", d);

            }
            return items;
        }

        @Override
        protected void onPostExecute(List<ItemCell> itemCells) {
            super.onPostExecute(itemCells);
            // Runs on the main thread after doInBackground. It also receives the empty list on
            // failure.
            listener.appendItems(itemCells);

        }

        /**
         * Joins lines without their line breaks, which leaves JSON content intact. The stream is
         * closed only after the last line has been read.
         */
        private String readStream(InputStream is) throws IOException {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line = "";
            String result = "";
            while ((line = rd.readLine()) != null) {
                result += line;
            }
            // Close the stream
            if (is != null) {
                is.close();
            }
            return result;
        }

        /**
         * Expects a top-level "items" array. Each item needs id, color, image, name, description
         * and variants, and each variant needs id, presentation, price and image. The first
         * JSONException stops parsing, and the cells built so far are returned. For example, if
         * the third item lacks "color", only the first two items come back.
         */
        private List<ItemCell> parseItems(String body) {
            List<ItemCell> cells = new ArrayList<>();

            // Read once per parse, so a store change takes effect on the next fetch.
            String storeId = String.valueOf(StorePrefs.getStoreId(context));

            try {
                JSONObject res = new JSONObject(body);
                JSONArray items = res.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemObj = items.getJSONObject(i);
                    ItemCell cell = new ItemCell();
                    cell.setId(itemObj.getInt("id"));
                    cell.setColor(itemObj.getString("color"));
                    cell.setImage(itemObj.getString("image"));
                    cell.setName(itemObj.getString("name"));
                    cell.setDescription(itemObj.getString("description"));
                    List<ItemCellOption> options = new ArrayList<ItemCellOption>();

                    // variants may arrive either as an array or as an object whose values are the
                    // variants. get throws JSONException if the key is absent, ending the parse.
                    if (itemObj.get("variants") instanceof JSONArray) {
                        // This object is a json array
                        JSONArray variants = itemObj.getJSONArray("variants");
                        for (int j = 0; j < variants.length(); j++) {
                            JSONObject variantObj = variants.getJSONObject(j);
                            ItemCellOption option = new ItemCellOption();
                            option.setId(variantObj.getInt("id"));
                            option.setCapacity(variantObj.getString("presentation"));
                            option.setPrice(variantObj.getInt("price"));
                            option.setImage(variantObj.getString("image"));

                            applyChannelData(variantObj, storeId, option);


                            options.add(option);
                        }
                    } else {
                        // This object is a json object
                        JSONObject variants = itemObj.getJSONObject("variants");
                        // Object keys are ignored apart from lookup, and options are added in the
                        // order keys() yields them.
                        for (Iterator iterator = variants.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            JSONObject variantObj = variants.getJSONObject(key);
                            ItemCellOption option = new ItemCellOption();
                            option.setId(variantObj.getInt("id"));
                            option.setCapacity(variantObj.getString("presentation"));
                            option.setPrice(variantObj.getInt("price"));
                            option.setImage(variantObj.getString("image"));

                            applyChannelData(variantObj, storeId, option);

                            options.add(option);

                        }


                    }
                    // An item whose variants array is empty still gets a cell, with an empty
                    // options list.
                    cell.setOptions(options);
                    cells.add(cell);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            return cells;
        }


    }


    /**
     * Same fetch and parse as ProductsTask, with three differences. It logs each item and variant
     * under "LoadProduct". It also posts the "Error" notice when an exception is thrown. On
     * completion it hides the empty state and replaces the shown items instead of appending.
     */
    public class LoggingProductsTask extends AsyncTask<String, Vector<List<ItemCell>>, List<ItemCell>> {
        ItemListView listener;
        String body;

        public LoggingProductsTask(ItemListView listener) {
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<ItemCell> doInBackground(String... params) {
            List<ItemCell> items = new ArrayList<ItemCell>();

            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod("GET");
                // After a non-200 status, the notice is posted from this background thread ahead
                // of onPostExecute, so the view may show the notice before the empty list arrives.
                int statusCode = urlConnection.getResponseCode();
                if (statusCode == 200) {
                    // response is ok
                    BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                    body = readStream(inputStream);
                    items = parseItems(body);


                } else {
                    // have problems
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            listener.showNotice("Error");
                        }
                    });

                }
            } catch (Exception d) {

                Log.d("FAIL", "Request failed", d);
                // Unlike ProductsTask, request exceptions also notify the view.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.showNotice("Error");
                    }
                });

            }
            return items;
        }

        @Override
        protected void onPostExecute(List<ItemCell> itemCells) {
            super.onPostExecute(itemCells);
            // The null check guards against a task created without a listener. hideEmpty runs
            // first so that showItems ends the loading state set by showPrice's showEmpty.
            if (listener != null) {
                listener.hideEmpty();
                listener.showItems(itemCells);
            }

        }

        /**
         * Same line joining and closing as ProductsTask.readStream.
         */
        private String readStream(InputStream is) throws IOException {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line = "";
            String result = "";
            while ((line = rd.readLine()) != null) {
                result += line;
            }
            // Close the stream
            if (is != null) {
                is.close();
            }
            return result;
        }

        /**
         * Same parsing rules as ProductsTask.parseItems, plus debug logging. The logging getString
         * calls repeat lookups already made above them, so they add no new failure cases.
         */
        private List<ItemCell> parseItems(String body) {
            List<ItemCell> cells = new ArrayList<>();

            String storeId = String.valueOf(StorePrefs.getStoreId(context));

            try {
                JSONObject res = new JSONObject(body);
                JSONArray items = res.getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemObj = items.getJSONObject(i);
                    ItemCell cell = new ItemCell();
                    cell.setId(itemObj.getInt("id"));
                    cell.setColor(itemObj.getString("color"));
                    cell.setImage(itemObj.getString("image"));
                    cell.setName(itemObj.getString("name"));
                    cell.setDescription(itemObj.getString("description"));
                    Log.d("LoadProduct", "------------------------------------------");
                    Log.d("LoadProduct", itemObj.getString("name"));
                    Log.d("LoadProduct", itemObj.getString("image"));
                    List<ItemCellOption> options = new ArrayList<ItemCellOption>();

                    if (itemObj.get("variants") instanceof JSONArray) {
                        // This object is a json array
                        JSONArray variants = itemObj.getJSONArray("variants");
                        for (int j = 0; j < variants.length(); j++) {
                            JSONObject variantObj = variants.getJSONObject(j);
                            ItemCellOption option = new ItemCellOption();
                            option.setId(variantObj.getInt("id"));
                            option.setCapacity(variantObj.getString("presentation"));
                            option.setPrice(variantObj.getInt("price"));
                            option.setImage(variantObj.getString("image"));
                            // The variant id is read a second time only to build the log header.
                            Log.d("LoadProduct", "======= variant" + variantObj.getInt("id") + " ===========");
                            Log.d("LoadProduct", variantObj.getString("presentation"));
                            Log.d("LoadProduct", variantObj.getString("image"));

                            applyChannelData(variantObj, storeId, option);


                            options.add(option);
                        }
                    } else {
                        // This object is a json object
                        JSONObject variants = itemObj.getJSONObject("variants");
                        for (Iterator iterator = variants.keys(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();
                            JSONObject variantObj = variants.getJSONObject(key);
                            ItemCellOption option = new ItemCellOption();
                            option.setId(variantObj.getInt("id"));
                            option.setCapacity(variantObj.getString("presentation"));
                            option.setPrice(variantObj.getInt("price"));
                            option.setImage(variantObj.getString("image"));
                            Log.d("LoadProduct", "======= variant" + variantObj.getInt("id") + " ===========");
                            Log.d("LoadProduct", variantObj.getString("presentation"));
                            Log.d("LoadProduct", variantObj.getString("image"));

                            applyChannelData(variantObj, storeId, option);

                            options.add(option);

                        }


                    }
                    // Options are attached only after every variant of the item has parsed.
                    cell.setOptions(options);
                    cells.add(cell);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            return cells;
        }


    }
}
