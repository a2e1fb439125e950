import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step (run as a single-file program: java tools/PatchKotlinAndroidExtensions.java IN OUT).
 *
 * <p>From Kotlin 1.8 on, the kotlin-android-extensions compiler plugin still registers the
 * synthetic-view extensions, but first reports "The Android extensions ... plugin is no longer
 * supported" as an ERROR (AndroidComponentRegistrar.Companion.reportRemovedError), which fails the
 * compilation. This copies the plugin jar and turns that one message into a WARNING: in the
 * constant pool of AndroidComponentRegistrar$Companion the Utf8 entry "ERROR" (the field name in
 * the CompilerMessageSeverity.ERROR reference, its only use there) becomes "WARNING". Constant pool
 * entries are length-prefixed and referred to by index, so the class stays valid.
 */
public final class PatchKotlinAndroidExtensions {
  private static final String TARGET =
      "org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar$Companion.class";

  public static void main(String[] args) throws IOException {
    Path in = Paths.get(args[0]);
    Path out = Paths.get(args[1]);
    boolean patched = false;
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
        ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        byte[] data = readAll(zin);
        if (e.getName().equals(TARGET)) {
          data = replaceUtf8(data, "ERROR", "WARNING");
          patched = true;
        }
        zout.putNextEntry(new ZipEntry(e.getName()));
        zout.write(data);
        zout.closeEntry();
      }
    }
    if (!patched) {
      // Kotlin 1.7 and older have no such class member; nothing to patch then.
      System.out.println("[patch-kae] " + TARGET + " not found; copied unchanged");
    } else {
      System.out.println("[patch-kae] removed-plugin error turned into a warning: " + out);
    }
  }

  private static byte[] replaceUtf8(byte[] cls, String from, String to) {
    byte[] f = utf8Entry(from);
    int at = -1;
    for (int i = 10; i + f.length <= cls.length; i++) {
      if (matches(cls, i, f)) {
        if (at >= 0) {
          throw new IllegalStateException("Utf8 entry '" + from + "' found twice");
        }
        at = i;
      }
    }
    if (at < 0) {
      // already patched or a plugin version without the check
      return cls;
    }
    byte[] t = utf8Entry(to);
    ByteArrayOutputStream b = new ByteArrayOutputStream(cls.length + t.length);
    b.write(cls, 0, at);
    b.write(t, 0, t.length);
    b.write(cls, at + f.length, cls.length - at - f.length);
    return b.toByteArray();
  }

  private static byte[] utf8Entry(String s) {
    byte[] text = s.getBytes(StandardCharsets.UTF_8);
    byte[] e = new byte[3 + text.length];
    e[0] = 1; // CONSTANT_Utf8
    e[1] = (byte) (text.length >> 8);
    e[2] = (byte) text.length;
    System.arraycopy(text, 0, e, 3, text.length);
    return e;
  }

  private static boolean matches(byte[] a, int off, byte[] b) {
    for (int i = 0; i < b.length; i++) {
      if (a[off + i] != b[i]) {
        return false;
      }
    }
    return true;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) {
      b.write(buf, 0, n);
    }
    return b.toByteArray();
  }
}
