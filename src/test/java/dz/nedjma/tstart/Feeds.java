package dz.nedjma.tstart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import dz.nedjma.tstart.utils.LocallyFiles;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;

import stubs.FeedServer;

/** Test helper: the feed server stand-in over a copy of stubs/feeds that a test may change. */
public class Feeds {

	static Path root;

	/** Starts the feed server on a fresh copy of the sample feeds, once for all sandboxes. */
	public static synchronized void serve() throws IOException {
		// kept in the system properties, which every Robolectric sandbox of the JVM shares
		if (System.getProperties().get("feeds.server") != null) {
			root = Paths.get(System.getProperty("feeds.root"));
			return;
		}
		root = Files.createTempDirectory("feeds");
		try (Stream<Path> paths = Files.walk(Paths.get("stubs/feeds"))) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path target = root.resolve(Paths.get("stubs/feeds").relativize(path).toString());
				if (Files.isDirectory(path))
					Files.createDirectories(target);
				else
					Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		System.getProperties().put("feeds.server", FeedServer.start(root.toFile()));
		System.setProperty("feeds.root", root.toString());
	}

	public static synchronized void stop() {
		HttpServer server = (HttpServer) System.getProperties().remove("feeds.server");
		if (server != null)
			server.stop(0);
	}

	/** The feed server answers text at path from now on. */
	public static void write(String path, String text) throws IOException {
		Files.createDirectories(root.resolve(path).getParent());
		Files.write(root.resolve(path), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The text of the sample feed at path. */
	public static String read(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get("stubs/feeds", path)), StandardCharsets.UTF_8);
	}

	/** Keeps the sample feed at path under name, as the app's download does. */
	public static void store(String name, String path) throws IOException {
		new LocallyFiles(RuntimeEnvironment.getApplication()).saveLocallyFile(name, read(path));
	}

	/** Runs the main looper until done holds, for at most 20 s. */
	public static boolean await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
			Thread.sleep(20);
		}
		return false;
	}

	public static File stored(String name) {
		return new File(RuntimeEnvironment.getApplication().getDir("stored", 0), "data_files/" + name);
	}
}
