/*
 * Declares a final subclass of O2.j that adds no members.
 */
package app.dispatch2;

public final class DefaultDispatcherAlias extends O2.j {}
