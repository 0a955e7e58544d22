// Stand-in for an internet radio station's stream (outside server): silent MPEG-1 Layer III frames with ICY
// metadata whose StreamTitle changes every two metadata blocks. Served from its own socket because ICY servers
// send their header names in lower case (icy-metaint), which the JDK's HttpServer would capitalize.
package standin;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.IntFunction;

class Stream {
	static final int METAINT = 16000, FRAME = 417, BURST = 200, MAX_FRAMES = 3000;
	final String base;
	private final ServerSocket socket;
	private final IntFunction<String> names;

	Stream(IntFunction<String> names) throws IOException {
		this.names = names;
		socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		base = "http://127.0.0.1:" + socket.getLocalPort();
		daemon(() -> {
			while (!socket.isClosed())
				try {
					Socket s = socket.accept();
					daemon(() -> serve(s));
				} catch (IOException e) {
					// closed
				}
		});
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "stand-in stream");
		t.setDaemon(true);
		t.start();
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private void serve(Socket s) {
		try (s; OutputStream out = new BufferedOutputStream(s.getOutputStream())) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
			String path = in.readLine().split(" ")[1];
			boolean icy = false;
			for (String h; (h = in.readLine()) != null && !h.isEmpty();)
				icy |= h.matches("(?i)icy-metadata:\\s*1");
			if (!path.matches("/stream/\\d+")) {
				out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String name = names.apply(Integer.parseInt(path.substring(8)));
			out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: " + name + "\r\n"
					+ (icy ? "icy-metaint: " + METAINT + "\r\n" : "") + "\r\n").getBytes(StandardCharsets.UTF_8));
			byte[] frame = new byte[FRAME];
			frame[0] = (byte) 0xFF;
			frame[1] = (byte) 0xFB;
			frame[2] = (byte) 0x90;
			int sinceMeta = 0, blocks = 0;
			// Unlike a live station, which keeps sending until the listener disconnects, this stub
			// ends the stream and closes the socket after MAX_FRAMES (3000) frames.
			for (int f = 0; f < MAX_FRAMES; f++) {
				for (int i = 0; i < FRAME; i++) {
					out.write(frame[i]);
					if (icy && ++sinceMeta == METAINT) {
						out.write(meta(name + " - Song " + (blocks++ / 2 + 1)));
						sinceMeta = 0;
					}
				}
				// The first BURST (200) frames go out without any pause. After that, each frame
				// waits 26 ms, which only roughly paces the output; the stub does not time
				// playback.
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
