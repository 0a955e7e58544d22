/*
 * Declares an empty class with no fields, methods or state.
 */
package shoutcast.b4a;

public class tvactivity {}
