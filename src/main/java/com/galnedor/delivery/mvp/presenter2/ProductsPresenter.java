/*
 * Refreshes the browse screen for the store in StorePrefs. It loads categories through the api,
 * stores them in CategoryRepository and AddressCardDao, shows them, then downloads products
 * outside Retrofit with an AsyncTask. The products URL depends on the id AddressCardDao holds for
 * the popular keyword, so on success the caches are written before loadProducts runs.
 * ProductLoader does the HTTP call and JSON parsing on a background thread and gives the parsed
 * cells to the view on the main thread. The api field is set by an injector after construction.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.analytics.CategoryRepository;
import com.galnedor.delivery.mvp.model.BrowseItem;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.model.ItemCellOption;
import com.galnedor.delivery.mvp.presenter.RefreshView;
import com.galnedor.delivery.mvp.view.BrowseView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;

public class ProductsPresenter implements RefreshView {

    public static final String LOG_TAG = ProductsPresenter.class.getSimpleName();
    private BrowseView view;
    private Context context;
    KlinkApi api;
    public ProductsPresenter(Context context, BrowseView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void showRefresh() {
        view.onLoad();
        List<String> categoryIds = new ArrayList<>();
        // Holds the store id even though the list is named for categories; getCategories receives
        // a single-element list.
        categoryIds.add(String.valueOf(StorePrefs.getStoreId(context)));
        api.getCategories(categoryIds).enqueue(new Callback<List<BrowseItem>>() {
            @Override
            public void onResponse(Response<List<BrowseItem>> response) {
                // Only a successful response replaces the cached categories and loads products.
                // Otherwise the caches stay as they were and the loading state ends.
                if (response.isSuccess()) {
                    // Each cache is cleared before saving, so the new category list replaces the
                    // old one rather than adding to it.
                    CategoryRepository.clearChildren();
                    CategoryRepository.saveBrowseItems(response.body());
                    AddressCardDao.deleteAllBrowseItems();
                    AddressCardDao.saveBrowseItems(response.body());
                    view.showBrowseItems(response.body());

                    // Products are requested only after the caches are saved, because buildUrl
                    // looks up the popular category id in AddressCardDao.
                    loadProducts();
                } else {
                    view.onRefresh();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e(LOG_TAG, String.valueOf(t.getMessage()));
                // On a network failure products still load, using whatever category id the caches
                // already hold.
                loadProducts();
            }
        });
    }

    /**
     * A new ProductLoader is created on every call, since an AsyncTask instance can be executed
     * only once.
     */
    private void loadProducts() {
        String jsonURL = buildUrl();
        new ProductLoader(view).execute(new String[]{jsonURL});
    }

    /**
     * Builds a query with one store and one category parameter. For example, store 7 with popular
     * category 12 gives "/products/?stores[]=7&categories[]=12" after the base URL. The base URL
     * comes from the klink.controller.store.url system property, with a built-in default when it
     * is unset.
     */
    private String buildUrl() {
        String storeIdString = String.valueOf(StorePrefs.getStoreId(context));
        String popularCategoryId = context.getString(R.string.popular_keyword);
        String storeIds = "stores[]=" + storeIdString;
        String categoryIds = "categories[]=" + String.valueOf(AddressCardDao.getBrowseItemId(popularCategoryId));
        return System.getProperty("klink.controller.store.url", "https://controller.store.example") + "/products/?" + storeIds + "&" + categoryIds;
    }


    /**
     * Raw AsyncTask: doInBackground receives the URL array and returns a List<ItemCell>, which
     * onPostExecute casts back. It keeps its own view reference, passed in by loadProducts, and as
     * an inner class it reaches the presenter's context.
     */
    public class ProductLoader extends AsyncTask {

        /**
         * Body of the last download, written on the background thread.
         */
        String responseBody;
        BrowseView view;

        @Override
        protected Object doInBackground(Object[] params) {
            // params[0] must be the URL string built by buildUrl.
            return fetchItems((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread, so the view can be updated directly.
            deliverResult(((List<ItemCell>) o));
        }
        public ProductLoader(BrowseView view) {
            this.view = view;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Returns an empty list, never null, when the status is not 200 or any exception occurs;
         * exceptions are only logged.
         */
        protected List<ItemCell> fetchItems(String... params) {
            List<ItemCell> result = new ArrayList<ItemCell>();
            try {
                URL url = new URL(params[0]);
                //Open a connection and define the request type
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setRequestProperty("Accept", "application/json");
                connection.setRequestMethod("GET");
                int statusCode = connection.getResponseCode();
                // Only status 200 is parsed. Any other status posts an error message instead of
                // returning cells.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    InputStream it = new BufferedInputStream(connection.getInputStream());
                    responseBody = readStream(it);
                    //Call parseItems() to create the list
                    result = parseItems(responseBody);
                } else {
                    // A Handler on the main looper moves the showMessage call from this background
                    // thread to the UI thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.showMessage(ProductsPresenter.this, "Error");
                        }
                    });
                }
            } catch (Exception e) {
                Log.d("FAIL", String.valueOf(e.getLocalizedMessage()));
            }
            return result;
        }

        /**
         * onRefresh ends the loading state before the cells are shown; a null view skips both
         * calls.
         */
        protected void deliverResult(List<ItemCell> data){
            super.onPostExecute(data);
            if(view != null) {
                view.onRefresh();
                view.showCells(data);
            }
        }

        /**
         * The following functions are needed to convert the downloaded string to a list
         */
        private String readStream(InputStream is) throws IOException {
            // Lines are joined without separators, which keeps JSON intact because line breaks
            // between JSON tokens are only whitespace.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
            String line;
            String result = "";
            while ((line = bufferedReader.readLine()) != null) result+=line;
            // An IOException thrown while reading skips this close and reaches the catch in
            // fetchItems.
            if (is != null) is.close();
            return result;
        }

        /**
         * Expects a root object with an "items" array, and each item becomes an ItemCell with its
         * variants as options. A JSONException, such as a missing field, stops parsing, and the
         * cells built before it are returned.
         */
        private List<ItemCell> parseItems(String items) {
            List<ItemCell> cellList = new ArrayList<>();
            String storeId = String.valueOf(StorePrefs.getStoreId(context));
            try {
                JSONObject rootObject = new JSONObject(items);

                JSONArray jArray = rootObject.getJSONArray("items");

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObject = jArray.getJSONObject(i);
                    ItemCell cell = new ItemCell();
                    cell.setId(jsonObject.getInt("id"));
                    cell.setColor(jsonObject.getString("color"));
                    cell.setImage(jsonObject.getString("image"));
                    cell.setName(jsonObject.getString("name"));
                    cell.setDescription(jsonObject.getString("description"));
                    List<ItemCellOption> options = new ArrayList<>();
                    // "variants" may be an array or an object keyed by strings. Both forms map to
                    // the same option fields, and the object's keys themselves are ignored.
                    if (jsonObject.get("variants") instanceof JSONArray) {
                        JSONArray itemOptions = jsonObject.getJSONArray("variants");
                        for (int j = 0; j < itemOptions.length(); j++) {
                            JSONObject option = itemOptions.getJSONObject(j);
                            ItemCellOption itemCellOption = new ItemCellOption();
                            itemCellOption.setId(option.getInt("id"));
                            itemCellOption.setCapacity(option.getString("presentation"));
                            itemCellOption.setPrice(option.getInt("price"));
                            itemCellOption.setImage(option.getString("image"));
                            // Channel data is looked up by the store id read once at the start of
                            // this parse.
                            applyChannelData(option, storeId, itemCellOption);
                            options.add(itemCellOption);
                        }
                    } else {
                        JSONObject variantsInner = jsonObject.getJSONObject("variants");

                        Iterator<String> iter = variantsInner.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            JSONObject option = variantsInner.getJSONObject(key);
                            ItemCellOption itemCellOption = new ItemCellOption();
                            itemCellOption.setId(option.getInt("id"));
                            itemCellOption.setCapacity(option.getString("presentation"));
                            itemCellOption.setPrice(option.getInt("price"));
                            itemCellOption.setImage(option.getString("image"));
                            applyChannelData(option, storeId, itemCellOption);
                            options.add(itemCellOption);
                        }
                    }
                    cell.setOptions(options);
                    cellList.add(cell);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return cellList;
        }
    }

    /**
     * Copies the availability and quantity of the given store's channel into the option.
     */
    private void applyChannelData(JSONObject option, String storeId, ItemCellOption itemCellOption) throws JSONException {
        // Both maps are optional and keyed by store id. When a map or the store's entry is
        // missing, the option keeps its existing value. For example,
        // {"quantityPerChannel":{"7":3}} with store 7 sets the quantity to 3.
        if (option.has("availableOnDemandPerChannel")) {
            JSONObject availablePerChannel = option.getJSONObject("availableOnDemandPerChannel");
            if (availablePerChannel.has(storeId)) {
                itemCellOption.setAvailableOnDemand(availablePerChannel.getBoolean(storeId));
            }
        }

        if (option.has("quantityPerChannel")) {
            JSONObject perChannel = option.getJSONObject("quantityPerChannel");
            if (perChannel.has(storeId)) {
                itemCellOption.setQuantity(perChannel.getInt(storeId));
            }
        }
    }

}
