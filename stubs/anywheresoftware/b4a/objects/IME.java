// Stand-in for the B4A IME library (outside code): keyboard helper; the app only initializes it with an event name
// for which it has no handlers.
package anywheresoftware.b4a.objects;

public class IME {
	public String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(anywheresoftware.b4a.BA.cul);
	}
}
