/*
 * Base for adapters that make one button per SKU choice, keep the buttons added to them and report
 * the width of one column; the context is kept for making views.
 */
package com.torlanix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Makes the buttons of a row of SKU choices and keeps the ones added.
 */
public abstract class SkuAdapter {

    protected final Context context;

    public SkuAdapter(Context context) {
        this.context = context;
    }

    public abstract void addView(View view);

    public abstract List<View> getViews();

    public abstract int getItemWidth();

    /**
     * Makes the view for position i without keeping it; the caller must pass it to addView, as
     * HomeActivity does for every position, before getViews returns it.
     */
    public abstract View createView(LayoutInflater inflater, int i);
}
