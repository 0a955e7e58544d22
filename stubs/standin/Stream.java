// Stand-in for an internet radio station's stream (outside server): silent MPEG-1 Layer III frames with ICY
// metadata whose StreamTitle changes every two metadata blocks.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

class Stream {
	static final int METAINT = 16000, FRAME = 417, BURST = 200, MAX_FRAMES = 3000;

	static void serve(HttpExchange ex, String name) throws IOException {
		boolean icy = "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData"));
		ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
		ex.getResponseHeaders().set("icy-name", name);
		if (icy)
			ex.getResponseHeaders().set("icy-metaint", String.valueOf(METAINT));
		ex.sendResponseHeaders(200, 0);
		byte[] frame = new byte[FRAME];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		int sinceMeta = 0, blocks = 0;
		try (OutputStream out = ex.getResponseBody()) {
			for (int f = 0; f < MAX_FRAMES; f++) {
				for (int i = 0; i < FRAME; i++) {
					out.write(frame[i]);
					if (icy && ++sinceMeta == METAINT) {
						out.write(meta(name + " - Song " + (blocks++ / 2 + 1)));
						sinceMeta = 0;
					}
				}
				if (f >= BURST) {
					out.flush();
					Thread.sleep(26);
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			// the player closed the stream
		}
	}

	private static byte[] meta(String title) {
		byte[] text = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
		int n = (text.length + 15) / 16;
		byte[] block = new byte[1 + n * 16];
		block[0] = (byte) n;
		System.arraycopy(text, 0, block, 1, text.length);
		return block;
	}
}
