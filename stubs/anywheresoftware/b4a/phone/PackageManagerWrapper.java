// Stand-in for the B4A runtime (outside code): Phone library's PackageManager wrapper (the app only constructs it).
package anywheresoftware.b4a.phone;

public class PackageManagerWrapper {
}
