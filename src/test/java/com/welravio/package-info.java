/**
 * Every test runs with real graphics, so that all share one Robolectric sandbox: native-lib can be
 * bound to one class loader only, and the crop and export steps need real JPEG files.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.welravio;

import org.robolectric.annotation.GraphicsMode;
