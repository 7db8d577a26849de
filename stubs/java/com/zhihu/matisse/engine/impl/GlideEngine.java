package com.zhihu.matisse.engine.impl;

/** Stand-in for Matisse's Glide image engine (not served): the picker loads thumbnails itself. */
public final class GlideEngine {
}
