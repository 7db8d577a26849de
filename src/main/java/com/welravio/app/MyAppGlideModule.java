/*
 * Extends Glide's AppGlideModule without overriding anything, so it changes no Glide defaults.
 */
package com.welravio.app;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
