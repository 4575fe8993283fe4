/*
 * Single-method interface, so a lambda can implement it; its one method takes no arguments and
 * returns nothing.
 */
package com.example.util;

public interface OnLoadMoreListener {
    void onLoadMore();
}
