/*
 * Single-method callback that receives one string, usable as a lambda from Kotlin.
 */
package com.dorteria.zwyqzs.impl;

public interface SuccessListener {
    void onSuccessListener(String s);
}
