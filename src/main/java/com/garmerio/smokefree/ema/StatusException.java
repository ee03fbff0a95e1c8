/*
 * A checked exception that carries a code string alongside its message.
 */
package com.garmerio.smokefree.ema;

public final class StatusException extends Exception {
    public final String code;

    public StatusException(String code, String message) {
        super(message);
        this.code = code;
    }
}
