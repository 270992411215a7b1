/*
 * Builds a Variants object field by field from its JSON object, and KlinkApiClient registers it
 * for the Variants type. Scalar fields are copied directly, options go through a plain Gson,
 * channels become an int array, and the two per-channel objects become String-keyed maps. If any
 * key it reads is missing, get returns null and the chained call throws.
 */
package com.galnedor.delivery.network.adapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.galnedor.delivery.mvp.model.Option;
import com.galnedor.delivery.mvp.model.Variants;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VariantsDeserializer implements JsonDeserializer {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Delegates to the typed method, which can also be called directly to get a Variants
        // result.
        return deserializeVariants(json, typeOfT, context);
    }

    public Variants deserializeVariants(JsonElement json,
                                        Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        // A new default Gson rather than the client's, so Option fields are matched by their exact
        // Java names without the snake_case policy, and the client's exclusion strategy does not
        // apply.
        Gson gson = new Gson();
        Variants variants = new Variants();
        List<Option> options = new ArrayList<>();
        // Keys are looked up in camelCase exactly as written, because the client's naming policy
        // does not affect manual lookups.
        variants.setId(jsonObject.get("id").getAsInt());
        variants.setPresentation(jsonObject.get("presentation").getAsString());

        JsonArray optionsArray = jsonObject.get("options").getAsJsonArray();
        for (int i = 0; i < optionsArray.size(); i++) {
            options.add(gson.fromJson(optionsArray.get(i), Option.class));
        }

        variants.setOptions(options);
        variants.setSku(jsonObject.get("sku").getAsString());
        variants.setPrice(jsonObject.get("price").getAsInt());
        variants.setImage(jsonObject.get("image").getAsString());
        JsonArray channelsArray = jsonObject.get("channels").getAsJsonArray();
        // For example, "channels": [1, 3] becomes the int array {1, 3}, and an empty array gives a
        // zero-length array.
        int[] channelsAvailable = new int[channelsArray.size()];

        for (int j = 0; j < channelsArray.size(); j++) {
            channelsAvailable[j] = channelsArray.get(j).getAsInt();
        }

        variants.setChannels(channelsAvailable);

        Set<Map.Entry<String, JsonElement>> quantityPerChannel =
                jsonObject.getAsJsonObject("quantityPerChannel").entrySet();
        Map<String, Integer> mapQuantityPerChannel = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : quantityPerChannel) {
            mapQuantityPerChannel.put(entry.getKey(), entry.getValue().getAsInt());
        }
        variants.setQuantity(mapQuantityPerChannel);

        Set<Map.Entry<String, JsonElement>> availableOnDemandPerChannel =
                jsonObject.getAsJsonObject("availableOnDemandPerChannel").entrySet();
        Map<String, Boolean> mapAvailableOnDemandPerChannel = new HashMap<>();

        for (Map.Entry<String, JsonElement> entry : availableOnDemandPerChannel) {
            mapAvailableOnDemandPerChannel.put(entry.getKey(), entry.getValue().getAsBoolean());
        }
        variants.setAvailableOnDemand(mapAvailableOnDemandPerChannel);

        return variants;
    }
}
