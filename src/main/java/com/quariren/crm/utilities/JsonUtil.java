package com.quariren.crm.utilities;

import com.quariren.crm.application.QuarirenApplication;

/**
 * Gson conversion between JSON text and the app's models, using the application-wide Gson. JSON
 * keys are the models' field names. A malformed text throws Gson's unchecked JsonSyntaxException
 * to the caller.
 */
public class JsonUtil {

    /**
     * Returns null for null or empty text.
     */
    public static <T> T convertJsonToModel(String json, Class<T> modelClass) {
        return QuarirenApplication.getGsonInstance().fromJson(json, modelClass);
    }

    /**
     * Fields holding null are left out of the text.
     */
    public static String convertModelToJson(Object model) {
        return QuarirenApplication.getGsonInstance().toJson(model);
    }
}
