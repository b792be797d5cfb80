/*
 * Supplies the indicator colour to use for the tab at a given position.
 */
package com.lorvono.boost.security2018.views;

public interface TabColorizer {
    int getIndicatorColor(int position);
}
