/*
 * Base fragment that inflates the layout resource its subclass names and then runs initData once
 * Android reports the view as created. A subclass that overrides onCreateView must still return a
 * view, because onViewCreated, and with it initData, runs only after a view exists.
 */
package com.ellazo.clip.videosy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getContentId() by default; initData runs once the view exists and subclasses have
 * bound it in onCreateView.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getContentId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves the attaching to the fragment manager, which adds the returned view
        // to container itself.
        return inflater.inflate(getContentId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so subclasses can use their views here; savedInstanceState
        // is null on a first creation.
        initData(savedInstanceState);
    }

    protected void initData(Bundle savedInstanceState) {
    }
}
