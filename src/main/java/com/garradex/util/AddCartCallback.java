/*
 * Receives the success message ProductAttributeDialog sends after it updates ProductCart.
 */
package com.garradex.util;

public interface AddCartCallback{

    void showMessage(String message);
}
