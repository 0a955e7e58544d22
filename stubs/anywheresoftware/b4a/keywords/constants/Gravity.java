// Stand-in for the B4A runtime (outside code): the Gravity keyword's constants.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int FILL = android.view.Gravity.FILL;
}
