package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK (a social service, not rebuilt): a link to share.
 */
public class ShareLinkContent {
}
