package com.bumptech.glide.load.engine;

/**
 * Stand-in for Glide 3's disk-cache strategy.
 */
public enum DiskCacheStrategy {
    SOURCE
}
