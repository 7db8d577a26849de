package com.zhihu.matisse;

/** Stand-in for Matisse's MimeType (not served). */
public enum MimeType {
    JPEG, PNG, GIF, BMP, WEBP
}
