/*
 * Parsed from a profile-update error. Only fullName is read, and its list holds the messages for
 * that input.
 */
package com.galnedor.delivery.network.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a 400 from PATCH /user/profile/. It is parsed with a plain Gson, so the keys are
 * the field names: {"errors":{"fullName":[...]}}.
 */
public class ErrorResponse {

    private Errors errors;

    /**
     * Null if the body carries no errors object.
     */
    public Errors getErrors() {
        return errors;
    }

    public static class Errors {

        /**
         * Starts empty, so a body that names no fullName errors still yields a list rather than
         * null.
         */
        private List<String> fullName = new ArrayList<>();

        public List<String> getFullName() {
            return fullName;
        }
    }
}
