package dz.nedjma.tstart.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

public class UnicodeReader extends Reader {
	InputStreamReader reader;

	/**
	 * lit le flux dans l'encodage de son BOM (marque d'ordre des octets), en sautant le BOM;
	 * sans BOM, le flux est lu dans l'encodage donné.
	 */
	public UnicodeReader(InputStream in, String defaultEncoding) throws IOException {
		PushbackInputStream pushback = new PushbackInputStream(in, 4);
		byte[] bom = new byte[4];
		int n = pushback.read(bom, 0, 4);
		String encoding = defaultEncoding;
		int bomSize = 0;

		if (n >= 4 && bom[0] == (byte) 0x00 && bom[1] == (byte) 0x00 && bom[2] == (byte) 0xFE && bom[3] == (byte) 0xFF) {
			encoding = "UTF-32BE";
			bomSize = 4;
		} else if (n >= 4 && bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE && bom[2] == (byte) 0x00 && bom[3] == (byte) 0x00) {
			encoding = "UTF-32LE";
			bomSize = 4;
		} else if (n >= 3 && bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) {
			encoding = "UTF-8";
			bomSize = 3;
		} else if (n >= 2 && bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF) {
			encoding = "UTF-16BE";
			bomSize = 2;
		} else if (n >= 2 && bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE) {
			encoding = "UTF-16LE";
			bomSize = 2;
		}

		// on remet dans le flux les octets lus qui ne font pas partie du BOM
		if (n > bomSize) {
			pushback.unread(bom, bomSize, n - bomSize);
		}
		reader = new InputStreamReader(pushback, encoding);
	}

	@Override
	public int read(char[] cbuf, int off, int len) throws IOException {
		return reader.read(cbuf, off, len);
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}
}
