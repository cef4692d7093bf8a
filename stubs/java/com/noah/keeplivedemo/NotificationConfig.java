package com.noah.keeplivedemo;

/**
 * Stand-in for the keep-alive library's notification settings (the library is not served, and
 * a keep-alive service is no job here): the tool's config only holds one.
 */
public class NotificationConfig {
}
