package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.Set;

/**
 * Stand-in for Matisse's SelectionSpec (not served): the shared picker settings that the app
 * writes before it opens MatisseActivity. The picker reads the theme and the maximum.
 */
public final class SelectionSpec {
    /** The holder of the shared instance. */
    public static final class InstanceHolder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();
    }

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public ArrayList<String> filters;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public GlideEngine imageEngine;
    public boolean hasInited;
    public int originalMaxSize;
    public boolean showPreview;
}
