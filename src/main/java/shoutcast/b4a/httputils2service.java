/*
 * Declares an empty public class with no members or behaviour.
 */
package shoutcast.b4a;

public class httputils2service {}
