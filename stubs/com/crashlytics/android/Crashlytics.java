package com.crashlytics.android;

/** Stand-in for the crash reporter; it sends nothing. */
public final class Crashlytics
{
}
