/*
 * Declares an empty public class with no members in this package.
 */
package shoutcast.b4a;

public class b4xcollections {}
