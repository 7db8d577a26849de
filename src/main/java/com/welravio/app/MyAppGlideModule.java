package com.welravio.app;

import glide.AppGlideModule;

/**
 * Adds nothing of its own; all behaviour comes from AppGlideModule.
 */
public final class MyAppGlideModule extends AppGlideModule {
}
