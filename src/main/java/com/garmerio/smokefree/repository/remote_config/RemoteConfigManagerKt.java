/*
 * Four public clinic chat string constants: a subscribe and publish key pair for release builds
 * and another pair for debug builds.
 */
package com.garmerio.smokefree.repository.remote_config;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigManagerKt {
    @NotNull
    public static final String CLINIC_SUB_KEY_RELEASE = "YOUR_PUBNUB_SUBSCRIBE_KEY_RELEASE";
    @NotNull
    public static final String CLINIC_PUB_KEY_RELEASE = "YOUR_PUBNUB_PUBLISH_KEY_RELEASE";
    @NotNull
    public static final String CLINIC_SUB_KEY_DEBUG = "YOUR_PUBNUB_SUBSCRIBE_KEY_DEBUG";
    @NotNull
    public static final String CLINIC_PUB_KEY_DEBUG = "YOUR_PUBNUB_PUBLISH_KEY_DEBUG";
}
