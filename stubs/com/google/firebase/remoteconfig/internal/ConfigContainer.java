// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer of firebase-config, which no registry
// serves. There is no remote config server, so no config is ever fetched into one; the sources only pass it on.
package com.google.firebase.remoteconfig.internal;

/**
 * This class has none of the library class's members, such as getConfigs().
 */
public class ConfigContainer {
}
