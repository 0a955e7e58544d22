// Stand-in for the B4A runtime (outside code): the screen size in pixels and its scale (density).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public int Width;
	public int Height;
	public float Scale;
}
