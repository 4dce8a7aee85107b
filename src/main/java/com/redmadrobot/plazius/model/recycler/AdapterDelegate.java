/*
 * AdapterDelegatesManager asks each delegate in turn whether it shows a position, and the index of
 * the first that does becomes the view type. Creation, binding and the lifecycle hooks then go to
 * that delegate.
 */
package com.redmadrobot.plazius.model.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row type of a list: says which positions it shows, makes their holders and binds them.
 * Registered in an {@link AdapterDelegatesManager}, whose adapter hands it the whole item list.
 */
public abstract class AdapterDelegate<T> {

    /**
     * Receives the whole list rather than one item, so it can also decide from neighbouring items.
     * If an earlier delegate also answers true, that one wins.
     */
    public abstract boolean isForViewType(@NonNull List<? extends T> items, int position);

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                                               @NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull List<? extends T> items, int position,
                                          @NonNull RecyclerView.ViewHolder holder,
                                          @NonNull List<? extends Object> payloads);

    /**
     * The hooks below do nothing by default, so a delegate overrides only those it needs.
     */
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return false;
    }

    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    }
}
