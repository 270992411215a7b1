/*
 * The registration error body maps to an Errors object whose two lists hold the messages for the
 * email and full-name inputs.
 */
package com.galnedor.delivery.network.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a 400 from /user/register/. It is parsed with a plain Gson, so the keys are the
 * field names: {"errors":{"email":[...],"fullName":[...]}}.
 */
public class SignUpErrorResponse {

    private Errors errors;

    /**
     * Null when the body has no errors object; check it before calling getEmail or getFullName.
     */
    public Errors getErrors() {
        return errors;
    }

    /**
     * Gson builds it with the implicit no-argument constructor, so the initializers run and a
     * missing key leaves an empty list.
     */
    public static class Errors {

        /**
         * Both lists start empty, so a field without errors may be left out of the JSON.
         */
        private List<String> email = new ArrayList<>();
        private List<String> fullName = new ArrayList<>();

        public List<String> getEmail() {
            return email;
        }

        public List<String> getFullName() {
            return fullName;
        }
    }
}
