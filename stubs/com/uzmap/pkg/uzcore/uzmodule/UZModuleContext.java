/*
 * Stand-in for the app's hybrid engine, which no registry serves: the context of one call that the
 * engine hands a jsmethod_ method.
 */
package com.uzmap.pkg.uzcore.uzmodule;

public class UZModuleContext {
}
