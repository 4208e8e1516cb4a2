package com.opera.android;

import androidx.annotation.NonNull;

import unnamed.ContentHostBase;

/**
 * A host of content items; its item listener shows each item it is told of on top
 * (DispatchRunnable8 kind 4).
 */
public class ContentHost extends ContentHostBase {

    public final class ItemListener {
        @NonNull
        public final ContentHost outer = ContentHost.this;
    }
}
