/*
 * Callback that hands over a debt amount and its type, both as strings.
 */
package com.dorteria.zwyqzs.impl;

public interface SuccesListenter {
    void onSuccessListeners(String debtAmount, String type);
}
