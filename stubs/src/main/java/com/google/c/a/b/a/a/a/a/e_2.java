// Stand-in for protobuf-nano's MessageNanoPrinter, under the name d_2 in this package uses: prints a
// message as its class name and its public fields.
package com.google.c.a.b.a.a.a.a;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public final class e_2 {
    private e_2() {
    }

    public static String a(d_2 message) {
        if (message == null) {
            return "";
        }
        // Output is one line here; the real printer writes each field on its own line.
        StringBuilder text = new StringBuilder(message.getClass().getSimpleName()).append(" {");
        try {
            for (Field field : message.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    text.append(' ').append(field.getName()).append(": ").append(field.get(message));
                }
            }
        } catch (IllegalAccessException e) {
            return "Error printing proto: " + e.getMessage();
        }
        return text.append(" }").toString();
    }
}
