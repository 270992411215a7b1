/*
 * Gson fills an ErrorPassword from the error body. Callers read getErrors() first, then the
 * message list for each password field.
 */
package com.galnedor.delivery.network.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a 400 from /user/change-password/. It is parsed with a plain Gson, so the keys are
 * the field names: {"errors":{"currentPassword":[...],"newPassword":[...]}}.
 */
public class ErrorPassword {

    private Errors errors;

    /**
     * Null when the body has no errors object, so check it before reading either list.
     */
    public Errors getErrors() {
        return errors;
    }

    /**
     * Gson builds this class with its implicit no-argument constructor, and that is what keeps the
     * empty lists when a key is missing. A key sent as JSON null still sets its list to null.
     */
    public static class Errors {

        /**
         * Both lists start empty, so a field without errors may be left out of the JSON.
         */
        private List<String> currentPassword = new ArrayList<>();
        private List<String> newPassword = new ArrayList<>();

        public List<String> getCurrentPassword() {
            return currentPassword;
        }

        public List<String> getNewPassword() {
            return newPassword;
        }
    }
}
