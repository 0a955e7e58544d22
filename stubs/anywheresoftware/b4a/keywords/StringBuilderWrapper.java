// Stand-in for the B4A runtime (outside code): StringBuilder of B4X on a java.lang.StringBuilder.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StringBuilderWrapper extends AbsObjectWrapper<StringBuilder> {
	public void Initialize() {
		setObject(new StringBuilder());
	}

	public StringBuilderWrapper Append(String text) {
		getObject().append(text);
		return this;
	}

	public int getLength() {
		return getObject().length();
	}

	/** Removes the characters from startOffset (inclusive) to endOffset (exclusive). */
	public StringBuilderWrapper Remove(int startOffset, int endOffset) {
		getObject().delete(startOffset, endOffset);
		return this;
	}

	@Override
	public String toString() {
		return getObject().toString();
	}
}
