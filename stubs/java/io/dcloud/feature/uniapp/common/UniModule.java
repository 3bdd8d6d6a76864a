// Stand-in for uni-app's UniModule, the base class of a native plug-in module that the uni-app
// runtime creates and whose @UniJSMethod methods the JavaScript side calls. No registry serves it.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
}
